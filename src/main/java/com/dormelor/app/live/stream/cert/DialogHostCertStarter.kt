package com.dormelor.app.live.stream.cert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.live.pkmatch.AnchorViewModel
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.CertifiedHostVerify
import app.binding.HostCertStarterBinding
import app.common.safeApiCall
import app.res.StyleIds
import com.dormelor.app.aliveDetect.AliveDetectActivity
import com.dormelor.app.base.BindingBottomSheetFragment
import com.dormelor.app.common.image.PickerHostFragment
import kotlinx.coroutines.launch

/**
 * Host certification sheet: uncertified (start the liveness check / submit proof) or under review.
 */
class DialogHostCertStarter : BindingBottomSheetFragment<HostCertStarterBinding>() {

    enum class CertState { Uncertified, Review }

    private var state = CertState.Uncertified
    private val anchorViewModel: AnchorViewModel by activityViewModels()

    /** The liveness check answers 1002 with isPassed/token; a passed check is reported to the server. */
    private val liveCheck = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode != ALIVE_DETECT_RESULT || data?.getBooleanExtra("isPassed", false) != true) return@registerForActivityResult
        val token = data.getStringExtra("token").orEmpty()
        viewLifecycleScope.launch {
            val resp = safeApiCall { liveFaceCheckRequest(token) }
            if (resp.code != 0) resp.handleResponse { toastText(it) } else startRecording()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): HostCertStarterBinding =
        HostCertStarterBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val verify = arguments?.getParcelable<CertifiedHostVerify>(ARG_VERIFY)
        if (verify?.status == STATUS_REVIEW || hasSubmitted(ProfileManager.requireInstance().getUserId())) state = CertState.Review
        binding.btnCertGo.setOnClickListener {
            // A host whose face is on record goes straight to the recording; otherwise the liveness check comes first.
            if (verify?.hasFace == true) startRecording()
            else LiveAliveDetectDialog(this, requireContext(), StyleIds.Fixed70WidthDialogTheme).show()
        }
        // Proof for a certification under review: a picture from the media picker, uploaded and sent as a replenish.
        binding.btnSubmitProof.setOnClickListener {
            PickerHostFragment.PickerBuilder().setQueryType(1).showInFragment(this) { code, item, _ ->
                if (code == 0 && item != null) viewLifecycleScope.launch { uploadCertFlow(this, item) }
            }
        }
        setState(state)
    }

    fun setState(state: CertState) {
        this.state = state
        if (!hasBinding) return
        binding.llUncertified.isVisible = state == CertState.Uncertified
        binding.llReviewing.isVisible = state == CertState.Review
    }

    /** The stream screen turns to the certification recording page. */
    private fun startRecording() {
        anchorViewModel.streamState.value = AnchorViewModel.StreamState.Cert
        dismiss()
    }

    fun startLiveCheck() {
        liveCheck.launch(AliveDetectActivity.createIntent(requireContext(), "live"))
    }

    companion object {
        const val TAG = "DialogHostCertStarter"
        private const val ALIVE_DETECT_RESULT = 1002
        private const val ARG_VERIFY = "verify"

        /** CertifiedHostVerify.status: 0 not certified, 1 evidence under review, 2 certified. */
        const val STATUS_REVIEW = 1
        const val STATUS_CERTIFIED = 2

        fun newInstance(verify: CertifiedHostVerify) = DialogHostCertStarter().apply { arguments = Bundle().apply { putParcelable(ARG_VERIFY, verify) } }

        private val submittedUsers = mutableSetOf<String>()

        /** Records that this user has submitted certification evidence (the sheet then opens in review). */
        fun saveToken(userId: String?) {
            userId?.let { submittedUsers.add(it) }
        }

        fun hasSubmitted(userId: String?) = userId != null && userId in submittedUsers
    }
}
