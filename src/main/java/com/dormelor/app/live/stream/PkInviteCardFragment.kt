package com.dormelor.app.live.stream

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.binding.PkInviteCardBinding
import app.live.pkmatch.PkMatchingViewModel
import com.dormelor.app.base.BindingDialogFragment
import com.dormelor.app.data.model.PKConfirmNotify

/**
 * The card an anchor sees when another anchor invites them to a PK: accept or refuse. Closed by
 * LiveStreamActivity when the inviter cancels.
 */
class PkInviteCardFragment : BindingDialogFragment<PkInviteCardBinding>() {

    private val pkViewModel: PkMatchingViewModel by activityViewModels()

    private val notify by lazy { PKConfirmNotify(requireArguments().getString(ARG_SESSION).orEmpty()) }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): PkInviteCardBinding =
        PkInviteCardBinding.inflate(inflater, container, attachToRoot)

    override fun onBindingCreated(binding: PkInviteCardBinding) {
        // The invite names only the session, so there is no inviter to block from here.
        binding.btnBlock.visibility = View.GONE
        binding.btnNo.setOnClickListener {
            pkViewModel.refusePk(notify)
            dismiss()
        }
        binding.btnYes.setOnClickListener {
            val context = requireContext().applicationContext
            pkViewModel.acceptPk(notify) { resp ->
                val msg = resp.msg
                if (resp.code != 0 && !msg.isNullOrEmpty()) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }
            dismiss()
        }
    }

    companion object {
        private const val ARG_SESSION = "sessionId"

        fun newInstance(notify: PKConfirmNotify) = PkInviteCardFragment().apply {
            arguments = bundleOf(ARG_SESSION to notify.sessionId)
        }
    }
}
