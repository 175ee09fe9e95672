/*
 * Shows the signed-in user's cached profile from ProfileManager and lets the user change the
 * avatar and open editors for the other fields. The avatar path starts at a bottom sheet whose
 * choice is sent through the view model's changeAvatarFlow. That flow is collected while the
 * screen is started and leads to takePhoto or showImagePicker. Both feed startCrop, whose result
 * goes through onCropResult to uploadAvatar: an STS token, an OSS upload, then updateProfileAvatar
 * with the object key. cameraUri carries the capture target across the camera round trip, and
 * isUploading blocks overlapping uploads. After an upload, a saving-state change or an OK result
 * from an editor, initProfileUI redraws every field.
 */
package com.dormelor.app.profileEdit

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import app.base.BindingActivity
import app.binding.ProfileEditActivityBinding
import app.binding.ProfileEditAvatarBottomSheetBinding
import com.dormelor.app.common.image.PickerHostFragment
import app.core.OssManager
import app.core.PermissionRationale
import app.core.PhotoSource
import app.core.PermissionType
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.ProfileUpdateAvatarReq
import com.dormelor.app.trendtab.ActivityPreviewImage
import app.ui.sheet.BaseBottomSheetDialog
import app.ui.sheet.DialogUtils
import app.media.MediaItem2
import app.common.Logger2
import app.common.OssUploader
import app.common.AppEnv
import app.common.getFileUri
import app.common.reformatDate
import app.common.safeApiCall
import app.common.setLightStatusBars
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringIds
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
import viewmodel.ProfileEditViewModel
import kotlinx.coroutines.launch
import app.preview.PreviewImageItem
import java.io.File

/**
 * The permission launchers and the profile UI are set up in onCreate, and cropLauncher is created
 * with the instance; every other method depends on both being in place.
 */
class ProfileEditActivity : BindingActivity<ProfileEditActivityBinding>() {

    /**
     * viewModels() ties the view model to this activity. bindListeners observes its savingState
     * and changeAvatarFlow, and the avatar sheet emits into it.
     */
    private val viewModel: ProfileEditViewModel by viewModels()

    /**
     * takePhoto sets this just before it launches the camera. The capture intent writes to this
     * uri and returns only a result code, so onActivityResult reads the field for request 2101 to
     * know which file to crop.
     */
    private var cameraUri: Uri? = null
    /**
     * uploadAvatar clears this after each attempt. onActivityResult uploads its path only while it
     * is non-null.
     */
    private var cropUri: Uri? = null
    /**
     * While true, uploadAvatar returns at once. It is read and written only on the main thread,
     * because lifecycleScope dispatches on the main dispatcher.
     */
    private var isUploading = false
    /**
     * Both launchers are assigned in onCreate. The camera launcher's callback calls takePhoto
     * again once the permission is granted.
     */
    private lateinit var requestCameraPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var requestAlbumPermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun inflateBinding(layoutInflater: LayoutInflater): ProfileEditActivityBinding {
        return ProfileEditActivityBinding.inflate(layoutInflater)
    }

