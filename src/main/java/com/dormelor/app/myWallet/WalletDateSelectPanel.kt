/*
 * Bottom-sheet year-and-month picker that reports the chosen date to the activity-scoped
 * WalletJournalViewModel. newInstance packs an initial and a maximum timestamp into the arguments.
 * onViewCreated reads them to preset the DatePicker, caps it at the maximum and hides its day
 * spinner. Confirm turns the picker's fields back into milliseconds and passes them to selectDate
 * before dismissing, while cancel only dismisses.
 */
package com.dormelor.app.myWallet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import app.binding.WalletDateSelectPanelBinding
import app.res.StyleIds
import com.dormelor.app.viewmodel.WalletJournalViewModel
import java.util.Calendar

class WalletDateSelectPanel : BindingBottomSheetFragment2<WalletDateSelectPanelBinding>() {

    /**
     * activityViewModels shares this instance with the host activity, so other users of it there
     * see the selection.
     */
    private val viewModel: WalletJournalViewModel by activityViewModels()

    companion object {
        fun newInstance(defaultMsTimestamp: Long, maxMsTimestamp: Long) =
            WalletDateSelectPanel().apply {
                arguments = Bundle().apply {
                    putLong("defaultMsTimestamp", defaultMsTimestamp)
                    putLong("maxMsTimestamp", maxMsTimestamp)
                }
            }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?, attachToParent: Boolean
    ) = WalletDateSelectPanelBinding.inflate(layoutInflater, group, attachToParent)


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            StyleIds.ShadowBottomSheetDialogTheme
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The current-time fallback applies only when arguments is null. A key missing from a
        // present Bundle makes getLong return 0.
        val defaultMs = arguments?.getLong(
            "defaultMsTimestamp"
        ) ?: System.currentTimeMillis()
        val maxMs = arguments?.getLong(
            "maxMsTimestamp"
        ) ?: System.currentTimeMillis()

        val instance = Calendar.getInstance()
        instance.timeInMillis = defaultMs

        binding.datePicker.init(
            instance.get(Calendar.YEAR),
            instance.get(Calendar.MONTH),
            instance.get(Calendar.DAY_OF_MONTH),
            null
        )
        binding.datePicker.maxDate = maxMs

        // Looks up the platform day spinner by resource name. If no such view is found, the safe
        // call skips hiding it.
        val identifier = resources.getIdentifier("android:id/day", null, null)
        binding.datePicker.findViewById<View?>(identifier)?.visibility = View.GONE

        setupListeners()
    }

    private fun setupListeners() {
        binding.btnCancel.setOnClickListener(this::onCancelClick)
        binding.btnSure.setOnClickListener(this::onConfirmClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // getInstance starts at the current moment and set changes only year, month and day. The
        // stored timestamp therefore keeps the time of day at which confirm was pressed. The day
        // is still read from the picker even though its spinner is hidden.
        val calendar = Calendar.getInstance()
        calendar.set(
            binding.datePicker.year,
            binding.datePicker.month,
            binding.datePicker.dayOfMonth
        )
        viewModel.selectDate(calendar.timeInMillis)
        dismiss()
    }


}
