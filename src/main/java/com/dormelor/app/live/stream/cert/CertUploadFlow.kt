/*
 * Uploads an image picked for certification to object storage, then reports its storage path to
 * the server. A progress dialog is shown for the whole run and dismissed on every exit path. The
 * steps run in a fixed order: map the MIME type to an extension, fetch an STS token, build the
 * object path, upload, and submit the replenish request. Any failed step shows a toast and stops
 * the flow. On success the current user's id is saved and the state moves to Review.
 */
package com.dormelor.app.live.stream.cert

import app.common.Logger2
import app.common.OssUploader
import app.common.safeApiCall
import app.core.OssManager
import app.media.MediaItem2
import com.dormelor.app.data.api.ApiClient
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils
import app.ui.sheet.DialogUtils
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.CertApplyData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Uploads certification evidence, then submits the replenish request.
 */
internal suspend fun DialogHostCertStarter.uploadCertFlow(coroutineScope: CoroutineScope, file: MediaItem2) {
    val progressDialog = DialogUtils.createProgressDialog(requireContext(), coroutineScope.coroutineContext[Job])
    progressDialog.show()
    try {
        val uri = file.uri
        val uriExt = uri.lastPathSegment
        // Only these seven image types are accepted, so image/jpeg gives jpg; any other MIME type
        // yields null, which ends the flow with an unknown-error toast.
        val extension = when (file.mimeType) {
            "image/heic" -> {
                "heic"
            }

            "image/heif" -> {
                "heif"
            }

            "image/jpeg" -> {
                "jpg"
            }

            "image/webp" -> {
                "webp"
            }

            "image/bmp" -> {
                "bmp"
            }

            "image/gif" -> {
                "gif"
            }

            "image/png" -> {
                "png"
            }

            else -> {
                null
            }
        }
        if (uriExt == null || extension == null) {
            toastStringRes(StringIds.unknown_error)
        } else {
            // The token is requested for the "evaluation" purpose, and an error response is shown
            // as a toast without uploading.
            val stsResp = safeApiCall {
                ApiClient.service.uploadSTSToken("evaluation")
            }

            if (ResponseUtils.isError(stsResp)) {
                stsResp.handleResponse {
                    toastText(it)
                }
            } else {
                val sts = ResponseUtils.data(stsResp)
                // The object name is the URI's last path segment plus the extension; for example,
                // segment 1234 with image/png gives 1234.png.
                val fullPath = OssManager.buildFullPath(
                    sts,
                    uriExt + "." + extension
                )
                val uploadUriRequest = OssUploader.createUriRequest(sts, fullPath, file.uri)
                // Upload progress is ignored by this empty callback.
                val ossResp = OssUploader.upload(
                    uploadUriRequest
                ) { _, _ ->
                }
                // A failed upload is reported as a network error, and no replenish request is
                // sent.
                if (ossResp.isSuccessful) {
                    val uploadResp = safeApiCall {
                        // The request carries only the uploaded object path, and its first field
                        // is left null.
                        ApiClient.service.anchorEvaluationV2Replenish(
                            CertApplyData(
                                null,
                                fullPath
                            )
                        )
                    }
                    if (ResponseUtils.isError(uploadResp)) {
                        uploadResp.handleResponse {
                            toastText(it)
                        }
                    } else {
                        // The user id is saved only after the server accepts the replenish
                        // request, and before the state switches to Review.
                        DialogHostCertStarter.saveToken(ProfileManager.requireInstance().getUserId())
                        setState(DialogHostCertStarter.CertState.Review)
                    }
                } else {
                    toastStringRes(StringIds.network_error)
                }
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine ends normally instead of being caught below
        // and shown as a network error.
        throw e
    } catch (e: Exception) {
        Logger2.warn(DialogHostCertStarter.TAG, "upload Exception", e)
        toastStringRes(StringIds.network_error)
    } finally {
        // This runs after success, failure and cancellation alike, so the dialog never outlives
        // the flow.
        progressDialog.dismiss()
    }
}
