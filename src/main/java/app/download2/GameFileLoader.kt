/*
 * Downloads a game archive from a URL into app storage, unpacks it and adds a script block to its
 * index.html, reporting progress and the result through a FileDownload. loadGame runs on
 * Dispatchers.Default and holds one mutex for the whole load, so loads run one at a time. Files go
 * under filesDir/games/<gameDir>/<SHA-1 of the URL>, and an index.html already there skips the
 * network entirely. Otherwise the body is fetched with OkHttp and passed to BinaryFileDownloader
 * with the expected MD5. unzipArchive then unpacks it, injectBridge patches the index, and the
 * archive is deleted; each new load ends in complete or completeExceptionally on the returned
 * FileDownload.
 */
package app.download2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream

object GameFileLoader {
    /**
     * Built on first use and shared by all loads; only the connect timeout is set, so other
     * timeouts keep OkHttp's defaults.
     */
    private val httpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Keyed by the URL hash and touched only inside loadMutex.withLock.
     */
    private val pendingLoads = mutableMapOf<String, FileDownload>()
    private val loadMutex = Mutex()

    /**
     * gameDir should be unique
     */
    suspend fun loadGame(
        context: Context,
        gameDir: String,
        url: String,
        expectedMd5: String,
        onProgress: (progress: Float) -> Unit
    ) = withContext(Dispatchers.Default) {
        // The URL hash names the subdirectory, so a changed URL for the same gameDir gets a fresh
        // directory.
        val hash = hashName(url)
        val gameDirFile = context.filesDir.resolve("games").resolve(gameDir)
        val hashDirFile = gameDirFile.resolve(hash)

        loadMutex.withLock {
            val existingDownload = pendingLoads[hash]
            if (existingDownload != null) {
                existingDownload.addListener(onProgress)
                return@withLock existingDownload
            }

            val currentDownload = FileDownload()
            pendingLoads[hash] = currentDownload
            currentDownload.addListener(onProgress)
            try {
                val indexFile = hashDirFile.resolve("index.html")
                val webMobileDir = hashDirFile.resolve("web-mobile")
                val webMobileIndex = webMobileDir.resolve("index.html")

                // A previously unpacked game is returned without a request; the root index.html
                // takes precedence over web-mobile/index.html.
                if (indexFile.exists()) {
                    currentDownload.complete(indexFile)
                    return@withLock currentDownload
                }

                if (webMobileIndex.exists()) {
                    currentDownload.complete(webMobileIndex)
                    return@withLock currentDownload
                }

                // Reaching here means no index exists under the current hash, so the whole gameDir
                // is wiped, including directories left by other URLs for the same game.
                if (gameDirFile.exists()) {
                    if (!gameDirFile.deleteRecursively()) {
                        currentDownload.completeExceptionally(
                            Exception("failed to delete dir. url=$url")
                        )
                        return@withLock currentDownload
                    }
                }

                if (!hashDirFile.exists()) {
                    if (!hashDirFile.mkdirs()) {
                        currentDownload.completeExceptionally(
                            Exception("failed to create dir. url=$url")
                        )
                        return@withLock currentDownload
                    }
                }

                val response = httpClient.newCall(
                    Request.Builder()
                        .url(url)
                        .build()
                ).execute()

                // The response is closed before failing so its connection is released, and the
                // null check guarantees the !! below cannot throw.
                if (response.isSuccessful.not() || response.body == null) {
                    response.close()
                    currentDownload.completeExceptionally(
                        Exception("download->response NOT successful: ${response.code}")
                    )
                    return@withLock currentDownload
                }

                val body = response.body!!
                // contentLength() is -1 when the size is unknown, and 8 MiB is assumed then: 4 MiB
                // read reports 0.5, and a larger body reports more than 1.0.
                val total = body.contentLength().let { if (it > 0) it else 1024L * 1024 * 8 }
                currentDownload.setPosition(total)

                // The current time in milliseconds names the archive, and the extension comes from
                // the URL path.
                val name = System.currentTimeMillis().toString()
                // A URL ending in "game.zip" gives "zip". With no dot, the whole last path segment is used.
                val extension = url.substringBefore("?").substringBefore("#")
                    .substringAfterLast("/").substringAfterLast(".")
                val zipFile = hashDirFile.resolve("$name.$extension")
                val inputStream = body.byteStream()
                BinaryFileDownloader(inputStream, zipFile, expectedMd5) { bytesRead ->
                    currentDownload.updateProgress(bytesRead.toFloat() / total.toFloat())
                }.run()
                // Forced to 1.0 after the copy, which also covers the guessed-total case.
                currentDownload.updateProgress(1.0f)

                // If an index is present now without unzipping, the archive is dropped and the
                // game is returned as it is.
                if (indexFile.exists()) {
                    zipFile.delete()
                    currentDownload.complete(indexFile)
                    return@withLock currentDownload
                }

                if (webMobileIndex.exists()) {
                    zipFile.delete()
                    currentDownload.complete(webMobileIndex)
                    return@withLock currentDownload
                }

                unzipArchive(
                    zipFile = zipFile,
                    destination = hashDirFile
                )
                injectBridge(
                    zipFile = zipFile,
                    destination = hashDirFile
                )
                // If an exception is thrown earlier, this line is skipped and the archive stays in
                // hashDirFile.
                zipFile.delete()

                if (indexFile.exists()) {
                    currentDownload.complete(indexFile)
                    return@withLock currentDownload
                }

                if (webMobileIndex.exists()) {
                    currentDownload.complete(webMobileIndex)
                    return@withLock currentDownload
                }

                // The archive was unpacked, but neither index location exists.
                currentDownload.completeExceptionally(
                    Exception("index.html not found after unzip. url=$url")
                )
            } catch (e: Exception) {
                // Network and IO failures, including those from execute and the copy, fail the
                // FileDownload instead of propagating to the caller.
                currentDownload.completeExceptionally(e)
            } finally {
                // The entry is removed while the lock is still held, so the map never holds more
                // than the load currently running.
                pendingLoads.remove(hash)
            }
            return@withLock currentDownload
        }
    }

