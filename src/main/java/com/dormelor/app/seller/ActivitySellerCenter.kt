/*
 * Runs the seller coin-transfer screen: loads the seller's balance, tag and saved quick amounts
 * from the API, lets the seller pick a recipient through one of three picker screens, and submits
 * a transfer. The picked user and the typed amount feed `updateSubmitButton`, and `maxAmount` caps
 * both the input field and the submit checks. `sellerInfo` caches the server data that the
 * quick-amount list, the manage button and quick-amount edits all read. `mode` switches the
 * quick-amount tiles between picking a value and editing the saved list, and each edit is saved to
 * the server before the list is redrawn.
 */
package com.dormelor.app.seller

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import coil.load
import com.google.android.flexbox.FlexboxLayoutManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.SellerInfoRespData
import com.dormelor.app.data.model.SellerTransferReq
import com.dormelor.app.data.model.SellerUpdateConfReq
import com.dormelor.app.data.model.User
import com.dormelor.app.relationship.RelationshipActivity
import com.dormelor.app.search.SearchActivity
import app.common.DiffRecyclerViewAdapter
import app.common.formatLong
import app.common.safeApiCall
import app.binding.SellerCenterAmountBinding
import app.binding.SellerCenterBinding
import app.binding.SellerTransferPwdErrorBinding
import app.binding.SimpleEditBinding
import app.ui.sheet.BaseAlertDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.AmountItem
import model.InputAction
import model.ItemType
import model.Mode
import com.dormelor.app.data.api.ApiClient
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import viewmodel.SellerViewModel

