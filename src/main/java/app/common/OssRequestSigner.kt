/*
 * Builds an OSS authorization header by joining the method, content MD5, content type, date,
 * security token and resource with newlines, signing that text with HMAC-SHA1 under the access key
 * secret, and Base64-encoding the result. buildAuthorization calls buildStringToSign, which calls
 * computeSignature.
 */
package app.common

import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class OssRequestSigner(val requestData: OssRequestData) {

    fun buildAuthorization(stringToSign: String? = null, canonicalizedResource: String? = null): String {
        return "OSS ${requestData.accessKeyId}:${buildStringToSign(stringToSign, canonicalizedResource)}"
    }

    fun computeSignature(stringToSign: String, key: String): String {
        val signingKey = SecretKeySpec(key.toByteArray(), "HmacSHA1")
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(signingKey)
        val rawHmac = mac.doFinal(stringToSign.toByteArray())
        // base64-encode the hmac
        return Base64.encodeToString(rawHmac, Base64.NO_WRAP)
    }

    /**
     * Returns the finished signature rather than the plain text. A null stringToSign falls back to
     * the HTTP method value, and a null resource falls back to /bucket/key.
     */
    fun buildStringToSign(stringToSign: String?, canonicalizedResource: String?): String {
        val stringToSign_ = stringToSign ?: requestData.method.value
        val canonicalizedResource_ = canonicalizedResource ?: requestData.getCanonicalizedResource()
        return computeSignature(
            stringToSign_
                    + "\n" + requestData.contentMd5
                    + "\n" + requestData.contentType
                    + "\n" + requestData.date
                    + "\nx-oss-security-token:" + requestData.securityToken
                    + "\n" + canonicalizedResource_,
            requestData.accessKeySecret
        )
    }
}
