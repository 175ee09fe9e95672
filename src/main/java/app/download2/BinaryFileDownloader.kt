/*
 * Copies the input stream into the target file in 8 KB chunks, feeding each chunk to an MD5 digest
 * and reporting the running byte count after every chunk. Calling close() only sets a flag, and
 * run() reads that flag after each chunk to stop early. Both streams are closed in finally blocks
 * that cannot be cancelled. The hex digest of the bytes written is then compared with expectedMd5,
 * ignoring case, and a mismatch throws.
 */
package app.download2

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class BinaryFileDownloader(
    private val input: InputStream,
    private val target: File,
    private val expectedMd5: String,
    private val onProgress: (Long) -> Unit
) : AutoCloseable {
    private val digest = MessageDigest.getInstance("MD5")

    override fun close() {
        closed = true
    }

    private var closed = false

    suspend fun run() {
        if (target.exists()) target.delete()
        withContext(Dispatchers.IO) {
            target.createNewFile()
        }
        var count: Long = 0
        val bufferedInputStream = BufferedInputStream(input)
        val fileOutputStream = FileOutputStream(target)
        try {
        val buffer = ByteArray(8192)
        var len = withContext(Dispatchers.Unconfined) {
            bufferedInputStream.read(buffer)
        }
        while (len != -1) {
            withContext(Dispatchers.Unconfined) {
                fileOutputStream.write(buffer, 0, len)
            }
            count += len
            digest.update(buffer, 0, len)
            onProgress(count)
            // The flag is read only after the chunk has been written, hashed and reported, so a
            // stop request takes effect one chunk later.
            if (closed) break
            len = withContext(Dispatchers.Unconfined) {
                bufferedInputStream.read(buffer)
            }
        }
        } finally {
        // The finally blocks are nested so the file stream is still closed if closing the input
        // throws.
        try {
        withContext(NonCancellable + Dispatchers.IO) {
            bufferedInputStream.close()
        }
        } finally {
        withContext(NonCancellable + Dispatchers.IO) {
            fileOutputStream.close()
        }
        }
        }

        // Each byte becomes two hex digits; a negative byte such as -1 formats as "ff" because the
        // formatter adds 256 to negative Byte values.
        val fileMD5 = digest.digest().joinToString("") {
            "%02x".format(it)
        }.lowercase()
        if (fileMD5 != expectedMd5.lowercase()) {
            throw Exception("fileMd5 != md5")
        }
    }

    companion object
}
