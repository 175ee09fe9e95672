/*
 * Publishes rank-visibility and remaining-period-seconds events on shared flows, launching each
 * emit in viewModelScope so callers need not suspend.
 */
package gift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LiveRankViewModel : ViewModel() {
    /**
     * Zero-replay flows, so a collector that subscribes later misses values sent before.
     */
    private val rankVisibilityEvents = MutableSharedFlow<Boolean>()
    private val periodRemainEvents = MutableSharedFlow<Int>()

    val rankVisibility = rankVisibilityEvents.asSharedFlow()
    val periodRemainSeconds = periodRemainEvents.asSharedFlow()

    fun closeLiveHourRanks() {
        // Emits true to close the hour ranks.
        viewModelScope.launch {
            rankVisibilityEvents.emit(true)
        }
    }

    fun setPeriodRemainSeconds(seconds: Int) {
        viewModelScope.launch {
            periodRemainEvents.emit(seconds)
        }
    }
}
