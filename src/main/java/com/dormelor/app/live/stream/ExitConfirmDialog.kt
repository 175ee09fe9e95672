/*
 * Bottom sheet offering to take a new photo or pick one from the album; each choice is handed to
 * the host fragment before the sheet closes, and cancel only closes it.
 */
package com.dormelor.app.live.stream

import android.content.Context
import android.view.LayoutInflater
import app.binding.DialogLiveCoverUploadBinding
import app.ui.sheet.BaseBottomSheetDialog

internal class ExitConfirmDialog(
    private val fragment: LiveStreamStartFragment,
    context: Context
) : BaseBottomSheetDialog<DialogLiveCoverUploadBinding>(context) {
    override fun createViewBinding(layoutInflater: LayoutInflater): DialogLiveCoverUploadBinding = DialogLiveCoverUploadBinding.inflate(layoutInflater).apply {
        newPhotoButton.setOnClickListener {
            fragment.onTakePhotoRequired()
            dismiss()
        }
        albumButton.setOnClickListener {
            fragment.onChoosePhotoRequired()
            dismiss()
        }
        cancelButton.setOnClickListener { dismiss() }
    }
}
