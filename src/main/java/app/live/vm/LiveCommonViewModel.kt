/*
 * Holds the shared state of a live room screen: the current room, its status, whether chat is
 * enabled, kick and mute notices, and one-shot UI events such as opening the gift panel, a user
 * card or a quote. On construction it registers one callback per push message id with
 * MessageStream. Each callback decodes its JSON with Moshi, drops payloads it cannot decode, and
 * hands the rest to a handler on the main thread; onCleared unregisters all of them. A room is
 * opened through preEnterRoom or enterRoom and closed through leaveRoom. Gift notices are kept in
 * a TimedCache keyed by comboId, so later delta messages can be merged onto the cached notice
 * before it is emitted again.
 */
package app.live.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dormelor.app.core.AppApplication
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.AudioLinkAskReadyNotify
import com.dormelor.app.data.model.AudioLinkInviteNotify
import com.dormelor.app.data.model.AudioLinkMsgNotify
import com.dormelor.app.data.model.ChatSendRespData
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.JoinRoomReq
import com.dormelor.app.data.model.JoinRoomResp
import com.dormelor.app.data.model.LeaveRoomReq
import com.dormelor.app.data.model.LivePollData
import com.dormelor.app.data.model.NotifyRoomPremUpdate
import com.dormelor.app.data.model.RoomStatusNotify
import com.dormelor.app.data.model.SendGiftDeltaNotify
import com.dormelor.app.data.model.SendGiftNotify
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.AudioLinkConfirmNotify
import com.dormelor.app.data.model.AudioLinkConfirmReq
import com.dormelor.app.data.model.UserKickedNotify
import com.dormelor.app.data.model.UserMuteStatusNotify
import com.dormelor.app.widget.emoji.Emoji
import com.squareup.moshi.adapter
import com.dormelor.app.data.model.ApiResponse
import com.dormelor.app.data.model.isSuccess
import app.data.stream.MessageIds
import app.data.stream.MessageStream
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.typeOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.common.CancelableDelay
import app.common.ClientHolder
import app.common.Logger
import app.common.isTrue
import app.common.safeApiCall
import app.common.safeApiCallWithError
import app.core.PermissionFlags
import app.feed.FeedRegistry
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ChatSendData

/**
 * The opt-in covers the reified Moshi adapter<T>() calls used to encode join and leave requests
 * and to decode every push payload.
 */
@OptIn(ExperimentalStdlibApi::class)
open class LiveCommonViewModel : ViewModel() {
    /**
     * Internal so handlers in this module can write it. The public room view drops repeats that
     * are equal, so calling setFollowed or setRoomInfo with an unchanged copy does not notify
     * observers again.
     */
    internal val _room = MutableLiveData<FeedItem>()
    /**
     * Reads of room.value follow _room only while room has an active observer, because the
     * mediator behind distinctUntilChanged updates only when active. scheduleRefresh therefore
     * reads _room directly.
     */
    val room: LiveData<FeedItem> = _room.distinctUntilChanged()
    private val _roomStatus = MutableLiveData<RoomStatusNotify>()
    /**
     * Written by preEnterRoom, enterRoom and updateRoomStatus; observers see only statuses that
     * differ by equals from the previous one.
     */
    val roomStatus: LiveData<RoomStatusNotify> = _roomStatus.distinctUntilChanged()
    /** True while the signed-in user is one of the room's linked audio-link users. */
    val isAudioLinking: LiveData<Boolean> = roomStatus.map { status ->
        status.linkStatus?.linked?.any { it.user.userId == ProfileManager.requireInstance().getUserId() } == true
    }.distinctUntilChanged()
    /**
     * Written only by updateRoomStatus, which recomputes it from the owner and the link list on
     * every status update.
     */
    private val _chatEnabled = MutableLiveData<Boolean>()
    val chatEnabled: LiveData<Boolean> = _chatEnabled.distinctUntilChanged()
    /**
     * Not filtered for repeats, so every notice posted, including an identical one, reaches
     * observers.
     */
    internal val _kicked = MutableLiveData<UserKickedNotify>()
    val kicked: LiveData<UserKickedNotify> = _kicked

