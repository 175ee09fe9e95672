package app.download

import android.content.Context
import app.download2.GameFileLoader

/** Loads an H5 game package (cached per gameId) and gives the file URL of its index page, or null. */
object MiniGameLoader {
    suspend fun load(
        context: Context,
        gameId: String,
        assetsBaseUrl: String,
        md5: String?,
        onProgress: (Float) -> Unit,
    ): String? = try {
        "file://" + GameFileLoader.loadGame(context, gameId, assetsBaseUrl, md5.orEmpty(), onProgress).await().absolutePath
    } catch (e: Exception) {
        null
    }
}
