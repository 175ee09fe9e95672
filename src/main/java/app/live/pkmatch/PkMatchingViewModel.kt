/*
 * Backs the PK matching screen. It keeps the current user's matching state, answers PK invitations
 * and ready checks through the HTTP API, and turns pushed stream messages into flows the UI can
 * collect. init registers four MessageStream callbacks, each decoding a JSON payload with Moshi.
 * Three of them re-emit the decoded notify on a SharedFlow, while the ready-ask callback replies
 * to the server itself using matchReady and sessionId. loadData, acceptPk and refusePk write those
 * two fields, so the answer to a ready-ask depends on which of them ran last.
 */
package app.live.pkmatch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.PKAskReadyNotify
import com.dormelor.app.data.model.PKConfirmNotify
import com.dormelor.app.data.model.PKConfirmResultNotify
import com.dormelor.app.data.model.PKInviterCancelNotify
import com.dormelor.app.data.model.PKMatchReadyReq
import com.dormelor.app.data.model.PkMatchingData
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.SessionIdReq
import app.common.ClientHolder
import app.common.Logger2
import app.common.safeApiCall
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.data.stream.MessageIds
import app.data.stream.MessageStream
import com.dormelor.app.data.model.ResponseUtils

class PkMatchingViewModel : ViewModel() {
    /**
     * Holds the payload of the last successful loadData. It stays null until a load returns data,
     * and a later load with no data keeps the old value.
     */
    var matchingData: PkMatchingData? = null
    /**
     * Used as the answer to a source-0 ready-ask; derived in loadData and also read by
     * hasPendingMatch.
     */
    var matchReady = false
    /**
     * Holds the session just accepted, so that a source-1 ready-ask for it is answered yes.
     * acceptPk sets it; refusePk or the 5-second timer in acceptPk clears it.
     */
    private var sessionId: String? = null
    /**
     * Only read in loadData, where only an explicit false blocks matchReady; null behaves like
     * true.
     */
    var hasAccepted: Boolean? = null

    // === 匹配用户管理 ===
    private val matchedUserIds = mutableListOf<String>()

    /**
     * No replay and no buffer: a notify emitted while nothing collects is dropped, so the UI must
     * be collecting before messages arrive.
     */
    private val confirmNotifyBus = MutableSharedFlow<PKConfirmNotify>()
    val confirmNotifyEvents: SharedFlow<PKConfirmNotify> = confirmNotifyBus.asSharedFlow()

    private val inviterCancelBus = MutableSharedFlow<PKInviterCancelNotify>()
    val inviterCancelEvents: SharedFlow<PKInviterCancelNotify> = inviterCancelBus.asSharedFlow()

    private val confirmResultBus = MutableSharedFlow<PKConfirmResultNotify>()
    val confirmResultEvents: SharedFlow<PKConfirmResultNotify> = confirmResultBus.asSharedFlow()

    /**
     * init adds one entry per registered callback, so the callbacks can be unsubscribed later.
     */
    private val eventSubscriptions = mutableListOf<MessageStream.Subscription>()
    //拒绝请求
    fun refusePk(notify: PKConfirmNotify){
        Logger2.info("PkMatchingViewModel", "refusePk: $notify")
        // After this, a ready-ask for the refused session is no longer accepted through the
        // session match, though one sent by this user still is. The reject call's result is
        // ignored.
        sessionId = null
        viewModelScope.launch {
            safeApiCall {  ApiClient.service.pkInviteReject( SessionIdReq(notify.sessionId)) }
        }

    }
    //同意请求
    fun acceptPk(
        notify: PKConfirmNotify,
        onResp: (Resp<*>) -> Unit
    ) {
        Logger2.info("PkMatchingViewModel", "acceptPk: $notify")
        // Set before the request, so a ready-ask that arrives ahead of the accept reply still
        // matches.
        sessionId = notify.sessionId
        viewModelScope.launch {
            val response = safeApiCall {  ApiClient.service.pkInviteAccept(  SessionIdReq(notify.sessionId)) }
            onResp(response)
            // Keeps sessionId for 5000 ms after onResp, whatever the response was. For example, a
            // ready-ask for this session 3 s later is answered yes, but one 6 s later is answered
            // no unless this user sent it. A refusePk in between clears it early.
            delay(5000)
            sessionId = null
        }
    }


