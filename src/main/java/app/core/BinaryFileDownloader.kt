/*
 * Copies an input stream into a file in 8 KB chunks, reporting fractional progress, then checks
 * the byte count and, if given, the MD5 hash. run() reads and writes each chunk on the chosen
 * dispatcher and hashes it as it goes. close() only sets a volatile flag, which the loop checks
 * after each chunk is written. The streams are closed in either case. setBackground changes the
 * dispatcher used for reads and writes, so it must be called before run().
 */
package app.core

import app.common.Logger2
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class BinaryFileDownloader(
  private val input: InputStream,
  private val outputFile: File,
  private val md5: String?,
  private val totalBytes: Long
) : AutoCloseable {

  /**
   * Used for each chunk's read and write; file creation and stream closing always run on IO.
   */
  var dispatcher: CoroutineDispatcher = Dispatchers.Default

  /**
   * Volatile so that a close() call from another thread is seen by the loop in run().
   */
  @Volatile
  private var cancelled = false

  /**
   * Fed every chunk that is written, so the hash covers exactly the bytes in the file.
   */
  private val digest = MessageDigest.getInstance("MD5")

  override fun close() {
    Logger2.info(TAG, "close")
    // Does not close the streams itself; run() closes them in its finally block.
    cancelled = true
  }

  fun setBackground(background: Boolean): BinaryFileDownloader {
    dispatcher = if (background) Dispatchers.IO else Dispatchers.Default
    return this
  }

  /**
   * Progress is length divided by totalBytes after each chunk, so 16384 bytes of 65536 gives 0.25;
   * no progress is reported when totalBytes is -1.
   */
  suspend fun run(onProgress: ((progress: Float) -> Unit)?) {
    if (outputFile.exists()) {
      outputFile.delete()
    }
    withContext(Dispatchers.IO) { outputFile.createNewFile() }
    val downloadInput = BufferedInputStream(input)
    val outputStream = FileOutputStream(outputFile)
    val data = ByteArray(8192)
    var length: Long = 0
    var readBytes: Int
    try {
      readBytes = withContext(dispatcher) { downloadInput.read(data) }
      while (readBytes != -1) {
        withContext(dispatcher) {
          val writeBytes = readBytes
          outputStream.write(data, 0, writeBytes)
        }
        length += readBytes.toLong()
        digest.update(data, 0, readBytes)
        if (totalBytes != -1L) {
          onProgress?.invoke(length.toFloat() / totalBytes)
        }
        // Checked after the write, so the file keeps every chunk read before cancelling.
        if (cancelled) {
          break
        }
        readBytes = withContext(dispatcher) { downloadInput.read(data) }
      }
    } finally {
      // NonCancellable lets both streams close even if the calling coroutine was cancelled.
      withContext(Dispatchers.IO + NonCancellable) { downloadInput.close() }
      withContext(Dispatchers.IO + NonCancellable) { outputStream.close() }
    }
    // A copy cut short by close() ends with fewer bytes, so it fails here whenever totalBytes is
    // known.
    if (totalBytes != -1L && length != totalBytes) {
      Logger2.warn(TAG, "totalBytes != length: $length, $totalBytes")
      throw Exception("totalBytes != length")
    }
    if (md5 != null) {
      val fileMd5 = digest.digest().joinToString("") { it.toHex() }
      // Both sides are lowercased, so an upper-case expected hash still matches.
      if (fileMd5.lowercase() != md5.lowercase()) {
        Logger2.warn(TAG, "fileMd5 != md5: $fileMd5, $md5")
        throw Exception("fileMd5 != md5")
      }
      Logger2.info(TAG, "fileMd5: $fileMd5, md5: $md5")
    }
  }

  companion object {
    private const val TAG = "BinaryFileDownloader"

    /**
     * %02x pads to two digits and treats a Byte as unsigned, so 10 gives "0a" and -1 gives "ff".
     */
    private fun Byte.toHex(): CharSequence = String.format("%02x", this)
  }
}
