/*
 * Builds two maps of named emulator checks, one from build properties and one from file existence,
 * each computed lazily once per process. isEmulatorDetected is true when any entry in either map
 * is true.
 */
package app.res

import android.os.Build
import java.io.File

/**
 * Emulator heuristics from build properties and emulator-only files. The result is logged at
 * start and reported to the server with the client config request.
 */
object EmulatorDetector {
    /**
     * Each entry is true when its Build field matches one of the listed substrings or prefixes.
     */
    val buildChecks: Map<String, Boolean> by lazy {
        mapOf(
            "fingerprint" to (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")),
            "model" to (Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")),
            "manufacturer" to Build.MANUFACTURER.contains("Genymotion"),
            "hardware" to (Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")),
            "product" to (Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("emulator") || Build.PRODUCT.contains("simulator")),
            "brandDevice" to (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")),
        )
    }

    val fileChecks: Map<String, Boolean> by lazy {
        listOf("/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props", "/dev/socket/genyd", "/dev/socket/baseband_genyd")
            .associateWith { runCatching { File(it).exists() }.getOrDefault(false) }
    }

    /**
     * Reading this triggers the building of both maps.
     */
    val isEmulatorDetected: Boolean by lazy { buildChecks.values.any { it } || fileChecks.values.any { it } }
}
