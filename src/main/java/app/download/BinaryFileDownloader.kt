/*
 * Copies an input stream into a file in 8 KiB chunks, reports the running byte total through
 * onProgress, and, when an expected MD5 is given, hashes the same bytes and throws if the hex
 * digest differs. close() only sets a flag, and run() checks it after each chunk. Calling close()
 * while run() is copying ends the copy at the next chunk boundary. The streams are still closed in
 * the finally block.
 */
package app.download

import app.common.Logger2
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class BinaryFileDownloader(
	private val iStream: InputStream,
	private val of: File,
	private val expectedMd5: String?,
	private val onProgress: (downloaded: Long) -> Unit,
) : AutoCloseable {
	override fun close() {
		Logger2.d("BinaryFileDownloader", "close")

		closed = true
	}

	private var closed = false

	@Throws(Exception::class)
	suspend fun run() {
		val messageDigest: MessageDigest? = if (expectedMd5 != null) {
			MessageDigest.getInstance("MD5")
		} else null

		if (of.exists()) {
			of.delete()
		}

		withContext(Dispatchers.IO) {
			of.createNewFile()
		}

		val inputStream = BufferedInputStream(iStream)
		val fileOutputStream = FileOutputStream(of)

		var downloaded: Long = 0

		val buffer = ByteArray(8 * 1024)

		var count: Int = 0

		try {

		while (
			withContext(Dispatchers.Unconfined) { inputStream.read(buffer) }.also { count = it } != -1
		) {
			withContext(Dispatchers.Unconfined) {
				fileOutputStream.write(buffer, 0, count)
			}

			downloaded += count

			messageDigest?.update(buffer, 0, count)

			onProgress(downloaded)

			if (closed) break
		}
		} finally {
		// NonCancellable lets both closes finish even while the calling coroutine is being
		// cancelled.
		withContext(Dispatchers.IO + NonCancellable) {
			inputStream.close()
		}

		withContext(Dispatchers.IO + NonCancellable) {
			fileOutputStream.close()
		}
		}

		Logger2.d("BinaryFileDownloader", "downloaded: $downloaded")

		if (expectedMd5 != null && messageDigest != null) {
			val digest = messageDigest.digest()

			// Each byte becomes two lowercase hex digits (a byte of -1 formats as ff), so an MD5
			// gives a 32-character string.
			val md5 = digest.joinToString("") { "%02x".format(it) }

			if (md5.lowercase() != expectedMd5.lowercase()) {
				Logger2.i("BinaryFileDownloader", "fileMd5 != md5: $md5, $expectedMd5")
				throw Exception("fileMd5 != md5")
			}
		}
	}
}
