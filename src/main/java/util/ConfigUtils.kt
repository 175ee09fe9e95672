package util

import android.content.res.Configuration

object ConfigUtils {
    /** The night-mode bits of the configuration, the part that selects day or night resources. */
    @JvmStatic
    fun configKey(configuration: Configuration): Int =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}
