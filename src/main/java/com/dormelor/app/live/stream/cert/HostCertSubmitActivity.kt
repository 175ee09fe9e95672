/*
 * Screen with a single button that submits a recorded certification video. A tap fetches an upload
 * token, then uploads the file through OssUploader under a path built from that token and the file
 * name. It then applies with that path and the extra data, and only an accepted application sets
 * RESULT_OK and finishes. Any failed step shows a network error toast and leaves the screen open
 * for another tap.
 */
package com.dormelor.app.live.stream.cert

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.common.OssUploader
import app.common.safeApiCall
import app.core.OssManager
import app.res.StringIds
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.CertApplyData
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.STSToken
import java.io.File
import kotlinx.coroutines.launch

/**
 * Submits the recorded certification video: uploads the file, then applies with it (extData as the
 * attachment). Answers RESULT_OK once the application is accepted.
 */
class HostCertSubmitActivity : AppCompatActivity() {

    object intentBuilder {
        /**
         * The intent carries the video path and the extra data under the keys that submit reads
         * back.
         */
        fun createIntent(context: Context, videoPath: String, extData: String?): Intent =
            Intent(context, HostCertSubmitActivity::class.java)
                .putExtra(EXTRA_VIDEO, videoPath)
                .putExtra(EXTRA_EXT, extData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val button = Button(this).apply { setText(StringIds.dialog_host_cert_start_recording_btn) }
        setContentView(button)
        button.setOnClickListener {
            // Disabled for the whole submit so a second tap cannot start a parallel upload; it is
            // re-enabled after any outcome.
            button.isEnabled = false
            lifecycleScope.launch { submit(); button.isEnabled = true }
        }
    }

    private suspend fun submit() {
        // Without a video path, submit returns silently.
        val file = File(intent.getStringExtra(EXTRA_VIDEO) ?: return)
        val stsResp = safeApiCall { ApiClient.service.uploadSTSToken("evaluation") }
        // Any data that is not an STSToken counts as failure; toast returns Unit, so return
        // toast(...) ends submit.
        val sts = ResponseUtils.data(stsResp) as? STSToken ?: return toast(StringIds.network_error)
        val fullPath = OssManager.buildFullPath(sts, file.name)
        val ossResp = OssUploader.upload(OssUploader.createUriRequest(sts, fullPath, Uri.fromFile(file))) { _, _ -> }
        if (!ossResp.isSuccessful) return toast(StringIds.network_error)
        val resp = safeApiCall {
            // The same fullPath used for the upload is sent, which ties the application to the
            // uploaded object.
            ApiClient.service.anchorEvaluationV2Apply(CertApplyData(fullPath, intent.getStringExtra(EXTRA_EXT)))
        }
        if (ResponseUtils.isError(resp)) return toast(StringIds.network_error)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun toast(res: Int) = Toast.makeText(this, res, Toast.LENGTH_SHORT).show()

    companion object {
        private const val EXTRA_VIDEO = "video"
        private const val EXTRA_EXT = "extData"
    }
}
