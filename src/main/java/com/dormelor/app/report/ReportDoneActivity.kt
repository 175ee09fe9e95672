/*
 * Shows the confirmation screen after a report is sent, reading the report type, target id, report
 * option and user from the launching intent built by createIntent. On create it fills the title
 * and user header, then loads the user's card in the background to reveal a block button that
 * reflects whether the user is already blocked. Tapping that button sends a blacklist request, and
 * both close controls just finish the screen.
 */
package com.dormelor.app.report

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.data.api.ApiClient
import app.base.BindingActivity
import com.dormelor.app.data.model.ReportOption
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserIdReq
import app.common.safeApiCall
import app.binding.ReportDoneBinding
import kotlinx.coroutines.launch
import labels.ReportTypeNames
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils

class ReportDoneActivity : BindingActivity<ReportDoneBinding>() {

    companion object {
        /**
         * The extra keys here must match those read by the lazy readers below, or the values
         * arrive as defaults or nulls.
         */
        fun createIntent(
            activity: Activity,
            reportType: Int,
            targetId: String,
            report: ReportOption,
            user: User,
        ): Intent {
            return Intent(activity, ReportDoneActivity::class.java).apply {
                putExtra("reportType", reportType)
                putExtra("targetId", targetId)
                putExtra("report", report)
                putExtra("user", user)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnBack.setOnClickListener(::onCloseClicked)
        binding.actionButton.setOnClickListener(::onBackClicked)

        binding.tvTitle.text = ReportTypeNames.getName(reportType)
        binding.avatar.setUser(user)
        binding.tvNickname.text = user.nickname

        // Load the reported user's card to show the current block state
        lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.userCard(user.userId, "") }
            if (ResponseUtils.hasData(resp)) {
                binding.layoutUserCard.isVisible = true
                binding.btnBlock.isEnabled = !ResponseUtils.data(resp).isBlocked
                binding.btnBlock.setText(
                    if (ResponseUtils.data(resp).isBlocked) {
                        StringIds.user_blocked
                    } else {
                        StringIds.conversation_menu_block
                    }
                )
            }
        }
        binding.btnBlock.setOnClickListener(::onBlockClicked)

        // The result is set once here, so the caller receives 1 whichever button closes the
        // screen.
        setResult(1)
    }


    private val reportType by lazy { readReportType() }

    private fun readReportType(): Int {
        // Without this extra the screen falls back to report type 1 for its title.
        return intent.getIntExtra("reportType", 1)
    }

    private val report by lazy { readReport() }

    private fun readReport(): ReportOption {
        return intent.getSerializableExtra("report") as ReportOption
    }


    private val targetId by lazy { readTargetId() }

    private fun readTargetId(): String? {
        return intent.getStringExtra("targetId")
    }


    private val user by lazy { readUser() }

    private fun readUser(): User {
        // The non-null assertion throws if the intent lacks a "user" extra, so the screen should
        // be started through createIntent.
        return intent.getParcelableExtra<User>("user")!!
    }


    override fun inflateBinding(layoutInflater: LayoutInflater) = ReportDoneBinding.inflate(layoutInflater)


    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onBlockClicked(view: View) {
        lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.userBlacklistAdd(UserIdReq(user.userId)) }
            // On success the button takes the same blocked state as the card load; on failure
            // handleResponse passes its message to a toast.
            if (ResponseUtils.isSuccess(resp)) {
                binding.btnBlock.isEnabled = false
                binding.btnBlock.setText(StringIds.user_blocked)
            } else {
                resp.handleResponse { message -> showToast(message) }
            }
        }
    }

}
