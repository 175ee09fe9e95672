/*
 * Plays a short click vibration. On Android Q and later it uses a cached predefined effect, and
 * before that a fixed 120 ms pulse.
 */
package app.common

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.RequiresApi

class VibratorHelper(private val vibrator: Vibrator?) {
    private var effect: VibrationEffect? = null

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getPredefinedEffect(): VibrationEffect {
        // The effect is created once and reused on later calls.
        return effect ?: VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK).also {
            effect = it
        }
    }

    fun vibrate() {
        // With a null vibrator, vibrate does nothing.
        if (vibrator == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val effect = getPredefinedEffect()
            vibrator.vibrate(effect)
        } else {
            vibrator.vibrate(120)
        }
    }
}
