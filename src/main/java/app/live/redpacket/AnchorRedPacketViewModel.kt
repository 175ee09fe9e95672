/*
 * Decides when the current room's red packets are announced to the UI. A coroutine loop started by
 * startShowDialogJob polls every 250 ms against estimated server time. It emits the packets whose
 * countdown has begun through redPacketsFlow. It stays silent while a pending list is held, or
 * when the first such packet was just emitted or is in shownIds. onRoomChanged resets the state
 * and restarts the loop, and onRedPacketsLoaded replaces the list. setPendingRedPackets pauses
 * emission until promotePendingRedPackets clears it.
 */
package app.live.redpacket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ClockOffsetEstimator
import app.common.Logger
import com.dormelor.app.data.model.AnchorRedPacket
import com.dormelor.app.data.model.ListData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AnchorRedPacketViewModel : ViewModel() {
    private val closeEvents = MutableSharedFlow<String>()
    val closeEventsFlow = closeEvents.asSharedFlow()

    private val redPacketsEvents = MutableSharedFlow<ListData<AnchorRedPacket>>()
    val redPacketsFlow = redPacketsEvents.asSharedFlow()

    private val redPacketsListEvents = MutableSharedFlow<List<AnchorRedPacket>>()
    val redPacketsListFlow: SharedFlow<List<AnchorRedPacket>> = redPacketsListEvents

    /**
     * The one polling loop; starting a new one cancels the previous one.
     */
    private var showDialogJob : Job? = null
    /**
     * Id of the first packet in the last emitted list, so the loop does not emit the same list on
     * every tick; cleared on room change and on promotion.
     */
    private var  currentId : String? = null
    private var roomId : String = ""

    fun closeRedPacket(id : String){
        viewModelScope.launch {
            closeEvents.emit(id)
        }
    }

    var redPackets = emptyList<AnchorRedPacket>()
        private set

    /**
     * While this is non-empty the loop emits nothing.
     */
    private var pendingRedPackets = emptyList<AnchorRedPacket>()

    /**
     * Replaced as a whole, never appended to; the loop checks only the first eligible packet
     * against it.
     */
    private var shownIds: List<String> = emptyList()

    /**
     * Set on a room switch and consumed by the next onRedPacketsLoaded.
     */
    private var roomChanged: Boolean = false

    fun onRoomChanged(roomId : String) {
        // The same room keeps its state and leaves the running loop alone.
        if (this.roomId == roomId) return
        Logger.d("AnchorRedPacketViewModel", "onRoomChanged: $roomId")
        this.roomId = roomId
        redPackets = emptyList()
        shownIds = emptyList()
        currentId = null
        roomChanged = true
        startShowDialogJob()
    }

    fun updateRedPackets(newList: List<AnchorRedPacket>) {
        redPackets = newList
        viewModelScope.launch {
            redPacketsListEvents.emit(newList)
        }
    }

    fun startShowDialogJob() {
        Logger.d("startShowDialogJob")
        showDialogJob?.cancel()
        showDialogJob = viewModelScope.launch {
            // Poll every 250 ms for started red packets that were not shown yet
            while (true) {
                try {
                    val now = ClockOffsetEstimator.estimatedServerTime()
                    val nextCheck = if (pendingRedPackets.isEmpty()) {
                        // A packet is eligible from countdown seconds before grabStartAt; for
                        // example, grabStartAt 100000 with countdown 10 is eligible once now
                        // reaches 90000.
                        redPackets.filter { now >= (it.grabStartAt - it.countdown * 1000L) }
                    } else null
                    nextCheck?.let {
                        val redPacket = nextCheck.firstOrNull()
                        // The whole eligible list is emitted, but only its first packet decides
                        // whether to emit.
                        if (redPacket != null && currentId != redPacket.id && !shownIds.contains(redPacket.id)) {
                            redPacketsEvents.emit(ListData(nextCheck))
                            currentId = redPacket.id
                        }
                    }
                } catch (e: Exception) {
                    // A failure is logged and the loop goes on, still waiting 250 ms because delay
                    // is outside the try.
                    Logger.e("AnchorRedPacketViewModel", "Error in show dialog job", e)
                }
                delay(250)
            }
        }
    }

    fun promotePendingRedPackets() {
        // Clearing currentId lets the loop emit again. Pending packets that have already begun
        // replace shownIds, so they are not emitted.
        currentId = null
        val alreadyStarted = pendingRedPackets.filter { ClockOffsetEstimator.estimatedServerTime() >= (it.grabStartAt - it.countdown * 1000L) }

        shownIds = alreadyStarted.map { it.id }
        pendingRedPackets = emptyList()
    }

    fun onRedPacketsLoaded(list: List<AnchorRedPacket>) {
        Logger.d("onRedPacketsLoaded: ${list.size}")
        updateRedPackets(list)
        if(roomChanged){
            val now = ClockOffsetEstimator.estimatedServerTime()
            // Uses the same eligibility test as the loop; nothing is marked while a pending list
            // is held.
            val nextCheck = if (pendingRedPackets.isEmpty()) {
                redPackets.filter { now >= (it.grabStartAt - it.countdown * 1000L) }
            } else null
            nextCheck?.let {
                if(nextCheck.isNotEmpty()) {
                    // Packets already begun when the first list for a new room arrives count as
                    // shown, so the loop skips them.
                    shownIds = nextCheck.map { it.id }
                }
            }
        }
        // Cleared on every load, so only the first load after a room change marks packets.
        roomChanged = false
    }

    fun setPendingRedPackets(list: List<AnchorRedPacket>) {
        pendingRedPackets = list
    }
}
