/*
 * Suspends a coroutine until an activity started from an intent returns its result, so several
 * launches can be pending at once. Each launch registers a one-off launcher under a random key,
 * and that launcher is unregistered when the result arrives or when the waiting coroutine is
 * cancelled.
 */
package app.common

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ConcurrentActivityResultLauncher(private val registry: ActivityResultRegistry) {

    constructor(fragment: Fragment) : this(fragment.requireActivity().activityResultRegistry)

    /**
     * Registering, launching and unregistering all run on the main dispatcher.
     */
    suspend fun launch(intent: Intent): ActivityResult = withContext(Dispatchers.Main.immediate) {
        suspendCancellableCoroutine<ActivityResult> { continuation ->
            val key = "CoroutineLauncher_${UUID.randomUUID()}"
            var launcher: ActivityResultLauncher<Intent>? = null

            launcher = registry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
                launcher?.unregister() // call unregister as soon as the result is received
                // The isActive check means a coroutine that was already cancelled is never
                // resumed.
                if (continuation.isActive) continuation.resume(result)
            }

            continuation.invokeOnCancellation { launcher?.unregister() }

            launcher.launch(intent)
        }
    }
}
