package com.dormelor.app.live.stream

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.transition.TransitionManager
import app.binding.LiveStreamStartBinding
import app.common.safeApiCall
import app.common.safeApiCallWithError
import app.live.pkmatch.AnchorViewModel
import app.live.vm.LiveCommonViewModel
import app.res.StringIds
import app.res.StyleIds
import coil.load
import com.dormelor.app.aliveDetect.AliveDetectActivity
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.CertifiedHostVerify
import com.dormelor.app.data.model.LiveStartReq
import com.dormelor.app.live.stream.audiolink.AudioLinkConfigBottomSheetFragment
import com.dormelor.app.live.stream.cert.DialogHostCertStarter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The anchor's set-up screen before going live: cover (camera or album, uploaded and reviewed),
 * title, banners, beauty/effect/theme/link settings, and the start button (pre-check, then start).
 * Going live hands over to the streaming screen through [AnchorViewModel].
 */
class LiveStreamStartFragment : BindingFragment<LiveStreamStartBinding>() {

    private val anchorViewModel: AnchorViewModel by activityViewModels()
    private val roomViewModel: LiveCommonViewModel by activityViewModels()

    val bannerAdapter by lazy { BannerAdapter(this) }
    val bannerLayoutManager by lazy { LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) }

    /** The layout as first shown; the sheets restore it when they close. */
    val startConstraints = ConstraintSet()

    val uiScope: CoroutineScope get() = viewLifecycleOwner.lifecycleScope

    private var coverUrl: String? = null
    private var cropping = false
    private var starting: Job? = null

    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { uploadCover(saveCover(it)) }
    }

    private val choosePhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { uploadCover(copyCover(it)) }
    }

    /** The liveness check (AliveDetectActivity answers 1002 with isPassed/token); a passed check is reported, then the start goes on. */
    private val liveCheck = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode != ALIVE_DETECT_RESULT || data?.getBooleanExtra("isPassed", false) != true) return@registerForActivityResult
        val token = data.getStringExtra("token").orEmpty()
        uiScope.launch {
            val resp = safeApiCall { com.dormelor.app.live.stream.cert.liveFaceCheckRequest(token) }
            if (resp.code == 0) startLiveDelegate(coverUrl, forceLeave = false) else resp.msg?.let { showToast(it) }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): LiveStreamStartBinding =
        LiveStreamStartBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startConstraints.clone(binding.root)

        binding.recyclerViewBanner.layoutManager = bannerLayoutManager
        binding.recyclerViewBanner.adapter = bannerAdapter
        PagerSnapHelper().attachToRecyclerView(binding.recyclerViewBanner)
        uiScope.launch {
            val resp = safeApiCall { fetchBanners() }
            val banners = resp.data?.list.orEmpty()
            binding.constraintLayoutBanner.isVisible = banners.isNotEmpty()
            bannerAdapter.addItems(banners)
            if (banners.size > 1) bannerAutoScroll()
        }
        uiScope.launch {
            // The anchor's own room: title and cover shown, and the room the stream will enter.
            val room = safeApiCall { roomStateStart() }.data ?: return@launch
            roomViewModel.setRoomInfo(room)
            showCertInfo(room.certifiedVerify)
            if (binding.editTextLiveTitle.text.isNullOrEmpty()) binding.editTextLiveTitle.setText(room.title)
            if (room.cover.isNotEmpty()) showCover(room.cover)
        }

        binding.btnClose.setOnClickListener { requireActivity().finish() }
        binding.lyLiveCover.setOnClickListener { if (!cropping) ExitConfirmDialog(this, requireContext()).show() }
        binding.flLiveStartBeauty.setOnClickListener { uiScope.launch { showBeautyConfigSheet() } }
        binding.flLiveStartEffect.setOnClickListener { uiScope.launch { showEffectConfigSheet() } }
        binding.flLiveStartFlip.setOnClickListener { anchorViewModel.flipCamera() }
        binding.flLiveStartTheme.setOnClickListener { LiveStreamThemeConfigDialog().show(childFragmentManager) }
        binding.flLiveStartConfig.setOnClickListener { AudioLinkConfigBottomSheetFragment().show(childFragmentManager) }
        binding.btnCustomerService.setOnClickListener {
            CustomerServiceAccountDialog(this, ClientConfigManager.getClientConfigOrDefault(), requireContext()).show()
        }
        binding.btnStartLiveStream.setOnClickListener { startLiveDelegate(coverUrl, forceLeave = false) }
    }

    /** Lets the next layout change of the set-up screen animate (a sheet opening or closing). */
    fun onAnimateLayoutRequested() {
        TransitionManager.beginDelayedTransition(binding.root)
    }

    fun onTakePhotoRequired() = takePhoto.launch(null)

    fun onChoosePhotoRequired() = choosePhoto.launch("image/*")

    /** The anchor agreed to the liveness check. */
    fun onPauseRequired() {
        liveCheck.launch(AliveDetectActivity.createIntent(requireContext(), "live"))
    }

    /** While a cover uploads the cover can't be changed and going live waits. */
    fun setCropping(cropping: Boolean) {
        this.cropping = cropping
        if (isAdded && view != null) binding.btnStartLiveStream.isEnabled = !cropping
    }

    /** An uploaded cover goes to review; the reviewed cover becomes the room cover. */
    fun uploadCoverImageStatic(url: String) {
        lifecycleScope.launch {
            val resp = safeApiCall { commitLiveCover(url) }
            val verified = resp.data
            if (resp.code != 0 || verified == null) {
                resp.msg?.takeIf { it.isNotEmpty() }?.let { showToast(it) }
                return@launch
            }
            coverUrl = verified.cover.ifEmpty { url }
            if (view != null) showCover(coverUrl!!)
        }
    }

    /**
     * Checks that the anchor may go live (title, cover, guild), then starts the stream.
     * [forceLeave] = the anchor agreed to leave their guild first (answer to [ForceLeaveDialog]).
     */
    fun startLiveDelegate(cover: String?, forceLeave: Boolean) {
        if (starting?.isActive == true || cropping) return
        val title = binding.editTextLiveTitle.text?.toString()?.trim().orEmpty()
        starting = uiScope.launch {
            val check = safeApiCallWithError { preCheckLive(cover ?: "", title, forceLeave) }
            if (!handleStartError(check.code, check.msg, check.error)) return@launch
            val config = anchorViewModel.config
            val resp = safeApiCallWithError {
                ApiClient.service.liveStart(LiveStartReq(title, emptyMap(), config, forceLeave.takeIf { it }))
            }
            if (!handleStartError(resp.code, resp.msg, resp.error)) return@launch
            val data = resp.data ?: return@launch
            anchorViewModel.currentAnchor.value = roomViewModel.room.value
            anchorViewModel.setPageSource(AnchorViewModel.PageSourceType.Live)
            anchorViewModel.liveStartData.value = data
            anchorViewModel.liveStarted.value = true
            anchorViewModel.streamState.value = AnchorViewModel.StreamState.Streaming
        }
    }

    /** True when the answer lets the start go on; otherwise the reason is shown. */
    private fun handleStartError(code: Int, msg: String?, error: com.dormelor.app.data.model.LiveStartError?): Boolean {
        if (code == 0) return true
        when {
            code == FORCE_LEAVE_CODE -> ForceLeaveDialog(this, requireContext()).show()
            error != null -> LiveStartErrorDialog(error, requireContext(), StyleIds.Fixed80WidthNoDimDialogTheme).show()
            else -> showToast(msg?.takeIf { it.isNotEmpty() } ?: getString(StringIds.enter_room_failed))
        }
        return false
    }

    /** The host's certification: its state is shown, and a host not yet certified opens the certification sheet from it. */
    private fun showCertInfo(verify: CertifiedHostVerify?) {
        binding.flCertInfo.isVisible = verify != null
        binding.btnCertGo.isVisible = verify != null && verify.status != DialogHostCertStarter.STATUS_CERTIFIED
        verify ?: return
        binding.tvCertInfo.setText(if (verify.status == DialogHostCertStarter.STATUS_CERTIFIED) StringIds.live_start_cert_info_msg_certified_host
            else StringIds.live_start_cert_info_msg_uncertified_host)
        binding.tvBtnCertGo.setText(if (verify.status == DialogHostCertStarter.STATUS_REVIEW) StringIds.btn_host_cert_in_certifying
            else StringIds.btn_host_cert_get_certified)
        binding.btnCertGo.setOnClickListener { DialogHostCertStarter.newInstance(verify).show(childFragmentManager, DialogHostCertStarter.TAG) }
    }

    private fun showCover(url: String) {
        binding.ivLiveCover.load(url)
        binding.tvCover.isVisible = false
    }

    private fun uploadCover(file: File?) {
        file ?: return
        setCropping(true)
        lifecycleScope.launch { uploadLiveCover(this@LiveStreamStartFragment, file.absolutePath) }
    }

    private fun saveCover(bitmap: Bitmap): File? = runCatching {
        File(requireContext().cacheDir, "live_cover.jpg").also { f ->
            f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
    }.getOrNull()

    private fun copyCover(uri: Uri): File? = runCatching {
        File(requireContext().cacheDir, "live_cover.jpg").also { f ->
            requireContext().contentResolver.openInputStream(uri)!!.use { input -> f.outputStream().use { input.copyTo(it) } }
        }
    }.getOrNull()

    private companion object {
        /** The anchor is in a guild that must be left first (same code as for audio links). */
        const val FORCE_LEAVE_CODE = 17011
        const val ALIVE_DETECT_RESULT = 1002
    }
}
