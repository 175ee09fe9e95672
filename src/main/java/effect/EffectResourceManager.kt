/*
 * Copies the packaged Effect asset folder once into a resource directory under the app's files
 * dir, guarded by a marker file. initResources checks the marker, wipes the directory, copies, and
 * writes the marker last. A failed or interrupted copy therefore leaves no marker, and the next
 * call starts over.
 */
package effect

import android.content.Context
import app.common.AssetUtils
import app.common.Logger2
import java.io.File
import java.io.IOException

object EffectResourceManager {
    /**
     * Creates filesDir/resource on demand, ignoring the mkdirs result, so every caller gets an
     * existing path, including calls made after deleteRecursively.
     */
    fun getResourceDir(context: Context): String {
        val resourceDir =
            context.filesDir.resolve("resource")
        if (!resourceDir.exists()) {
            resourceDir.mkdirs()
        }
        return resourceDir.absolutePath
    }

    fun initResources(context: Context) {
        val tag = "RtcBeautyEffectResourceManager"
        Logger2.info(tag, "init")
        if (isInitialized(context)) {
            Logger2.info(tag, "init resource inited")
            return
        }
        try {
            File(
                getResourceDir(context)
            ).deleteRecursively()
            copyAssets(context)
            markInitialized(context)
            Logger2.info(tag, "init done")
        } catch (e: Exception) {
            // Errors are only logged; with no marker written, the next call retries.
            Logger2.error(tag, "init error", e)
        }
    }

    // A marker file in the resource dir shows that the assets were already copied
    fun isInitialized(context: Context): Boolean {
        return File(
            getResourceDir(context),
            "b59abca9ef8ff9e8c34508c1d6637fe2fab93ac6"
        ).exists()
    }

    @Throws(IOException::class)
    private fun markInitialized(context: Context) {
        Logger2.info("EffectManager", "markResourceInit")
        val file = File(
            getResourceDir(context),
            "b59abca9ef8ff9e8c34508c1d6637fe2fab93ac6"
        )
        file.createNewFile()
    }

    @Throws(IOException::class)
    fun copyAssets(context: Context) {
        AssetUtils.copyAssets(
            context.assets,
            "Effect",
            getResourceDir(context)
        )
    }
}
