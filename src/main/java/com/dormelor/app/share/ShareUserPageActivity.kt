/*
 * Shows the signed-in user's share page in a WebView and lets the user save a snapshot of it to
 * the gallery, copy the page link, or hand a cached snapshot to an in-app share sheet. onCreate
 * loads the page only when a user id exists, wires the buttons, and a WebViewClient raises
 * pageLoaded once loading finishes. Both image paths draw the WebView at its current on-screen
 * size into a bitmap and name the file from the user id plus a random suffix picked once per
 * onCreate, so repeated saves on one screen reuse one name. Taps on the WebView, as opposed to
 * drags, toggle the bottom bar.
 */
package com.dormelor.app.share

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import app.common.Logger2
import app.common.copyToClipboard
import app.binding.ShareUserPageBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.random.Random
import kotlin.random.nextUInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.res.StringIds
import app.ui.sheet.DialogUtils

class ShareUserPageActivity : BindingActivity<ShareUserPageBinding>() {
    /**
     * Set by onPageFinished and checked only by shareImage; shareAsFile captures whatever is drawn
     * at the time.
     */
    var pageLoaded: Boolean = false

    override fun inflateBinding(layoutInflater: LayoutInflater): ShareUserPageBinding {
        return ShareUserPageBinding.inflate(layoutInflater)
    }
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ShareUserPageActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Writes a PNG on the IO dispatcher into the app cache, replacing any file of the same name,
     * and returns null after logging if an IOException occurs.
     */
    private suspend fun saveBitmap2AppCacheDir(bitmap: Bitmap, fileName: String): File? {
        val file = File(cacheDir, fileName)
        return try {
            withContext(Dispatchers.IO) {
                FileOutputStream(file).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 95 /* ignored */, it)
                }
            }
            file
        } catch (e: IOException) {
            Logger2.error("ShareUserPageActivity",
                "Failed to save bitmap to app cache dir", e)
            null
        }
    }

    /**
     * Blocking; the caller runs it on Dispatchers.IO. It throws IOException if the insert, the
     * stream or the compression fails.
     */
    private fun insertBitmapIntoMediaStore(bitmap: Bitmap,
                                           displayName: String): Uri {
        // Create the metadata for the new image.
        val metadata = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }
        // Create the URI to access the MediaStore for the new image.
        return contentResolver.run {
            // Removes any gallery row with this display name first, so saving again under the same
            // name replaces the earlier image instead of adding another entry.
            delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "${MediaStore.Images.Media.DISPLAY_NAME} = ?",
                arrayOf(displayName))
            
            insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                metadata
            ) ?: throw IOException("Failed to create new MediaStore record.")
        }
                .also { uri ->
                    try {
                        contentResolver.openOutputStream(uri)?.use { stream ->
                            if (!bitmap.compress(
                                    Bitmap.CompressFormat.PNG,
                                    95, /* ignored */
                                    stream)) {
                                throw IOException("Failed to save bitmap.")
                            }
                        } ?: throw IOException("Failed to open output stream.")
                    } catch (e: IOException) {
                        // Drops the row just inserted so a failed write leaves no empty gallery
                        // entry, then rethrows for the caller's runCatching.
                        contentResolver.delete(uri, null, null)
                        throw e
                    }
                }
    }

    /**
     * Captures only the visible viewport; a zero width or height makes createBitmap throw
     * IllegalArgumentException, which the callers' runCatching absorbs.
     */
    private fun captureWebViewBitmap(view: WebView): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate so the window is configured before the
        // layout is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding.btnBack.setOnClickListener { closeActivity(it) }

        // Boxed floats let the touch lambda keep the down position from one event to the next.
        val downX = Ref.FloatRef()
        val downY = Ref.FloatRef()
        binding.webView.setOnTouchListener { _, event ->
            handleBottomToggleTouch(downX, downY, event)
        }
        // Random suffix that keeps saved image names unique
        val loaderID = Random.nextUInt().toString()
        // An empty id counts as missing: the screen then stays open with no page and no save, copy
        // or share listeners.
        val userId = ProfileManager.requireInstance().getUserId().ifEmpty { null }

        if (userId == null) {
            return
        }
        val shareUrl = WebUrls.getShareUrl(userId, "app")

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(shareUrl)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                Logger2.info("ShareUserPageActivity", "onPageFinished")
                pageLoaded = true
            }
        }

        // flSave writes to the gallery, flInternalUsers passes a cache file to the share sheet;
        // both reuse the same loaderID.
        binding.flSave.setOnClickListener { shareImage(userId, loaderID, it) }
        binding.flCopy.setOnClickListener { copyLinkToClipboard(userId, it) }
        binding.flInternalUsers.setOnClickListener { shareAsFile(userId, loaderID, it) }
    }

    /**
     * Returning true consumes every event, so the WebView itself receives none of these touches.
     */
    private fun handleBottomToggleTouch(
        downX: Ref.FloatRef,
        downY: Ref.FloatRef,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            downX.element = event.x
            downY.element = event.y
        } else if (event.action == MotionEvent.ACTION_MOVE) {
        } else if (event.action == MotionEvent.ACTION_UP) {
            val moveX = abs(event.x - downX.element)
            val moveY = abs(event.y - downY.element)
            val touchSlop = ViewConfiguration.get(this@ShareUserPageActivity).scaledTouchSlop
            // Distance is the sum of both axes: down at (100,200), up at (103,204) gives 3 + 4 =
            // 7, a tap if the scaled slop is at least 7.
            if (moveX + moveY <= touchSlop) {
                binding.flBottom.visibility =
                    if (binding.flBottom.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                // Reads flBottom after it was updated, so vHolder always takes the opposite state.
                binding.vHolder.visibility =
                    if (binding.flBottom.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
        return true
    }

    private fun shareImage(userId: String, loaderID: String, v: View) {
        if (!pageLoaded) {
            return
        }

        // The bitmap is drawn on the main thread, and only the MediaStore write moves to IO.
        lifecycleScope.launch {
            val dialog = DialogUtils.createLoadingDialog(this@ShareUserPageActivity).apply { show() }
            // Any failure is logged and reported with a toast, and the dialog is still dismissed.
            kotlin.runCatching {
                val bitmap = captureWebViewBitmap(binding.webView)
                val savedName = "kako_user_" + userId + "_" + loaderID + ".png"
                withContext(Dispatchers.IO) {
                    insertBitmapIntoMediaStore(bitmap, savedName)
                }

                showToastRes(StringIds.share_user_page_saved)
            }.onFailure { e ->
                if (e !is CancellationException) {
                    Logger2.error("ShareUserPageActivity", "Failed to save image to gallery", e)
                    showToast("Failed to save image")
                }
            }
            dialog.dismiss()
        }

    }

    private fun closeActivity(view: View) {
        finish()

    }

    private fun copyLinkToClipboard(userId: String, v: View) {
        // The copied link passes an empty second argument, unlike the "app" value used for the
        // page shown.
        val shareUrl = WebUrls.getShareUrl(userId, "")
        copyToClipboard(this, shareUrl)
        val strMessage = resources.getString(StringIds.copy_complete)
        showToast(strMessage)
    }

    private fun shareAsFile(userId: String, loaderID: String, v: View) {
        lifecycleScope.launch {

            val dialog = DialogUtils.createLoadingDialog(this@ShareUserPageActivity).apply { show() }

            // Two failure shapes: a thrown exception, such as from the capture, gives a failed
            // Result, and an IOException inside saveBitmap2AppCacheDir gives success with null.
            val fileResult = runCatching {
                val bitmap = captureWebViewBitmap(binding.webView)
                val savedName = "kako_user_" + userId + "_" + loaderID + ".png"
                saveBitmap2AppCacheDir(bitmap, savedName)
            }

            // Dismissed before the sheet is shown or the toast appears.
            dialog.dismiss()

            if (fileResult.isSuccess) {
                fileResult.getOrNull()?.let {
                    val uri = Uri.fromFile(it)
                    ShareByIMBottomSheet.newInstance(uri).show(supportFragmentManager)
                }
            }
            // getOrNull is null for both failure shapes, so either one toasts unless it was a
            // cancellation.
            if (fileResult.getOrNull() == null && fileResult.exceptionOrNull() !is CancellationException) {
                showToast("Failed to save image")
            }
        }
    }
}
