/*
 * Shows one guild's details and runs the join and leave flow for it, starting from a MyGuildData
 * snapshot passed in the launching Intent as JSON. onCreate parses that snapshot into the data
 * field, and bindData paints the screen and wires the buttons for its status. Each action first
 * opens a confirm dialog, then calls the API in lifecycleScope. On success it either finishes the
 * screen, rebinds a locally edited copy, or calls reloadData to refetch the state and rebind or
 * close. Result codes 17001 and 17004 also lead to reloadData, so the screen can catch up with a
 * state that changed on the server.
 */
package com.dormelor.app.guild

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.data.api.ApiClient
import app.base.BindingActivity
import coil.load
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.GuildIdRequest
import com.dormelor.app.data.model.MyGuildData
import com.dormelor.app.data.model.MyGuildData.GuildStatus
import com.dormelor.app.web.WebActivity
import com.squareup.moshi.adapter
import app.binding.ActivityGuildJoinBinding
import app.binding.GuildMoreActionBinding
import app.binding.SimpleDialogBinding
import app.ui.sheet.BaseAlertDialog
import kotlinx.coroutines.launch
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.ResponseUtils
import app.res.StringIds
import app.common.Logger
import app.common.formatDurationText
import app.common.safeApiCall
import app.common.safeApiCallWithError
import app.common.formatDate
import app.common.ClientHolder

class GuildJoin2Activity : BindingActivity<ActivityGuildJoinBinding>() {

