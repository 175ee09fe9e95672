/*
 * Shows the dialog that follows a finished recording and routes its three buttons to the host
 * fragment. Close and re-record both send the fragment back to recording, while next opens the
 * submit screen. The fragment must already hold its view model and launcher when a button is
 * pressed.
 */
package com.dormelor.app.live.stream.cert

import android.content.Context
import android.view.LayoutInflater
import app.binding.HostCertRecordingFinishBinding
import app.ui.sheet.BaseAlertDialog

class RecordingSheet(
    private val fragment: HostCertRecordingFragment,
    private val baseUrl: String?,
    ctx: Context?,
) : BaseAlertDialog<HostCertRecordingFinishBinding>(ctx!!) {
    override fun createViewBinding(layoutInflater: LayoutInflater): HostCertRecordingFinishBinding {
        return HostCertRecordingFinishBinding.inflate(layoutInflater)
    }

    override fun onBindingReady(binding: HostCertRecordingFinishBinding) {
        super.onBindingReady(binding)
        fragment.apply {
            // The sheet is stored on the fragment before any listener is set, so the fragment
            // holds it as its current dialog.
            dialog = this@RecordingSheet

            // Close and re-record deliberately perform the same START action.
            binding.btnClose.setOnClickListener { performAction(HostCertRecordingFragment.RecordingAction.START) }
            binding.btnReRecord.setOnClickListener { performAction(HostCertRecordingFragment.RecordingAction.START) }
            binding.btnNext.setOnClickListener {
                // baseUrl!! throws if the sheet was built without a URL; the view model's extData
                // travels with the intent.
                val intent = HostCertSubmitActivity.intentBuilder.createIntent(
                    fragment.requireContext(),
                    baseUrl!!,
                    fragment.viewModel.extData,
                )
                pickerLauncher.launch(intent)
            }
        }
    }
}
