/*
 * Sends the acknowledgement for an audio-link ask-ready notice, choosing the streamer or user
 * endpoint from the view model's preview flag.
 */
package app.live.vm

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.AudioLinkAskReadyNotify
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.RoomIdTokenReq
import retrofit2.Response

class AskReadyAckRequest(
    private val viewModel: LiveCommonViewModel,
    private val notify: AudioLinkAskReadyNotify,
) {
    suspend fun invoke(): Response<Resp<Empty>> {
        val service = ApiClient.service
        val req = RoomIdTokenReq(roomId = notify.roomId, token = notify.token)
        // True preview picks the streamer ack and false picks the user ack; both send the same
        // room and token request.
        return if (viewModel.preview)
            service.audioLinkStreamerAck(req)
        else
            service.audioLinkUserAck(req)
    }
}
