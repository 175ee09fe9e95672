package app.download2

import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

/** What MiniPlayer hands to a Kako game: the package to load and the answer to its "getConifg". */
data class MiniPlayerParams(
    val appId: String,
    val gameId: String,
    val url: String,
    val md5: String,
    val userId: String,
    val userCode: String = "",
    val roomId: String = "",
    val currencyIcon: String = "",
    val language: String = "",
    val location: String = "",
    val deviceId: String = "",
    val gameVersion: String = "",
)

/** Progress of a game load; progress is a 0..1 fraction. */
interface ProgressListener {
    fun onProgress(progress: Float)
    fun onComplete()
    fun onError(code: Int, msg: String)
}

/** The scope of the lifecycle owner the view is attached to, else the process scope. */
fun getLifecycleScope(view: View) =
    (view.findViewTreeLifecycleOwner() ?: ProcessLifecycleOwner.get()).lifecycleScope
