/*
 * Fetches an STS token for log uploads, then sends each file in the log directory to object
 * storage through OssUploader and deletes each file once its upload returns. The uploadingLogs
 * flag marks a run in progress, so a second call made while one is active returns false at once;
 * the early returns and a failed copy clear the flag again. Today's file, which FileLogWriter may
 * still be appending to, is first copied into the temporary directory, and that copy is what gets
 * uploaded and deleted.
 */
package app.common.log

import android.content.Context
import app.common.Logger2
import app.common.OssUploader
import app.common.safeApiCall
import app.core.OssManager
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.STSToken

/**
 * 基于 OssUploader 的日志上传器
 */
object FileLoadUploader {
    var uploadingLogs = false

    /**
     * An error response is only logged and is then returned unchanged, so the caller decides
     * whether to go on to uploadFiles.
     */
    suspend fun getUploadLogSTSToken(): Resp<STSToken> {
        val resp = safeApiCall { ApiClient.service.clientLogUploadSTSToken() }
        if (resp.isError()) {
            Logger2.warn("FileLoadUploader", "getUploadLogSTSToken failed: ${resp.msg}")
        }
        return resp
    }

    /**
     * 上传日志文件（分片上传）
     */
    suspend fun uploadFiles(context: Context, token: STSToken): Boolean {
        if (uploadingLogs) {
            return false
        }
        uploadingLogs = true

        // 准备文件列表
        val files = FileLogWriter.getLogDir(context).listFiles() ?: run {
            uploadingLogs = false
            return true // 没有文件也算成功
        }
        files.forEach { rawFile ->
            rawFile.apply { Logger2.l(name, length(), absolutePath, tag = "FileLoadUploader") }
            // 如果是今天的文件，先复制到临时文件
            var file = rawFile
            if (FileLogWriter.isTodayLogFile(rawFile)) {
                val tempFile = FileLogWriter.getTmpDir(context)
                    .resolve(rawFile.name)
                // On a copy failure the busy flag is cleared before rethrowing, so a later call is
                // not locked out.
                file = try {
                    rawFile.copyTo(tempFile, overwrite = true)
                } catch (e: Exception) {
                    uploadingLogs = false
                    throw e
                }
            }

            // The key uses file.name, and the temporary copy keeps the original dated name, so
            // both cases map to the same object name.
            val objectKey = OssManager.buildFullPath(token, file.name)
            try {
                val fileRequest = OssUploader.createFileRequest(token, objectKey, file.absolutePath)
                val result = OssUploader.upload(fileRequest, onProgress = { read, total ->
                    Logger2.l(read, total, tag = "FileLoadUploader")
                })
                Logger2.l(result, tag = "FileLoadUploader")
                // 删除已上传的文件
                file.delete()
            } catch (e: Exception) {
                Logger2.warn("FileLoadUploader", "upload log file error: ${e.message}")
                uploadingLogs = false
                // One failed file stops the whole run. Files uploaded before it are already
                // deleted, and the remaining ones stay on disk for the next call.
                return false
            }
        }
        uploadingLogs = false
        return true
    }
}
