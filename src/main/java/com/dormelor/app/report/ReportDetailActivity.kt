/*
 * A report-details screen reads the report type, target id, chosen reason and target user from its
 * launch intent, then lets the user write a description of up to 200 characters and attach up to
 * four images. On submit, each selected image is copied to a cache file and uploaded to object
 * storage with its own STS token, in parallel. Only when every upload succeeds are the resulting
 * object names sent, together with the description, in one report request. A successful report
 * opens the done screen; when that screen returns result code 1, this screen passes the same code
 * back and finishes. selectedImages and the child views of imagesLayout are kept in step by
 * addImage and removeImage.
 */
package com.dormelor.app.report

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.ReportDetailActivityBinding
import app.binding.ReportDetailImageBinding
import coil.load
import com.dormelor.app.common.image.PickerHostFragment
import com.dormelor.app.data.model.ReportCommitReq
import com.dormelor.app.data.model.ReportOption
import com.dormelor.app.data.model.User
import app.common.Logger2
import app.common.OssUploader
import app.common.safeApiCall
import app.core.OssManager
import app.core.PermissionRationale
import app.core.PermissionType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import labels.ReportTypeNames
import app.media.MediaItem2
import com.dormelor.app.data.api.ApiClient
import app.res.StringIds
import app.res.ViewIds
import com.dormelor.app.data.model.ResponseUtils
import app.ui.sheet.DialogUtils

class ReportDetailActivity : BindingActivity<ReportDetailActivityBinding>() {

    /**
     * Read from the intent on first access and defaults to 1 when the extra is absent.
     */
    private val reportType: Int by lazy { extractReportType() }

    /**
     * Throws on first access if the intent has no targetId; buildIntent sets it.
     */
    private val targetId: String by lazy { extractTargetId() }

    private val report: ReportOption by lazy { extractReport() }

