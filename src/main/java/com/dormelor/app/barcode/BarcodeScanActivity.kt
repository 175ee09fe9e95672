/*
 * Scans a single barcode with the camera and sends its text to the security-check API. It then
 * opens the returned URL in WebActivity, or shows the error message; both paths finish this
 * screen. onCreate sets up the viewfinder over the preview, a 237 dp framing square and a one-shot
 * decode callback. It asks for the camera permission only when it is missing. If the permission is
 * denied, the rationale is shown; if granted, the activity is recreated. onResume and onPause
 * start and stop the camera with the lifecycle.
 */
package com.dormelor.app.barcode

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.BarcodeScanBinding
import app.common.Logger2
import app.common.safeApiCall
import app.common.setLightStatusBars
import app.core.PermissionRationale
import app.core.PermissionType
import app.notify.dpToPx
import com.dormelor.app.data.model.SecurityCheckData
import com.dormelor.app.web.WebActivity
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.Size

class BarcodeScanActivity : BindingActivity<BarcodeScanBinding>() {
    /**
     * It is first touched in onCreate, and only when camera permission is missing. That is still
     * before the activity starts, which registerForActivityResult requires.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> by lazy { createPermissionLauncher() }

    override fun inflateBinding(layoutInflater: LayoutInflater): BarcodeScanBinding {
        return BarcodeScanBinding.inflate(layoutInflater)
    }

    fun onScanResult(content: String) {
        lifecycleScope.launch {
            val resp = content.let {
                safeApiCall {
                    ApiClient.service.securityCheck(SecurityCheckData(it))
                }
            }
            Logger2.info("BarcodeScanActivity", "onScanResult: $resp")
            // On an error response, handleResponse passes its message to showToast and the screen
            // closes without opening a page.
            if (ResponseUtils.isError(resp)) {
                resp.handleResponse { showToast(it) }
                finish()
            } else {
                // If the response has no URL, an empty string is passed on to WebActivity.
                WebActivity.start(
                    this@BarcodeScanActivity, resp.data?.url ?: ""
                )
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, so it applies before the content is laid
        // out.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        window?.setLightStatusBars(false)
        binding.btnBack.setOnClickListener { onCloseClicked(it) }
        binding.viewfinderView.setCameraPreview(binding.barcodeView)
        binding.viewfinderView.setLaserVisibility(false)
        // This is ARGB with alpha 0x80, about half-transparent black. toInt is needed because the
        // literal is larger than Int.MAX_VALUE.
        binding.viewfinderView.setMaskColor(0x80000000.toInt())
        binding.barcodeView.setFramingRectSize(Size(dpToPx(237), dpToPx(237)))
        // decodeSingle delivers one result and then stops decoding, so each scan sends at most one
        // security-check request.
        binding.barcodeView.decodeSingle { onBarcodeDecoded(it) }

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        }
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }


    override fun onResume() {
        super.onResume()
        binding.barcodeView.resume()
    }

    companion object IntentFactory {
        fun createIntent(context: Context): Intent {
            return Intent(context, BarcodeScanActivity::class.java)
        }

        private fun BarcodeScanActivity.onBarcodeDecoded(result: BarcodeResult) {
            val content = result.text
            Logger2.info("BarcodeScanActivity", "decodeSingle: $content")
            // The decoded text is asserted non-null before it is sent.
            onScanResult(content!!)
        }

        private fun BarcodeScanActivity.onCloseClicked(view: android.view.View?) {
            finish()
        }

        private fun BarcodeScanActivity.createPermissionLauncher(): ActivityResultLauncher<Array<String>> =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                // Any denied permission shows the rationale; otherwise restart so the camera starts
                if (!permissions.values.all { it }) {
                    PermissionRationale.showPermissionRationale(
                        this,
                        PermissionType.Barcode
                    )
                    return@registerForActivityResult
                }
                // After the permission is granted, recreate runs onCreate again so the scanner
                // starts with camera access.
                recreate()
            }
    }
}