    /**
     * Has no replay and no buffer, so emit suspends until every current collector takes the value,
     * and a value emitted with no collector is lost. In this class only onLiveEnd emits to it.
     */
    private val _roomStatusFlow = MutableSharedFlow<RoomStatusNotify>()
    val roomStatusFlow: SharedFlow<RoomStatusNotify> = _roomStatusFlow.asSharedFlow()

    /**
     * The 30-slot buffer with DROP_OLDEST makes tryEmit always succeed. A slow collector loses the
     * oldest gifts, and with no collector each gift is dropped because there is no replay.
     */
    private val _giftNotify = MutableSharedFlow<SendGiftNotify>(
        extraBufferCapacity = 30,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val giftNotify: SharedFlow<SendGiftNotify> = _giftNotify.asSharedFlow()
    /**
     * Carries the tab index for the gift panel; openGiftPanel sends -1 when no tab is given.
     */
    private val _giftPanel = MutableSharedFlow<Int>()
    val giftPanel: SharedFlow<Int> = _giftPanel.asSharedFlow()
    private val _hourRank = MutableSharedFlow<Int>()
    val hourRank: SharedFlow<Int> = _hourRank.asSharedFlow()
    /**
     * Internal so other handlers in this module can emit to it.
     */
    internal val _message = MutableSharedFlow<String>()
    val message: SharedFlow<String> = _message.asSharedFlow()

    private val _userCard = MutableSharedFlow<User>()
    val userCard: SharedFlow<User> = _userCard.asSharedFlow()
    internal val _muteStatus = MutableSharedFlow<UserMuteStatusNotify>()
    val muteStatus: SharedFlow<UserMuteStatusNotify> = _muteStatus.asSharedFlow()
    private val _quoteUser = MutableSharedFlow<User>()
    val quoteUser: SharedFlow<User> = _quoteUser.asSharedFlow()
    internal val _poll = MutableSharedFlow<LivePollData>()
    val poll: SharedFlow<LivePollData> = _poll
    internal val _isOpen = MutableLiveData<Boolean>()
    val isOpen: LiveData<Boolean> = _isOpen
    internal val _audioLinkInvite = MutableSharedFlow<AudioLinkInviteNotify>()
    val audioLinkInvite: SharedFlow<AudioLinkInviteNotify> = _audioLinkInvite.asSharedFlow()
    /**
     * Set to true when a chat or sticker send reports success with code 11003, and reset to false
     * on every preEnterRoom or enterRoom.
     */
    var chatBlocked = false
        internal set
    /**
     * True after preEnterRoom; enterRoom sets it to the isPreview argument it receives.
     */
    var preview = false
        private set

    /**
     * Holds the one running livePoll; scheduleRefresh cancels it before starting another, so at
     * most one poll runs.
     */
    private var refreshJob: Job? = null
    /**
     * Holds the delayed markWatch for the last entered room. It is cancelled on the next
     * enterRoom, so switching rooms within the delay does not report the earlier room.
     */
    private var enterJob: Job? = null
    /**
     * Internal so the join flow can set it; reEnterRoom passes it to setHeartbeat.
     */
    internal var joinToken : Long = 0

    /**
     * Records every callback registered in registerMessageStream, so unregisterMessageStream can
     * undo each one.
     */
    private val subscriptions = mutableListOf<MessageStream.Subscription>()

    /**
     * Keyed by comboId and uses the default 10000 ms lifetime; onGiftDelta reads it to rebuild
     * combo gifts.
     */
    private val giftCache = TimedCache<String, SendGiftNotify>()
    /**
     * Gifts for other rooms are ignored. While no room is set, room.value?.roomId is null, so a
     * gift passes only if its own roomId is also null.
     */
    internal fun onGiftNotify(notify : SendGiftNotify) {
        if (notify.roomId != room.value?.roomId) {
            return
        }
        // The notice is cached before it is emitted, so a delta that arrives right after can
        // already find its base.
        giftCache[notify.comboId] = notify
        _giftNotify.tryEmit(notify)
    }

    /**
     * A delta with no cached base for its comboId is dropped. A cached base is found even past its
     * expiry time, until a later set purges it.
     */
    internal fun onGiftDelta(notify : SendGiftDeltaNotify) {
        if (notify.roomId == room.value?.roomId) {
            giftCache[notify.comboId]?.also {
                        // The cached notice supplies every field the delta does not carry, such as
                        // sender and gift; the listed fields come from the delta. Example: base
                        // giftCount 1, totalCount 1, delta giftCount 5, totalCount 6 → emitted
                        // with 5 and 6. The merged result is not stored back, so every delta is
                        // applied to the first notice of the combo.
                        val result = it.copy(
                            id = notify.id,
                            sourceId = notify.sourceId,
                            giftCount = notify.giftCount,
                            totalCount = notify.totalCount,
                            luckyScore = notify.luckyScore,
                            prizes = notify.prizes
                        )
                        _giftNotify.tryEmit(result)
                    }
        }
    }

    private val heartbeatTimer = CancelableDelay()
    /**
     * Signals heartbeatTimer; setSelectedId calls this whenever a non-null id is selected.
     */
    fun pingHeartbeat() {
        heartbeatTimer.signal()
    }

    /**
     * Holds the roomId of the last live-end reported, so duplicate end notices for the same room
     * emit only once. preEnterRoom and enterRoom reset it, so a re-entered room can end again.
     */
    private var liveEndKey : String? = null
    internal fun onLiveEnd(status : RoomStatusNotify) {
        if (liveEndKey == status.roomId) {
            return
        }
        Logger.d(TAG, "onLiveEnd=" + status)
        liveEndKey = status.roomId
        // emit on the rendezvous flow can suspend, so it runs in viewModelScope instead of the
        // caller's thread.
        viewModelScope.launch {
            _roomStatusFlow.emit(status)
        }
    }

    /**
     * Runs once, from init. Each block below repeats one pattern: choose an id, build a callback,
     * register it, then record a Subscription so it can be removed later.
     */
    private fun registerMessageStream() {
        Logger.d(TAG, "registerMessageStream")
        // Reused for every block; each Subscription is built from the value the variable holds at
        // that moment.
        var messageId = MessageIds.message90044
        // Timeouts and errors from the stream are ignored by this callback and by every other one
        // below.
        val premCache =  object : MessageStream.Callback {
            override fun onTimeout() {
            }

            override fun onError(error: Throwable) {
            }

            override fun onResponse(messageSeq: Int, messageSubId: Int, data: String) {
                // A parse exception is logged and turned into null, so the null check below also
                // covers malformed JSON.
                val payload = try {
                    ClientHolder.getMoshi().adapter<NotifyRoomPremUpdate>().fromJson(data)
                } catch (e: Exception) {
                    Logger.e("JSON", "fromJson Error", e)
                    null
                }
                if (payload == null) {
                    Logger.i("MessageStream", "failed to decode json")
                    return
                }
                // Each message gets a new MainScope, so the handler runs on the main thread, and
                // its coroutine is not tied to viewModelScope or cancelled by onCleared.
                MainScope().launch {
                    premUpdateHandler(payload)
                }
            }
        }

        // Registering and recording happen together, so every registered callback is later
        // unsubscribed.
        MessageStream.orDefault().registerEventCallback(messageId, premCache)
        subscriptions.add(MessageStream.Subscription(messageId, premCache))

        messageId = MessageIds.message90005
        val roomStateCb = object : MessageStream.Callback {
            override fun onTimeout() {
            }

            override fun onError(error: Throwable) {
            }

            override fun onResponse(messageSeq: Int, messageSubId: Int, data: String) {
                val payload = try {
                    ClientHolder.getMoshi().adapter<RoomStatusNotify>().fromJson(data)
                } catch (e: Exception) {
                    Logger.e("JSON", "fromJson Error", e)
                    null
                }
                if (payload == null) {
                    Logger.i("MessageStream", "failed to decode json")
                    return
                }

                // roomStatusHandler receives every decoded room status push for this ViewModel.
                MainScope().launch {
                    roomStatusHandler(payload)
                }
            }
        }
        MessageStream.orDefault().registerEventCallback(messageId, roomStateCb)
        subscriptions.add(MessageStream.Subscription(messageId, roomStateCb))

        messageId = MessageIds.message90033
        val kickUserCb = object: MessageStream.Callback {
            override fun onTimeout() {
            }

            override fun onError(error: Throwable) {
            }

            override fun onResponse(messageSeq: Int, messageSubId: Int, data: String) {
                val payload = try {
                    ClientHolder.getMoshi().adapter<UserKickedNotify>().fromJson(data)
                } catch (e: Exception) {
                    Logger.e("JSON", "fromJson Error", e)
                    null
                }
                if (payload == null) {
                    Logger.i("MessageStream", "failed to decode json")
                    return
                }
                // userKickedHandler receives each decoded kick notice.
                MainScope().launch {
                    userKickedHandler(payload)
                }
            }
        }
        MessageStream.orDefault().registerEventCallback(messageId, kickUserCb)
        subscriptions.add(MessageStream.Subscription(messageId, kickUserCb))

        messageId = MessageIds.message90022
        val muteUserCb = object : MessageStream.Callback {
            override fun onTimeout() {
            }

            override fun onError(error: Throwable) {
            }

            override fun onResponse(messageSeq: Int, messageSubId: Int, data: String) {
                val payload = try {
                    ClientHolder.getMoshi().adapter<UserMuteStatusNotify>().fromJson(data)
                } catch (e: Exception) {
                    Logger.e("JSON", "fromJson Error", e)
                    null
                }
                if (payload == null) {
                    Logger.i("MessageStream", "failed to decode json")
                    return
                }
                // userMuteHandler receives each decoded mute status notice.
                MainScope().launch {
                    userMuteHandler(payload)
                }
            }
        }

        MessageStream.orDefault().registerEventCallback(messageId, muteUserCb)
        subscriptions.add(MessageStream.Subscription(messageId, muteUserCb))

        messageId = MessageIds.message90023

        val linkInviteCbk = object : MessageStream.Callback {
            override fun onTimeout() {
            }

            override fun onError(error: Throwable) {
            }

            override fun onResponse(messageSeq: Int, messageSubId: Int, data: String) {
                val payload = try {
                    ClientHolder.getMoshi().adapter<AudioLinkInviteNotify>().fromJson(data)
                } catch (e: Exception) {
                    Logger.e("JSON", "fromJson Error", e)
                    null
                }
                if (payload == null) {
                    Logger.i("MessageStream", "failed to decode json")
                    return
                }
                // inviteLinkHandler receives each decoded audio-link invite.
                MainScope().launch {
                    inviteLinkHandler(payload)
                }
            }
        }
        MessageStream.orDefault().registerEventCallback(messageId, linkInviteCbk)
        subscriptions.add(MessageStream.Subscription(messageId, linkInviteCbk))

        messageId = MessageIds.message90024

        val linkReadyCb = object : MessageStream.Callback {
            override fun onTimeout() {
            }

            override fun onError(error: Throwable) {
            }

            override fun onResponse(messageSeq: Int, messageSubId: Int, data: String) {
                val payload = try {
                    ClientHolder.getMoshi().adapter<AudioLinkAskReadyNotify>().fromJson(data)
                } catch (e: Exception) {
                    Logger.e("JSON", "fromJson Error", e)
                    null
                }
                if (payload == null) {
                    Logger.i("MessageStream", "failed to decode json")
                    return
                }
                // askReadyHandler receives each decoded ask-ready notice.
                MainScope().launch {
                    askReadyHandler(payload)
                }
            }
        }
        MessageStream.orDefault().registerEventCallback(messageId, linkReadyCb)
        subscriptions.add(MessageStream.Subscription(messageId, linkReadyCb))

        messageId = MessageIds.message90026
        val linkMsCb = object : MessageStream.Callback {
            override fun onTimeout() {
            }

            override fun onError(error: Throwable) {
            }

            override fun onResponse(messageSeq: Int, messageSubId: Int, data: String) {
                val payload = try {
                    ClientHolder.getMoshi().adapter<AudioLinkMsgNotify>().fromJson(data)
                } catch (e: Exception) {
                    Logger.e("JSON", "fromJson Error", e)
                    null
                }
                if (payload == null) {
                    Logger.i("MessageStream", "failed to decode json")
                    return
                }
                MainScope().launch {
                    // Unlike the blocks above, this block and the two gift blocks build a handler
                    // object for each message and give it this ViewModel.
                    NotifyLinkMsgHandler(this@LiveCommonViewModel, payload).run()
                }
            }
        }
        MessageStream.orDefault().registerEventCallback(messageId, linkMsCb)
        subscriptions.add(MessageStream.Subscription(messageId, linkMsCb))

        messageId = MessageIds.message90004
        val notifyGiftCb = object : MessageStream.Callback {
            override fun onTimeout() {
            }

            override fun onError(error: Throwable) {
            }

            override fun onResponse(messageSeq: Int, messageSubId: Int, data: String) {
                val payload = try {
                    ClientHolder.getMoshi().adapter<SendGiftNotify>().fromJson(data)
                } catch (e: Exception) {
                    Logger.e("JSON", "fromJson Error", e)
                    null
                }
                if (payload == null) {
                    Logger.i("MessageStream", "failed to decode json")
                    return
                }
                MainScope().launch {
                    // A new SendGiftNotifyHandler is built for each gift message.
                    SendGiftNotifyHandler(this@LiveCommonViewModel, payload).run()
                }
            }
        }

        MessageStream.orDefault().registerEventCallback(messageId, notifyGiftCb)
        subscriptions.add(MessageStream.Subscription(messageId, notifyGiftCb))

        messageId = MessageIds.message90045
        val notifyGiftDeltaCb = object : MessageStream.Callback {
            override fun onTimeout() {
            }

            override fun onError(error: Throwable) {
            }

            override fun onResponse(messageSeq: Int, messageSubId: Int, data: String) {
                val payload = try {
                    ClientHolder.getMoshi().adapter<SendGiftDeltaNotify>().fromJson(data)
                } catch (e: Exception) {
                    Logger.e("JSON", "fromJson Error", e)
                    null
                }
                if (payload == null) {
                    Logger.i("MessageStream", "failed to decode json")
                    return
                }
                MainScope().launch {
                    // A new SendGiftDeltaNotifyHandler is built for each delta message.
                    SendGiftDeltaNotifyHandler(this@LiveCommonViewModel, payload).run()
                }
            }
        }
        MessageStream.orDefault().registerEventCallback(messageId, notifyGiftDeltaCb)
        subscriptions.add(MessageStream.Subscription(messageId, notifyGiftDeltaCb))
    }

    /**
     * Clearing the list after unsubscribing makes a second call do nothing. Nothing registers the
     * callbacks again, because registerMessageStream runs only from init.
     */
    fun unregisterMessageStream() {
        Logger.d(TAG, "unregisterMessageStream")
        for (info in subscriptions) {
            info.unsubscribe()
        }
        subscriptions.clear()
    }

    init {
        // Callbacks are registered at construction, so push messages can reach the handlers before
        // any room is entered.
        registerMessageStream()
    }

    override fun onCleared() {
        // Unsubscribes before the scope is cleared, so the stream stops calling into this
        // instance.
        unregisterMessageStream()
        super.onCleared()
    }

    private var selectedId: String? = null

    fun getSelectedId(): String? {
        return selectedId
    }

    /**
     * Clears only when the id still matches, so clearing an older selection does not wipe a newer
     * one.
     */
    fun clearSelectedId(id : String?) {
        if (selectedId == id) {
            selectedId = null
        }
    }

    /**
     * Reads _room rather than room so it sees the latest value even when room has no observer.
     */
    fun scheduleRefresh() {
        val r = _room.value
        if (r == null) {
            return
        }

        // Polling runs only for rooms whose status has bit 0 set.
        if (!PermissionFlags.hasBit0(r.status)) {
            return
        }

        // Cancels any earlier poll, so only the latest room is polled.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            livePoll(r)
        }
    }

