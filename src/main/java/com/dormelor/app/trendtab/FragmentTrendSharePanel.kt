/*
 * Bottom-sheet menu of actions on one moment: share, settings, edit, delete, and pin or unpin. The
 * moment arrives as a Moshi JSON string in the fragment arguments and is parsed lazily the first
 * time it is used. Settings and delete open another panel and then close this sheet. Pin and unpin
 * call the server, and on success they set isTop on the matching items held by MomentTrendManager
 * before dismissing. The fetching flag keeps more than one pin or unpin request from running at a
 * time.
 */
package com.dormelor.app.trendtab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dormelor.app.data.api.ApiClient
import app.binding.TrendSharePanelBinding
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.MomentTrendManager
import com.dormelor.app.data.model.MomentBaseReq
import com.dormelor.app.data.model.TypesMomentFeedItem
import com.dormelor.app.share.ShareHelper
import app.common.ClientHolder
import app.common.Logger2
import app.common.safeApiCall
import kotlinx.coroutines.launch
import com.dormelor.app.data.model.ResponseUtils
import com.squareup.moshi.adapter
import app.res.StringIds
import app.trend.MomentFeedViewModel
import kotlin.reflect.typeOf

class FragmentTrendSharePanel : BindingBottomSheetFragment2<TrendSharePanelBinding>() {

    /**
     * This is null when the argument is missing or cannot be parsed, so most callers use safe
     * calls. showSettingPanel and showDeletePanel use !! and therefore need a parsed item.
     */
    private val momentItem by lazy { readItemArg() }
    private val isSinglePage: Boolean by lazy { readSinglePageArg() }
    /**
     * Both pin and unpin share this flag, so a pending pin also blocks unpin. It is cleared only
     * on the failure path; on success the sheet is dismissed instead.
     */
    private var fetching = false

    private val viewModel: MomentFeedViewModel by activityViewModels()