    /**
     * Registers both launchers during creation, because ActivityResult launchers must be
     * registered before the activity reaches STARTED. It then renders the profile and wires the
     * listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val window = window
        window.setLightStatusBars(false)
        setSupportActionBar(binding.toolbar)
        title = ""
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }

        requestCameraPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                Logger2.info("ProfileEditActivity", "requestCameraPermissionLauncher grantResults: $it")
                // The grant succeeds only if every entry in the result map is true. For example,
                // {CAMERA=false} leads to the rationale, and an empty map leaves allGranted true.
                var allGranted = true
                for (isGranted in it.values) {
                    if (!isGranted) {
                        allGranted = false
                        break
                    }
                }
                // On a grant, takePhoto runs again, now finds the permission held and goes
                // straight to capture.
                if (allGranted) {
                    takePhoto()
                } else {
                    PermissionRationale.showPermissionRationale(
                        this,
                        PermissionType.TAKE_PHOTO
                    )
                }
            }

        // Uses the same all-granted check as the camera launcher, but success opens the image
        // picker instead of the camera.
        requestAlbumPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                Logger2.info("ProfileEditActivity", "requestAlbumPermissionLauncher grantResults: $it")
                var allGranted = true
                for (isGranted in it.values) {
                    if (!isGranted) {
                        allGranted = false
                        break
                    }
                }
                if (allGranted) {
                    showImagePicker()
                } else {
                    PermissionRationale.showPermissionRationale(
                        this,
                        PermissionType.CHOOSE_PHOTO
                    )
                }
            }
        initProfileUI()
        bindListeners()
    }

    /**
     * The launchers are lateinit, but onCreate always assigns them, so they are set by the time
     * this runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        requestCameraPermissionLauncher.unregister()
        requestAlbumPermissionLauncher.unregister()
    }

    /**
     * Callers use ProfileEditActivity.start(context). The intent has no extras, because the screen
     * reads everything from ProfileManager. No FLAG_ACTIVITY_NEW_TASK is added, so the context
     * should be an Activity.
     */
    companion object Starter {
        fun start(context: Context) {
            val intent = Intent(context, ProfileEditActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * filePath is the local file of the cropped image. The loading dialog and the isUploading flag
     * cover the whole coroutine, and the cleanup at its end runs after the success path and both
     * failure paths.
     */
    private fun uploadAvatar(filePath: String) {
        if (isUploading) {
            return
        }
        val loadingDialog = DialogUtils.createLoadingDialog(this)
        loadingDialog.show()
        isUploading = true
        lifecycleScope.launch {
            // A null token means there are no upload credentials. The only feedback is then the
            // generic failure toast, and no upload is tried.
            val stsToken = OssManager.getSTSToken("avatar")
            if (stsToken != null) {
                // The object name comes from the current time in milliseconds, for example
                // 1234567890123.jpg. buildFullPath then places it under the token's path.
                val fileName = "${System.currentTimeMillis()}.jpg"
                val objectKey = OssManager.buildFullPath(stsToken, fileName)
                Logger2.info(
                    "ProfileEditActivity",
                    "uploadAvatar, fileName: $fileName, objectKey: $objectKey, filePath: $filePath"
                )
                // Only a successful response leads to updateProfileAvatar. A thrown exception also
                // shows a long toast with the exception message appended.
                var isOk = false
                try {
                    val request = OssUploader.createFileRequest(stsToken, objectKey, filePath)
                    val response = OssUploader.upload(request)
                    if (response.isSuccessful) {
                        isOk = true
                    }
                } catch (e: Exception) {
                    Logger2.error("ProfileEditActivity", "uploadAvatar error: ", e)
                    showToast(getString(StringIds.upload_img_fail_msg) + ": ${e.message}", Toast.LENGTH_LONG)
                }
                if (isOk) {
                    // updateProfileAvatar suspends, so the reset below waits until the server has
                    // answered and the cached avatar has been updated.
                    updateProfileAvatar(objectKey)
                }
            } else {
                showToast(getString(StringIds.upload_img_fail_msg))
            }
            // Clears the guard and cropUri, redraws from ProfileManager (which holds the new
            // avatar if the update succeeded) and then dismisses the dialog.
            isUploading = false
            cropUri = null
            initProfileUI()
            loadingDialog.dismiss()
        }
    }

    /**
     * Opens a single-select picker with query type 1. In the callback, requestType 2 shows the
     * photo rationale, and requestType 0 with a non-null item sends its uri to startCrop without
     * deleting the source. Any other value, or a null item, does nothing.
     */
    private fun showImagePicker() {
        PickerHostFragment.PickerBuilder()
            .setMultipleSelect(false)
            .setQueryType(1)
            .showIn(this) { requestType: Int, resultItem: MediaItem2?, _: List<MediaItem2>? ->
                if (requestType == 2) {
                    PermissionRationale.showPermissionRationale(
                        this,
                        PermissionType.CHOOSE_PHOTO
                    )
                } else {
                    if (requestType == 0) {
                        resultItem?.let {
                            startCrop(it.uri, false)
                        }
                    }
                }
            }
    }

    /**
     * Each field button opens its own editor. The avatar button is the only one that stays on this
     * screen.
     */
    private fun bindListeners() {
        binding.btnChangeAvatar.setOnClickListener { onAvatarClicked(it) }
        binding.btnNicknameEdit.setOnClickListener { onNicknameClicked(it) }
        binding.btnEditIntro.setOnClickListener { onIntroClicked(it) }
        binding.btnGenderEdit.setOnClickListener { onGenderClicked(it) }
        binding.btnBirthdayEdit.setOnClickListener { onBirthdayClicked(it) }
        binding.btnLocationEdit.setOnClickListener { onLocationClicked(it) }
        binding.btnSchoolEdit.setOnClickListener { onSchoolClicked(it) }
        // The observed value is ignored, so any change of savingState redraws the whole profile.
        viewModel.savingState.observe(this) { onEditModeChanged(it) }
        // repeatOnLifecycle cancels collection when the activity stops and restarts it on the next
        // start. So takePhoto and showImagePicker run only while the activity is at least STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.changeAvatarFlow.collect {
                    Logger2.info("ProfileEditActivity", "profileEditActivityViewModel.changeAvatarFlow: $it")
                    // A PhotoSource value other than these two is ignored.
                    if (it == PhotoSource.TAKE_PHOTO) {
                        takePhoto()
                    } else if (it == PhotoSource.CHOOSE_PHOTO) {
                        showImagePicker()
                    }
                }
            }
        }
    }

