/*
 * Keeps a process-wide initialized flag and a lazily created thread pool; markInitialized sets the
 * flag unless CrashGuard reports this class as crashing, and hands any throwable to CrashGuard.
 */
package topics

import app.crash.CrashGuard
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

internal object GpsTopicsManager {
    val TAG = GpsTopicsManager::class.java.toString()

    /**
     * Created on first access; a cached pool starts threads on demand and reuses idle ones.
     */
    val executor by lazy {
        Executors.newCachedThreadPool()
    }

    @JvmStatic
    fun markInitialized() {
        if (CrashGuard.isCrashing(GpsTopicsManager::class.java)) return
        try {
            initialized.set(true)
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(
                th,
                GpsTopicsManager::class.java
            )
        }
    }

    val initialized = AtomicBoolean(false)
}
