/*
 * Shows a bottom sheet where the user sets the visibility of one moment feed item, sends the
 * choice to the server and copies a successful result into the in-memory moment lists. newInstance
 * serializes the item to JSON in the arguments, and the lazy feedItem parses it back.
 * onViewCreated marks the current status and binds the three buttons. Each button calls
 * updateVisibleType, which mIsUpdating guards so that only one request runs at a time.
 */
package com.dormelor.app.trendtab

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormelor.app.base.BindingBottomSheetFragment2
import app.binding.TrendSettingPanelBinding
import app.common.ClientHolder
import app.common.Logger2
import app.common.safeApiCall
import com.dormelor.app.core.MomentTrendManager
import com.dormelor.app.data.model.MomentVisibleReq
import com.dormelor.app.data.model.TypesMomentFeedItem
import app.res.StringIds
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
import com.squareup.moshi.adapter
import kotlinx.coroutines.launch
import kotlin.reflect.typeOf

/**
 * 动态可见性设置面板
 */
class FragmentTrendSettingPanel : BindingBottomSheetFragment2<TrendSettingPanelBinding>() {

    // 从 Bundle 中解析的动态数据
    private val feedItem: TypesMomentFeedItem? by lazy {
        // Yields null when there are no arguments or the key is absent, and the panel still opens
        // with status 0 highlighted.
        val json = arguments?.getString(DATA_JSON_KEY) ?: return@lazy null
        try {
            // Must use the same Moshi adapter type as newInstance so the JSON round-trips; a parse
            // failure is logged and treated as a missing item.
            val jsonAdapter = ClientHolder.getMoshi().adapter<TypesMomentFeedItem>(typeOf<TypesMomentFeedItem>())
            jsonAdapter.fromJson(json)
        } catch (ex: Exception) {
            Logger2.error("JSON", "fromJson Error", ex)
            null
        }
    }

    private val isSinglePage: Boolean by lazy {
        arguments?.getBoolean(IS_SINGLE_PAGE) ?: false
    }

    /**
     * Becomes true when a request starts and is reset only on failure, because success dismisses
     * the panel; taps while a request is pending are ignored.
     */
    private var mIsUpdating = false

    override fun inflateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): TrendSettingPanelBinding {
        return TrendSettingPanelBinding.inflate(layoutInflater, container, attachToParent)
    }

    /**
     * Visibility codes are 0 for everyone, 2 for friends and 1 for only me, matching
     * highlightVisibleType and the toast branches.
     */
    private fun bindClickListeners() {
        // 设置可见性事件 - 公开
        binding.visibleAllButton.setOnClickListener {
            updateVisibleType(0)
        }

        // 设置可见性事件 - 好友可见
        binding.visibleFriendButton.setOnClickListener {
            updateVisibleType(2)
        }

        // 设置可见性事件 - 仅自己可见
        binding.visibleSelfButton.setOnClickListener {
            updateVisibleType(1)
        }
    }

    /**
     * 修改帖子的可见性
     */
    private fun updateVisibleType(visibleType: Int) {
        // 正在更新中，再次触发时忽略
        if (mIsUpdating) {
            return
        }
        mIsUpdating = true

        viewLifecycleScope.launch {
            // With no parsed item, the request is still sent, with mid 0.
            val mid = feedItem?.mid ?: 0
            val resp = safeApiCall {
                ApiClient.service.momentVisible(MomentVisibleReq(mid, visibleType))
            } // 接口调用，修改状态

            if (ResponseUtils.isSuccess(resp)) {
                highlightVisibleType(visibleType) // 重新点亮当前类型

                // 同步修改内存中动态列表的可见状态
                val currentData = feedItem
                val manager = MomentTrendManager.acquire(isSinglePage)
                // Matches by mid and changes nothing when the item is null or absent from the
                // list. For example, mid 42 with code 2 sets that entry's visibleStatus to 2.
                manager.items.firstOrNull { currentData != null && it.mid == currentData.mid }?.visibleStatus =
                    visibleType

                // 单页模式下同时更新非单页的列表
                if (isSinglePage) {
                    // In single-page mode the non-single list is updated as well, so both views
                    // show the same status.
                    val another = MomentTrendManager.acquire(false)
                    another.items.firstOrNull { currentData != null && it.mid == currentData.mid }?.visibleStatus =
                        visibleType
                }
                // A code outside 0..2 shows no toast, but the panel still dismisses.
                when (visibleType) {
                    0 -> {
                        toastText(resources.getString(StringIds.trend_visible_all_success_msg))
                    }

                    1 -> {
                        toastText(resources.getString(StringIds.trend_visible_self_success_msg))
                    }

                    2 -> {
                        toastText(resources.getString(StringIds.trend_visible_friend_success_msg))
                    }
                }
                this@FragmentTrendSettingPanel.dismiss()
            } else {
                // Prefers the server's message and falls back to the generic error string.
                val msg = resp.msg ?: resources.getString(StringIds.trend_visible_error_msg)
                toastText(msg)
                mIsUpdating = false
            }
        }
    }

    /**
     * Codes 0, 1 and 2 each show exactly one check mark; any other value hides all three.
     */
    private fun highlightVisibleType(visibleType: Int) {
        // 全部可见的对钩标识最新状态
        binding.visibleAllChecked.visibility =
            if (visibleType == 0) View.VISIBLE else View.GONE

        // 仅自己可见的对钩标识最新状态
        binding.visibleSelfChecked.visibility =
            if (visibleType == 1) View.VISIBLE else View.GONE

        // 好友可见的对钩标识最新状态
        binding.visibleFriendChecked.visibility =
            if (visibleType == 2) View.VISIBLE else View.GONE
    }

    companion object {
        private const val DATA_JSON_KEY = "momentFeedData"
        private const val IS_SINGLE_PAGE = "isSinglePage"

        /**
         * 创建 Fragment 实例
         */
        fun newInstance(
            data: TypesMomentFeedItem,
            isSinglePage: Boolean,
        ): FragmentTrendSettingPanel {
            val args = Bundle()
            val jsonAdapter = ClientHolder.getMoshi().adapter<TypesMomentFeedItem>(typeOf<TypesMomentFeedItem>())
            // Stored as a JSON string so the item can travel in the Bundle.
            args.putString(DATA_JSON_KEY, jsonAdapter.toJson(data)) // 先将内存对象转成 String
            args.putBoolean(IS_SINGLE_PAGE, isSinglePage)

            val fragment = FragmentTrendSettingPanel()
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("LongLogTag")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the lazy parse before the buttons are bound.
        val item = feedItem // 预加载 json 数据一次
        highlightVisibleType(item?.visibleStatus ?: 0) // 高亮标识最新状态
        bindClickListeners() // 设置各类事件响应
    }

}
