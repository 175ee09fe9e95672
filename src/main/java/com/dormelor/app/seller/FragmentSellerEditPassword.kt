/*
 * Validates the three password fields and, if they pass, sends one update request, closing the
 * sheet on success. The confirm click runs the checks in order: first the format of all three
 * entries, then whether the two new entries match. Only a well-formed, confirmed new password
 * reaches submit. While the call is in flight, submit controls whether the button is enabled.
 */
package com.dormelor.app.seller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SellerEditPasswordBinding
import app.common.safeApiCall
import app.res.StringIds
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.SellerUpdatePwdReq
import com.dormelor.app.data.model.isSuccess
import kotlinx.coroutines.launch

/**
 * Sheet for changing the seller's six-digit transfer password: the old one, then the new one twice.
 */
class FragmentSellerEditPassword : BindingBottomSheetFragment2<SellerEditPasswordBinding>() {
    companion object {
        fun newInstance() = FragmentSellerEditPassword()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): SellerEditPasswordBinding {
        return SellerEditPasswordBinding.inflate(inflater, container, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            val old = binding.originPwdInput.text.toString()
            val new = binding.newPwdInput.text.toString()
            val again = binding.againNewPwdInput.text.toString()
            // Transfer passwords are six digits, the length the confirm sheet collects.
            if (listOf(old, new, again).any { it.length != 6 || !it.all(Char::isDigit) }) {
                toastStringRes(StringIds.password_rule)
                return@setOnClickListener
            }
            if (new != again) {
                toastStringRes(StringIds.again_new_password_placeholder)
                return@setOnClickListener
            }
            submit(old, new)
        }
    }

    private fun submit(old: String, new: String) {
        // Disabling the button before the call stops repeated taps from sending a second request.
        // The button is enabled again once safeApiCall returns, whatever the outcome.
        binding.confirmButton.isEnabled = false
        viewLifecycleScope.launch {
            // The request takes the new password first and the old one second.
            val resp = safeApiCall { ApiClient.service.sellerUpdatePwd(SellerUpdatePwdReq(new, old)) }
            binding.confirmButton.isEnabled = true
            // On failure the sheet stays open with the entered values, so the user can try again.
            if (resp.isSuccess()) {
                toastStringRes(StringIds.password_edit_success_msg)
                dismiss()
            } else {
                resp.handleResponse { toastText(it) }
            }
        }
    }
}
