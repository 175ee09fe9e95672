/*
 * Carries ended room ids as one-shot events and a liveEnded flag as state. With no replay, an id
 * emitted while nothing collects is lost, while liveEnded always holds its latest value, starting
 * as false.
 */
package app.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RecommendFragmentViewModel: ViewModel() {
    private val roomIdFlow = MutableSharedFlow<String>()
    val roomIds = roomIdFlow.asSharedFlow()
    fun onLiveEnd(roomId: String) {
        viewModelScope.launch {
            roomIdFlow.emit(roomId)
        }
    }
    
    private val liveEndedState = MutableStateFlow(false)
    val liveEnded = liveEndedState.asStateFlow()
    fun setLiveEnded(ended: Boolean) {
        liveEndedState.value = ended
    }
}