    //领取自己的数据
    suspend fun loadData() : Resp<PkMatchingData>  {
        val response = safeApiCall {  ApiClient.service.pkMatching() }
        // On a response without data nothing changes, and the response is still returned to the
        // caller.
        if(ResponseUtils.hasData(response)){
            val data = ResponseUtils.data(response)
            matchingData = data
            // For example, matching true with hasAccepted null gives true, matching true with
            // hasAccepted false gives false, and matching false always gives false.
            matchReady = data.matching && hasAccepted != false
            // Replaces the whole list; null invitees empty it.
            setMatchedUsers(data.invitees?.map { it.userId } ?: emptyList())
        }
        return response
    }

    /**
     * 添加匹配的用户
     */
    fun addMatchedUser(userId: String) {
        matchedUserIds.add(userId)
    }

    /**
     * 移除匹配的用户
     */
    fun removeMatchedUser(userId: String) {
        // Removes every copy, so one call undoes repeated adds of the same id.
        matchedUserIds.removeAll { it == userId }
    }

    /**
     * 设置匹配用户列表
     */
    fun setMatchedUsers(userIds: List<String>) {
        matchedUserIds.clear()
        matchedUserIds.addAll(userIds)
    }

    /**
     * 检查用户是否是匹配用户
     */
    fun isMatchedUser(userId: String): Boolean {
        return matchedUserIds.contains(userId)
    }

    /**
     * 检查是否有匹配的用户
     */
    fun hasMatchedUsers(): Boolean {
        return matchedUserIds.isNotEmpty()
    }

