/*
 * Copies an asset tree to disk recursively: each asset path that lists children becomes a
 * directory, and each path that lists none is copied as a single file.
 */
package app.common

import android.content.res.AssetManager
import java.io.File
import java.io.IOException

object AssetUtils {
    /** Copies the asset folder [assetPath] (recursively) into [targetDir]. */
    @Throws(IOException::class)
    fun copyAssets(assets: AssetManager, assetPath: String, targetDir: String) {
        val children = assets.list(assetPath).orEmpty()
        // No children means a file, so its parent directories are created before the copy.
        if (children.isEmpty()) {
            val out = File(targetDir)
            out.parentFile?.mkdirs()
            assets.open(assetPath).use { input -> out.outputStream().use { input.copyTo(it) } }
            return
        }
        File(targetDir).mkdirs()
        for (child in children) {
            copyAssets(assets, "$assetPath/$child", File(targetDir, child).path)
        }
    }
}
