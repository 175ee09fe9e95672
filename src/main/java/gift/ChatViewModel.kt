package gift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelor.app.data.model.GiftComboFinishNotify
import com.dormelor.app.data.model.JoinRoomNotify
import com.dormelor.app.data.model.RoomChatNotify
import com.dormelor.app.data.model.RoomChatStickerNotify
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Activity-scoped state of the viewer room page (LiveActivity and its fragments): whether the page
 * may be swiped, clear-screen mode, one-shot page actions, and the room notices for the chat.
 */
class ChatViewModel : ViewModel() {

    data class UiState(
        val fromPreview: Boolean = false,
        val swipeable: Boolean = false,
        /** False once the room has ended. */
        val active: Boolean = true,
        val clearScreen: Boolean = false,
    )

    enum class UiAction { Exit, SwipeToNext, SwitchToGameRoom, OpenOnlineAudience, ClearScreen, ClearScreenExit }

    data class SlideState(val enabled: Boolean)

    private val _stateFlow = MutableStateFlow(UiState())
    val stateFlow: StateFlow<UiState> = _stateFlow.asStateFlow()

    private val _actionFlow = MutableSharedFlow<UiAction>(extraBufferCapacity = 8)
    val actionFlow: SharedFlow<UiAction> = _actionFlow.asSharedFlow()

    private val _slideEnabledEvents = MutableStateFlow(SlideState(true))
    val slideEnabledEvents: StateFlow<SlideState> = _slideEnabledEvents.asStateFlow()

    private val _giftStatisticsEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val giftStatisticsEvents: SharedFlow<Unit> = _giftStatisticsEvents.asSharedFlow()

    private val _chatEnabled = MutableLiveData(true)
    val chatEnabled: LiveData<Boolean> = _chatEnabled

    /** Room notices (join, chat, sticker, combo end) of the room shown, in arrival order. */
    private val _roomNotices = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val roomNotices: SharedFlow<Any> = _roomNotices.asSharedFlow()

    /** Asks every open panel/dialog of the room page to close (the room is ending). */
    private val _closePanelEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val closePanelEvents: SharedFlow<Unit> = _closePanelEvents.asSharedFlow()

    fun closeOpenPanels() {
        _closePanelEvents.tryEmit(Unit)
    }

    fun setFromPreview(fromPreview: Boolean) = _stateFlow.update { it.copy(fromPreview = fromPreview) }

    fun setSwipeable(swipeable: Boolean) = _stateFlow.update { it.copy(swipeable = swipeable) }

    fun setSlideEnabled(enabled: Boolean) {
        _slideEnabledEvents.value = SlideState(enabled)
    }

    /** Enters ([clear] = true) or leaves clear-screen mode. */
    fun setClearScreen(clear: Boolean) {
        _stateFlow.update { it.copy(clearScreen = clear) }
        send(if (clear) UiAction.ClearScreen else UiAction.ClearScreenExit)
    }

    fun showGiftStatistics() {
        _giftStatisticsEvents.tryEmit(Unit)
    }

    fun openOnlineAudience() = send(UiAction.OpenOnlineAudience)

    /** Leaves the room page (close button of the clear-screen layer). */
    fun close() = send(UiAction.Exit)

    /** Leaves the room page (close button of the end page). */
    fun closeRoom() = send(UiAction.Exit)

    /** The end page's countdown ran out: go on to the next room (the page exits when there is none). */
    fun finishRoom() {
        _stateFlow.update { it.copy(active = false) }
        send(UiAction.SwipeToNext)
    }

    /** The end page counts down to the next room only in a swipeable feed. */
    fun canCountdown(): Boolean = stateFlow.value.swipeable

    fun onJoinRoom(notify: JoinRoomNotify) = notice(notify)

    fun onGiftComboFinish(notify: GiftComboFinishNotify) = notice(notify)

    fun onRoomChat(notify: RoomChatNotify) = notice(notify)

    fun onRoomChatSticker(notify: RoomChatStickerNotify) = notice(notify)

    private fun notice(notice: Any) {
        viewModelScope.launch { _roomNotices.emit(notice) }
    }

    /** The room page's bottom bar: hidden while the gift panel or the input is up. */
    private val _bottomBarVisible = MutableStateFlow(true)

    fun setBottomBarVisible(visible: Boolean) {
        _bottomBarVisible.value = visible
    }

    /** Asks the room UI to request RECORD_AUDIO before an audio link. */
    private val _audioLinkPermissionRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val audioLinkPermissionRequests: SharedFlow<Unit> = _audioLinkPermissionRequests.asSharedFlow()

    /** Asks the room UI to close the gift panel (true: animated). */
    private val _hideGiftPanelRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val hideGiftPanelRequests: SharedFlow<Boolean> = _hideGiftPanelRequests.asSharedFlow()

    fun hideGiftPanel(animate: Boolean = true) {
        _hideGiftPanelRequests.tryEmit(animate)
    }

    /** Asks the room UI to close the soft keyboard. */
    private val _hideKeyboardRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val hideKeyboardRequests: SharedFlow<Unit> = _hideKeyboardRequests.asSharedFlow()

    fun hideKeyboard() {
        _hideKeyboardRequests.tryEmit(Unit)
    }

    private fun send(action: UiAction) {
        _actionFlow.tryEmit(action)
    }
}
