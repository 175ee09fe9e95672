@file:Suppress("unused")

package com.dormelor.app.data.model

import android.content.res.Resources

/** What every API answer carries ([Resp], [RespWithError]): code 0 means success. */
interface ApiResponse<out T> {
    val code: Int
    val msg: String?
    val data: T?
}

/**
 * Helpers over [ApiResponse]. Success means code 0; safeApiCall turns a transport failure into
 * code -1. The data getters are for answers known to be successful and throw when data is absent.
 */
object ResponseUtils {
    fun isSuccess(r: ApiResponse<*>?) = r != null && r.code == 0
    fun isOk(r: ApiResponse<*>?) = isSuccess(r)
    fun isError(r: ApiResponse<*>?) = !isSuccess(r)
    fun isFailure(r: ApiResponse<*>?) = !isSuccess(r)
    fun isFailed(r: ApiResponse<*>?) = !isSuccess(r)
    fun needsHandling(r: ApiResponse<*>?) = !isSuccess(r)
    fun hasData(r: ApiResponse<*>?) = isSuccess(r) && r!!.data != null
    fun hasPayload(r: ApiResponse<*>?) = hasData(r)
    fun isSuccessWithData(r: ApiResponse<*>?) = hasData(r)

    /** Only failures made on this side (code -1: no answer, I/O error) are worth retrying. */
    fun shouldRetry(r: ApiResponse<*>?) = r == null || r.code == -1

    fun <T> data(r: ApiResponse<T>): T = r.data ?: throw IllegalStateException("no data (code ${r.code}: ${r.msg})")
    fun <T> getData(r: ApiResponse<T>): T = data(r)
    fun <T> requireData(r: ApiResponse<T>): T = data(r)
    fun <T> unwrap(r: ApiResponse<T>): T = data(r)
    fun <T> dataOf(r: ApiResponse<T>): T = data(r)
    fun <T> successData(r: ApiResponse<T>): T = data(r)
    fun <T> getSuccessData(r: ApiResponse<T>): T = data(r)
    fun <T> payloadOf(r: ApiResponse<T>): T = data(r)

    /** Hands the answer's message (or its code) to [show]. */
    fun showError(r: ApiResponse<*>, resources: Resources?, show: (String) -> Unit) {
        show(r.msg?.takeIf { it.isNotEmpty() } ?: "error ${r.code}")
    }

    /** Shows the error of a failed answer; a successful one shows nothing. */
    fun onFailure(r: ApiResponse<*>, resources: Resources?, show: (String) -> Unit) {
        if (!isSuccess(r)) showError(r, resources, show)
    }
    fun handle(r: ApiResponse<*>, resources: Resources?, show: (String) -> Unit) = onFailure(r, resources, show)
    fun handleResp(r: ApiResponse<*>, resources: Resources?, show: (String) -> Unit) = onFailure(r, resources, show)
    fun handleError(r: ApiResponse<*>, resources: Resources?, show: (String) -> Unit) = onFailure(r, resources, show)
    fun parse(r: ApiResponse<*>, resources: Resources?, show: (String) -> Unit) = onFailure(r, resources, show)
}

// The same helpers as extension functions, extension properties and plain functions.
fun ApiResponse<*>?.isSuccess() = ResponseUtils.isSuccess(this)
fun ApiResponse<*>?.isOk() = ResponseUtils.isSuccess(this)
fun ApiResponse<*>?.succeeded() = ResponseUtils.isSuccess(this)
fun ApiResponse<*>?.isSuccessful() = ResponseUtils.isSuccess(this)
fun ApiResponse<*>?.isError() = ResponseUtils.isError(this)
fun ApiResponse<*>?.isFailure() = ResponseUtils.isError(this)
fun ApiResponse<*>?.isFailed() = ResponseUtils.isError(this)
fun ApiResponse<*>?.hasError() = ResponseUtils.isError(this)
fun ApiResponse<*>?.hasData() = ResponseUtils.hasData(this)
fun ApiResponse<*>?.isSuccessWithData() = ResponseUtils.hasData(this)
fun ApiResponse<*>?.isErrorOrNoData() = !ResponseUtils.hasData(this)
fun ApiResponse<*>?.isFailedOrNoData() = !ResponseUtils.hasData(this)
fun ApiResponse<*>?.isFailureOrEmpty() = !ResponseUtils.hasData(this)