    fun setSelectedId(id : String?) {
        selectedId = id
        // A null id only clears the selection; it does not ping the heartbeat.
        if (id != null) {
            pingHeartbeat()
        }
    }

    fun isRoomFlagged() : Boolean {
        return room.value?.forTest.isTrue()
    }

    /** The viewer (un)followed the anchor of the current room. */
    fun setFollowed(followed: Boolean) {
        // Copies the room only when the flag really changes, and does nothing when no room is set.
        _room.value?.let { if (it.followed != followed) _room.value = it.copy(followed = followed) }
    }

    /**
     * With force the room is replaced without polling. Otherwise polling is scheduled when the
     * room id changes or the old status lacks bit 0. Example: old A with bit 0 set and new A → no
     * poll; new B → scheduleRefresh, which still needs bit 0 on B.
     */
    fun setRoomInfo(r : FeedItem, force : Boolean = false) {
        val old = room.value
        _room.value = r
        if (!force) {
            // When old is null, the id check is already true, so old.status is never read on a
            // null room.
            if (old?.roomId != r.roomId || !PermissionFlags.hasBit0(old.status)) {
                scheduleRefresh()
            }
        }
    }

    fun getRoomId() : String {
        return room.value?.roomId ?: ""
    }

    fun updateUserFollow(userId : String, followed: Boolean) {
        // Does nothing when no room is set; the current room is captured before the coroutine
        // starts.
        val r = room.value ?: return
        viewModelScope.launch {
            followUserAction(userId, followed, r)
        }
    }

