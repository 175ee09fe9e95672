/*
 * Uploads a file, a content URI or a byte array to object storage as a multipart upload, using the
 * credentials in an STS token. The create*Request functions wrap the token, the key and the source
 * in an OssRequestSigner. upload then runs three steps on the IO dispatcher: initiateMultipart
 * gets an upload id, uploadParts sends parts of up to 100KB, and completeMultipart lists their
 * part numbers and ETags. Every request carries the same Date and security token, plus an
 * Authorization value that the signer builds over that request's resource and query. The steps
 * must run in this order with one upload id, and a failure in any step ends the call with that
 * exception.
 */
package app.common

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toFile
import com.dormelor.app.core.AppApplication
import com.dormelor.app.data.model.STSToken
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.EMPTY_REQUEST
import okio.BufferedSink

object OssUploader {

    /**
     * Starts the upload with a POST to the object URL plus ?uploads and returns the upload id from
     * the XML reply; the signed resource carries the same ?uploads suffix as the URL.
     */
    private fun initiateMultipart(requestData: OssRequestSigner): String {
        val request = Request.Builder()
            .url("${requestData.requestData.getUrl()}?uploads")
            .method("POST", EMPTY_REQUEST)
            .header("Date", requestData.requestData.date)
            .header("Authorization", requestData.buildAuthorization(
                "POST",
                "${requestData.requestData.getCanonicalizedResource()}?uploads"
            ))
            .header("x-oss-security-token", requestData.requestData.securityToken)
            .build()

        val response = httpClient.newCall(request).execute()
        // A failing status closes the response and throws, and callMultipart passes that exception
        // on to the caller.
        if (!response.isSuccessful) {
            response.close()
            throw Exception("Failed to initiate: ${response.code}, ${response.message}")
        }
        // Takes the text between the first <UploadId> and </UploadId> tags; a missing body leads
        // to the empty-response exception.
        return response.body?.source()?.readUtf8()?.run {
            // Take the text between <UploadId> and </UploadId>
            return@run split("<UploadId>")[1].split("</UploadId>")[0]
        } ?: throw Exception("Failed to initiate: empty response")
    }

    /**
     * Reads the stream into parts of up to 102400 bytes, uploads each one, and returns (part
     * number, ETag) pairs in upload order starting at part 1. For example, a 256000-byte stream
     * gives parts 1 and 2 of 102400 bytes and part 3 of 51200 bytes.
     */
    private fun uploadParts(
        requestData: OssRequestSigner,
        uploadId: String,
        inputStream: InputStream,
        onProgress: ((Long, Long) -> Unit)?
    ): List<Pair<Int, String>> {
        val parts = mutableListOf<Pair<Int, String>>()
        val maxChunkSize = 100 * 1024 // 100KB chunks
        val buffer = ByteArray(maxChunkSize)
        var totalBytesRead = 0L
        // available() gives only an estimate of the total, used for progress. Parts are read
        // until the stream ends.
        val totalBytes = inputStream.available().toLong()
        var partNumber = 1
        while (true) {
            var bytesRead = 0
            // Keeps reading until the buffer is full or the stream ends, because one read may
            // return fewer bytes than asked, so only the last part can be short.
            while (bytesRead < maxChunkSize) {
                val n = inputStream.read(buffer, bytesRead, maxChunkSize - bytesRead)
                if (n < 0) break
                bytesRead += n
            }
            // A stream that ends with nothing read stops the loop, so an empty source produces no
            // parts.
            if (bytesRead == 0) break

            // The part is copied out because the buffer is refilled for the next part, and the
            // same body is sent again on each retry.
            val requestBody = createRequestBody(buffer.copyOf(bytesRead))

            // A failed part gets at most two more tries; the third failure is rethrown and ends
            // the whole upload.
            var attempts = 0
            while (attempts < 3) {
                try {
                    val etag = uploadPart(requestData, uploadId, partNumber, requestBody)
                    parts.add(Pair(partNumber, etag))
                    break
                } catch (e: Exception) {
                    Logger2.warn("OssUploader", "Failed to upload part $partNumber: ${e.message}")
                    attempts++
                    if (attempts >= 3) {
                        throw e // Re-throw exception after retries fail
                    }
                }
            }

            // Progress reports the bytes sent so far against the larger of the estimate and that
            // count, so the total never drops below the amount done; with an estimate of 0, the
            // first report is (102400, 102400).
            totalBytesRead += bytesRead
            partNumber++
            onProgress?.invoke(totalBytesRead, maxOf(totalBytes, totalBytesRead))
        }
        return parts
    }