class ActivitySellerCenter : BindingActivity<SellerCenterBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ActivitySellerCenter::class.java))
        }
    }

    private val viewModel: SellerViewModel by viewModels()
    private val amountAdapter by lazy { AmountAdapter() }
    /**
     * Upper limit on saved quick amounts; once the list reaches it, edit mode shows no Add tile.
     */
    private val maxAmountSlots = 8
    private var sellerInfo: SellerInfoRespData? = null
    private var selectedUser: User? = null
    /**
     * Starts at 0, so before the first load returns, the text watcher clamps any typed value down
     * to 0.
     */
    private var maxAmount: Long = 0
    private var mode: Mode = Mode.Show
    /**
     * Set for the length of a transfer request so that repeated taps or password emissions cannot
     * send a second transfer.
     */
    private var submitting = false
    /**
     * Debounce flag shared by the three picker openers so a double tap cannot launch two pickers.
     */
    private var canSelectUser = true
    /**
     * Lazy, but forced in `onCreate`, because the Activity Result API only accepts registrations
     * made before the activity reaches STARTED.
     */
    private val pickerLauncher by lazy {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onUserPicked(result)
        }
    }

    init {
        // Forces the light theme for this activity, whatever the app-wide night mode is.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        pickerLauncher
        setupListeners()
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the balance and settings are fresh after returning from
        // recharge, manage or trade screens.
        loadInitInfo()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): SellerCenterBinding {
        return SellerCenterBinding.inflate(layoutInflater)
    }

    private fun onUserPicked(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // Every picker returns its choice as a parcelable `User` under the "user" extra, and a
            // cancelled pick leaves the current target unchanged.
            val user = result.data?.getParcelableExtra<User>("user")
            if (user != null) {
                bindUser(user)
            }
        }
    }

    private fun setupRecyclerView() {
        // Starts with the submit button disabled, because no user is selected yet.
        updateSubmitButton(0)
        binding.recyclerViewCommonAmount.layoutManager = FlexboxLayoutManager(this)
        binding.recyclerViewCommonAmount.adapter = amountAdapter
        binding.recyclerViewCommonAmount.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener { finish() }

        binding.btnManage.setOnClickListener {
            // Ignored until `loadInitInfo` has filled `sellerInfo`.
            val info = sellerInfo ?: return@setOnClickListener
            ActivitySellerManageCenter.start(this, info.assistant, info.passwordless)
        }

        binding.btnToRecharge.setOnClickListener {
            val url = WebUrls.getRechargeSellerUrl(ProfileManager.requireInstance().getUserId())
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        binding.editText.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                // Empty or non-numeric text counts as 0, which disables submit.
                val amount = s.toString().toLongOrNull() ?: 0L
                // Clamps to the balance. For example, with `maxAmount` 500, typing 600 replaces
                // the text with "500" and moves the cursor to the end (index 3). That `setText`
                // runs this watcher again with 500, which passes the check and updates the button.
                if (amount > maxAmount) {
                    binding.editText.setText(maxAmount.toString())
                    binding.editText.setSelection(maxAmount.toString().length)
                    return
                }
                updateSubmitButton(amount)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.lySearchContactors.setOnClickListener {
            openRelationships()
        }

        binding.lySearchUser.setOnClickListener {
            openSearch()
        }

        binding.lySearchRecentTrade.setOnClickListener {
            openRecentTransfers()
        }

        binding.ivTargetDel.setOnClickListener {
            clearSelectedUser()
        }

        binding.tvAmountManage.setOnClickListener {
            setMode(Mode.Edit)
        }

        binding.tvAmountOk.setOnClickListener {
            setMode(Mode.Show)
        }

        binding.btnTradeRecord.setOnClickListener {
            ActivitySellerTradeRecord.start(this)
        }

        binding.btnSubmit.setOnClickListener {
            // Passwordless sellers send the transfer at once; all others first see the
            // confirmation sheet.
            if (submitting) return@setOnClickListener
            val amount = binding.editText.text.toString().toLongOrNull() ?: 0L
            val user = selectedUser ?: return@setOnClickListener
            // Checked again here because the button state can lag behind a balance change.
            if (amount <= 0 || amount > maxAmount) return@setOnClickListener
            val info = sellerInfo
            if (info?.passwordless == true) {
                submitTransfer(amount, "", user.userId)
            } else {
                showTransferConfirm(amount, user)
            }
        }

        lifecycleScope.launch {
            // Every password the view model emits re-reads the current amount and target, then
            // submits only if both still pass the same checks as the button.
            viewModel.passwordFlow.collect { pwd ->
                val amount = binding.editText.text.toString().toLongOrNull() ?: 0L
                val user = selectedUser ?: return@collect
                if (amount <= 0 || amount > maxAmount) return@collect
                submitTransfer(amount, pwd, user.userId)
            }
        }
    }

    private fun openRecentTransfers() {
        // The debounce runs whether or not the picker opened, so each tap schedules a re-enable
        // 500 ms later.
        if (canSelectUser) {
            val intent = ActivitySellerRecentTransfer.start(this, true)
            pickerLauncher.launch(intent)
        }
        disableUserSelectionBriefly()
    }

    private fun openSearch() {
        if (canSelectUser) {
            val intent = SearchActivity.createIntent(this, true)
            pickerLauncher.launch(intent)
        }
        disableUserSelectionBriefly()
    }

    private fun openRelationships() {
        if (canSelectUser) {
            val intent = RelationshipActivity.createIntent(this, true)
            pickerLauncher.launch(intent)
        }
        disableUserSelectionBriefly()
    }

    private fun loadInitInfo() {
        lifecycleScope.launch {
            // The profile block below runs at once, without waiting for this request.
            val resp = safeApiCall { ApiClient.service.getSellerInfo() }
            if (resp.isSuccess()) {
                val data = resp.data()
                sellerInfo = data
                updateMaxAmountText(data.balance)
                updateSellerTagIcon(data.assistant)
                // Uses the current `mode`, so a mode switched before the load finished is kept.
                showAmountList(mode, data.inputAmounts)
            } else {
                resp.handleResponse { showToast(it) }
            }
        }

        ProfileManager.requireInstance().getProfile()?.let { user ->
            binding.sellerAvatar.setUser(user)
            binding.tvSellerNickname.text = user.nickname
        }
    }

    private fun showAmountList(mode: Mode, list: List<Long>) {
        val adapterList = ArrayList<AmountItem>()
        list.forEach { amount ->
            adapterList.add(AmountItem(mode, ItemType.Amount, amount))
        }
        // For example, three saved amounts in edit mode make four tiles (three amounts and Add),
        // while eight saved amounts in edit mode show no Add tile.
        if (mode == Mode.Edit && adapterList.size < maxAmountSlots) {
            adapterList.add(AmountItem(mode, ItemType.Add, 0))
        }
        amountAdapter.replaceItemsWithDiff(adapterList)
    }

    private fun updateMaxAmountText(amount: Long) {
        // This value is both the input clamp and the ceiling in the submit checks, so changing it
        // changes what can be sent.
        maxAmount = amount
        binding.tvBalance.text = formatLong(amount)
    }

    private fun updateSellerTagIcon(isAssistant: Boolean) {
        if (isAssistant) {
            // Assistants cannot recharge, so their recharge button is hidden.
            binding.btnToRecharge.visibility = View.GONE
            binding.ivSellerTag.load(Drawables.seller_center_assistant_tag)
        } else {
            binding.btnToRecharge.visibility = View.VISIBLE
            binding.ivSellerTag.load(Drawables.seller_center_seller_tag)
        }
    }

    private fun bindUser(user: User) {
        selectedUser = user
        binding.avatar.setUser(user)
        binding.tvNickname.text = user.nickname
        binding.tvShowId.text = getString(StringIds.show_id_s, user.showId)
        // Swaps the target chooser for the selected-user card.
        binding.lySearchResult.visibility = View.VISIBLE
        binding.lyTransferTarget.visibility = View.GONE
        // Re-evaluates submit, because a user is now set and a typed amount may already be
        // present.
        refreshSubmitButton()
    }

    private fun setMode(to: Mode) {
        mode = to
        if (to == Mode.Edit) {
            binding.tvAmountOk.visibility = View.VISIBLE
            binding.tvAmountManage.visibility = View.GONE
        } else {
            binding.tvAmountOk.visibility = View.GONE
            binding.tvAmountManage.visibility = View.VISIBLE
        }
        // Before the first load only the labels change; the stored mode is applied when the data
        // arrives.
        if (sellerInfo != null) {
            showAmountList(mode, sellerInfo!!.inputAmounts)
        }
    }

    private fun setAmountText(amount: Long) {
        // `setText` also triggers the watcher, so a tile larger than the balance is clamped there.
        binding.editText.setText(amount.toString())
        updateSubmitButton(amount)
    }

    private fun showAddAmountDialog() {
        object : BaseAlertDialog<SimpleEditBinding>(this) {
            override fun createViewBinding(layoutInflater: LayoutInflater): SimpleEditBinding {
                return SimpleEditBinding.inflate(layoutInflater).apply {
                    tvTitle.text = getString(StringIds.seller_center_add_common_amount_title)
                    tvSubline.visibility = View.GONE
                    et.hint = getString(StringIds.seller_center_add_common_amount_placeholder)
                    et.inputType = InputType.TYPE_CLASS_NUMBER
                    ivClear.setOnClickListener { et.text?.clear() }
                    btnCancel.setOnClickListener { cancel() }
                    btnConfirm.setOnClickListener {
                        val amount = et.text.toString().toLongOrNull() ?: 0L
                        // A zero or non-numeric entry leaves the dialog open.
                        if (amount <= 0) {
                            return@setOnClickListener
                        }
                        updateInputAmount(InputAction.Add, amount)
                        dismiss()
                    }
                }
            }
        }.show()
    }

    private fun showTransferConfirm(amount: Long, user: User) {
        FragmentSellerTransferConfirm.newInstance(user, amount)
            .show(supportFragmentManager)
    }

    private fun showEditPasswordDialog() {
        object : BaseAlertDialog<SellerTransferPwdErrorBinding>(this) {
            override fun createViewBinding(layoutInflater: LayoutInflater): SellerTransferPwdErrorBinding {
                return SellerTransferPwdErrorBinding.inflate(layoutInflater).apply {
                    editPwdButton.setOnClickListener {
                        FragmentSellerEditPassword.newInstance()
                            .show(supportFragmentManager)
                        dismiss()
                    }
                    retryButton.setOnClickListener {
                        // Retry replays the full submit click, so the checks and the confirmation
                        // or passwordless path run again.
                        this@ActivitySellerCenter.binding.btnSubmit.performClick()
                        dismiss()
                    }
                }
            }
        }.show()
    }

    private fun clearSelectedUser() {
        selectedUser = null
        binding.lySearchResult.visibility = View.GONE
        // Submit is re-evaluated so the button disables now that no target is set.
        binding.lyTransferTarget.visibility = View.VISIBLE
        refreshSubmitButton()
    }

    private fun updateSubmitButton(amount: Long) {
        val enabled = amount > 0 && selectedUser != null
        binding.btnSubmit.isEnabled = enabled
        // A disabled button is dimmed to 34% opacity.
        binding.btnSubmit.alpha = if (enabled) 1f else 0.34f
    }

    private fun refreshSubmitButton() {
        val amount = binding.editText.text.toString().toLongOrNull() ?: 0L
        updateSubmitButton(amount)
    }

    private fun disableUserSelectionBriefly() {
        canSelectUser = false
        lifecycleScope.launch {
            delay(500)
            // Skips the reset if the activity is already destroyed.
            if (!isDestroyed)
                canSelectUser = true
        }
    }

    private fun updateInputAmount(action: InputAction, amount: Long) {
        // Edits a copy; the cached `sellerInfo` list changes only after the server accepts it in
        // `saveInputAmounts`.
        val list = sellerInfo?.inputAmounts?.toMutableList() ?: mutableListOf()
        if (action == InputAction.Delete) {
            // Removes only the first matching value, and does nothing if the value is not in the
            // list.
            val index = list.indexOf(amount)
            if (index == -1) return
            list.removeAt(index)
        } else if (action == InputAction.Add) {
            val index = list.indexOf(amount)
            // Duplicates are ignored. New values are kept in ascending order, for example [100,
            // 500] plus 200 gives [100, 200, 500].
            if (index != -1) return
            list.add(amount)
            list.sortBy { it }
        } else {
            return
        }
        saveInputAmounts(list)
    }

    private fun saveInputAmounts(list: List<Long>) {
        lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.sellerUpdateConf(SellerUpdateConfReq(list)) }
            if (resp.isSuccess()) {
                // On failure the cache and tiles keep the old list, so the screen still matches
                // the server.
                sellerInfo?.inputAmounts = list
                showAmountList(mode, list)
            } else {
                resp.handleResponse { showToast(it) }
            }
        }
    }

    private fun submitTransfer(amount: Long, password: String, toUserId: String) {
        if (submitting) return
        submitting = true
        lifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.sellerTransfer(
                    SellerTransferReq(amount, password, toUserId)
                )
            }
            if (resp.isSuccess()) {
                val data = resp.data()
                // Updates the balance locally from the amount the server reports. For example, a
                // balance of 1000 minus a returned 300 gives 700, without reloading.
                updateMaxAmountText(maxAmount - data.amount)
                // Clearing the text runs the watcher with 0, which disables submit.
                binding.editText.setText("")
                clearSelectedUser()
                showToast(getString(StringIds.coin_transfer_success))
                ActivitySellerTradeDetail.start(this@ActivitySellerCenter, resp = data)
            } else if (resp.code == 12006) {
                // Password rejected: offer to change it or retry
                showEditPasswordDialog()
            } else {
                resp.handleResponse { showToast(it) }
            }
            // Reached after success, password error or any other failure, so the next submit is
            // allowed.
            submitting = false
        }
    }

    /**
     * Declared `inner` so tile clicks can call the activity's amount and dialog methods. Each item
     * holds the mode it was built with, which is why `setMode` rebuilds the whole list.
     */
    inner class AmountAdapter(
        dataSet: MutableList<AmountItem> = mutableListOf()
    ) : DiffRecyclerViewAdapter<AmountItem, SellerCenterAmountBinding>(dataSet) {

        override fun createBinding(
            layoutInflater: LayoutInflater,
            group: ViewGroup,
            attachToParent: Boolean
        ): SellerCenterAmountBinding {
            return SellerCenterAmountBinding.inflate(layoutInflater, group, attachToParent)
        }

        override fun bindItem(binding: SellerCenterAmountBinding, data: AmountItem, position: Int) {
            if (data.type == ItemType.Add) {
                binding.amountText.text = resources.getString(StringIds.seller_center_common_amount_add)
            } else {
                binding.amountText.text = formatLong(data.value)
            }
            // Only amount tiles show a delete icon, and only in edit mode.
            if (data.mode == Mode.Edit && data.type == ItemType.Amount) {
                binding.deleteIcon.visibility = View.VISIBLE
            } else {
                binding.deleteIcon.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                // In show mode an amount tile fills the input field and the Add tile does nothing.
                // In edit mode a tap on an amount tile deletes it right away, and a tap on Add
                // opens the add dialog.
                if (data.mode == Mode.Show) {
                    if (data.type == ItemType.Amount) {
                        setAmountText(data.value)
                    }
                } else if (data.mode == Mode.Edit) {
                    if (data.type == ItemType.Amount) {
                        updateInputAmount(InputAction.Delete, data.value)
                    } else if (data.type == ItemType.Add) {
                        // Waits for the seller data so that an added amount is merged into the
                        // loaded list.
                        if (sellerInfo != null) {
                            showAddAmountDialog()
                        }
                    }
                }
            }
        }
    }
}