    private fun hashName(url: String): String {
        return url.sha1()
    }

    private fun String.sha1(): String {
        val bytes = MessageDigest.getInstance("SHA-1")
            .digest(this.toByteArray())
        val hash = BigInteger(1, bytes).toString(16)
        // BigInteger with signum 1 reads the digest as a positive number, so toString(16) has no
        // sign; padStart adds '0' only when the hex is shorter than 32 characters.
        return hash.padStart(32, '0')
    }

    private fun unzipArchive(zipFile: File, destination: File) {
        // The trailing separator makes the prefix check exact: with destination /x/abc, an entry
        // resolving to /x/abcd/f does not match /x/abc/.
        val destinationPath = destination.canonicalPath + File.separator
        ZipInputStream(zipFile.inputStream().buffered()).use { zipInputStream ->
            var zipEntry = zipInputStream.nextEntry
            while (zipEntry != null) {
                // resolve returns an absolute entry name unchanged, and ".." segments disappear
                // only in canonicalPath, which is why the check below compares canonical paths.
                val entry = destination.resolve(zipEntry.name)
                // entries whose path leads outside the destination are skipped
                if (!entry.canonicalPath.startsWith(destinationPath)) {
                    zipEntry = zipInputStream.nextEntry
                    continue
                }
                if (zipEntry.isDirectory) {
                    entry.mkdirs()
                } else {
                    // Parents are created on demand because a file entry may come before its
                    // directory entry; an existing file is overwritten.
                    entry.parentFile?.mkdirs()
                    entry.outputStream().use { output ->
                        zipInputStream.copyTo(output)
                    }
                }
                zipEntry = zipInputStream.nextEntry
            }
        }
    }

    private fun injectBridge(zipFile: File, destination: File) {
        // With neither index present, the function returns without writing anything.
        val indexFile = if (destination.resolve("index.html").exists()) {
            destination.resolve("index.html")
        } else {
            destination.resolve("web-mobile").resolve("index.html")
        }
        if (indexFile.exists().not()) return
        // The block ends with its own </head>, so each replaced "</head>" keeps the closing tag
        // right after the script; a file with no "</head>" is written back unchanged.
        val rawScript = """
                <script>
                console.log('inject');
                ${ScriptAssets.fetchPolyfill}
                ${ScriptAssets.kakoGameScript}
                kakoGame.kakoBrige = kakoBrige;
                </script>
            </head>
        """.trimIndent()
        val content = indexFile.readText()
        indexFile.writeText(
            content.replace(
                "</head>",
                rawScript
            )
        )
    }
}
