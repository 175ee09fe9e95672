/*
 * Relays open-user and open-mini-game requests as shared-flow events, each emitted from a
 * coroutine in viewModelScope.
 */
package gift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelor.app.data.model.User
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LiveFragmentsViewModel : ViewModel() {
    /**
     * No replay or buffer: emit waits for every current subscriber, and with none the event is
     * lost.
     */
    private val userEvents = MutableSharedFlow<User>()
    private val miniGameEvents = MutableSharedFlow<Unit>()
    private var lastUserOpenTime = 0L

    val user = userEvents.asSharedFlow()
    val miniGame = miniGameEvents.asSharedFlow()

    fun openUser(data: User) {
        // Ignore repeated opens within 300 ms.
        if (System.currentTimeMillis() - lastUserOpenTime < 300) return
        // Example: opens at 1000 and 1200 ms, the second is dropped; one at 1300 passes since 300
        // is not under 300.
        lastUserOpenTime = System.currentTimeMillis()
        viewModelScope.launch {
            userEvents.emit(data)
        }
    }

    fun openMiniGame() {
        viewModelScope.launch {
            miniGameEvents.emit(Unit)
        }
    }
}