@get:JvmName("isSuccessProperty") val ApiResponse<*>?.isSuccess get() = ResponseUtils.isSuccess(this)
@get:JvmName("isOkProperty") val ApiResponse<*>?.isOk get() = ResponseUtils.isSuccess(this)
@get:JvmName("isErrorProperty") val ApiResponse<*>?.isError get() = ResponseUtils.isError(this)
@get:JvmName("isFailureProperty") val ApiResponse<*>?.isFailure get() = ResponseUtils.isError(this)
@get:JvmName("isFailedProperty") val ApiResponse<*>?.isFailed get() = ResponseUtils.isError(this)
@get:JvmName("hasErrorProperty") val ApiResponse<*>?.hasError get() = ResponseUtils.isError(this)
@get:JvmName("hasDataProperty") val ApiResponse<*>?.hasData get() = ResponseUtils.hasData(this)
@get:JvmName("isSuccessWithDataProperty") val ApiResponse<*>?.isSuccessWithData get() = ResponseUtils.hasData(this)
@get:JvmName("isFailureOrEmptyProperty") val ApiResponse<*>?.isFailureOrEmpty get() = !ResponseUtils.hasData(this)

@JvmName("isSuccessOf") fun isSuccess(r: ApiResponse<*>?) = ResponseUtils.isSuccess(r)
@JvmName("isOkOf") fun isOk(r: ApiResponse<*>?) = ResponseUtils.isSuccess(r)
@JvmName("isSuccessfulOf") fun isSuccessful(r: ApiResponse<*>?) = ResponseUtils.isSuccess(r)
@JvmName("isErrorOf") fun isError(r: ApiResponse<*>?) = ResponseUtils.isError(r)
@JvmName("isFailureOf") fun isFailure(r: ApiResponse<*>?) = ResponseUtils.isError(r)
@JvmName("hasDataOf") fun hasData(r: ApiResponse<*>?) = ResponseUtils.hasData(r)
@JvmName("isSuccessWithDataOf") fun isSuccessWithData(r: ApiResponse<*>?) = ResponseUtils.hasData(r)

fun <T> ApiResponse<T>.data(): T = ResponseUtils.data(this)
fun <T> ApiResponse<T>.getData(): T = ResponseUtils.data(this)
fun <T> ApiResponse<T>.requireData(): T = ResponseUtils.data(this)
fun <T> ApiResponse<T>.unwrap(): T = ResponseUtils.data(this)
fun <T> ApiResponse<T>.unwrapData(): T = ResponseUtils.data(this)
fun <T> ApiResponse<T>.dataOf(): T = ResponseUtils.data(this)
fun <T> ApiResponse<T>.successData(): T = ResponseUtils.data(this)
fun <T> ApiResponse<T>.extractData(): T = ResponseUtils.data(this)
fun <T> ApiResponse<T>.dataSuccessOrNull(): T? = if (ResponseUtils.isSuccess(this)) data else null

@JvmName("dataFrom") fun <T> data(r: ApiResponse<T>): T = ResponseUtils.data(r)
@JvmName("getDataFrom") fun <T> getData(r: ApiResponse<T>): T = ResponseUtils.data(r)
@JvmName("requireDataFrom") fun <T> requireData(r: ApiResponse<T>): T = ResponseUtils.data(r)
@JvmName("unwrapFrom") fun <T> unwrap(r: ApiResponse<T>): T = ResponseUtils.data(r)
@JvmName("unwrapDataFrom") fun <T> unwrapData(r: ApiResponse<T>): T = ResponseUtils.data(r)
@JvmName("dataOfFrom") fun <T> dataOf(r: ApiResponse<T>): T = ResponseUtils.data(r)
@JvmName("successDataFrom") fun <T> successData(r: ApiResponse<T>): T = ResponseUtils.data(r)

fun ApiResponse<*>.showError(resources: Resources? = null, show: (String) -> Unit) = ResponseUtils.showError(this, resources, show)
@JvmName("showErrorOf") fun showError(r: ApiResponse<*>, resources: Resources? = null, show: (String) -> Unit) =
    ResponseUtils.showError(r, resources, show)
