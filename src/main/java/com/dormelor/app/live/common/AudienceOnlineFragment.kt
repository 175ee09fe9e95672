/*
 * Loads the room's online audience list when the view is created and passes it to the shared child
 * display, turning an error response into a toast. It backs the first tab of the audience sheet.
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

class AudienceOnlineFragment : IAudienceChildFragment() {

    companion object {
        /**
         * Putting the room id in arguments rather than a constructor lets the system recreate the
         * fragment through its no-argument constructor.
         */
        fun newInstance(roomId: String): AudienceOnlineFragment {
            val fragment = AudienceOnlineFragment()
            val args = Bundle()
            args.putString("roomId", roomId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.liveAudience(roomId) }
            if (resp.isSuccess()) {
                showData(resp.data())
            }
            if (resp.isError()) {
                resp.handleResp { msg -> showToast(msg) }
            }
        }
    }
}
