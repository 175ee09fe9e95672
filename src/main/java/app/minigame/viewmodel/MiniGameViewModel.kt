/*
 * Turns destroy and game-recharge calls into one-shot events, exposed as read-only shared flows
 * for observers.
 */
package app.minigame.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class MiniGameViewModel : ViewModel() {
    private val destroyEvents = MutableSharedFlow<Unit>()
    val destroyFlow: SharedFlow<Unit> = destroyEvents
    private val gameRechargeEvents = MutableSharedFlow<Unit>()
    val gameRechargeFlow: SharedFlow<Unit> = gameRechargeEvents

    fun destroy() {
        // emit may suspend until collectors receive the event, so it runs in viewModelScope; with
        // no replay, an event sent while nothing collects is dropped.
        viewModelScope.launch {
            destroyEvents.emit(Unit)
        }
    }

    fun gameRecharge() {
        viewModelScope.launch {
            gameRechargeEvents.emit(Unit)
        }
    }
}