    private suspend fun markWatch(r: FeedItem) {
        // The response is only logged; a failed call does not change any state.
        val resp = safeApiCall { markWatchRequest(r) }
        Logger.d(TAG, "markWatchResp=" + resp)
    }
    /**
     * Shows a room before joining it. force skips polling, and no join request or watch report is
     * sent.
     */
    fun preEnterRoom(room: FeedItem) {
        Logger.d(TAG, "preEnterRoom=" + room)
        liveEndKey = null
        setRoomInfo(room, force = true)
        chatBlocked = false
        preview = true
        // The status built from the feed item has its status field set to 0. It goes through
        // updateRoomStatus, so chatEnabled is recomputed as well.
        val roomStatus = RoomStatusNotify.fromFeedItem(room).copy(status = 0)
        updateRoomStatus(roomStatus)
    }

    /**
     * Order matters: the selection and the live-end key are reset before the room is set, so old
     * events do not apply to the new room. callback receives the join result through
     * enterRoomJoin.
     */
    fun enterRoom(room: FeedItem, isPreview : Boolean, callback: (Int, String) -> Unit) {
        Logger.d(TAG, "enterRoom=" + room)
        selectedId = null
        liveEndKey = null
        preview = isPreview
        // Without force, this may start a poll when the room id changed or polling was not yet
        // allowed.
        setRoomInfo(room)
        chatBlocked = false

        if (!isPreview) {
            // Assigned directly, so chatEnabled is not recomputed here; in preview mode the status
            // is left as it was.
            _roomStatus.value = RoomStatusNotify.fromFeedItem(room)
        }
        AppApplication.requireInstance().getGlobalVm().hideRoomPreview(room.roomId)
        enterJob?.cancel()
        // Only viewers (not the room owner) are reported as watching.
        if (room.user.userId != ProfileManager.requireInstance().getUserId()) {
            enterJob = viewModelScope.launch {
                // Waits 1000 ms, so an enterRoom that follows within that time cancels the report
                // for this room.
                delay(1000)
                markWatch(room)
            }
        }

        // Launched on its own and not kept in enterJob, so a later enterRoom does not cancel this
        // join.
        viewModelScope.launch {
            enterRoomJoin(room, isPreview, callback)
        }
    }

