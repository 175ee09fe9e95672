/*
 * Holds the credentials, headers and target of one OSS request, and derives from them the resource
 * string that is signed and the request URL.
 */
package app.common

import android.net.Uri

data class OssRequestData(
    val accessKeyId: String,
    val accessKeySecret: String,
    val method: HttpMethod,
    val contentMd5: String,
    val contentType: String,
    val date: String,
    val securityToken: String,
    val endpoint: String,
    val bucket: String,
    val key: String,
    val path: Uri,
    val data: ByteArray? = null
) {
    fun getCanonicalizedResource() = "/$bucket/$key"

    fun getUrl() = "$endpoint/$key".replace("://", "://$bucket.")
}
