/*
 * Pairs an OkHttp response with the signer of its request, exposing its status code and success
 * flag.
 */
package app.common

import okhttp3.Response

data class OssResponse(
    val httpResponse: Response,
    val request: OssRequestSigner
) {
    val statusCode get() = httpResponse.code
    val isSuccessful get() = httpResponse.isSuccessful
}
