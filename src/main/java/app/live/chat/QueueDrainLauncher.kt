/*
 * Runs the queue drain only while the owner is resumed. repeatOnLifecycle cancels the loop on
 * pause and restarts it from the top on each resume, which resubmits the intro queue.
 */
package app.live.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.live.chat.MessageViewController.CustomAdapter

internal suspend fun queueDrainLauncher(
    owner: LifecycleOwner,
    controller: MessageViewController,
    adapter: CustomAdapter
) {
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        queueDrainCoroutine(controller, adapter)
    }
}
