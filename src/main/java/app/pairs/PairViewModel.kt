/*
 * Holds one nullable pair of longs for observers, and it stays null until setPair runs.
 */
package app.pairs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PairViewModel: ViewModel() {
    private val mutablePair = MutableLiveData<Pair<Long, Long>?>()
    val pair: LiveData<Pair<Long, Long>?> = mutablePair
    fun setPair(slot: Long, count: Long)  {
        // Assigning value directly needs the main thread.
        mutablePair.value = Pair(slot, count)
    }
}
