/*
 * Lets the user edit the profile nickname and save it through ProfileManager. onCreate loads the
 * editing hint asynchronously and fills the field and counter from the cached profile. It then
 * attaches a watcher that caps the whitespace-free nickname at maxLength and refreshes the
 * counter, the clear button and the save button. Saving strips all whitespace, skips empty results
 * and sends one update at a time, finishing with RESULT_OK on success.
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
import app.binding.ProfileNickEditBinding
import app.res.StringIds
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.ProfileUpdateReq
import kotlinx.coroutines.launch

class ProfileNickEditActivity : BindingActivity<ProfileNickEditBinding>() {
    private val maxLength = 20
    /**
     * This holds the last nickname loaded or capped. The watcher compares against it so that the
     * capping setText, which re-enters the watcher, does not toast or cut a second time.
     */
    private var currentNick = ""
    private var saving = false

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, ProfileNickEditActivity::class.java)
            // After a successful save the caller gets RESULT_OK back under this request code.
            activity.startActivityForResult(intent, 2001)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ProfileNickEditBinding {
        return ProfileNickEditBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initTips()
        ProfileManager.requireInstance().getProfile()?.let {
            currentNick = it.nickname
            binding.inputNick.setText(it.nickname)
            refreshCounter()
        }

        // This runs after refreshCounter, so the save button starts disabled even when a nickname
        // was loaded; the next edit re-enables it through refreshCounter.
        setSaveButtonEnabled(false)

        binding.inputNick.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Nickname without surrounding or inner whitespace
                val str = binding.inputNick.text.toString().trim()
                var newStr = ""
                for (ch in str) {
                    if (!ch.isWhitespace()) {
                        newStr += ch
                    }
                }
                // The checked length excludes whitespace. At 20 or more such characters, for
                // example 23, the field is replaced by the first 20, and any spaces still in it
                // are dropped.
                if (currentNick != newStr && newStr.length >= maxLength) {
                    showToast(resources.getString(StringIds.profile_nick_max_len_msg, maxLength))
                    val limitStr = newStr.substring(0, maxLength)
                    currentNick = limitStr
                    binding.inputNick.setText(limitStr)
                    binding.inputNick.setSelection(binding.inputNick.text.toString().length)
                }
                refreshCounter()
            }
        })

        // Clearing fires the watcher, whose refreshCounter hides this button and disables saving.
        binding.btnNickClear.setOnClickListener { binding.inputNick.setText("") }
        binding.btnBack.setOnClickListener { finish() }
        binding.btnSave.setOnClickListener {
            val str = binding.inputNick.text.toString().trim()
            var newStr = ""
            for (ch in str) {
                if (!ch.isWhitespace()) {
                    newStr += ch
                }
            }
            // A nickname made only of whitespace is not sent, and the user gets no message.
            if (newStr.isNotEmpty()) {
                if (saving) return@setOnClickListener
                saving = true
                lifecycleScope.launch {
                    val result = ProfileManager.requireInstance().updateProfile(
                        ProfileUpdateReq(nickname = newStr)
                    )

                    if (result.first) {
                        showToast(resources.getString(StringIds.profile_save_success_msg))
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    } else {
                        showToast(result.second ?: resources.getString(StringIds.profile_save_error_msg))
                        // The flag is cleared only on failure so the user can retry; on success
                        // the activity finishes.
                        saving = false
                    }
                }
            }
        }
    }

    fun initTips() {
        lifecycleScope.launch {
            val config = ProfileManager.requireInstance().getProfileEditConfig()
            // When no config is returned, textTips keeps the text it already had.
            if (config != null) {
                binding.textTips.text = config.nicknameTips
            }
        }
    }

    private fun refreshCounter() {
        val textLength = binding.inputNick.text?.length ?: 0
        binding.btnNickClear.visibility = if (textLength > 0) View.VISIBLE else View.GONE
        // This counts the raw field characters, so spaces count here even though they are dropped
        // on save.
        binding.textStatisticLen.text = "$textLength/$maxLength"
        setSaveButtonEnabled(textLength > 0)
    }

    private fun setSaveButtonEnabled(enabled: Boolean) {
        binding.btnSave.alpha = if (enabled) 1f else 0.34f
        binding.btnSave.isEnabled = enabled
    }
}