    companion object {
        fun newInstance(data: TypesMomentFeedItem, isSinglePage: Boolean): FragmentTrendSharePanel {
            val args = Bundle()
            // The same adapter type is used in readItemArg to turn this string back into the item.
            val json = ClientHolder.getMoshi().adapter<TypesMomentFeedItem>(typeOf<TypesMomentFeedItem>()).toJson(data)
            args.putString("momentFeedData", json)
            args.putBoolean("isSinglePage", isSinglePage)
            val fragment = FragmentTrendSharePanel()
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): TrendSharePanelBinding {
        return TrendSharePanelBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item = momentItem
        // A null item or a null isTop counts as not pinned. updateTopVisibility then shows exactly
        // one of the pin or unpin buttons.
        updateTopVisibility(item?.isTop == true)
        bindClicks()
    }

    private fun updateTopVisibility(isTop: Boolean) {
        if (isTop) {
            binding.topButton.visibility = View.GONE
            binding.unTopButton.visibility = View.VISIBLE
        } else {
            binding.topButton.visibility = View.VISIBLE
            binding.unTopButton.visibility = View.GONE
        }
    }

    private fun shareMoment() {
        // With no mid, nothing is requested and the sheet stays open.
        val mid = momentItem?.mid ?: return
        viewLifecycleScope.launch {
            val result = safeApiCall {
                ApiClient.service.entranceShare(mid.toString(),"moment")
            }
            // The sheet closes only when the share entrance returns data. If the author is null,
            // no share UI is shown, but the sheet still closes.
            if (ResponseUtils.hasData(result)) {
                val data = ResponseUtils.data(result)
                val item = momentItem
                val author = item?.author
                if (author != null) {
                    ShareHelper.shareMoment(
                        requireActivity(),
                        getString(StringIds.app_name),
                        data.title,
                        data.url,
                        mid.toString(),
                        author
                    )
                }
                dismiss()
            }
        }
    }

    private fun showSettingPanel() {
        val item = momentItem!!
        // The next panel is shown on the parent's fragment manager before this sheet is dismissed.
        FragmentTrendSettingPanel.newInstance(item, isSinglePage)
            .show(parentFragmentManager)
        dismiss()
    }

    private fun editMoment() {
        // Editing reads the item from the view model's live data rather than momentItem. It
        // prefers the copy held by the manager chosen by isSinglePage and falls back to the live
        // value. The sheet is dismissed even when there is no mid.
        val live = viewModel.momentFeedItemLive?.value
        if (live?.mid != null) {
            val manager = MomentTrendManager.acquire(isSinglePage)
            val current = manager.findItemById(live.mid) ?: live
            ActivityEditTrend.start(
                requireActivity(),
                ArrayList(),
                current
            )
        }
        dismiss()
    }

    private fun showDeletePanel() {
        val item = momentItem!!
        FragmentTrendDeletePanel.newInstance(item)
            .show(parentFragmentManager)
        dismiss()
    }

    private fun fetchMomentTop() {
        if (fetching) return
        fetching = true
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                // If no item was parsed, the request is sent with mid 0.
                ApiClient.service.momentTop(MomentBaseReq(momentItem?.mid ?: 0))
            }

            if (ResponseUtils.isSuccess(resp)) {
                updateLocalTopState(true)
                toastText(resources.getString(StringIds.trend_top_success_msg))
                dismiss()
            } else {
                // Code 15002 gets its own message and a setShareCount call with the mid. Any other
                // code goes to handleResponse, which falls back to the generic pin error text when
                // it has no message.
                when (resp.code) {
                    // the moment no longer exists
                    15002 -> {
                        toastText(resources.getString(StringIds.trend_not_exist_msg))
                        viewModel.setShareCount(momentItem?.mid ?: 0)
                    }

                    else -> {
                        resp.handleResponse { msg ->
                            toastText(msg ?: resources.getString(StringIds.trend_top_error_msg))
                        }
                    }
                }
                // Because the flag is cleared here, the user can tap pin or unpin again after a
                // failure.
                fetching = false
            }
        }
    }

    private fun fetchMomentUnTop() {
        if (fetching) return
        fetching = true
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.momentUnTop(MomentBaseReq(momentItem?.mid ?: 0))
            }

            if (ResponseUtils.isSuccess(resp)) {
                updateLocalTopState(false)
                toastText(resources.getString(StringIds.trend_unTop_success_msg))
                dismiss()
            } else {
                when (resp.code) {
                    // the moment no longer exists
                    15002 -> {
                        toastText(resources.getString(StringIds.trend_not_exist_msg))
                        viewModel.setShareCount(momentItem?.mid ?: 0)
                    }

                    else -> {
                        resp.handleResponse { msg ->
                            toastText(msg ?: resources.getString(StringIds.trend_unTop_error_msg))
                        }
                    }
                }
                fetching = false
            }
        }
    }

    private fun updateLocalTopState(isTop: Boolean) {
        val item = momentItem
        // Items are matched by mid, and if no list item matches, nothing changes. For example,
        // when isSinglePage is true, a successful pin sets isTop on the single-page list's copy
        // and also on the main feed's copy.
        val trendItem = MomentTrendManager.acquire(isSinglePage).items.firstOrNull { item != null && it.mid == item.mid }
        trendItem?.isTop = isTop

        // a single page also keeps the main feed's copy in sync
        if (isSinglePage) {
            val mainTrendItem =
                MomentTrendManager.acquire(false).items.firstOrNull { item != null && it.mid == item.mid }
            mainTrendItem?.isTop = isTop
        }
    }

    private fun bindClicks() {
        binding.shareButton.setOnClickListener { shareMoment() }
        binding.settingButton.setOnClickListener { showSettingPanel() }
        binding.editButton.setOnClickListener { editMoment() }
        binding.deleteButton.setOnClickListener { showDeletePanel() }
        binding.topButton.setOnClickListener { fetchMomentTop() }
        binding.unTopButton.setOnClickListener { fetchMomentUnTop() }
    }

    private fun readItemArg(): TypesMomentFeedItem? {
        // Missing arguments or a missing key give null without logging; only a parse exception is
        // logged.
        val json = arguments?.getString("momentFeedData") ?: return null
        return try {
            ClientHolder.getMoshi().adapter<TypesMomentFeedItem>(typeOf<TypesMomentFeedItem>()).fromJson(json)
        } catch (e: Exception) {
            Logger2.error("JSON", "fromJson Error", e)
            null
        }
    }

    /**
     * If no arguments were set, the panel acts as if it were not a single page.
     */
    private fun readSinglePageArg(): Boolean = arguments?.getBoolean("isSinglePage") ?: false
}
