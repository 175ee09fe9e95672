/*
 * Follows the same flow as the daily ranking but for the weekly ranking. The room's week list is
 * fetched once per created view and shown on success, and an error response becomes a toast. It
 * backs the third tab of the audience sheet, which is used for any position past the second.
 */
package com.dormelor.app.live.common

import android.os.Bundle
import android.view.View
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.isSuccess
import kotlinx.coroutines.launch
import app.common.safeApiCall

class AudienceWeekRankFragment : IAudienceChildFragment() {
    companion object {
        fun newInstance(roomId: String): AudienceWeekRankFragment {
            val fragment = AudienceWeekRankFragment()
            val args = Bundle()
            args.putString("roomId", roomId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.ranklistRoomUserWeek(roomId) }
            if (resp.isSuccess()) {
                // This throws ClassCastException when the week-rank payload is any type other
                // than AudienceData.
                showData(resp.data())
            }
            // This check is separate from the success branch rather than an else, so a response
            // that matches neither shows nothing.
            if (resp.isError()) {
                resp.handleResp { msg -> showToast(msg) }
            }
        }
    }
}
