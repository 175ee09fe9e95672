/*
 * Shows the detail of one wallet diamond record. The launching intent, built by start, supplies
 * the detail type, record id and remark. fetchList then pages gift or lucky-draw entries from the
 * API: each successful response refills the header views through bindDetail and adds its rows to
 * the inner GiftAdapter. A scroll listener triggers further pages, and the loading and noMore
 * flags plus the cursor kept in total control when and from where the next request is made. Only
 * the SendGIFT and LuckGift types ever issue a request.
 */
package com.dormelor.app.myWallet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingActivity
import app.binding.WalletDiamondDetailBinding
import app.binding.WalletDiamondDetailBinding2
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatDate
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import app.notify.SpacingItemDecoration
import app.res.ColorIds
import app.res.DimenIds
import app.res.StringIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import app.wallet.WalletDetailType
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.WalletJournalDetailGiftInfo
import com.dormelor.app.data.model.WalletJournalDetailResp
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.userPage.UserPageActivity
import kotlinx.coroutines.launch

/**
 * 钻石详情页面
 */
class WalletDiamondDetailActivity : BindingActivity<WalletDiamondDetailBinding2>() {
    private var loading: Boolean = false
    /**
     * Holds the paging cursor from the last successful response. It is null for the first request
     * and is passed back as the second API argument.
     */
    private var total: Int? = null
    /**
     * Once set, it stays true for the life of the activity, so every later fetchList call returns
     * at once.
     */
    private var noMore: Boolean = false
    private var detailType: WalletDetailType? = null
    private var recordId: String? = null
    /**
     * Taken from the anchor of each successful response and null until then. The user-info button
     * uses it.
     */
    private var user: User? = null

    /**
     * Starts at most one request at a time. It picks the API call by detailType, updates the
     * cursor and end-of-list flag, and then binds the header and rows.
     */
    private fun fetchList() {
        if (loading || noMore) return
        loading = true
        lifecycleScope.launch {
            val resp = when (detailType) {
                WalletDetailType.SendGIFT -> safeApiCall {
                    ApiClient.service.walletJournalDetailGift(
                        recordId ?: "",
                        total
                    )
                }
                WalletDetailType.LuckGift ->  safeApiCall {
                    ApiClient.service.walletJournalDetailDraw(
                        recordId ?: "",
                        total
                    )
                }
                else -> return@launch
            }
            if (ResponseUtils.isSuccess(resp)) {
                val data = resp.data
                total = data?.cursor
                // A missing cursor means the server has no further page.
                data?.cursor ?: run { noMore = true }
                // An empty or absent list also ends paging, even if a cursor came back.
                data?.list?.run {
                    if (isEmpty()) {
                        noMore = true
                    }
                } ?: run {
                    noMore = true
                }

                // The header is rebound on every page, so later pages overwrite it with their own
                // values.
                data?.let { bindDetail(it) }
                data?.list?.run {
                    if (isNotEmpty()) {
                        // 第一次加载用 replaceItemsWithDiff，加载更多用 addItems
                        if (adapter.items.isNullOrEmpty()) {
                            adapter.replaceItemsWithDiff(this)
                        } else {
                            adapter.addItems(this)
                        }
                    }
                }
            } else {
                Logger2.error("WalletDiamondDetailActivity>>>>>>", "fetchList error: ${resp.msg}")
                resp.handleResponse { errorMsg ->
                    showToast(errorMsg)
                }
            }
            // Cleared only after the response is handled. Scroll callbacks that arrive while a
            // request is in flight therefore do nothing, which avoids duplicate pages.
            loading = false
        }
    }

