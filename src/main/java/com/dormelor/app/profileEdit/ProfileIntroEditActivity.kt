/*
 * Lets the user edit the profile signature in a multi-line field and save it through
 * ProfileManager. onCreate fills the field from the cached profile, then attaches a watcher that
 * keeps the text within twelve lines, collapses repeated line breaks, refreshes the near-limit
 * hint and enables saving. The save button sends the normalized text and shows a toast with the
 * outcome. On success it finishes with RESULT_OK, and the saving flag blocks a second update while
 * one is pending.
 */
package com.dormelor.app.profileEdit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.ProfileIntroEditBinding
import app.res.StringIds
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.ProfileUpdateReq
import kotlinx.coroutines.launch

class ProfileIntroEditActivity : BindingActivity<ProfileIntroEditBinding>() {
    /**
     * This limit only drives the hint. With reservedLength 10 the hint appears from 232
     * characters, and at 235 it reports 7 remaining.
     */
    private val maxLength = 242
    private val reservedLength = 10
    private var saving = false

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, ProfileIntroEditActivity::class.java)
            // After a successful save the caller gets RESULT_OK back under this request code.
            activity.startActivityForResult(intent, 2002)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ProfileIntroEditBinding {
        return ProfileIntroEditBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The field is filled before the watcher is attached, so loading the stored signature does
        // not enable the save button.
        ProfileManager.requireInstance().getProfile()?.let {
            binding.editText.setText(normalizeNewlines(it.signature))
            updateLimitTips()
        }

        setSaveButtonEnabled(false)

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateLimitTips()

                // lineCount counts laid-out lines, so wrapped text counts toward the 12 as well as
                // explicit line breaks.
                if (binding.editText.lineCount > 12) {
                    showToast(resources.getString(StringIds.input_limit_lines_tips))
                    // Cut the text back to the first 12 lines
                    val str = binding.editText.text.toString()
                        .substring(0, binding.editText.layout.getLineEnd(11) - 1)
                    val res = str.replace("\n{2,}".toRegex(), "\n")
                    // setText runs this watcher again, and that pass only trims further if the
                    // text still exceeds 12 lines.
                    binding.editText.setText(res)
                    val selectionEnd = binding.editText.text.toString().length
                    if (selectionEnd > 0) {
                        binding.editText.setSelection(selectionEnd)
                    }
                } else {
                    val origStr = s.toString()
                    val str = origStr.replace("\n{2,}".toRegex(), "\n")
                    // The text is only written back when it changed, because setText re-enters
                    // this watcher.
                    if (origStr != str) {
                        binding.editText.setText(str)
                        binding.editText.setSelection(str.length)
                    }
                }
                setSaveButtonEnabled(true)
            }
        })

        binding.btnBack.setOnClickListener { finish() }
        binding.btnSave.setOnClickListener {
            val intro = normalizeNewlines(binding.editText.text.toString())
            if (saving) return@setOnClickListener
            saving = true
            lifecycleScope.launch {
                val result = ProfileManager.requireInstance().updateProfile(
                    ProfileUpdateReq(signature = intro)
                )
                // result.first is the success flag. result.second is an optional message shown on
                // failure, with a generic string used when it is null.
                if (result.first) {
                    showToast(resources.getString(StringIds.profile_save_success_msg))
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                } else {
                    showToast(result.second ?: resources.getString(StringIds.profile_save_error_msg))
                    // The flag is cleared only on failure so the user can retry; on success the
                    // activity finishes.
                    saving = false
                }
            }
        }
    }

    // Collapses runs of blank lines into a single line break and trims the result
    fun normalizeNewlines(value: String): String {
        return Regex("\n{2,}").replace(value, "\n").trim()
    }

    // Shows the remaining character count once the text gets close to the limit
    fun updateLimitTips() {
        val textLength = binding.editText.text?.length ?: 0
        if (reservedLength + textLength >= maxLength) {
            binding.textTips.visibility = View.VISIBLE
            val tips = resources.getString(StringIds.profile_edit_intro_limit_tips)
            binding.textTips.text = tips.replace("{count}", (maxLength - textLength).toString())
        } else {
            binding.textTips.visibility = View.INVISIBLE
        }
    }

    fun setSaveButtonEnabled(enabled: Boolean) {
        binding.btnSave.alpha = if (enabled) 1f else 0.34f
        binding.btnSave.isEnabled = enabled
    }
}
