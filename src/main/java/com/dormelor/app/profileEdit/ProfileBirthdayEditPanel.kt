/*
 * Lets the user pick a birthday and choose whether to hide it, inside a themed bottom sheet. When
 * the view is created, the panel fills the date picker and switch from the profile held by
 * ProfileManager and limits the picker to today. Tapping the title turns the picked date into a
 * yyyyMMdd string and passes it, with the switch state, to updateProfile. The saving flag allows
 * only one request at a time; on success the activity-shared view model is told and the sheet
 * closes.
 */
package com.dormelor.app.profileEdit

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.fragment.app.activityViewModels
import app.binding.BirthdayPanelBinding
import app.res.StringIds
import app.res.StyleIds
import app.common.Logger2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.ProfileUpdateReq
import kotlinx.coroutines.launch
import viewmodel.ProfileEditViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ProfileBirthdayEditPanel : BindingBottomSheetFragment2<BirthdayPanelBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): BirthdayPanelBinding {
        return BirthdayPanelBinding.inflate(inflater, container, attachToParent)
    }

    // Shared with the hosting activity
    private val viewModel: ProfileEditViewModel by activityViewModels()

    // Guards against sending a second update while one is in flight
    private var saving = false



    companion object {
        fun newInstance(): ProfileBirthdayEditPanel = ProfileBirthdayEditPanel()
    }

    @SuppressLint("LongLogTag")
    private fun setupClickListeners() {
        binding.titleView.setOnClickListener { v ->
            onConfirmClicked(v)
        }
    }

    private fun onConfirmClicked(v: View) {
        val sdf = SimpleDateFormat("yyyyMMdd")
        val cal: Calendar = Calendar.getInstance()
        // Calendar and DatePicker both count months from zero, so no offset is needed: picking 5
        // March 1990 sets 1990, 2, 5 and formats as 19900305. Hour and minute keep the current
        // time, which the pattern drops.
        cal[binding.datePicker.year, binding.datePicker.month] = binding.datePicker.dayOfMonth

        val birthdayText = sdf.format(cal.time)

        Logger2.info("ProfileBirthdayEditPanel","btnSure, ${binding.notShowSwitch.isChecked}, ${birthdayText}")
        updateProfile(birthdayText, binding.notShowSwitch.isChecked)
    }

    /**
     * Returns at once while a request is pending. The flag is cleared only on failure, so after a
     * success it stays set until the sheet closes.
     */
    fun updateProfile(birthday: String, hideBirthday: Boolean) {
        if (saving) {
            return
        }
        saving = true

        viewLifecycleScope.launch {
            // The result is split through the androidx Pair extensions into a success flag and a
            // nullable error message.
            val (success, error) = ProfileManager.requireInstance().updateProfile(
                ProfileUpdateReq(birthday = birthday, hideBirthday = hideBirthday)
            )

            if (success) {
                toastText(resources.getString(StringIds.profile_save_success_msg))
                viewModel.onProfileSaved()
                dismiss()
            } else {
                // A null error falls back to the generic failure text, and clearing the flag lets
                // the user retry.
                toastText(error ?: resources.getString(StringIds.profile_save_error_msg))
                saving = false
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), StyleIds.ShadowBottomSheetDialogTheme)
    }

    @SuppressLint("LongLogTag")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = ProfileManager.requireInstance().getProfile()
        Logger2.info("ProfileBirthdayEditPanel","info, ${info?.birthday}, ${info?.privacy?.hideBirthday}")
        info?.let {
            // A profile without privacy data leaves the switch off.
            binding.notShowSwitch.isChecked = it.privacy?.hideBirthday ?: false
            val birthday = it.birthday
            if (!birthday.isNullOrEmpty()) {
                val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                // Date.year counts from 1900 and Date.month from zero, which matches updateDate:
                // 19900305 parses to year 90, month 2, day 5, and is shown as 5 March 1990.
                val date: Date = sdf.parse(birthday ?: "20000101")
                binding.datePicker.updateDate(date.year + 1900, date.month, date.date)
            }
        }
        // Future dates cannot be chosen.
        binding.datePicker.maxDate = System.currentTimeMillis()
        setupClickListeners()
    }

}
