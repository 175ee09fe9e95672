package app.download2

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred

/** One pending game download: progress listeners and the resulting index page. */
class FileDownload {
    private val result = CompletableDeferred<File>()
    private val listeners = CopyOnWriteArrayList<(Float) -> Unit>()

    /** Total size in bytes the progress is measured against. */
    var total = 0L
        private set

    fun addListener(listener: (Float) -> Unit) {
        listeners += listener
    }

    fun setPosition(total: Long) {
        this.total = total
    }

    fun updateProgress(progress: Float) = listeners.forEach { it(progress) }

    fun complete(file: File) = result.complete(file)

    fun completeExceptionally(e: Throwable) = result.completeExceptionally(e)

    suspend fun await(): File = result.await()
}
