/*
 * Loads the audience's daily ranking for one room and passes it to the shared child-fragment
 * display, or shows the server's error text as a toast. The factory puts the room id into the
 * fragment arguments under "roomId" before any view exists.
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

class AudienceDayRankFragment : IAudienceChildFragment() {
    companion object {
        fun newInstance(roomId: String): AudienceDayRankFragment {
            val fragment = AudienceDayRankFragment()
            val args = Bundle()
            args.putString("roomId", roomId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new request starts each time the view is created; if the response is neither success
        // nor error, nothing is shown.
        viewLifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.ranklistRoomUserDay(roomId) }
            if (resp.isSuccess()) {
                // This throws ClassCastException if the day-rank payload is any type other
                // than AudienceData.
                showData(resp.data())
            }
            if (resp.isError()) {
                resp.handleResp { msg -> showToast(msg) }
            }
        }
    }
}
