/*
 * Offers three gender choices and a cancel button in a themed bottom sheet. Each choice button
 * sends its gender code straight to updateProfile, which starts one request at a time through
 * ProfileManager inside a coroutine. Success shows a toast, tells the activity-shared view model
 * and closes the sheet; failure shows the error and allows another try.
 */
package com.dormelor.app.profileEdit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.fragment.app.activityViewModels
import app.binding.FragmentProfileEditGenderPanelBinding
import app.res.StringIds
import app.res.StyleIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.ProfileUpdateReq
import kotlinx.coroutines.launch
import viewmodel.ProfileEditViewModel

class ProfileGenderEditPanel : BindingBottomSheetFragment2<FragmentProfileEditGenderPanelBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentProfileEditGenderPanelBinding {
        return FragmentProfileEditGenderPanelBinding.inflate(inflater, container, attachToParent)
    }

    // Shared with the hosting activity
    private val viewModel: ProfileEditViewModel by activityViewModels()

    // Guards against sending a second update while one is in flight
    private var saving = false


    companion object {
        fun newInstance(): ProfileGenderEditPanel = ProfileGenderEditPanel()
    }

    private fun setupClickListeners() = with(binding) {
        // Gender codes sent: 1 for male, 2 for female, and 0 when the user chooses not to show it.
        btnGenderMale.setOnClickListener { updateProfile(1) }
        btnGenderFemale.setOnClickListener { updateProfile(2) }
        btnGenderNotShow.setOnClickListener { updateProfile(0) }

        // Closes the sheet without sending anything.
        btnCancel.setOnClickListener { dismiss() }
    }

    /**
     * The saving flag drops taps that arrive while a request is pending. It is cleared only when
     * the request fails, so a retry is possible then.
     */
    fun updateProfile(gender: Int) {
        if (saving) {
            return
        }
        saving = true

        viewLifecycleScope.launch {
            // Only the gender field is set in the request. The returned pair is split into a
            // success flag and a nullable error message.
            val (success, error) = ProfileManager.requireInstance().updateProfile(
                ProfileUpdateReq(gender = gender)
            )

            if (success) {
                toastText(resources.getString(StringIds.profile_save_success_msg))
                viewModel.onProfileSaved()
                dismiss()
            } else {
                // A null error falls back to the generic failure string.
                toastText(error ?: resources.getString(StringIds.profile_save_error_msg))
                saving = false
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), StyleIds.ShadowBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

}
