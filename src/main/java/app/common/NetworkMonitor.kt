package app.common

import android.app.ActivityManager
import android.content.Context

/**
 * Device performance tier, used to pick lighter image decoders, video configs and preview delays
 * on weak devices. Measured once from memory and CPU count; currentQuality() returns the measured
 * tier, or MEDIUM before the first measurement.
 */
object NetworkMonitor {
    enum class QualityLevel { LOW, MEDIUM, HIGH }

    @Volatile
    private var measured: QualityLevel? = null

    fun qualityLevel(context: Context): QualityLevel {
        measured?.let { return it }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val memInfo = ActivityManager.MemoryInfo().also { am?.getMemoryInfo(it) }
        val totalGb = memInfo.totalMem / (1024.0 * 1024 * 1024)
        val cores = Runtime.getRuntime().availableProcessors()
        val level = when {
            am?.isLowRamDevice == true || totalGb in 0.01..3.0 || cores <= 4 -> QualityLevel.LOW
            totalGb >= 6.0 && cores >= 8 -> QualityLevel.HIGH
            else -> QualityLevel.MEDIUM
        }
        measured = level
        return level
    }

    fun currentQuality(): QualityLevel = measured ?: QualityLevel.MEDIUM
}
