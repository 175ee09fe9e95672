/*
 * Downloads a game archive, unpacks it under the app's private files directory and returns the
 * path of the game's entry `index.html`, or null on any failure. The cache folder for a game is
 * keyed by gameId and then by a hash of the download url. A cached result is reused only if an
 * `index.html` is found at the folder root or under `web-mobile`. On a miss, the old game folder
 * is deleted before the archive is fetched, written to a temporary file, extracted and removed.
 * All network and file work runs on the IO dispatcher.
 */
package app.download

import android.content.Context
import app.common.Logger2
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object ZipGameLoader {
    private const val TAG = "ZipGameLoader"

    /**
     * Built on first use and then shared by every download, so the connection pool and timeout
     * settings apply to all calls.
     */
    private val httpClient: OkHttpClient by lazy { createHttpClient() }

    /**
     * Only the connect timeout is changed; read and write timeouts keep OkHttp's defaults.
     */
    fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build()
    }

    /**
     * Hashes the url so that any url becomes a flat, filesystem-safe folder name; the same url
     * always maps to the same folder.
     */
    private fun sha1Hex(string: String): String {
        val digest = MessageDigest.getInstance("SHA-1")
        val resultBytes = digest.digest(string.toByteArray())
        val result = BigInteger(1, resultBytes)
        return result.toString(16).padStart(32, '0')
    }

    /**
     * Streams entries in archive order; nothing is read into memory as a whole, and an existing
     * file at the same path is overwritten.
     */
    @Throws(IOException::class)
    private fun unzip(zipFile: File, outputDir: File) {
        ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { inStream ->
            var entry: ZipEntry?
            while (inStream.nextEntry.also { entry = it } != null) {
                // Entry names may contain subpaths such as `res/a.png`; the path check below
                // compares canonical paths, and also drops an entry that resolves to outputDir
                // itself.
                val extractTo = outputDir.resolve(entry!!.name)
                // Skip entries that would end up outside the output directory
                if (!extractTo.canonicalPath.startsWith(outputDir.canonicalPath + File.separator)) {
                    continue
                }
                if (entry.isDirectory) {
                    extractTo.mkdirs()
                    Logger2.info(TAG, "mkdir: ${extractTo}")
                } else {
                    // Parent folders are created here because an archive may list a file before,
                    // or without, its directory entry.
                    extractTo.parentFile?.mkdirs()
                    // `copyTo` on a ZipInputStream stops at the end of the current entry, so each
                    // file receives only its own bytes.
                    extractTo.outputStream().use { out -> inStream.copyTo(out) }
                    Logger2.info(TAG, "unzip: ${extractTo}")
                }
            }
        }
        Logger2.info(TAG, "unzip done")
    }

    /**
     * onProgress receives fractions, normally from 0 to 1. onDone gets the extraction folder after
     * a successful unzip. Returns null instead of throwing.
     */
    suspend fun getUnzipGamePath(
        context: Context,
        gameId: String,
        url: String,
        preferSign: String? = null,
        onDone: ((File) -> Unit)? = null,
        onProgress: (Float) -> Unit
    ): File? {
        return withContext(Dispatchers.IO) {
            try {
                val urlHash = sha1Hex(url)
                // Layout: `files/games/<gameId>/<urlHash>/`, so a new url for the same game gets a
                // fresh folder.
                val gameDir = context.filesDir.resolve("games").resolve(gameId)
                val urlDir = gameDir.resolve(urlHash)
                val indexHtml = urlDir.resolve("index.html")
                
                // 检查是否已存在解压后的 index.html
                if (indexHtml.exists()) {
                    Logger2.info(TAG, "/index.html exists")
                    return@withContext indexHtml
                }

                // 检查是否已存在解压后的 web-mobile/index.html
                val indexHtmlInWebMobile = urlDir.resolve("web-mobile").resolve("index.html")
                if (indexHtmlInWebMobile.exists()) {
                    Logger2.info(TAG, "/web-mobile/index.html exists")
                    return@withContext indexHtmlInWebMobile
                }

                // 如果 gameId 目录存在但不完整，清理它
                if (gameDir.exists()) {
                    // Removes every url folder of this game, so only the most recent url is kept
                    // on disk per gameId.
                    if (!gameDir.deleteRecursively()) {
                        Logger2.error(TAG, "failed to delete dir. url=$url")
                        return@withContext null
                    }
                }

                // 创建目录
                if (!urlDir.exists()) {
                    if (!urlDir.mkdirs()) {
                        Logger2.error(TAG, "failed to create dir. url=$url")
                        return@withContext null
                    }
                }

                // 开始下载
                val request = Request.Builder().url(url).build()
                // A blocking call, allowed here because this runs on Dispatchers.IO.
                val response: Response = httpClient.newCall(request).execute()

                val body = response.body
                if (!response.isSuccessful || body == null) {
                    Logger2.warn(TAG, "download->response NOT successful: ${response.code}, url=${url}")
                    response.close()
                    return@withContext null
                }

                var totalSize = body.contentLength()
                // With no Content-Length, progress is measured against 8 MiB; e.g. 4 MiB
                // downloaded gives 0.5, and a larger archive can push the value above 1.
                if (totalSize <= 0) {
                    // 默认游戏包的大小为8M
                    totalSize = 8L * 1024 * 1024
                }
                val bodyStream = body.byteStream()

                // 使用 url 的扩展名
                val extension = url.substringAfterLast("/").substringAfterLast(".")
                // 临时文件名放在 url 目录下
                val bigZipFile = urlDir.resolve("${System.currentTimeMillis()}.$extension")

                // The extension is taken from the url's last segment: `.../game.zip` gives `zip`,
                // and a segment without a dot is used whole. The timestamp name keeps a temporary
                // file apart from any extracted files.
                val downloader = BinaryFileDownloader(bodyStream, bigZipFile, preferSign) { downloadedBytes ->
                    val progress = downloadedBytes.toFloat() / totalSize
                    onProgress(progress)
                }
                downloader.run()
                // Sent after the download whatever the size estimate was, so listeners always see
                // the final value 1.
                onProgress(1f)
                
                Logger2.info(TAG, "downloaded: $bigZipFile")

                // 检查 .zip 中是否就包含解压后的文件
                if (indexHtml.exists()) {
                    bigZipFile.delete()
                    return@withContext indexHtml
                }
                if (indexHtmlInWebMobile.exists()) {
                    bigZipFile.delete()
                    return@withContext indexHtmlInWebMobile
                }

                // 解压文件
                unzip(bigZipFile, urlDir)
                // Called before the index check, so it also runs when the archive turns out to
                // hold no `index.html`.
                onDone?.let { it(urlDir) }
                
                // 删除 bigZipFile
                if (!bigZipFile.delete()) {
                    Logger2.warn(TAG, "failed to delete zip file. url=$url")
                }

                // 再次检查解压后的文件
                if (indexHtml.exists()) {
                    return@withContext indexHtml
                }
                if (indexHtmlInWebMobile.exists()) {
                    return@withContext indexHtmlInWebMobile
                }

                Logger2.warn(TAG, "index.html not found after unzip. url=$url")
                // Reached when neither supported layout exists; the extracted files stay on disk.
                null
            } catch (e: Exception) {
                // Network, file and unzip failures all end here, so callers only have to handle
                // null.
                Logger2.warn(TAG, "Exception url=${url}: $e")
                null
            }
        }
    }
}