    private val user: User by lazy { extractUser() }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val reportDoneLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onReportDoneResult(result)
    }

    /**
     * Holds images in pick order, which is also the order of the upload results and of the object
     * names sent with the report. The add card is hidden at four entries, which stops further
     * picks.
     */
    private val selectedImages = arrayListOf<MediaItem2>()

    override fun inflateBinding(layoutInflater: LayoutInflater): ReportDetailActivityBinding {
        return ReportDetailActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.submitButton.setOnClickListener { onSubmitClick(it) }
        binding.addImageCard.setOnClickListener { onAddImageClick(it) }
        binding.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                val length = s.length
                // Limit the description to 200 characters
                if (length > 200) {
                    // setText runs this watcher again with exactly 200 characters, which passes
                    // the check and ends the recursion. Pasting text that makes 230 characters
                    // keeps the first 200 and puts the cursor at the end.
                    binding.descriptionInput.setText(s.subSequence(0, 200))
                    binding.descriptionInput.setSelection(200)
                }
                postAction { updateCounter() }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.title.text = ReportTypeNames.getName(reportType)
        binding.reasonText.text = report.name
    }

    private fun onReportDoneResult(result: ActivityResult) {
        // Only code 1 from the done screen is forwarded to this screen's caller; any other code
        // leaves this screen open.
        if (result.resultCode == 1) {
            setResult(1)
            finish()
        }
    }

    private fun updateCounter() {
        val length = binding.descriptionInput.text?.length ?: 0
        // Shows, for example, "57/200" for a 57-character description.
        binding.descriptionCount.text = "$length/200"
    }

    @SuppressLint("SetTextI18n")
    private fun addImage(media: MediaItem2) {
        // contains compares with MediaItem2 equality, so picking an item equal to one already
        // added does nothing.
        if (selectedImages.contains(media)) return
        selectedImages.add(media)

        val itemBinding = ReportDetailImageBinding.inflate(layoutInflater, binding.imagesLayout, false)
        // New images go in front of the add-image card
        val index = binding.imagesLayout.children.indexOfFirst { it.id == ViewIds.cardViewAddImage }
        binding.imagesLayout.addView(itemBinding.root, index)
        itemBinding.image.load(media.uri) {
            crossfade(true)
        }
        // The listener captures this item's media and binding, so each delete button removes only
        // its own image.
        itemBinding.btnDel.setOnClickListener { removeImage(media, itemBinding, it) }

        binding.addImageCount.text = "${selectedImages.size}/4"
        if (selectedImages.size >= 4) binding.addImageCard.visibility = View.GONE
    }

    private fun removeImage(media: MediaItem2, itemBinding: ReportDetailImageBinding, view: View) {
        selectedImages.remove(media)
        binding.imagesLayout.removeView(itemBinding.root)
        // After a removal the count is below four, so the add card can always be shown again.
        binding.addImageCard.visibility = View.VISIBLE
        binding.addImageCount.text = "${selectedImages.size}/4"
    }

    /**
     * Copies the picked content into cacheDir so the uploader gets a file path. The extension is
     * whatever follows the last slash and then the last dot, so "dir/photo.jpg" gives ".jpg", and
     * a name with no dot uses the whole name. Returns null when the resolver gives no stream or
     * when the copy throws.
     */
    private suspend fun copyMediaToCacheFile(media: MediaItem2): File? {
        return try {
            withContext(Dispatchers.IO) {
                val inputStream = contentResolver.openInputStream(media.uri) ?: return@withContext null
                val extension = media.name.substringAfterLast("/").substringAfterLast(".")
                val tempFile = File.createTempFile("report_media", ".${extension}", cacheDir)
                inputStream.use { input ->
                    tempFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                tempFile
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "copyUriContentToCacheFile", e)
            return null
        }
    }

    /**
     * Returns the media paired with its uploaded object name, or paired with null on any failure.
     * Once the temp file exists, it is deleted on every path.
     */
    private suspend fun uploadMedia(media: MediaItem2): Pair<MediaItem2, String?> {
        Logger2.info(TAG, "uploadMedia: $media")
        val file = copyMediaToCacheFile(media) ?: return media to null
        // Each image fetches its own token, so parallel uploads make one token request each.
        val res = safeApiCall { ApiClient.service.uploadSTSToken("report") }
        if (ResponseUtils.isError(res)) {
            Logger2.error(TAG, "uploadMedia: get sts token failed")
            file.delete()
            return media to null
        }
        val token = ResponseUtils.data(res)
        val objectName = OssManager.buildFullPath(token, file.name)
        try {
            val request = OssUploader.createFileRequest(token, objectName, file.absolutePath)
            OssUploader.upload(request)
            return media to objectName
        } catch (e: Exception) {
            Logger2.error(TAG, "uploadMedia", e)
            return media to null
        } finally {
            // Runs on both success and failure.
            file.delete()
        }
    }

    private fun openImagePicker() {
        // Single selection, so onPickerResult adds at most one image per pick and never reads the
        // items list.
        PickerHostFragment.PickerBuilder()
            .setMultipleSelect(false)
            .setQueryType(1)
            .showIn(this) { type, item, items ->
                onPickerResult(type, item, items)
            }
    }

    private fun onPickerResult(type: Int, item: MediaItem2?, items: List<MediaItem2>?) {
        // 2: the picker could not get the photo permission
        if (type == 2) {
            PermissionRationale.showPermissionRationale(this, PermissionType.CHOOSE_PHOTO)
            return
        }
        // A null item adds nothing.
        if (item != null) {
            addImage(item)
        }
    }

    private fun submitReport() {
        val description = binding.descriptionInput.text.toString()
        // Only an empty description is rejected; whitespace alone passes.
        if (description.length == 0) {
            showToastRes(StringIds.report_description_empty)
            return
        }
        if (selectedImages.isEmpty()) {
            showToastRes(StringIds.report_image_empty)
            return
        }
        // The dialog is dismissed on both the upload-failure path and the path after the report
        // request.
        val dialog = DialogUtils.createLoadingDialog(this)
        dialog.show()
        lifecycleScope.launch {
            // The uploads start together in lifecycleScope. Their file copying runs on
            // Dispatchers.IO.
            val deferred = selectedImages.map { async { uploadMedia(it) } }
            // If any upload failed, nothing is sent; otherwise the list has one entry per selected
            // image, in selection order.
            val results = deferred.awaitAll()
            if (results.any { it.second == null }) {
                dialog.dismiss()
                showToastRes(StringIds.upload_img_fail_msg)
                return@launch
            }
            // The check above has ruled out nulls, so this keeps every entry in selection order.
            val awaitAll = results.mapNotNull { it.second }
            Logger2.info(TAG, "onClickSubmit uploadMedia: $awaitAll")
            // The description is read again from the input when the request is built.
            val res = safeApiCall {
                val req = ReportCommitReq(
                    binding.descriptionInput.text.toString(),
                    awaitAll,
                    reportTarget = reportType,
                    reportTargetId = targetId,
                    reportTargetUserId = user.userId,
                    reportTypeId = report.id
                )
                ApiClient.service.reportCommit(req)
            }
            dialog.dismiss()
            if (ResponseUtils.isSuccess(res)) {
                launchDoneScreen()
            } else {
                // Failure messages reach the user through handleResponse.
                res.handleResponse { message -> showToast(message) }
            }
        }
    }

    private fun launchDoneScreen() {
        // The same four values are passed on to the done screen.
        val intent = ReportDoneActivity.createIntent(this, reportType, targetId, report, user)
        reportDoneLauncher.launch(intent)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSubmitClick(view: View) {
        submitReport()
    }

    private fun onAddImageClick(view: View) {
        openImagePicker()
    }

    /**
     * The extra keys here must match those written in buildIntent.
     */
    private fun extractReportType(): Int {
        return intent.getIntExtra("reportType", 1)
    }

    private fun extractReport(): ReportOption {
        // A missing extra makes this cast of null to a non-null type throw.
        return intent.getSerializableExtra("report") as ReportOption
    }

    private fun extractTargetId(): String {
        return intent.getStringExtra("targetId")!!
    }

    private fun extractUser(): User {
        return intent.getParcelableExtra<User>("user")!!
    }

    companion object IntentBuilder {

        private const val TAG = "ReportDetailActivity"

        /**
         * Writes the four extras under the keys that the extract methods read back.
         */
        fun buildIntent(activity: Activity, reportType: Int, targetId: String, report: ReportOption, user: User): Intent {
            val intent = Intent(activity, ReportDetailActivity::class.java)
            intent.putExtra("reportType", reportType)
            intent.putExtra("targetId", targetId)
            intent.putExtra("report", report)
            intent.putExtra("user", user)
            return intent
        }
    }
}
