package app.live.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ClientHolder
import app.common.Logger2
import app.common.safeApiCall
import app.data.stream.MessageIds
import app.data.stream.MessageStream
import app.data.stream.RpcCallback
import com.dormelor.app.core.AppApplication
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.JoinRoomData
import com.dormelor.app.data.model.JoinRoomReq
import com.dormelor.app.data.model.JoinRoomResp
import com.dormelor.app.data.model.ResponseUtils
import com.squareup.moshi.adapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.reflect.typeOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/** Resumes joinRoom with the join reply; a timeout or error resumes it with code -1. */
@OptIn(ExperimentalStdlibApi::class)
class EnterRoomCallback(
    private val cont: Continuation<JoinRoomResp>,
    private val viewModel: LiveCommonViewModel,
) : RpcCallback<JoinRoomResp>(typeOf<JoinRoomResp>()) {
    override fun onResult(data: JoinRoomResp?, error: Throwable?) {
        if (data != null && data.code == 0) viewModel.joinToken = data.data.token
        cont.resume(data ?: JoinRoomResp(-1, error?.message ?: "", JoinRoomData(0, false)))
    }
    override fun onTimeout() = cont.resume(JoinRoomResp(-1, "timeout", JoinRoomData(0, false)))
    override fun onError(error: Throwable) = cont.resume(JoinRoomResp(-1, error.message ?: "", JoinRoomData(0, false)))
}

/** Joins the room over the message stream, keeps the join as resume state and heartbeat, then reports code/msg. */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun LiveCommonViewModel.enterRoomJoin(room: FeedItem, isPreview: Boolean, callback: (Int, String) -> Unit) {
    val resp = joinRoom(room, isPreview)
    Logger2.info("LiveCommonViewModel", "joinRoom resp=$resp")
    if (resp.code == 0) {
        if (resp.data.muted) chatBlocked = true
        MessageStream.orDefault().setResumeState(
            MessageIds.message30001,
            ClientHolder.getMoshi().adapter<JoinRoomReq>().toJson(JoinRoomReq(room.roomId, isPreview, true))
        )
        MessageStream.orDefault().setHeartbeat(room.roomId, isPreview, joinToken)
    }
    callback(resp.code, resp.msg)
}

/** Polls live/poll for the room while the job lives and feeds poll. */
internal suspend fun LiveCommonViewModel.livePoll(r: FeedItem) {
    var widgetId = ""
    while (coroutineContext.isActive) {
        val resp = safeApiCall { ApiClient.service.livePoll(r.roomId, widgetId) }
        if (ResponseUtils.isSuccess(resp)) resp.data?.let {
            widgetId = it.roomWidget?.get("id") ?: widgetId
            _poll.emit(it)
        }
        delay(POLL_INTERVAL_MS)
    }
}
private const val POLL_INTERVAL_MS = 5000L

/** Loads the user and opens the user card. */
internal suspend fun LiveCommonViewModel.fetchUserCardAction(userId: String) {
    val resp = safeApiCall { ApiClient.service.userInfo(userId, null) }
    if (ResponseUtils.isSuccess(resp)) resp.data?.let { openUserCard(it) }
}

/** App-wide state shared by the rooms and the home preview: the room whose preview should close. */
class GlobalViewModel : ViewModel() {
    private val _hiddenPreview = MutableLiveData<String>()
    val hiddenPreview: LiveData<String> = _hiddenPreview
    fun hideRoomPreview(roomId: String) { _hiddenPreview.value = roomId }
}
private val globalVm by lazy { GlobalViewModel() }
fun AppApplication.getGlobalVm(): GlobalViewModel = globalVm
