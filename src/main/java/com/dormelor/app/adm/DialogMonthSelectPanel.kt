/*
 * Bottom sheet for choosing a month. `newInstance` stores a default and a maximum timestamp in the
 * arguments. `onViewCreated` sets up the DatePicker from them, and the day column is hidden.
 * Confirming turns the chosen year and month into a start and end time in the default time zone
 * and publishes them through the activity-scoped `PairViewModel` before dismissing. Cancel
 * dismisses without publishing anything.
 */
package com.dormelor.app.adm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.WalletDateSelectPanelBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import app.pairs.PairViewModel
import app.res.StyleIds
import java.util.Calendar

class DialogMonthSelectPanel :BindingBottomSheetFragment2<WalletDateSelectPanelBinding>() {
    companion object {
        fun newInstance(defaultMsTimestamp: Long, maxMsTimestamp: Long):DialogMonthSelectPanel {
            val panel = DialogMonthSelectPanel()
            val bundle = Bundle()
            bundle.putLong("defaultMsTimestamp", defaultMsTimestamp)
            bundle.putLong("maxMsTimestamp", maxMsTimestamp)
            panel.arguments = bundle
            return panel
        }

        private fun onCancelClick(panel: DialogMonthSelectPanel, view: View) {
            panel.dismiss()
        }

        private fun onSureClick(panel: DialogMonthSelectPanel, view: View) {
            val calendar = Calendar.getInstance()
            // DatePicker months are 0-based like Calendar's, so they pass straight through. The
            // day is fixed to 1 at 00:00:00.
            calendar.set(panel.binding.datePicker.year, panel.binding.datePicker.month, 1,0,0,0)
            val startTime = calendar.timeInMillis
            // This reads year and month back from the calendar and sets the last day of that month
            // at 23:59:59. For example, February 2024 gives day 29 and February 2023 gives day 28.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH),23,59,59)
            val endTime = calendar.timeInMillis
            panel.viewModel.setPair(startTime, endTime)
            panel.dismiss()
        }
    }

    /**
     * The view model is scoped to the host activity, so whatever observes it there receives the
     * chosen range after the sheet closes.
     */
    private val viewModel: PairViewModel by activityViewModels()

    private fun bindClickListeners() {
        binding.btnCancel.setOnClickListener { onCancelClick(this, it) }
        binding.btnSure.setOnClickListener { onSureClick(this, it) }
    }

    override fun inflateBinding(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, attachToParent: Boolean): WalletDateSelectPanelBinding {
        return WalletDateSelectPanelBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * The sheet is built with a custom dialog theme instead of the default bottom sheet style.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
       return BottomSheetDialog(requireContext(),StyleIds.ShadowBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current-time fallback applies only when arguments is null. A bundle lacking the key
        // yields 0 from `getLong`.
        val defaultMsTimestamp = arguments?.getLong("defaultMsTimestamp") ?: System.currentTimeMillis()
        val maxMsTimestamp = arguments?.getLong("maxMsTimestamp") ?: System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = defaultMsTimestamp


        binding.datePicker.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            null
        )
        // This caps the picker so months after `maxMsTimestamp` cannot be selected.
        binding.datePicker.maxDate = maxMsTimestamp
        // Hide the day column so that only year and month can be picked
        binding.datePicker.findViewById<View>(resources.getIdentifier("android:id/day", null, null))?.visibility = View.GONE
        bindClickListeners()
    }

}
