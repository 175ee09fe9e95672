package license

import android.content.Context
import java.io.File

/** Finds the effects SDK licence shipped in the assets (license/<package>.licbag) and copies it where the SDK reads it. */
object LicenseHelper {
    /** The licence file path, or "" when the app ships none (the SDK then refuses). */
    fun getLicense(context: Context, packageName: String): String {
        val name = "$packageName.licbag"
        val target = File(context.filesDir, "license/$name")
        if (target.exists()) return target.absolutePath
        return try {
            context.assets.open("license/$name").use { input ->
                target.parentFile?.mkdirs()
                target.outputStream().use { input.copyTo(it) }
            }
            target.absolutePath
        } catch (e: java.io.IOException) {
            ""
        }
    }
}