    private fun setupClickListeners() {
        // 返回按钮
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnGoUserInfo.setOnClickListener {
            // Tapping before the first response has arrived does nothing, because user is still
            // null.
            user?.let {
                UserPageActivity.launch(this, it)
            }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): WalletDiamondDetailBinding2 =
        WalletDiamondDetailBinding2.inflate(layoutInflater)

    /**
     * Fills the header from a response. The title picks a different string resource per type and
     * formats it with resp.total. Other types leave the title unchanged.
     */
    private fun bindDetail(resp: WalletJournalDetailResp) {
        user = resp.anchor
        // 绑定金额
        binding.tvAmount.text = resp.amount.toString()
        // 头像
        binding.avatar.setUser(resp.anchor)
        binding.tvNickname.text = resp.anchor?.nickname
        when (detailType) {
            WalletDetailType.SendGIFT -> {
                binding.tvGiftCntTitle.text = resources.getString(
                    StringIds.diamonds_detail_gift_record,
                    resp.total
                )
            }
            WalletDetailType.LuckGift ->  {
                binding.tvGiftCntTitle.text = resources.getString(
                    StringIds.diamonds_detail_lucky_gift_draw_record,
                    resp.total
                )
            }
            else -> {

            }
        }
    }

    /**
     * Lazy, so the adapter is first built inside onCreate after detailType has been parsed. It
     * therefore receives the real type rather than null.
     */
    private val adapter by lazy {
        GiftAdapter(detailType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf throws IllegalArgumentException for a string that is not an enum name. A missing
        // extra falls back to None, which fetches nothing.
        detailType =
            WalletDetailType.valueOf(intent.getStringExtra("detailType") ?: WalletDetailType.None.name)
        recordId = intent.getStringExtra("recordId")
        val remark = intent.getStringExtra("remark")
        // 备注
        binding.tvRemark.text = remark
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // 创建分割线
        val spacingSize = resources.getDimensionPixelSize(DimenIds.dp20)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(spacing = spacingSize, verticalEnabled = true, includeTopEdge = false))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val lastVisible = lm.findLastVisibleItemPosition()
                // Prefetches near the end of the list. For example, with 20 items the fetch starts
                // once position 16 or later is visible.
                if (lastVisible >= lm.itemCount - 4) {
                    fetchList()
                }
            }
        })

        // 设置点击监听器
        setupClickListeners()

        // Loads the first page. Later pages come only from the scroll listener.
        fetchList()
    }

    /**
     * An inner class so it can use the activity's resources. Its detailType is fixed when the
     * adapter is created.
     */
    inner class GiftAdapter(
        private val detailType: WalletDetailType?,
        dataSet: MutableList<WalletJournalDetailGiftInfo> = mutableListOf()
    ) : DiffRecyclerViewAdapter<WalletJournalDetailGiftInfo, WalletDiamondDetailBinding>(dataSet) {

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): WalletDiamondDetailBinding =
            WalletDiamondDetailBinding.inflate(layoutInflater, parent, attachToParent)

        @SuppressLint("LongLogTag")
        override fun bindItem(
            binding: WalletDiamondDetailBinding,
            data: WalletJournalDetailGiftInfo,
            position: Int
        ) {
            if (detailType == WalletDetailType.SendGIFT) {
                binding.tvGiftDesc.text = resources.getString(
                    StringIds.diamonds_detail_gift_desc,
                    data.count,
                    data.gift?.name
                )
            } else if (detailType == WalletDetailType.LuckGift) {
                binding.tvGiftDesc.text = resources.getString(
                    StringIds.diamonds_detail_draw_desc,
                    data.gift?.name,
                    data.multi
                )
            }
            // Multiplies a seconds value into milliseconds, converting to Long first so large
            // values do not overflow Int. For example, 2,000,000,000 seconds becomes
            // 2,000,000,000,000 ms.
            data.time?.let { binding.tvTime.text = formatDate(data.time.toLong() * 1000, "yyyy-MM-dd HH:mm:ss") }

            // Lucky-draw amounts get a plus prefix and a red colour. All other types show the
            // plain amount in the layout's default colour.
            if (detailType == WalletDetailType.LuckGift) {
                binding.tvAmount.text = "+" + data.amount
                binding.tvAmount.setTextColor(resources.getColor(ColorIds.my_red))
            } else {
                binding.tvAmount.text = data.amount.toString()
            }
        }
    }
    companion object {
        /**
         * The extra keys here must match the ones read in onCreate. detailType is passed by enum
         * name so that valueOf can parse it back.
         */
        fun start(activity: Activity, detailType: WalletDetailType, recordId: String, remark: String) {
            val intent = Intent(activity, WalletDiamondDetailActivity::class.java).apply {
                putExtra("detailType", detailType.name)
                putExtra("recordId", recordId)
                putExtra("remark", remark)
            }
            activity.startActivity(intent)
        }
    }
}