    /**
     * 检查是否有待处理的匹配
     * 条件：匹配准备完成 OR 有匹配用户
     */
    fun hasPendingMatch(): Boolean {
        // True whenever any invitee is known, even if matchReady is false.
        return matchReady || hasMatchedUsers()
    }
    /**
     * Call once per instance: each call registers four more callbacks and starts another loadData.
     */
    fun init(){
        // 注册消息回调
        MessageIds.message90014.let { messageId ->
            val callback = object : MessageStream.Callback {
                override fun onResponse(code: Int, seq: Int, data: String) {
                    val type = PKConfirmNotify::class
                    val notify = try {
                        // A malformed payload throws here and a JSON null yields null; both reach
                        // the early return below, so the message is dropped.
                        ClientHolder.getMoshi().adapter(type.java).fromJson(data)
                    } catch (e: Exception) {
                        Logger2.error("JSON", "fromJson Error", e)
                        null
                    }

                    if (notify == null) {
                        Logger2.warn("MessageStream", "failed to decode json")
                        return
                    }
                    // Hops to the main dispatcher, then emits inside viewModelScope, so the
                    // emission is cancelled with the view model; emit suspends until every current
                    // collector has taken the value.
                    MainScope().launch {
                        try {
                            // 使用 viewModelScope 在协程中发射事件
                            viewModelScope.launch {
                                confirmNotifyBus.emit(notify)
                            }
                        } catch (e: Exception) {
                            Logger2.error("MessageStream", "Error in message callback", e)
                        }
                    }
                }

                override fun onError(error: Throwable) {
                }

                override fun onTimeout() {
                }
            }

            // Registration and the stored subscription are paired, so disposeEventSubscriptions
            // can detach exactly this callback.
            MessageStream.orDefault().registerEventCallback(messageId, callback)
            eventSubscriptions.add(MessageStream.Subscription(messageId, callback))
        }

        MessageIds.message90017.let { messageId ->
            val callback = object : MessageStream.Callback {
                override fun onResponse(code: Int, seq: Int, data: String) {
                    val type = PKInviterCancelNotify::class
                    val notify = try {
                        ClientHolder.getMoshi().adapter(type.java).fromJson(data)
                    } catch (e: Exception) {
                        Logger2.error("JSON", "fromJson Error", e)
                        null
                    }

                    if (notify == null) {
                        Logger2.warn("MessageStream", "failed to decode json")
                        return
                    }
                    MainScope().launch {
                        try {
                            // 使用 viewModelScope 在协程中发射事件
                            viewModelScope.launch {
                                // Collectors of inviterCancelEvents receive this; with no
                                // collector it is lost, as on the other buses.
                                inviterCancelBus.emit(notify)
                            }
                        } catch (e: Exception) {
                            Logger2.error("MessageStream", "Error in message callback", e)
                        }
                    }
                }

                override fun onError(error: Throwable) {
                }

                override fun onTimeout() {
                }
            }

            MessageStream.orDefault().registerEventCallback(messageId, callback)
            eventSubscriptions.add(MessageStream.Subscription(messageId, callback))
        }
        MessageIds.message90015.let { messageId ->
            val callback = object : MessageStream.Callback {
                override fun onResponse(code: Int, seq: Int, data: String) {
                    val type = PKConfirmResultNotify::class
                    val notify = try {
                        ClientHolder.getMoshi().adapter(type.java).fromJson(data)
                    } catch (e: Exception) {
                        Logger2.error("JSON", "fromJson Error", e)
                        null
                    }

                    if (notify == null) {
                        Logger2.warn("MessageStream", "failed to decode json")
                        return
                    }
                    MainScope().launch {
                        try {
                            // 使用 viewModelScope 在协程中发射事件
                            viewModelScope.launch {
                                // Delivered to confirmResultEvents collectors only; this class
                                // keeps no state from it.
                                confirmResultBus.emit(notify)
                            }
                        } catch (e: Exception) {
                            Logger2.error("MessageStream", "Error in message callback", e)
                        }
                    }
                }

                override fun onError(error: Throwable) {
                }

                override fun onTimeout() {
                }
            }

            MessageStream.orDefault().registerEventCallback(messageId, callback)
            eventSubscriptions.add(MessageStream.Subscription(messageId, callback))
        }
        MessageIds.message90018.let { messageId ->
            val callback = object : MessageStream.Callback {
                override fun onResponse(code: Int, seq: Int, data: String) {
                    val type = PKAskReadyNotify::class
                    val notify = try {
                        ClientHolder.getMoshi().adapter(type.java).fromJson(data)
                    } catch (e: Exception) {
                        Logger2.error("JSON", "fromJson Error", e)
                        null
                    }

                    if (notify == null) {
                        Logger2.warn("MessageStream", "failed to decode json")
                        return
                    }
                    MainScope().launch {
                        try {
                            Logger2.info("PkMatchingViewModel", "NotifyPKReadyAsk: $notify")
                            // Source 0 answers with matchReady from the last load. Source 1
                            // answers yes when this user sent the ask or the session is the one
                            // just accepted, and any other source answers no. For example, a
                            // source-1 ask from another user for session s1 while sessionId is s1
                            // gives yes; after refusePk it gives no.
                            val accept = when(notify.source){
                                0->{
                                    matchReady
                                }
                                1->{
                                    notify.from.userId == ProfileManager.requireInstance().getUserId() || notify.sessionId == sessionId
                                }
                                else->{
                                    false
                                }
                            }
                            Logger2.info("PkMatchingViewModel", "NotifyPKReadyAsk: accept=$accept, sessionId=${notify.sessionId}")

                            viewModelScope.launch {
                                // A reply is sent for every decoded ask, yes or no; a failed
                                // request is only logged and not retried.
                                val resp = safeApiCall {  ApiClient.service.pkMatchingReady(  PKMatchReadyReq(accept, notify.sessionId)) }
                                if(!ResponseUtils.isSuccess(resp)){
                                    Logger2.error("PkMatchingViewModel", "pkMatchingReady failed")
                                }
                            }
                        } catch (e: Exception) {
                            Logger2.error("MessageStream", "Error in message callback", e)
                        }
                    }
                }

                override fun onError(error: Throwable) {
                }

                override fun onTimeout() {
                }
            }

            MessageStream.orDefault().registerEventCallback(messageId, callback)
            eventSubscriptions.add(MessageStream.Subscription(messageId, callback))
        }

        viewModelScope.launch {
            // Runs after the callbacks are registered and fills matchingData, matchReady and the
            // invitee list; its response is not examined here.
            loadData()
        }
    }

    override fun onCleared() {
        // Detaches every stream callback this instance registered, so none keeps firing into it
        // once it is cleared.
        disposeEventSubscriptions()
        super.onCleared()
    }
    /**
     * Public, so a caller can detach the stream callbacks before the view model is cleared; the
     * flows and API methods stay usable afterwards.
     */
    fun disposeEventSubscriptions(){

        eventSubscriptions.forEach {
            it.unsubscribe()
        }

    }

}
