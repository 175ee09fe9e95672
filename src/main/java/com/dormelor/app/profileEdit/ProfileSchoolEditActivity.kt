/*
 * Lets the user edit the school field of their profile. The field is prefilled from the cached
 * profile, and Save sends a ProfileUpdateReq carrying only the school through ProfileManager
 * inside lifecycleScope. A submitting flag blocks repeat saves while that request runs. Success
 * shows a toast, sets RESULT_OK and finishes; failure shows the returned message or a fallback
 * string and allows saving again.
 */
package com.dormelor.app.profileEdit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.ProfileSchoolEditBinding
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.ProfileUpdateReq
import app.res.StringIds
import kotlinx.coroutines.launch

class ProfileSchoolEditActivity : BindingActivity<ProfileSchoolEditBinding>() {
    companion object {
        fun launch(activity: Activity) {
            val intent = Intent(activity, ProfileSchoolEditActivity::class.java)
            // Started for a result, so the calling activity gets request code 2003 back, with
            // RESULT_OK after a successful save.
            activity.startActivityForResult(intent, 2003)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ProfileSchoolEditBinding {
        return ProfileSchoolEditBinding.inflate(layoutInflater)
    }

    private var submitting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no cached profile the field simply starts empty.
        ProfileManager.requireInstance().getProfile()?.let { profile ->
            binding.editText.setText(profile.school)
        }

        binding.btnClear.setOnClickListener(::clearName)
        binding.btnBack.setOnClickListener(::close)
        binding.btnSave.setOnClickListener(::save)
    }

    private fun clearName(view: View) {
        binding.editText.setText("")
    }

    private fun close(view: View) {
        finish()
    }

    private fun save(view: View) {
        val school = binding.editText.text.toString().trim()
        // The text is read before this check, but nothing is sent while an earlier save is still
        // pending.
        if (submitting) {
            return
        }
        setSubmitting(true)
        lifecycleScope.launch {
            val req = ProfileUpdateReq(
                school = school,
            )
            val mgr = ProfileManager.requireInstance()
            // The pair is destructured into a success flag and an optional message from the server
            // side.
            val (success, msg) = mgr.updateProfile(req)
            if (success) {
                showToast(resources.getString(StringIds.profile_save_success_msg))
                val data = Intent()
                setResult(RESULT_OK, data)
                finish()
            } else {
                showToast(msg ?: resources.getString(StringIds.profile_save_error_msg))
                // The flag is cleared only on failure; on success the activity finishes, so it
                // never needs resetting.
                setSubmitting(false)
            }
        }
    }

    private fun setSubmitting(submitting: Boolean) {
        this.submitting = submitting
    }
}
