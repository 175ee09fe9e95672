/*
 * Uploads a local cover image to object storage and, on success, hands its public URL to the
 * fragment. A storage token is fetched first; without one, nothing is uploaded. setCropping(false)
 * runs on every path that returns normally, including a missing token, an unsuccessful response or
 * a caught exception.
 */
package com.dormelor.app.live.stream

import app.common.Logger2
import app.common.OssUploader
import app.core.OssManager

internal suspend fun uploadLiveCover(
    fragment: LiveStreamStartFragment,
    filePath: String
) {
    // Fetch the STS token for "live_cover"
    val stsTokenData = OssManager.getSTSToken("live_cover")
    Logger2.info("LiveStreamStartFragment", "uploadLiveCover, hasStsToken: ${stsTokenData != null}")
    stsTokenData?.let {
        // Build a unique file name and derive remote object key and URL
        val fileName = "${System.currentTimeMillis()}.jpg"
        val objectKey = OssManager.buildFullPath(stsTokenData, fileName)
        val imgUrl = OssManager.buildObjectUrl(stsTokenData, fileName)
        Logger2.info("LiveStreamStartFragment", "uploadLiveCover, fileName: $fileName, objectKey: $objectKey, filePath: $filePath, remoteImgUrl: $imgUrl")
        try {
            val request = OssUploader.createFileRequest(stsTokenData, objectKey, filePath)
            val response = OssUploader.upload(request)
            // An unsuccessful response is not logged, and the URL reaches the fragment only on
            // success.
            if (response.isSuccessful) fragment.uploadCoverImageStatic(imgUrl)
        } catch (e: Exception) {
            Logger2.error("LiveStreamStartFragment", "uploadFile error: ", throwable = e)
        }
    }
    fragment.setCropping(false)
}
