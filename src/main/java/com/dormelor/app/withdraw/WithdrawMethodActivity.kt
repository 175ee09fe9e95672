/*
 * Collects and saves the payee details for withdrawals: country, bank, account name, account
 * number, and, only when the bank form asks for them, identity and phone. On create it reads a
 * required ticket and an optional payee JSON, then loads the stored payee info to prefill the
 * form. Country comes from a PaymentCountryDialog callback and bank comes back through
 * onActivityResult. Every change re-runs validateForm, which toggles the submit button. savePayee
 * posts the form with the ticket and, on success, closes the screen.
 */
package com.dormelor.app.withdraw

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import com.dormelor.app.data.model.Bank
import com.dormelor.app.data.model.BankForm
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.PaymentCountry
import com.dormelor.app.recharge.RechargeCountryFragment
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.WalletWithdrawPayeeInfoResp
import com.dormelor.app.data.model.WithdrawPayee
import com.dormelor.app.data.model.WithdrawPayeeReq
import app.common.ClientHolder
import app.common.Logger2
import app.common.safeApiCall
import app.binding.WithdrawMethodBinding
import com.squareup.moshi.adapter
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.hasData
import com.dormelor.app.data.model.isSuccess
import app.res.StringIds
import util.KeyboardUtils

class WithdrawMethodActivity: BindingActivity<WithdrawMethodBinding>() {

    /**
     * Lazy, but onCreate reads it right away, so a missing "ticket" extra throws from the !! in
     * readTicket at creation rather than later during a save.
     */
    private val ticket: String by lazy { readTicket() }

    /**
     * Null until the user picks a country or loadPayeeInfo resolves one; validateForm treats null
     * as invalid, and onBankClicked opens the country picker instead of the bank picker.
     */
    private var country: PaymentCountry? = null

    /**
     * Built only from a bank selection result or a non-empty payee-info bankId; it is reset to
     * null when the country changes to a different id.
     */
    private var bank: Bank? = null

    /**
     * Guards savePayee against a second request while one is in flight; it is cleared only on a
     * failed response, since success finishes the activity.
     */
    private var isSubmitting = false

    /**
     * True when the "payee" extra is absent or fails to parse; after a successful save it decides
     * whether WithDrawActivity is also started.
     */
    private var isNewPayee = false

