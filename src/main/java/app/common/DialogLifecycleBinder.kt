package app.common

import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Shows this dialog for as long as [lifecycle] lives: it is dismissed when the lifecycle is
 * destroyed, so it never outlives its screen. Nothing is shown once the lifecycle is destroyed.
 */
fun Dialog.bindTo(lifecycle: Lifecycle) {
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            if (isShowing) dismiss()
        }
    }
    lifecycle.addObserver(observer)
    show()
}
