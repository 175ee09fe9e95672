/*
 * Returns the screen size in pixels, choosing a strategy by SDK level when the object is set up.
 * On API 30 and later it uses the bounds of the WindowManager's current window metrics. Earlier
 * versions use the default display's real metrics, falling back to the system resources' metrics
 * when there is no display. Both strategies need the context to supply a WindowManager, otherwise
 * the !! throws.
 */
package app.common

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import androidx.annotation.RequiresApi

object ScreenSizeHelper {

    private open class LegacyScreenSizer {
        open fun getScreenSize(context: Context): Size {
            val wm = context.getSystemService(WindowManager::class.java)!!
            val display = wm.defaultDisplay
            val metrics = if (display != null) {
                DisplayMetrics().apply { display.getRealMetrics(this) }
            } else {
                Resources.getSystem().displayMetrics
            }
            return Size(metrics.widthPixels, metrics.heightPixels)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private class WindowMetricsScreenSizer : LegacyScreenSizer() {
        override fun getScreenSize(context: Context): Size {
            val wm = context.getSystemService(WindowManager::class.java)!!
            val metrics = wm.currentWindowMetrics
            val bounds = metrics.bounds
            return Size(bounds.width(), bounds.height())
        }
    }

    /**
     * Chosen once at object initialization and typed as the base class, so either strategy fits
     * the field.
     */
    private val screenSizer: LegacyScreenSizer = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> WindowMetricsScreenSizer()
        else -> LegacyScreenSizer()
    }

    fun getScreenSize(context: Context): Size = screenSizer.getScreenSize(context)
}