    /**
     * This is registered as a property initializer, so registration happens during construction,
     * before STARTED, as the launcher API requires.
     */
    private val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        onCropResult(result)
    }

    private fun onAvatarClicked(view: View) {
        showAvatarChoiceDialog()
    }

    /**
     * A successful crop is turned into a file path for uploadAvatar. A null path, or a failed
     * crop, leads to no upload and no message.
     */
    private fun onCropResult(result: CropImageView.CropResult) {
        if (result.isSuccessful) {
            result.uriContent
            val path = result.getUriFilePath(this)
            if (null != path) {
                uploadAvatar(path)
            }
        } else {
            result.error
        }
    }

    private fun onNicknameClicked(view: View) {
        ProfileNickEditActivity.start(this)
    }

    private fun onIntroClicked(view: View) {
        ProfileIntroEditActivity.start(this)
    }

    private fun onGenderClicked(view: View) {
        // Both panels are shown as fragments under a fixed tag in supportFragmentManager.
        ProfileGenderEditPanel.newInstance().show(supportFragmentManager, "ProfileGenderEditPanel")
    }

    private fun onBirthdayClicked(view: View) {
        ProfileBirthdayEditPanel.newInstance().show(supportFragmentManager, "ProfileBirthdayEditPanel")
    }

    private fun onLocationClicked(view: View) {
        LocationActivity.start(this)
    }

    private fun onSchoolClicked(view: View) {
        ProfileSchoolEditActivity.launch(this)
    }

    /**
     * The value is ignored; every savingState change redraws the profile.
     */
    private fun onEditModeChanged(value: Boolean?) {
        initProfileUI()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * The hint colour ColorIds.text_normal_50 sets placeholder text apart from real values.
     * setTextRes and setTextValue both use text_normal, so each view's colour follows whichever
     * helper last set its text.
     */
    private fun setHintText(view: TextView, @StringRes textRes: Int) {
        view.setTextColor(view.resources.getColor(ColorIds.text_normal_50))
        view.setText(textRes)
    }

    private fun setTextRes(view: TextView, @StringRes textRes: Int) {
        view.setTextColor(view.resources.getColor(ColorIds.text_normal))
        view.setText(textRes)
    }

    private fun setTextValue(view: TextView, text: String) {
        view.setTextColor(view.resources.getColor(ColorIds.text_normal))
        view.setText(text)
    }

    /**
     * The camera and album buttons do not act directly. They emit a PhotoSource through the view
     * model and close the sheet, so the actual work happens in the changeAvatarFlow collector.
     */
    private fun showAvatarChoiceDialog() {
        object : BaseBottomSheetDialog<ProfileEditAvatarBottomSheetBinding>(this) {
            override fun createViewBinding(layoutInflater: LayoutInflater): ProfileEditAvatarBottomSheetBinding {
                val binding = ProfileEditAvatarBottomSheetBinding.inflate(layoutInflater)
                binding.btnNewPhoto.setOnClickListener {
                    viewModel.emitChangeAvatar(PhotoSource.TAKE_PHOTO)
                    dismiss()
                }
                binding.btnAlbum.setOnClickListener {
                    viewModel.emitChangeAvatar(PhotoSource.CHOOSE_PHOTO)
                    dismiss()
                }
                binding.btnDetail.setOnClickListener {
                    // Here this is the sheet itself. showBigAvatar dismisses it only after the
                    // preview opens, so on an error the sheet stays open.
                    showBigAvatar(this)
                }
                binding.btnCancel.setOnClickListener {
                    dismiss()
                }
                return binding
            }
        }.show()
    }

    /**
     * Requests the large avatar for the current user id. Only a non-null url opens the preview,
     * with one item pairing that url with the cached avatar. A failed response is turned into a
     * toast through handleResponse.
     */
    private fun showBigAvatar(dialog: BaseBottomSheetDialog<ProfileEditAvatarBottomSheetBinding>) {
        lifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.profileAvatarBig(ProfileManager.requireInstance().getUserId())
            }
            if (ResponseUtils.isSuccess(resp)) {
                val data = ResponseUtils.data(resp)
                if (data.url != null) {
                    ActivityPreviewImage.start(
                        this@ProfileEditActivity,
                        arrayListOf(
                            PreviewImageItem(
                                data.url!!,
                                ProfileManager.requireInstance().getProfile()?.avatar
                            )
                        )
                    )
                    dialog.dismiss()
                }
            } else {
                resp.handleResponse {
                    showToast(it)
                }
            }
        }
    }

    /**
     * Has three outcomes: a rationale, a permission request, or a capture when the camera
     * permission is already held.
     */
    private fun takePhoto() {
        try {
            if (
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // When the system says a rationale should be shown, only the rationale appears and
                // no request is made. Otherwise the launcher asks, and its callback calls
                // takePhoto again.
                if (
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.CAMERA
                    )
                ) {
                    PermissionRationale.showPermissionRationale(this, PermissionType.TAKE_PHOTO)
                    return
                }
                requestCameraPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.CAMERA,
                    )
                )
                return
            } else {
                // The uri is stored before the camera starts, because onActivityResult needs it
                // and the capture result carries only codes.
                val imageUri = createTempImageUri()
                Logger2.info("ProfileEditActivity", "takePhoto: imageUri: $imageUri")
                cameraUri = imageUri
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                    putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                }
                // The result returns to onActivityResult under 2101, which crops cameraUri with
                // deleteSrc set to true.
                startActivityForResult(intent, 2101)
            }
        } catch (e: Exception) {
            Logger2.error("ProfileEditActivity", "takePhoto error: $e")
            return
        }
    }

    @SuppressLint("LongLogTag")
    private suspend fun updateProfileAvatar(key: String) {
        val req = ProfileUpdateAvatarReq(key)
        val resp = safeApiCall {
            ApiClient.service.profileUpdateAvatar(req)
        }
        if (ResponseUtils.isSuccess(resp)) {
            val data = ResponseUtils.data(resp)
            Logger2.info("ProfileEditActivity", "updateProfileAvatar, data: $data")
            if (data.status == 2) {
                showToast(getString(StringIds.profile_avatar_error_msg))
                return
            }
            if (data.result == null || data.result.isEmpty()) {
                showToast(getString(StringIds.profile_avatar_error_msg))
                return
            }
            ProfileManager.requireInstance().getProfile()?.avatar = data.result
            showToast(getString(StringIds.profile_save_success_msg))
        } else {
            resp.handleResponse {
                showToast(it)
            }
            Logger2.error("ProfileEditActivity", "updateProfileAvatar error: ${resp.msg}")
        }

    }

    /**
     * createTempFile inserts random characters between the prefix and ".jpg". If
     * getExternalFilesDir returns null, it falls back to the default temp directory.
     */
    private fun createTempImageUri(): Uri {
        val tempFile = File.createTempFile(
            "photo_${System.currentTimeMillis()}",
            ".jpg",
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
        return getFileUri(this, tempFile)
    }

    /**
     * The crop is fixed at 1:1, and the output is requested at 512 by 512 with RESIZE_INSIDE, so
     * it fits within those bounds. A 3000 by 3000 crop comes out as 512 by 512.
     */
    private fun startCrop(uri: Uri, deleteSrc: Boolean) {
        val options = CropImageOptions().apply {
            guidelines = CropImageView.Guidelines.ON
            fixAspectRatio = true
            aspectRatioX = 1
            aspectRatioY = 1
            outputRequestWidth = 512
            outputRequestHeight = 512
            outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
            allowRotation = true
            backgroundColor = Color.BLACK
        }

        cropLauncher.launch(
            CropImageContractOptions(
                uri = uri,
                cropImageOptions = options
            )
        )
    }

    /**
     * Reads the cached profile. When no profile is cached, nothing on screen changes.
     */
    private fun initProfileUI() {
        val profile = ProfileManager.requireInstance().getProfile()
        if (profile != null) {
            // VIP levels 1 to 5 map to a remote background image. Any other level gives null,
            // which the elvis operator replaces with the drawable id, so url is either a String or
            // an Int and coil loads both. For example, vipLevel 3 uses bg_vip3.png, while 0 uses
            // the default cover.
            val url = when (profile.vipLevel) {
                1 -> {
                    "${AppEnv.activeConfig.ossUrl}app/static/profile/bg_vip1.png"
                }
                2 -> {
                    "${AppEnv.activeConfig.ossUrl}app/static/profile/bg_vip2.png"
                }
                3 -> {
                    "${AppEnv.activeConfig.ossUrl}app/static/profile/bg_vip3.png"
                }
                4 -> {
                    "${AppEnv.activeConfig.ossUrl}app/static/profile/bg_vip4.png"
                }
                5 -> {
                    "${AppEnv.activeConfig.ossUrl}app/static/profile/bg_vip5.png"
                }
                else -> {
                    null
                }
            } ?: DrawableIds.profile_default_cover
            binding.ivBackground.load(url) {
                crossfade(true)
                placeholder(DrawableIds.profile_default_cover)
                error(DrawableIds.profile_default_cover)
            }
            binding.avatar.setUser(profile)
            binding.tvNickname.text = profile.nickname
            // The one completion value drives both the progress bar and the label; 60 shows as
            // "60%".
            val percent = profile.profileCompletion()
            binding.progressProfileComplete.progress = percent
            binding.tvProfileCompletePercent.text = "${percent}%"
            binding.tvIntro.run {
                if (profile.signature.isEmpty()) {
                    setHintText(this, StringIds.profile_edit_intro_hint)
                } else {
                    setTextValue(this, profile.signature)
                }
            }
            binding.tvGender.run {
                // A privacy flag wins over the stored value. Gender 0 shows the hint, 1 shows
                // male, and any other nonzero value shows female.
                if (profile.privacy?.hideGender == true) {
                    setTextRes(this, StringIds.not_show)
                } else if (profile.gender == 0) {
                    setHintText(this, StringIds.profile_edit_gender_hint)
                } else {
                    setTextRes(this, if (profile.gender == 1) StringIds.gender_male else StringIds.gender_female)
                }
            }
            binding.tvBirthday.run {
                if (profile.privacy?.hideBirthday == true) {
                    setTextRes(this, StringIds.not_show)
                } else if (profile.birthday.isEmpty()) {
                    setHintText(this, StringIds.profile_birthday_hint)
                } else {
                    // The stored yyyyMMdd text is shown as yyyy-MM-dd. If reformatDate returns
                    // null or throws, the view keeps whatever text it had before.
                    try {
                        val inputPat = "yyyyMMdd"
                        val outputPat = "yyyy-MM-dd"
                        val dateText = reformatDate(profile.birthday, inputPat, outputPat)
                        dateText?.let {
                            setTextValue(this, it)
                        }
                    } catch (e: Exception) {
                        Logger2.error("ProfileEditActivity", "initProfileUI: ", e)
                    }
                }
            }
            binding.tvLocation.run {
                // area may be null. Both null and empty show the hint.
                if (profile.area?.isNotEmpty() == true) {
                    setTextValue(this, profile.area!!)
                } else {
                    setHintText(this, StringIds.profile_location_hint)
                }
            }
            binding.tvSchool.run {
                // Unlike area, school and signature are compared with isEmpty directly, so they
                // are expected to be non-null.
                if (profile.school.isEmpty()) {
                    setHintText(this, StringIds.profile_school_hint)
                } else {
                    setTextValue(this, profile.school)
                }
            }
        }
    }

    /**
     * Result codes other than RESULT_OK fall through every check and do nothing. The listed editor
     * codes only trigger a redraw.
     */
    @SuppressLint("LongLogTag")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.info("ProfileEditActivity", "onActivityResult: requestCode: $requestCode, resultCode: $resultCode, data: $data")
        super.onActivityResult(requestCode, resultCode, data)

        if (listOf(
                2001,
                2002,
                2003,
                2010
            ).indexOf(requestCode) != -1 && resultCode == Activity.RESULT_OK
        ) {
            initProfileUI()
            return
        }

        if (requestCode == 2101 && resultCode == Activity.RESULT_OK) {
            try {
                Logger2.info("ProfileEditActivity", "onActivityResult: cameraUri: $cameraUri")
                // A null cameraUri makes the !! throw. The catch logs it, and no crop starts.
                startCrop(cameraUri!!, true)
            } catch (e: Exception) {
                Logger2.error("ProfileEditActivity", "onActivityResult: ", e)
            }
            return
        }

        // A null data uri skips the crop silently.
        if (requestCode == 2102 && resultCode == Activity.RESULT_OK) {
            Logger2.info("ProfileEditActivity", "onActivityResult: REQUEST_ALBUM, ${data?.data}")
            try {
                if (data?.data != null) {
                    startCrop(data.data!!, false)
                }
            } catch (e: Exception) {
                Logger2.error("ProfileEditActivity", "onActivityResult: ", e)
            }
            return
        }

        // This uploads cropUri's path only while cropUri is set. uploadAvatar then clears it.
        if (requestCode == 2009 && resultCode == Activity.RESULT_OK) {
            Logger2.info("ProfileEditActivity", "onActivityResult: REQUEST_CROP_PHOTO")
            cropUri?.let {
                uploadAvatar(it.path!!)
            }
        }
    }
}
