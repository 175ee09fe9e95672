/*
 * Builds the gift panel's two-button dialog. Cancel only dismisses it. Confirm notifies the
 * fragment, dismisses the dialog, then clears the gift view model's selection.
 */
package com.dormelor.app.live.room.giftpanel

import android.content.Context
import android.view.LayoutInflater
import app.binding.GiftPanelDialogBinding
import app.ui.sheet.BaseAlertDialog

class GiftPanelDialog constructor(private val fragment: GiftPanelFragment, context: Context) : BaseAlertDialog<GiftPanelDialogBinding>(context) {

    override fun createViewBinding(layoutInflater: LayoutInflater): GiftPanelDialogBinding {
        val binding = GiftPanelDialogBinding.inflate(layoutInflater)

        binding.cancelButton
            .setOnClickListener { _ ->
                dismiss()
            }

        binding.confirmButton
            .setOnClickListener { _ ->
                fragment.onPanelConfirm()
                dismiss()
                // Clearing the selection with null last means the next opening of the panel starts
                // with nothing selected.
                fragment.giftViewModel.selectItem(context, null)
            }

        return binding
    }
}
