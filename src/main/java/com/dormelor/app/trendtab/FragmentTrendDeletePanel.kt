/*
 * Bottom sheet that asks the user to confirm deleting one moment from the feed. newInstance
 * serialises the feed item to JSON with Moshi into the arguments, and feedItem parses it back
 * lazily. Confirming sends a delete request for the item's id in a coroutine. On success it shows
 * a toast, updates the activity-scoped MomentFeedViewModel and closes the sheet. On failure it
 * shows the error message and allows another try.
 */
package com.dormelor.app.trendtab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.squareup.moshi.adapter
import app.binding.TrendDeleteConfirmBinding
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.MomentBaseReq
import com.dormelor.app.data.model.TypesMomentFeedItem
import app.common.ClientHolder
import app.common.Logger2
import app.common.safeApiCall
import com.dormelor.app.data.model.isSuccess
import kotlinx.coroutines.launch
import app.trend.MomentFeedViewModel
import com.dormelor.app.data.api.ApiClient
import app.res.StringIds
import kotlin.reflect.typeOf

class FragmentTrendDeletePanel: BindingBottomSheetFragment2<TrendDeleteConfirmBinding>() {

    /**
     * Guards against overlapping requests from repeated taps. It is reset only on failure, because
     * success dismisses the sheet.
     */
    private var fetching = false
    /**
     * Shared with the hosting activity, so the feed screen observing it sees the change after a
     * delete.
     */
    private val viewModel: MomentFeedViewModel by activityViewModels()

    companion object {
        fun newInstance(data: TypesMomentFeedItem): FragmentTrendDeletePanel {
            return FragmentTrendDeletePanel().apply {
                arguments = Bundle().apply {
                    putString(
                        "momentFeedData",
                        ClientHolder.getMoshi().adapter<TypesMomentFeedItem>(typeOf<TypesMomentFeedItem>()).toJson(data)
                    )
                }
            }
        }
    }

    /**
     * Parsed once, on first access.
     */
    private val feedItem: TypesMomentFeedItem? by lazy { readFeedItem() }

    override fun isPeekEnabled(): Boolean = false

    /**
     * Returns null both when the argument is missing and when Moshi fails to parse it. Parse
     * failures are logged rather than thrown.
     */
    private fun readFeedItem(): TypesMomentFeedItem? {
        val momentFeedData = arguments?.getString("momentFeedData")
        if (momentFeedData != null) {
            return try {
                ClientHolder.getMoshi().adapter<TypesMomentFeedItem>(typeOf<TypesMomentFeedItem>()).fromJson(momentFeedData)
            } catch (e: Exception) {
                Logger2.error("JSON", "fromJson Error", e)
                null
            }
        }
        return null
    }

    private fun bindClickListeners() {
        binding.btnSure.setOnClickListener {
            // With no parsed item the request is sent with id 0.
            fetchDelete(feedItem?.mid ?: 0)
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * A call made while a request is in flight returns immediately. The response is checked with
     * isSuccess; handleResponse passes the failure message to toastText.
     */
    fun fetchDelete(mid: Int) {
        if (fetching) {
            return
        }
        fetching = true
        // Launched in viewLifecycleScope, so the request runs off the click handler and its result
        // updates this sheet.
        viewLifecycleScope.launch {
            val response = safeApiCall { ApiClient.service.momentDelete(MomentBaseReq(mid)) }
            if (response.isSuccess()) {
                toastText(resources.getString(StringIds.delete_success_msg))
                // Passes the deleted moment's id to the shared view model before the sheet closes.
                viewModel.setShareCount(mid)
                dismiss()
            } else {
                // Cleared so the user can tap confirm again after a failure.
                fetching = false
                response.handleResponse { toastText(it) }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): TrendDeleteConfirmBinding = TrendDeleteConfirmBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

}
