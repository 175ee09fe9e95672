/*
 * Shows the seller's assistants in a list and lets the user remove an assistant, change an
 * assistant's trade limit, or open a separate dialog to add a new one. load() fetches the list and
 * diffs it into the shared adapter. Each successful change calls load() again, so the screen
 * always reflects the server's state. On any failed request, handleResponse shows a toast, and any
 * open dialog stays open so the user can retry.
 */
package com.dormelor.app.seller

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BindingActivity
import com.dormelor.app.data.model.SellerAssistantItem
import com.dormelor.app.data.model.SellerAssistantReq
import com.dormelor.app.data.model.SellerAssistantSetReq
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.widget.Avatar
import app.common.DiffRecyclerViewAdapter
import app.common.formatLong
import app.common.safeApiCall
import app.binding.SellerAssistantItemBinding
import app.binding.SellerAssistantManageBinding
import app.binding.SimpleEditBinding
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.StringIds
import app.res.StyleIds
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import app.ui.sheet.BaseAlertDialog
import app.ui.sheet.DialogUtils

class ActivitySellerAssistantManage : BindingActivity<SellerAssistantManageBinding>() {
    init {
        // Set in the initializer so this activity stays in light mode from the start, whatever
        // night mode the rest of the app uses.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    companion object {
        fun start(context: Activity) {
            context.startActivity(Intent(context, ActivitySellerAssistantManage::class.java))
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) = SellerAssistantManageBinding.inflate(layoutInflater)
    /**
     * Created with the activity so that load(), remove() and onCreate all share the same list
     * state.
     */
    private val adapter = SellerAssistantAdapter()

    private fun load() {
        lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.sellerAssistantList() }
            // On failure, the current rows and empty view are left as they were.
            if (resp.isError()) return@launch resp.handleResponse { showToast(it) }
            val data = resp.data()
            val items = data.list
            // The empty view also works as an add button (see onCreate), so it appears only when
            // the server returns no assistants.
            binding.emptyView.isVisible = items.isEmpty()
            adapter.replaceItemsWithDiff(items)
        }
    }

    inner class SellerAssistantAdapter : DiffRecyclerViewAdapter<SellerAssistantItem, SellerAssistantItemBinding>() {
        override fun createBinding(
            layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
        ) = SellerAssistantItemBinding.inflate(layoutInflater, parent, attachToParent)

        override fun bindItem(binding: SellerAssistantItemBinding, data: SellerAssistantItem, position: Int) {
            binding.avatar.setUser(data.user, avatarStyle = Avatar.AvatarStyle.NONE)
            binding.nickname.text = data.user.nickname
            binding.idText.text = getString(StringIds.momo_id_s, data.user.showId)

            // The daily limit takes precedence: with tradeLimit 500 and totalLimit 1000, only the
            // daily text is shown. A null balance prints as 0. When neither limit is positive, the
            // text is set to empty so a recycled row does not keep an old value.
            if (data.tradeLimit != null && data.tradeLimit > 0)
                binding.tvLimit.text = getString(
                    StringIds.seller_assistant_daily_limit,
                    formatLong(data.balance ?: 0L),
                    formatLong(data.tradeLimit ?: 0L),
                )
            else if (data.totalLimit != null && data.totalLimit > 0)
                binding.tvLimit.text = getString(
                    StringIds.seller_assistant_total_limit,
                    formatLong(data.balance ?: 0L),
                    formatLong(data.totalLimit ?: 0L),
                )
            else binding.tvLimit.text = ""

            binding.avatar.setOnClickListener {
                UserPageActivity.launch(binding.root.context, data.user)
            }

            binding.btnRemove.setOnClickListener {
                onClickRemove(data)
            }
            binding.vLimit.setOnClickListener {
                onClickChangeLimit(data)
            }
        }
    }

    /**
     * The confirm button is tinted red to mark the action as destructive. The dialog is not closed
     * here; remove() closes it only after the server accepts the deletion.
     */
    fun onClickRemove(item: SellerAssistantItem) {
        DialogUtils.ShowTwoButtonAlertDialog(
            this,
            title = getString(StringIds.seller_assistant_remove_title),
            message = getString(StringIds.seller_assistant_remove_message, item.user.nickname),
            styleId = StyleIds.Fixed70WidthDialogTheme,
            configConfirmBtn = { binding ->
                binding.confirmButton.setTextColor(getColor(ColorIds.red))
            },
        ) {
            // Here this is the dialog that the confirm lambda receives, which lets remove()
            // dismiss it once the deletion succeeds.
            remove(this, item)
        }
    }

    fun remove(twoBtnDialog: DialogInterface, item: SellerAssistantItem) {
        lifecycleScope.launch {
            val user = item.user
            // An assistant with no showId cannot be deleted, so the coroutine quietly stops and
            // the dialog stays open.
            val showId = user.showId ?: return@launch
            val resp = safeApiCall {
                val apiService = ApiClient.service
                val req = SellerAssistantReq(showId = showId)
                apiService.sellerAssistantDel(req)
            }
            if (resp.isError()) return@launch resp.handleResponse { showToast(it) }
            twoBtnDialog.dismiss()
            // The row is removed at once for quick feedback, and then the list is reloaded to
            // match the server.
            adapter.removeItem(item)
            load()
        }
    }

    fun onClickChangeLimit(item: SellerAssistantItem) {
        // Each flag is true only for a positive limit. If both are positive, the dialog edits the
        // daily limit, matching what the row displays.
        val isDaily = item.tradeLimit?.let { it > 0 } == true
        val isTotal = item.totalLimit?.let { it > 0 } == true
        val dlg = LimitDialog(isDaily, isTotal, item)
        dlg.show()
    }

    private inner class LimitDialog(
        private val isDaily: Boolean,
        private val isTotal: Boolean,
        private val item: SellerAssistantItem,
    ) : BaseAlertDialog<SimpleEditBinding>(this@ActivitySellerAssistantManage) {

        override fun createViewBinding(layoutInflater: LayoutInflater): SimpleEditBinding {
            val binding = SimpleEditBinding.inflate(layoutInflater)
            binding.tvTitle.text = getString(StringIds.seller_assistant_change_limit_title)
            binding.tvSubline.isVisible = false
            binding.et.inputType = InputType.TYPE_CLASS_NUMBER
            // Eighteen digits keep every input below Long.MAX_VALUE, which has 19 digits, so
            // toLongOrNull never fails because of overflow.
            binding.et.filters += InputFilter.LengthFilter(18)
            // If neither limit is positive, no hint is set.
            when {
                isDaily -> binding.et.hint = getString(StringIds.seller_assistant_change_daily_limit_hint)
                isTotal -> binding.et.hint = getString(StringIds.seller_assistant_change_total_limit_hint)
            }

            binding.ivClear.setOnClickListener {
                binding.et.text?.clear()
            }

            binding.btnCancel.setOnClickListener {
                cancel()
            }

            binding.btnConfirm.setOnClickListener {
                // Empty input gives null and shows the hint as a toast. The total-limit hint is
                // used only when the dialog is editing a total limit.
                val value = binding.et.text.toString().toLongOrNull()
                if (value == null) return@setOnClickListener showToastRes(
                    if (!isDaily && isTotal) StringIds.seller_assistant_change_total_limit_hint
                    else StringIds.seller_assistant_change_daily_limit_hint
                )

                lifecycleScope.launch {
                    val resp = safeApiCall {
                        val apiService = ApiClient.service
                        // The request sets only the field that matches the limit kind currently
                        // shown. If neither kind applies, the block throws instead of building a
                        // request.
                        val req = when {
                            isDaily -> SellerAssistantSetReq(userId = item.user.userId, tradeLimit = value)
                            isTotal -> SellerAssistantSetReq(userId = item.user.userId, totalLimit = value)
                            else -> throw IllegalArgumentException("Neither daily nor total limit is set")
                        }
                        apiService.sellerAssistantSet(req)
                    }
                    if (resp.isError()) return@launch resp.handleResponse { showToast(it) }
                    // The list is refreshed before the dialog closes. On error the dialog keeps
                    // the typed value.
                    load()
                    dismiss()
                }
            }

            return binding
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding.btnBack.setOnClickListener { finish() }
        binding.emptyView.setOnClickListener {
            showAddDialog()
        }
        binding.btnAdd.setOnClickListener {
            showAddDialog()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // This is the first fetch. The adapter is already attached, so results render as soon as
        // they arrive.
        load()
    }

    fun showAddDialog() {
        // The callback reports whether anything was added, so the list is reloaded only when it
        // changed.
        DialogSellerAssistantManageAdd.show(supportFragmentManager) { changed ->
            if (changed) load()
        }
    }
}
