/*
 * Describes one file to upload: name, object key, optional content type and bytes, and size.
 */
package app.trend

class UploadObjectData(
    val fileName: String,
    val objectKey: String,
    val contentType: String? = null,
    val content: ByteArray? = null,
    val size: Long
)
