/*
 * Holds one app-wide first-recharge state. update() stores the activity's firstRecharge and sets
 * the Boolean LiveData to true. hide() only sets it false and keeps the stored value, while
 * reset() clears both. LiveData values are set directly, so these calls belong on the main thread.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dormelor.app.data.model.ClientActivity
import com.dormelor.app.data.model.ClientActivityFirstRecharge

object FirstRechargeStore {
  val state = FirstRechargeState()

  fun reset() = state.clear()

  fun update(data: ClientActivity) {
    // A null firstRecharge leaves the current state untouched.
    data.firstRecharge?.let { state.show(it) }
  }

  abstract class LiveStateHolder<T> {
    var value: T? = null
      private set

    /**
     * Read-only view of liveData for observers.
     */
    val observableLiveData: LiveData<Boolean>
      get() = liveData

    val liveData = MutableLiveData<Boolean>()

    open fun setValue(v: T) {
      value = v
    }

    open fun clear() {
      liveData.value = false
      value = null
    }
  }

  class FirstRechargeState : LiveStateHolder<ClientActivityFirstRecharge>() {

    fun show(data: ClientActivityFirstRecharge) {
      setValue(data)
      liveData.value = true
    }

    fun hide() {
      liveData.value = false
    }
  }
}