    /**
     * Wraps a byte array as a body of known length and writes it in 8192-byte slices, flushing and
     * reporting progress after each slice; a 102400-byte part takes 12 full slices and one of
     * 4096. Each writeTo starts again from offset 0, so the body can be written more than once.
     */
    private fun createRequestBody(data: ByteArray, mediaType: MediaType? = null, onProgress: ((Long, Long) -> Unit)? = null): RequestBody {
        return object : RequestBody() {
            override fun contentLength(): Long = data.size.toLong()

            override fun contentType(): MediaType? = mediaType

            override fun writeTo(sink: BufferedSink) {
                var totalWritten = 0L
                val chunkSize = 8192
                while (totalWritten < data.size) {
                    val remaining = data.size - totalWritten
                    val length = if (remaining > chunkSize) chunkSize else remaining.toInt()
                    sink.write(data, totalWritten.toInt(), length)
                    totalWritten += length
                    sink.flush()
                    onProgress?.invoke(totalWritten, data.size.toLong())
                }
            }
        }
    }

    /**
     * Sends one part with PUT, signing the resource with the same partNumber and uploadId query as
     * the URL, and returns the ETag header that completeMultipart needs; use closes the response
     * on every path.
     */
    private fun uploadPart(
        requestData: OssRequestSigner,
        uploadId: String,
        partNumber: Int,
        body: RequestBody
    ): String {
        val request = Request.Builder()
            .url("${requestData.requestData.getUrl()}?partNumber=$partNumber&uploadId=$uploadId")
            .put(body)
            .header("Date", requestData.requestData.date)
            .header("Authorization", requestData.buildAuthorization(
                canonicalizedResource = "${requestData.requestData.getCanonicalizedResource()}?partNumber=$partNumber&uploadId=$uploadId"
            ))
            .header("x-oss-security-token", requestData.requestData.securityToken)
            .build()

        val response = httpClient.newCall(request).execute()
        response.use {
            if (!response.isSuccessful) {
                throw Exception("Failed to upload part: ${response.code} ${response.message}")
            }
            return response.header("ETag") ?: throw Exception("No ETag in response")
        }
    }

    private fun completeMultipart(
        requestData: OssRequestSigner,
        uploadId: String,
        parts: List<Pair<Int, String>>
    ): Response {
        // Lists the parts in the order they were collected, each as a PartNumber and ETag pair,
        // inside one CompleteMultipartUpload element.
        val requestBody = """
            <CompleteMultipartUpload>
                ${parts.joinToString("\n") { (number, etag) ->
                    "<Part><PartNumber>$number</PartNumber><ETag>$etag</ETag></Part>"
                }}
            </CompleteMultipartUpload>
        """.trimIndent().toRequestBody()

        val request = Request.Builder()
            .url("${requestData.requestData.getUrl()}?uploadId=$uploadId")
            .post(requestBody)
            .header("Date", requestData.requestData.date)
            .header("Authorization", requestData.buildAuthorization(
                "POST",
                "${requestData.requestData.getCanonicalizedResource()}?uploadId=$uploadId"
            ))
            .header("x-oss-security-token", requestData.requestData.securityToken)
            .build()

        // On failure the error body is logged before throwing; on success the response is returned
        // open and handed on inside OssResponse.
        val response = httpClient.newCall(request).execute()
        if (!response.isSuccessful) {
            val errorBody = response.body?.source()?.readUtf8()
            Logger2.warn("OssUploader", "Failed to complete multipart upload: ${response.code} ${response.message} $errorBody")
            throw Exception("Failed to complete multipart upload: ${response.code} ${response.message}")
        }
        return response
    }

    /**
     * Suspends until the multipart upload finishes and returns the completion response together
     * with the request; onProgress is called from an IO thread.
     */
    suspend fun upload(
        requestData: OssRequestSigner,
        onProgress: ((Long, Long) -> Unit)? = null
    ): OssResponse {
        return callMultipart(requestData, onProgress)
    }

