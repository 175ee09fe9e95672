/*
 * Shows the anchor's PK matching settings in a bottom sheet: match duration in minutes, whether
 * matches are accepted, and today's refusal count, all read from the server. loadData fills the
 * views on creation and again through the callback given when the block-today sheet opens.
 * Toggling the switch sends the new value to the server. A failed request shows a toast, and a
 * failed toggle also reloads the settings.
 */
package com.dormelor.app.live.stream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PkSettingsBinding
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.PKMatchingAnchorConfig
import app.common.safeApiCall
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.StringIds
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.hasData
import com.dormelor.app.data.model.ResponseUtils

class PkSettingsFragment : BindingBottomSheetFragment2<PkSettingsBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): PkSettingsBinding {
        return PkSettingsBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { onCancelClick() }
        binding.blockPkLayout.setOnClickListener { onBlockTodayClick() }
        binding.acceptPkSwitch.setOnCheckedChangeListener { _, isChecked -> onSwitchChanged(isChecked) }
        loadData()
    }

    private fun loadData() {
        viewLifecycleScope.launch {
            val res = safeApiCall {
                ApiClient.service.pkMatchingAnchorConfig()
            }
            if (ResponseUtils.hasData(res)) {
                val currentPkSetting = res.data!!
                // Duration is delivered in seconds
                val minutes = currentPkSetting.pkDuration!! / 60
                binding.pkDurationText.text = "$minutes ${getString(StringIds.minute)}"
                // A null acceptable counts as off, so the switch starts unchecked.
                binding.acceptPkSwitch.isChecked = currentPkSetting.acceptable == true
                binding.pkBlockCountText.text = currentPkSetting.todayRefused.toString()
            } else {
                res.handleResponse { toastText(it) }
            }
        }
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onBlockTodayClick() {
        // The callback reruns loadData so the refusal count and switch show the server state after
        // the block-today sheet.
        showAnother(childFragmentManager, PkSettingsBlockTodayFragment.createInstance()) {
            loadData()
        }
    }

    private fun onSwitchChanged(isChecked: Boolean) {
        viewLifecycleScope.launch {
            // Only acceptable is sent. On success nothing is reloaded, and the switch keeps the
            // state the user set.
            val res = safeApiCall { ApiClient.service.pkMatchingAnchorConfig(PKMatchingAnchorConfig(acceptable = isChecked)) }
            if (!ResponseUtils.isSuccess(res)) {
                res.handleResponse {
                    toastText(it)
                    // Restore the switch to the server state after a failed update
                    loadData()
                }
            }
        }
    }
}