    /**
     * Sends the same join JSON as the resume state and as a live request, without waiting for a
     * reply, then sets the heartbeat with the stored joinToken.
     */
    fun reEnterRoom(room: FeedItem, force: Boolean) {
        Logger.d(TAG, "reEnterRoom=" + room)
        MessageStream.orDefault().setResumeState(
            MessageIds.message30001,
            ClientHolder.getMoshi().adapter<JoinRoomReq>().toJson(JoinRoomReq(room.roomId, force, true))
        )
        MessageStream.orDefault().send(
            MessageIds.message30001,
            ClientHolder.getMoshi().adapter<JoinRoomReq>().toJson(JoinRoomReq(room.roomId, force, true))
        )
        MessageStream.orDefault().setHeartbeat(room.roomId, force, joinToken)
    }

    fun leaveRoom(isPreview: Boolean) {
        Logger.d(TAG, "levelRoom")
        // The leave request is sent only when a room is set; the resume state and heartbeat are
        // reset in every case.
        room.value?.also{
            MessageStream.orDefault().send(
                MessageIds.message30002,
                ClientHolder.getMoshi().adapter<LeaveRoomReq>().toJson(LeaveRoomReq(it.roomId, isPreview))
            )
        }
        MessageStream.orDefault().setResumeState(null)
        MessageStream.orDefault().setHeartbeat("", false, 0, 10000)
    }

