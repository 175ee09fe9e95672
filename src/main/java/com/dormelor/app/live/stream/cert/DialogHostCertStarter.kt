package com.dormelor.app.live.stream.cert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.binding.HostCertStarterBinding
import app.common.safeApiCall
import app.res.StyleIds
import com.dormelor.app.aliveDetect.AliveDetectActivity
import com.dormelor.app.base.BindingBottomSheetFragment
import kotlinx.coroutines.launch

/**
 * Host certification sheet: uncertified (start the liveness check / submit proof) or under review.
 */
class DialogHostCertStarter : BindingBottomSheetFragment<HostCertStarterBinding>() {

    enum class CertState { Uncertified, Review }

    private var state = CertState.Uncertified

    /** The liveness check answers 1002 with isPassed/token; a passed check is reported to the server. */
    private val liveCheck = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode != ALIVE_DETECT_RESULT || data?.getBooleanExtra("isPassed", false) != true) return@registerForActivityResult
        val token = data.getStringExtra("token").orEmpty()
        viewLifecycleScope.launch {
            val resp = safeApiCall { liveFaceCheckRequest(token) }
            if (resp.code != 0) resp.handleResponse { toastText(it) }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): HostCertStarterBinding =
        HostCertStarterBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCertGo.setOnClickListener {
            LiveAliveDetectDialog(this, requireContext(), StyleIds.Fixed70WidthDialogTheme).show()
        }
        setState(state)
    }

    fun setState(state: CertState) {
        this.state = state
        if (!hasBinding) return
        binding.llUncertified.isVisible = state == CertState.Uncertified
        binding.llReviewing.isVisible = state == CertState.Review
    }

    fun startLiveCheck() {
        liveCheck.launch(AliveDetectActivity.createIntent(requireContext(), "live"))
    }

    companion object {
        const val TAG = "DialogHostCertStarter"
        private const val ALIVE_DETECT_RESULT = 1002

        private val submittedUsers = mutableSetOf<String>()

        /** Records that this user has submitted certification evidence (the sheet then opens in review). */
        fun saveToken(userId: String?) {
            userId?.let { submittedUsers.add(it) }
        }

        fun hasSubmitted(userId: String?) = userId != null && userId in submittedUsers
    }
}