    // Runs initiate, part uploads and completion on the IO dispatcher and resumes with the result
    private suspend fun callMultipart(
        requestData: OssRequestSigner,
        onProgress: ((Long, Long) -> Unit)?
    ): OssResponse = suspendCoroutine { continuation ->
        CoroutineScope(Dispatchers.IO).launch {
            // The outer catch covers failures before and while opening the source, and the inner
            // one covers the three upload steps; suspendCoroutine does not react to cancellation,
            // so the caller stays suspended until a resume runs.
            try {
                // Only PUT requests are accepted; any other method ends the call with
                // IllegalArgumentException before a stream is opened.
                if (requestData.requestData.method != HttpMethod.PUT) {
                    continuation.resumeWithException(IllegalArgumentException("Multipart upload only supports PUT method"))
                    return@launch
                }

                // The source is chosen by path: a file: URI opens the file directly, any other
                // non-empty URI goes through the app's ContentResolver, and Uri.EMPTY uploads the
                // in-memory data, which must be non-null.
                val stream = when {
                    requestData.requestData.path != Uri.EMPTY -> {
                        if (requestData.requestData.path.scheme == ContentResolver.SCHEME_FILE) {
                            java.io.FileInputStream(requestData.requestData.path.toFile())
                        } else {
                            AppApplication.requireInstance().contentResolver.openInputStream(requestData.requestData.path)
                                ?: throw IllegalArgumentException("File not found: ${requestData.requestData.path}")
                        }
                    }

                    else -> {
                        ByteArrayInputStream(
                            requestData.requestData.data
                                ?: throw IllegalArgumentException("No data to upload")
                        )
                    }
                }
                // use closes the stream once the steps finish or fail, and the inner catch turns a
                // step failure into a resumed exception.
                stream.use { inputStream ->
                    try {
                        val uploadId = initiateMultipart(requestData)
                        val parts = uploadParts(requestData, uploadId, inputStream, onProgress)
                        val completeResponse = completeMultipart(requestData, uploadId, parts)

                        continuation.resume(
                            OssResponse(
                                completeResponse,
                                requestData
                            )
                        )
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }
    /**
     * Built on first use with default OkHttp settings and shared by every request in this object.
     */
    private val httpClient: OkHttpClient by lazy { createHttpClient() }

    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .build()
    }

    /**
     * Uri.fromFile gives a file: URI, so callMultipart reads this path through FileInputStream.
     */
    fun createFileRequest(token: STSToken, key: String, filePath: String): OssRequestSigner {
        return createUriRequest(token, key, Uri.fromFile(File(filePath)))
    }

    fun createByteArrayRequest(token: STSToken, key: String, data: ByteArray): OssRequestSigner {
        fun getRequestData(token: STSToken): Pair<String, String> {
            val dt = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }
            // The Date header comes from the token's server time, scaled from seconds to
            // milliseconds and formatted in GMT with US English day and month names, so the header
            // follows the server's clock rather than the device's.
            val date = dt.format(Date(token.serverTime * 1000))
            val md5 = ""
            return Pair(md5, date)
        }
        val (md5, date) = getRequestData(token)
        // Passing Uri.EMPTY as the path makes callMultipart read from data instead of opening a
        // URI.
        val requestData = OssRequestData(
            token.accessKeyId,
            token.accessKeySecret,
            HttpMethod.PUT,
            md5,
            "",
            date,
            token.securityToken,
            token.endpoint,
            token.bucket,
            key,
            path = Uri.EMPTY,
            data = data
        )
        return OssRequestSigner(requestData)
    }

    /**
     * Builds the same request as the byte-array variant but without data, so callMultipart must
     * open the given URI.
     */
    fun createUriRequest(token: STSToken, key: String, uri: Uri): OssRequestSigner {
        fun getRequestData(token: STSToken): Pair<String, String> {
            val dt = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }
            val date = dt.format(Date(token.serverTime * 1000))
            return Pair("", date)
        }

        val (md5, date) = getRequestData(token)
        val requestData = OssRequestData(
            token.accessKeyId,
            token.accessKeySecret,
            HttpMethod.PUT,
            md5,
            "",
            date,
            token.securityToken,
            token.endpoint,
            token.bucket,
            key,
            path = uri
        )
        return OssRequestSigner(requestData)
    }
}