    /**
     * Decides whether identity and phone are required and shown; it stays null until payee info or
     * a bank selection supplies one, and while null neither field is checked.
     */
    private var bankForm: BankForm? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): WithdrawMethodBinding
        = WithdrawMethodBinding.inflate(layoutInflater)

    private fun readTicket(): String {
        return intent.getStringExtra("ticket")!!
    }

    /**
     * The Brazil PIX texts apply only when both the country id is "BR" and the bank code is "PIX";
     * any other pair, including a null country or bank, gets the generic labels and hints. It is
     * called after each country, bank or payee-info change so the wording follows the current
     * selection.
     */
    private fun updateLabels() {
        if (country?.id == "BR" && bank?.code == "PIX") {
            binding.accountNameLabel.text =
                    resources.getString(StringIds.withdraw_account_name_brazil_pix)
            binding.accountNameEditText.hint =
                    resources.getString(StringIds.withdraw_method_account_name_hint_brazil_pix)

            binding.accountLabel.text =
                    resources.getString(StringIds.withdraw_account_brazil_pix)
            binding.accountEditText.hint =
                    resources.getString(StringIds.withdraw_method_account_hint_brazil_pix)

            binding.identityLabel.text =
                    resources.getString(StringIds.withdraw_identity_brazil_pix)
            binding.identityEditText.hint =
                    resources.getString(StringIds.withdraw_method_identity_hint_brazil_pix)
        } else {
            binding.accountNameLabel.text =
                    resources.getString(StringIds.withdraw_account_name)
            binding.accountNameEditText.hint =
                    resources.getString(StringIds.withdraw_method_account_name_hint)

            binding.accountLabel.text =
                    resources.getString(StringIds.withdraw_account)
            binding.accountEditText.hint =
                    resources.getString(StringIds.withdraw_method_account_hint)

            binding.identityLabel.text =
                    resources.getString(StringIds.withdraw_identity)
            binding.identityEditText.hint =
                    resources.getString(StringIds.withdraw_method_identity_hint)
        }
    }

    /**
     * Each of the four text watchers re-runs validateForm after every edit, so the submit button's
     * state always matches the current field contents.
     */
    private fun bindListeners() {
        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }
        binding.countryButton.setOnClickListener {
            onCountryClicked(it)
        }
        binding.bankButton.setOnClickListener {
            onBankClicked(it)
        }
        binding.accountNameButton.setOnClickListener {
            onAccountNameClicked(it)
        }
        binding.accountButton.setOnClickListener {
            onAccountClicked(it)
        }
        binding.mobileButton.setOnClickListener {
            onMobileClicked(it)
        }
        binding.accountNameEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                validateForm()
            }
        })
        binding.accountEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                validateForm()
            }
        })
        binding.identityEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                validateForm()
            }
        })
        binding.mobileEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                validateForm()
            }
        })
        binding.submitButton.setOnClickListener {
            onSubmitClicked(it)
        }
    }

    /**
     * Validation is repeated on click, not only trusted from the button state, and savePayee adds
     * its own re-entry guard.
     */
    private fun onSubmitClicked(view: View?) {
        if (validateForm()) {
            savePayee()
        }
    }

    private fun onBackClicked(view: View?) {
        finish()
    }

    private fun onCountryClicked(view: View?) {
        // The dialog gets a callback that routes the picked country to onCountrySelected.
        PaymentCountryDialog(this) { onCountrySelected(it) }
    }

    /**
     * The bank is cleared only when the country id actually changes. Picking BR again keeps the
     * chosen bank, while BR to another id empties the bank label and makes the form invalid until
     * a new bank is picked.
     */
    private fun onCountrySelected(it: PaymentCountry) {
        if (country?.id != it.id) {
            bank = null
            binding.bankLabel.text = ""
        }
        country = it
        binding.countryLabel.text = it.name
        validateForm()
        updateLabels()
    }

    /**
     * The local copy makes the null check smart-cast, and passing the current bank lets the bank
     * screen know the existing choice.
     */
    private fun onBankClicked(view: View?) {
        val country = this.country
        if (country == null) {
            binding.countryButton.performClick()
        } else {
            WithdrawBankSelectActivity.launch(this, country.id, this.bank)
        }
    }

    private fun onAccountNameClicked(view: View?) {
        binding.accountNameEditText.requestFocus()
        KeyboardUtils.showKeyboard(this, binding.accountNameEditText)
    }

    private fun onAccountClicked(view: View?) {
        binding.accountEditText.requestFocus()
        KeyboardUtils.showKeyboard(this, binding.accountEditText)
    }

    private fun onMobileClicked(view: View?) {
        binding.mobileEditText.requestFocus()
        KeyboardUtils.showKeyboard(this, binding.mobileEditText)
    }

    /**
     * All of bankId, bankCode and bankName must be present, or the result is ignored and the
     * previous bank and form stay. A missing "bankForm" extra falls back to "{}", and a parse
     * failure is logged and becomes null, then replaced by a default BankForm(). The label shows
     * the bank name only when the code is blank, for example code "" and name "X" gives "X".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Bank selection result
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                val bankId: String? = data?.getStringExtra("bankId")
                val bankCode: String? = data?.getStringExtra("bankCode")
                val bankName: String? = data?.getStringExtra("bankName")
                val bankFormJson: String = data?.getStringExtra("bankForm") ?: "{}"
                val bankForm: BankForm? = try {
                    ClientHolder.getMoshi().adapter<BankForm>(typeOf<BankForm>()).fromJson(bankFormJson);
                } catch (e: Exception) {
                    Logger2.error("JSON", "fromJson Error", e)
                    null
                }
                if (bankId != null && bankCode != null && bankName != null) {
                    setBankForm(bankForm ?: BankForm())
                    this.bank = Bank(id = bankId, code = bankCode)
                    binding.bankLabel.text = if (bankCode.isBlank()) bankName else bankCode
                    validateForm()
                    updateLabels()
                }
            }
        }
    }

    /**
     * The payee JSON is parsed only to set isNewPayee. validateForm runs before the listeners are
     * bound, which disables the submit button at start because no country is set yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ticket // Read ticket
        val payeeJson: String? = intent.getStringExtra("payee")
        val payee: WithdrawPayee? = if (payeeJson == null) null else try {
            ClientHolder.getMoshi().adapter<WithdrawPayee>(typeOf<WithdrawPayee>()).fromJson(payeeJson);
        } catch (e: Exception) {
            Logger2.error("JSON", "fromJson Error", e)
            null
        }
        isNewPayee = payee == null
        validateForm()
        bindListeners()
        loadPayeeInfo()
    }

    /**
     * Three outcomes are possible. With data, the form is prefilled. With response code 13011, the
     * form is reset to an empty BankForm. Otherwise the response's error message is shown as a
     * toast. updateLabels runs after any of them. The setText calls fire the text watchers and so
     * re-run validateForm after country and bank have been assigned, leaving the button state in
     * line with the loaded values.
     */
    private fun loadPayeeInfo() {
        lifecycleScope.launch {
            RechargeCountryFragment.fetchPayermaxCountry() // the countries the payee's country is looked up in
            val response: Resp<WalletWithdrawPayeeInfoResp> = safeApiCall {
                ApiClient.service.walletWithdrawPayeeInfo(ticket)
            }
            if (response.hasData()) {
                val payeeInfo: WalletWithdrawPayeeInfoResp = response.data()
                setBankForm(payeeInfo.bankForm ?: BankForm())
                // An unknown code can make findCountryByCode return null, in which case country
                // stays null and the label is left unchanged.
                val countryCode: String? = payeeInfo.country
                if (!countryCode.isNullOrEmpty()) {
                    this@WithdrawMethodActivity.country = PaymentCountryDialog.findCountryByCode(countryCode)
                    this@WithdrawMethodActivity.country?.let {
                        binding.countryLabel.text = it.name
                    }
                }
                val bankId: String? = payeeInfo.bankId
                if (!bankId.isNullOrEmpty()) {
                    this@WithdrawMethodActivity.bank = Bank(id = bankId, code = payeeInfo.bankCode)
                }
                // The bank label is written even when bankId is empty, so a label can show while
                // bank stays null and the form stays invalid.
                binding.bankLabel.text = if (payeeInfo.bankCode.isNullOrBlank()) {
                    payeeInfo.bankName
                } else {
                    payeeInfo.bankCode
                }
                binding.accountNameEditText.setText(payeeInfo.fullName)
                binding.accountEditText.setText(payeeInfo.account)
                binding.identityEditText.setText(payeeInfo.identity)
                binding.mobileEditText.setText(payeeInfo.phone)
            } else if (response.code == 13011) {
                // Start from an empty form, preselecting the only country if there is just one
                setBankForm(BankForm())
                val countries = PaymentCountryDialog.getCountries()
                // A country is preselected only for exactly one entry; with zero or several the
                // user must pick.
                if (countries.size == 1) {
                    this@WithdrawMethodActivity.country = countries[0]
                    binding.countryLabel.text = this@WithdrawMethodActivity.country!!.name
                }
            } else {
                response.handleResponse { errorMessage ->
                    showToast(errorMessage)
                }
            }
            updateLabels()
        }
    }

    /**
     * Only the visibility of the identity and mobile rows changes here, and validation is not
     * re-run. Callers either call validateForm afterwards or rely on later text changes.
     */
    private fun setBankForm(bankForm: BankForm) {
        this.bankForm = bankForm
        binding.identityButton.visibility = if (bankForm.identity) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.mobileButton.visibility = if (bankForm.phone) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Checks run in order and each one after the first is skipped once valid is false, so the
     * first missing item settles the result. Text is trimmed, so whitespace-only entries count as
     * empty. Identity and phone are required only when bankForm is non-null and its matching flag
     * is true. The result is both returned and reflected in the button's enabled state and alpha
     * (1 or 0.5).
     */
    private fun validateForm(): Boolean {
        var valid = true
        if (country == null) {
            valid = false
        }
        val bank: Bank? = this.bank
        if (valid && bank?.id == null) {
            valid = false
        }
        val accountName: String = binding.accountNameEditText.text.toString().trim()
        if (valid && accountName.isEmpty()) {
            valid = false
        }
        val account: String = binding.accountEditText.text.toString().trim()
        if (valid && account.isEmpty()) {
            valid = false
        }
        val bankForm: BankForm? = this.bankForm
        if (valid && bankForm != null && bankForm.identity) {
            val identity: String = binding.identityEditText.text.toString().trim()
            if (identity.isEmpty()) {
                valid = false
            }
        }
        if (valid && bankForm != null && bankForm.phone) {
            val phone: String = binding.mobileEditText.text.toString().trim()
            if (phone.isEmpty()) {
                valid = false
            }
        }
        if (valid) {
            binding.submitButton.isEnabled = true
            binding.submitButton.alpha = 1f
        } else {
            binding.submitButton.isEnabled = false
            binding.submitButton.alpha = 0.5f
        }
        return valid
    }

    /**
     * All inputs are read before the coroutine starts, so edits made while the request runs are
     * not sent. Phone and identity are sent as null unless the bank form requires them, even if
     * their fields hold text.
     */
    private fun savePayee() {
        if (isSubmitting) {
            return
        }
        isSubmitting = true
        val country: String = country?.id ?: ""
        val bankId: String = bank?.id ?: ""
        val accountName: String = binding.accountNameEditText.text.toString().trim()
        val account: String = binding.accountEditText.text.toString().trim()
        val phone: String? = if (bankForm?.phone == true) {
            binding.mobileEditText.text.toString().trim()
        } else {
            null
        }
        val identity: String? = if (bankForm?.identity == true) {
            binding.identityEditText.text.toString().trim()
        } else {
            null
        }
        val ticket: String = this@WithdrawMethodActivity.ticket
        lifecycleScope.launch {
            val response: Resp<Empty> = safeApiCall {
                ApiClient.service.walletWithdrawPayee(WithdrawPayeeReq(
                        account = account,
                        bankId = bankId,
                        country = country,
                        fullName = accountName,
                        identity= identity,
                        phone = phone,
                        ticket =  ticket,
                ))
            }
            // finish runs before WithDrawActivity.start, so for a new payee the withdraw screen
            // opens as this one closes.
            if (response.isSuccess()) {
                showToast(resources.getString(StringIds.save_success_msg))
                finish()
                if (isNewPayee) {
                    WithDrawActivity.start(this@WithdrawMethodActivity)
                }
            } else {
                response.handleResponse { errorMessage ->
                    showToast(errorMessage)
                }
                isSubmitting = false
            }
        }
    }

    companion object;
}