    init {
        // Forces light mode for this activity whatever the system setting is. It runs in the
        // initializer, so it is set before onCreate builds any views.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    companion object {
        /**
         * Serializes the snapshot with the shared Moshi instance under the "data" key. onCreate
         * reads that same key with the same adapter type, so the key and type must change together
         * on both sides.
         */
        fun createIntent(activity: AppCompatActivity, data: MyGuildData): Intent = Intent(activity, GuildJoin2Activity::class.java).apply {
            putExtra("data", ClientHolder.getMoshi().adapter<MyGuildData>().toJson(data))
        }

        /**
         * Launches the screen from a caller activity. It is a shortcut for startActivity with the
         * intent built by createIntent.
         */
        fun start(activity: AppCompatActivity, data: MyGuildData) {
            activity.startActivity(createIntent(activity, data))
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityGuildJoinBinding {
        return ActivityGuildJoinBinding.inflate(layoutInflater)
    }

    /**
     * Current guild snapshot that every action reads. It is assigned in onCreate before bindData,
     * replaced locally after a successful join request, and replaced in reloadData. Reading it
     * before onCreate throws.
     */
    private lateinit var data: MyGuildData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The extra must be present, so the screen can only be opened through createIntent or
        // start. A missing extra throws here.
        val data = intent.getStringExtra("data")!!
        // Any exception from fromJson is logged and turned into null. The result is then asserted
        // non-null when it is stored in the field.
        val parsed = try {
            ClientHolder.getMoshi().adapter<MyGuildData>().fromJson(data)
        } catch (e: Exception) {
            Logger.e("JSON", "fromJson Error", e)
            null
        }
        this.data = parsed!!
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.lyRule.setOnClickListener {
            WebActivity.start(this@GuildJoin2Activity, WebUrls.agencyJoinLeaveRuleUrl)
        }
        bindData(this.data)
    }

    /**
     * Rebinds the whole screen for one snapshot. It runs again after every state change, and
     * because setOnClickListener replaces the old listener, each lambda sees the data argument of
     * the latest call.
     */
    private fun bindData(data: MyGuildData) {
        binding.btnNext.setOnClickListener {
            lifecycleScope.launch {
                // This variant keeps the parsed error, so result.error and result.code are both
                // available below.
                val result = safeApiCallWithError {
                    // Requires agency and its numId to be non-null when the button is tapped.
                    ApiClient.service.guildJoinApply(GuildIdRequest(data.agency!!.numId!!))
                }
                // On success the status is switched locally to APPLYING_JOIN through copy, with no
                // refetch. The rebind then shows the status text and the cancel button instead of
                // btnNext.
                if (!result.isError()) {
                    showToastRes(StringIds.guild_join_apply_done)
                    this@GuildJoin2Activity.data = data.copy(status = GuildStatus.APPLYING_JOIN.value)
                    bindData(this@GuildJoin2Activity.data)
                } else {
                    // The server message goes into tvError inline rather than a toast, and btnNext
                    // is disabled. bindData never sets isEnabled, so the button stays disabled
                    // across later rebinds.
                    result.error?.let { error -> showError(error.msg, true) }
                    if (result.code == 17001 || result.code == 17004) {
                        reloadData()
                    }
                }
            }
        }
        binding.btnMore.setOnClickListener {
            showPopupMenu()
        }
        // Routes to the cancel dialog that matches the status captured at bind time. Any other
        // status makes the tap do nothing.
        binding.tvStatusBtn.setOnClickListener {
            when (data.status) {
                GuildStatus.APPLYING_JOIN.value -> showJoinCancelDialog()
                GuildStatus.APPLYING_EXIT.value -> showQuitCancelDialog()
                GuildStatus.APPLYING_FORCE_EXIT.value -> showQuitForceCancelDialog()
            }
        }
        binding.btnConfirmLeaveGuild.setOnClickListener {
            showConfirmForceQuitDialog()
        }
        // Uses the not-yet-joined title for NO_GUILD and APPLYING_JOIN, and the joined title for
        // every other status, including unknown values.
        binding.tvTitle.setText(
            if (data.status == GuildStatus.NO_GUILD.value || data.status == GuildStatus.APPLYING_JOIN.value)
                StringIds.guild_join_title
            else
                StringIds.guild_join_title_joined
        )
        binding.avatar.load(data.agency?.imageUrl)
        binding.tvGuildId.text = getString(StringIds.guild_id, data.agency?.showId)
        binding.tvGuildName.text = data.agency?.name
        binding.tvChiefName.text = data.agency?.chiefInfo?.nickname
        binding.avatarChief.setUser(data.agency?.chiefInfo)
        // The first four branches set all seven controls, so a rebind from another status leaves
        // nothing stale. APPLYING_CREATE and any status not listed leave every control as it was.
        when (data.status) {
            GuildStatus.NO_GUILD.value -> {
                binding.btnNext.visibility = View.VISIBLE
                binding.tvStatus.visibility = View.GONE
                binding.tvStatusBtn.visibility = View.GONE
                binding.btnMore.visibility = View.GONE
                binding.tvStatusDesc1.visibility = View.GONE
                binding.tvStatusDesc2.visibility = View.GONE
                binding.btnConfirmLeaveGuild.visibility = View.GONE
            }

            GuildStatus.IN_GUILD.value -> {
                binding.btnNext.visibility = View.GONE
                binding.tvStatus.visibility = View.GONE
                binding.tvStatusBtn.visibility = View.GONE
                binding.btnMore.visibility = View.VISIBLE
                binding.tvStatusDesc1.visibility = View.GONE
                binding.tvStatusDesc2.visibility = View.GONE
                binding.btnConfirmLeaveGuild.visibility = View.GONE
            }

            GuildStatus.APPLYING_JOIN.value -> {
                binding.btnNext.visibility = View.GONE
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatusBtn.setText(StringIds.guild_apply_cancel)
                binding.tvStatusBtn.visibility = View.VISIBLE
                binding.tvStatus.setText(StringIds.guild_status_apply_join)
                binding.btnMore.visibility = View.GONE
                binding.tvStatusDesc1.visibility = View.GONE
                binding.tvStatusDesc2.visibility = View.GONE
                binding.btnConfirmLeaveGuild.visibility = View.GONE
            }

            GuildStatus.APPLYING_EXIT.value -> {
                binding.btnNext.visibility = View.GONE
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatusBtn.setText(StringIds.guild_apply_cancel)
                binding.tvStatusBtn.visibility = View.VISIBLE
                binding.tvStatus.setText(StringIds.guild_status_apply_leave)
                binding.btnMore.visibility = View.VISIBLE
                binding.tvStatusDesc1.visibility = View.GONE
                binding.tvStatusDesc2.visibility = View.GONE
                binding.btnConfirmLeaveGuild.visibility = View.GONE
            }

            GuildStatus.APPLYING_CREATE.value -> {
                // The view is left unchanged for this status
            }

            // This branch only ever shows the two description lines and btnConfirmLeaveGuild. When
            // a value is null, or leftTime is positive, those views keep whatever visibility they
            // already had.
            GuildStatus.APPLYING_FORCE_EXIT.value -> {
                binding.btnNext.visibility = View.GONE
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatusBtn.setText(StringIds.guild_apply_force_cancel)
                binding.tvStatusBtn.visibility = View.VISIBLE
                binding.tvStatus.setText(StringIds.guild_status_apply_force_leave)
                data.lastAliveTime?.let {
                    // lastAliveTime is multiplied by 1000 before formatDate, for example 90
                    // becomes 90000.
                    binding.tvStatusDesc1.text = resources.getString(StringIds.guild_force_leave_last_live_time, formatDate(it * 1000))
                    binding.tvStatusDesc1.visibility = View.VISIBLE
                }
                data.leftTime?.let {
                    // leftTime is scaled the same way for the duration text. The confirm-leave
                    // button appears only when leftTime is zero or less: 0 shows it, while 3600
                    // (passed on as 3600000) does not.
                    binding.tvStatusDesc2.text = resources.getString(StringIds.guild_force_leave_left_time, formatDurationText(binding.tvStatusDesc2.context, it * 1000))
                    binding.tvStatusDesc2.visibility = View.VISIBLE
                    if (it <= 0) {
                        binding.btnConfirmLeaveGuild.visibility = View.VISIBLE
                    }
                }
                binding.btnMore.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Refetches the guild state. It closes the screen on NO_GUILD, or on IN_GUILD when
     * agency.chiefId is the signed-in user. Otherwise it rebinds. Errors are shown as a
     * toast.
     */
    private fun reloadData() {
        lifecycleScope.launch {
            val result = safeApiCall { ApiClient.service.myGuildData() }
            if (ResponseUtils.hasData(result)) {
                // Here data is the field, not a parameter, so later actions such as applyLeave
                // read the refreshed agency and status.
                data = ResponseUtils.data(result)
                if (data.status == GuildStatus.NO_GUILD.value) {
                    finish()
                } else if (data.status == GuildStatus.IN_GUILD.value && data.agency?.chiefId == ProfileManager.requireInstance().getUserId()) {
                    finish()
                } else {
                    bindData(data)
                }
            } else {
                result.handleResponse { showToast(it) }
            }
        }
    }

    /**
     * Shows text in tvError. When isError is true it also disables btnNext; false re-enables it.
     */
    private fun showError(text: String, isError: Boolean) {
        binding.tvError.text = text
        binding.tvError.visibility = View.VISIBLE
        binding.btnNext.isEnabled = !isError
    }

    /**
     * Inflates the more-actions menu and anchors it below btnMore. btnMore is visible only for
     * IN_GUILD, APPLYING_EXIT and APPLYING_FORCE_EXIT. Each item opens its confirm dialog, then
     * dismisses the popup.
     */
    private fun showPopupMenu() {
        val bindView = GuildMoreActionBinding.inflate(layoutInflater)
        val popupWindow = PopupWindow(bindView.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        bindView.exit.setOnClickListener {
            showQuitDialog()
            popupWindow.dismiss()
        }
        bindView.forceExit.setOnClickListener {
            showForceLeaveConfirm()
            popupWindow.dismiss()
        }
        popupWindow.showAsDropDown(binding.btnMore)
    }

    /**
     * All six dialog builders in this class share this shape. Cancel only dismisses. Confirm
     * starts the async action and dismisses at once, without waiting for the API result.
     */
    private fun showJoinCancelDialog() {
        object : BaseAlertDialog<SimpleDialogBinding>(this) {
            override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding {
                val bind = SimpleDialogBinding.inflate(layoutInflater)
                bind.tvTitle.setText(StringIds.guild_join_apply_cancel_title)
                bind.tvMessage.setText(StringIds.guild_join_apply_cancel_message)
                bind.cancelButton.setOnClickListener {
                    dismiss()
                }
                bind.confirmButton.setOnClickListener {
                    applyJoinCancel()
                    dismiss()
                }
                return bind
            }
        }.show()
    }

    /**
     * Confirming sends a normal leave request through applyLeave.
     */
    private fun showQuitDialog() {
        object : BaseAlertDialog<SimpleDialogBinding>(this) {
            override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding {
                val bind = SimpleDialogBinding.inflate(layoutInflater)
                bind.tvTitle.setText(StringIds.guild_join_quit_title)
                bind.tvMessage.setText(StringIds.guild_join_quit_message)
                bind.cancelButton.setOnClickListener {
                    dismiss()
                }
                bind.confirmButton.setOnClickListener {
                    applyLeave()
                    dismiss()
                }
                return bind
            }
        }.show()
    }

    /**
     * Confirming withdraws a pending leave request through quitCancel.
     */
    private fun showQuitCancelDialog() {
        object : BaseAlertDialog<SimpleDialogBinding>(this) {
            override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding {
                val bind = SimpleDialogBinding.inflate(layoutInflater)
                bind.tvTitle.setText(StringIds.guild_join_quit_cancel_title)
                bind.tvMessage.setText(StringIds.guild_join_quit_cancel_message)
                bind.cancelButton.setOnClickListener {
                    dismiss()
                }
                bind.confirmButton.setOnClickListener {
                    quitCancel()
                    dismiss()
                }
                return bind
            }
        }.show()
    }

    /**
     * Confirming withdraws a pending force-leave request through quitForceCancel.
     */
    private fun showQuitForceCancelDialog() {
        object : BaseAlertDialog<SimpleDialogBinding>(this) {
            override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding {
                val bind = SimpleDialogBinding.inflate(layoutInflater)
                bind.tvTitle.setText(StringIds.guild_join_force_quit_cancel_title)
                bind.tvMessage.setText(StringIds.guild_join_force_quit_cancel_message)
                bind.cancelButton.setOnClickListener {
                    dismiss()
                }
                bind.confirmButton.setOnClickListener {
                    quitForceCancel()
                    dismiss()
                }
                return bind
            }
        }.show()
    }

    /**
     * Reached only from btnConfirmLeaveGuild, which bindData shows once leftTime has reached zero
     * or less.
     */
    private fun showConfirmForceQuitDialog() {
        object : BaseAlertDialog<SimpleDialogBinding>(this) {
            override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding {
                val bind = SimpleDialogBinding.inflate(layoutInflater)
                bind.tvTitle.setText(StringIds.guild_confirm_force_leave_title)
                bind.tvMessage.setText(StringIds.guild_confirm_force_leave_message)
                bind.cancelButton.setOnClickListener {
                    dismiss()
                }
                bind.confirmButton.setOnClickListener {
                    confirmForceQuit()
                    dismiss()
                }
                return bind
            }
        }.show()
    }

    /**
     * Opened from the popup's forceExit item, and starts the force-leave request.
     */
    private fun showForceLeaveConfirm() {
        object : BaseAlertDialog<SimpleDialogBinding>(this) {
            override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding {
                val bind = SimpleDialogBinding.inflate(layoutInflater)
                bind.tvTitle.setText(StringIds.guild_force_leave_title)
                bind.tvMessage.setText(StringIds.guild_force_leave_message)
                bind.cancelButton.setOnClickListener {
                    dismiss()
                }
                bind.confirmButton.setOnClickListener {
                    applyForceLeave()
                    dismiss()
                }
                return bind
            }
        }.show()
    }

    /**
     * On success the screen closes instead of refetching, since the pending application no longer
     * exists. Errors are shown as a toast, unlike the inline error from the join request.
     */
    private fun applyJoinCancel() {
        lifecycleScope.launch {
            val result = safeApiCall { ApiClient.service.guildJoiCancel() }
            if (!result.isError()) {
                showToastRes(StringIds.guild_join_apply_cancel_done)
                finish()
            } else {
                result.handleResponse { showToast(it) }
                if (result.code == 17001 || result.code == 17004) {
                    reloadData()
                }
            }
        }
    }

    /**
     * Returns silently when the agency or its numId is missing, because the request needs that id.
     * Success shows a toast and then refetches, so the screen moves to whatever status the server
     * now reports.
     */
    private fun applyLeave() {
        if (data.agency?.numId == null) {
            return
        }
        lifecycleScope.launch {
            val result = safeApiCall { ApiClient.service.guildQuitApply(GuildIdRequest(data.agency!!.numId!!)) }
            if (!result.isError()) {
                showToastRes(StringIds.guild_join_quit_done)
                reloadData()
            } else {
                result.handleResponse { showToast(it) }
                if (result.code == 17001 || result.code == 17004) {
                    reloadData()
                }
            }
        }
    }

    private fun quitCancel() {
        lifecycleScope.launch {
            val result = safeApiCall { ApiClient.service.guildQuitCancel() }
            if (!result.isError()) {
                showToastRes(StringIds.guild_join_quit_cancel_done)
                reloadData()
            } else {
                result.handleResponse { showToast(it) }
                if (result.code == 17001 || result.code == 17004) {
                    reloadData()
                }
            }
        }
    }

    /**
     * The numId check only gates the call, because this request carries no id. Success reuses the
     * same toast text as a normal leave.
     */
    private fun applyForceLeave() {
        if (data.agency?.numId == null) {
            return
        }
        lifecycleScope.launch {
            val result = safeApiCall { ApiClient.service.guildForceQuitApply() }
            if (!result.isError()) {
                showToastRes(StringIds.guild_join_quit_done)
                reloadData()
            } else {
                result.handleResponse { showToast(it) }
                if (result.code == 17001 || result.code == 17004) {
                    reloadData()
                }
            }
        }
    }

    /**
     * Withdraws a pending force-leave request and refetches. It shares its success toast with
     * quitCancel.
     */
    private fun quitForceCancel() {
        lifecycleScope.launch {
            val result = safeApiCall { ApiClient.service.guildForceQuitCancel() }
            if (!result.isError()) {
                showToastRes(StringIds.guild_join_quit_cancel_done)
                reloadData()
            } else {
                result.handleResponse { showToast(it) }
                if (result.code == 17001 || result.code == 17004) {
                    reloadData()
                }
            }
        }
    }

    /**
     * Completes a force leave after the waiting period. On success the screen closes directly
     * rather than refetching.
     */
    private fun confirmForceQuit() {
        lifecycleScope.launch {
            val result = safeApiCall { ApiClient.service.guildConfirmForceQuitApply() }
            if (!result.isError()) {
                showToastRes(StringIds.guild_leave_success_message)
                finish()
            } else {
                result.handleResponse { showToast(it) }
                if (result.code == 17001 || result.code == 17004) {
                    reloadData()
                }
            }
        }
    }
}