    fun openGiftPanel(tab: Int = -1) {
        viewModelScope.launch {
            // Waits 300 ms before emitting. The flow has no replay, so a panel with no collector
            // at that moment never sees the event.
            delay(300)
            _giftPanel.emit(tab)
        }
    }

    fun openLiveHourRank(userId: Int) {
        viewModelScope.launch {
            // Emits at once with no delay; emit suspends until the current collectors receive the
            // id.
            _hourRank.emit(userId)
        }
    }

    fun openUserCard(user: User) {
        viewModelScope.launch {
            delay(300)
            _userCard.emit(user)
        }
    }

    fun fetchUserCard(userId: String) {
        // fetchUserCardAction runs in viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            fetchUserCardAction(userId)
        }
    }

    fun quoteUser(data: User) {
        viewModelScope.launch {
            delay(300)
            _quoteUser.emit(data)
        }
    }

    fun updateRoomFlag(flag: Boolean) {
        val r = room.value ?: return
        // Goes through setRoomInfo without force, so a poll may start. The copy is then pushed to
        // every registered feed manager.
        val newItem = r.copy(forTest = flag)
        setRoomInfo(newItem)
        FeedRegistry.getFeedManagers().forEach {
            it.addItem(newItem)
        }
    }

    fun getRoomSeats(): Int? {
        return room.value?._managePerm
    }

    /**
     * Returns null without sending when no room is set. The returned response is passed back to
     * the caller unchanged.
     */
    suspend fun sendChat(message : String, reply: List<User>, isSpecial: Int, isAnonymous: Boolean): ApiResponse<*>? {
        val roomId = room.value
            ?: return null
        val result = safeApiCallWithError<ChatSendRespData, ChatSendRespData>(
        ) {
            ApiClient.service.sendChat(ChatSendData(roomId.roomId, message, null, reply.map { it.userId }, isSpecial, isAnonymous))
        }

        // A successful reply with code 11003 sets chatBlocked to true; nothing in this method sets
        // it back to false.
        if (result.isSuccess() && 11003 == result.code) {
            chatBlocked = true
        }
        // Both the success and error bodies are ChatSendRespData, so wallet and free-chat data are
        // applied from whichever one is present.
        var data = result.data
        if (data == null) {
            data = result.error
        }
        if (data != null) {
            data.wallet?.let {
                ProfileManager.requireInstance().setWalletInfo(it)
            }
            data.freePayChat?.let {
                ProfileManager.requireInstance().applyFreePayChat(it)
            }
        }
        return result
    }

    /** Answers the anchor's invite to lead the audio link (push audioLinkInvite). */
    fun replyAudioLinkInvite(notify: AudioLinkConfirmNotify, accept: Boolean) {
        // The result of the call is ignored; this only sends the answer.
        viewModelScope.launch {
            safeApiCall { ApiClient.service.linkPartyGuestLeaderConfirm(AudioLinkConfirmReq(notify.roomId, notify.token, accept)) }
        }
    }

    /** Answers the anchor's request to turn the link into a video link (push audioLinkApply). */
    fun replyAudioLinkApply(notify: AudioLinkConfirmNotify, accept: Boolean) {
        // The result of the call is ignored; this only sends the answer.
        viewModelScope.launch {
            safeApiCall { ApiClient.service.linkPartyGuestVideoConfirm(AudioLinkConfirmReq(notify.roomId, notify.token, accept)) }
        }
    }

    fun updateRoomFrom(room: FeedItem) {
        // Goes through updateRoomStatus, so chatEnabled follows the new status.
        val roomStatus = RoomStatusNotify.fromFeedItem(room)
        updateRoomStatus(roomStatus)
    }

    /**
     * Sends only the emoji key, with no text and level 0, then handles the reply the same way as
     * sendChat.
     */
    suspend fun sendChatSticker(emoji: Emoji): ApiResponse<*>? {
        val roomId = room.value
            ?: return null
        val result = safeApiCallWithError<ChatSendRespData, ChatSendRespData>(
        ) {
            ApiClient.service.sendChat(ChatSendData(roomId.roomId, null, emoji.key, level = 0))
        }
        if (result.isSuccess() && 11003 == result.code) {
            chatBlocked = true
        }
        var data = result.data
        if (data == null) {
            data = result.error
        }
        if (data != null) {
            data.wallet?.let {
                ProfileManager.requireInstance().setWalletInfo(it)
            }
            data.freePayChat?.let {
                ProfileManager.requireInstance().applyFreePayChat(it)
            }
        }

        return result
    }

    /**
     * Suspends until EnterRoomCallback resumes the continuation with the join response. Unlike
     * reEnterRoom, it sends the two-argument JoinRoomReq.
     */
    internal suspend fun joinRoom(r: FeedItem, calcDeviceDelay: Boolean): JoinRoomResp {
        return suspendCoroutine {
            MessageStream.orDefault().send(
                MessageIds.message30001,
                ClientHolder.getMoshi().adapter<JoinRoomReq>().toJson(
                    JoinRoomReq(
                        r.roomId,
                        calcDeviceDelay
                    )
                ),
                EnterRoomCallback(it, this@LiveCommonViewModel)
            )
        }
    }

    internal fun updateRoomStatus(status: RoomStatusNotify) {
        // The status is published first, and then the chat flag is derived from it.
        _roomStatus.value = status

        // Chat is enabled for the room owner or for an unmuted audio-link participant.
        val enabled = room.value?.user?.userId == ProfileManager.requireInstance().getUserId()
                || status.linkStatus?.linked?.firstOrNull{
                    it.user.userId == ProfileManager.requireInstance().getUserId()
            }?.mute?.not() ?: false
        _chatEnabled.value = enabled
    }

    // Entries expire after timeoutMs; reading an entry extends its lifetime.
    class TimedCache<K, V>(val timeoutMs: Long = 10000) {
        /**
         * expiredAt is mutable because get pushes it forward on every read.
         */
        data class Item<K, V>(var expiredAt: Long, val key: K, val value: V) {
            fun isExpired(): Boolean {
                return System.currentTimeMillis() >= expiredAt
            }
        }
        val map = mutableMapOf<K, Item<K, V>>()
        /**
         * Returns entries even when they are past expiredAt, and extends them. Example: with a
         * timeout of 10000, an entry set at 0 and read at 8000 now expires at 18000.
         */
        operator fun get(key: K): V? {
            val item = map[key] ?: return null
            item.expiredAt = System.currentTimeMillis() + timeoutMs
            return item.value
        }
        /**
         * Expired entries are purged only here, on every write, before the new item is stored.
         * Example: an entry expiring at 18000 is removed by a set made at 20000.
         */
        operator fun set(key: K, value: V) {
            val removes = map.values.filter { it.isExpired() }
            removes.forEach {
                map.remove(it.key)
            }
            map[key] = Item(System.currentTimeMillis() + timeoutMs, key, value)
        }
    }

    companion object {
        /**
         * Log tag used by this class's Logger.d calls.
         */
        private const val TAG = "LiveCommonViewModel"
    }
}
