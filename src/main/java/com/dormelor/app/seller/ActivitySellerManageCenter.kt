/*
 * Shows the seller settings screen: a switch for the passwordless setting, plus links to password
 * editing, assistant account management and the rules page. The caller passes isAssistant and
 * passwordless through start. onCreate reads them to set the switch and hide the assistant
 * section, then bindListeners wires the buttons. Each switch change sends the new value to the
 * server right away, and a failed request flips the switch back without sending again.
 */
package com.dormelor.app.seller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.data.model.SellerUpdateConfReq
import app.common.safeApiCall
import app.base.BindingActivity
import app.binding.SellerManageCenterBinding
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils

class ActivitySellerManageCenter: BindingActivity<SellerManageCenterBinding>() {
    init {
        // Forces the light theme for this screen whatever the system setting is, and it is set in
        // init so it applies before onCreate.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): SellerManageCenterBinding {
        return SellerManageCenterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // The switch shows whether a password is needed, the opposite of "passwordless"
        val passwordless = this.intent.getBooleanExtra("passwordless", false)
        // The switch is set before bindListeners attaches the change listener, so this starting
        // value sends no request.
        binding.switchNeedPwd.isChecked = !passwordless

        // Assistant accounts get no assistant section.
        if (intent.getBooleanExtra("isAssistant", false)) {
            binding.lyAssistant.visibility = View.GONE
        }

        bindListeners()
    }

    private fun bindListeners() {
        binding.btnBack.setOnClickListener { finish() }
        // The row forwards taps to the switch, so both paths run the same change listener.
        binding.btnNeedPwd.setOnClickListener { binding.switchNeedPwd.performClick() }
        // Checked means a password is needed, so the server value is the negation: turning the
        // switch off sends passwordless = true.
        binding.switchNeedPwd.setOnCheckedChangeListener { view, isChecked -> updatePasswordless(!isChecked) }
        binding.btnEditPwd.setOnClickListener { FragmentSellerEditPassword.newInstance().show(supportFragmentManager) }
        binding.btnAssistantAccount.setOnClickListener { ActivitySellerAssistantManage.start(this) }
        binding.btnRule.setOnClickListener { ActivitySellerRule.start(this) }
    }

    fun updatePasswordless(passwordless: Boolean) {
        lifecycleScope.launch {
            val req = SellerUpdateConfReq(passwordless = passwordless)
            val resp = safeApiCall {
                ApiClient.service.sellerUpdateConf(req)
            }

            if (!ResponseUtils.isSuccess(resp)) {
                // resp can be null here, and in that case no toast is shown.
                resp?.handleResponse { showToast(it) }
                // Put the switch back to the saved state without sending another request.
                binding.switchNeedPwd.setOnCheckedChangeListener(null)
                // passwordless is the negation of the new state, so assigning it restores the old
                // one: turning the switch off sends true, and on failure isChecked becomes true
                // again.
                binding.switchNeedPwd.isChecked = passwordless
                // This must match the listener in bindListeners, or taps after a failure would
                // behave differently from earlier ones.
                binding.switchNeedPwd.setOnCheckedChangeListener { _, isChecked -> updatePasswordless(!isChecked) }
                return@launch
            }

            resp.handleResponse { showToast(it) }
        }
    }

    companion object {
        /**
         * passwordless is the current server value that seeds the switch, and isAssistant hides
         * the assistant section.
         */
        fun start (context: Context, isAssistant: Boolean, passwordless: Boolean) {
            val intent = Intent(context, ActivitySellerManageCenter::class.java)
            intent.putExtra("isAssistant", isAssistant)
            intent.putExtra("passwordless", passwordless)
            context.startActivity(intent)
        }
    }
}
