/*
 * Shows a picker of withdrawal banks for one country and returns the chosen bank to the calling
 * activity. The companion launcher puts the country code, and optionally the current bank as JSON,
 * into the intent and starts the screen for result code 1001. On creation the vertical list is set
 * up and the bank list is fetched in the lifecycle scope. A successful, non-empty response
 * replaces the adapter items. Each row marks its radio icon by comparing its code with the bank
 * passed in, and a tap returns that bank's id, code, name and form as the result before finishing.
 */
package com.dormelor.app.withdraw

import coil.request.ImageRequest
import coil.Coil
import coil.transform.CircleCropTransformation
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BindingActivity
import com.squareup.moshi.adapter
import com.dormelor.app.data.model.Bank
import com.dormelor.app.data.model.BankForm
import app.common.ClientHolder
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.safeApiCall
import app.binding.BankTagBinding
import app.binding.WithdrawBankSelectBinding
import app.binding.WithdrawBankSelectItemBinding
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.DimenIds
import app.res.Drawables
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import app.notify.SpacingItemDecoration

class WithdrawBankSelectActivity : BindingActivity<WithdrawBankSelectBinding>() {
    companion object Launcher {
        /**
         * The caller receives the pick in onActivityResult with request code 1001. Without the
         * countryCode extra the screen opens but fetchBankList loads nothing.
         */
        fun launch(activity: Activity, countryCode: String, bank: Bank?) {
            val intent = Intent(activity, WithdrawBankSelectActivity::class.java)
            intent.putExtra("countryCode", countryCode)
            // With a null bank no "bank" extra is written, so parseInitialBank returns a default
            // Bank() and rows are compared against that object's code.
            bank?.let {
                intent.putExtra(
                    "bank",
                    ClientHolder.getMoshi().adapter<Bank>(typeOf<Bank>()).toJson(bank)
                )
            }
            activity.startActivityForResult(intent, 1001)
        }
    }

    private val adapter by lazy { BankAdapter() }
    /**
     * Holds the last non-empty list received. A failed or empty response leaves the previous value
     * in place.
     */
    private var banks: List<Bank> = listOf()
    /**
     * Being lazy, parsing first runs when the first row is bound, not in onCreate, so a bad "bank"
     * extra fails only after the list has loaded.
     */
    private val selectedBank by lazy { parseInitialBank() }

    override fun inflateBinding(layoutInflater: LayoutInflater): WithdrawBankSelectBinding {
        return WithdrawBankSelectBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backButton.setOnClickListener { v -> onCloseClick(v) }

        binding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = this@WithdrawBankSelectActivity.resources.getDimensionPixelSize(DimenIds.dp8),
                    verticalEnabled = true
                )
            )
            // The qualified receiver is needed because inside apply a bare adapter would refer to
            // the RecyclerView's own property.
            adapter = this@WithdrawBankSelectActivity.adapter
        }

        // Runs after the adapter is attached, so the later replaceItemsWithDiff updates a list
        // that is already shown.
        fetchBankList()
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    // The caller passes the currently selected bank as JSON; a value that cannot be parsed fails here.
    private fun parseInitialBank(): Bank {
        val bankJson = intent.getStringExtra("bank")
        if (bankJson == null) {
            return Bank()
        }
        // The parse error is logged before it is turned into null, so the log holds the JSON cause
        // ahead of the exception from the non-null assertion below.
        val bank = try {
            ClientHolder.getMoshi().adapter<Bank>(typeOf<Bank>()).fromJson(bankJson)
        } catch (e: Exception) {
            Logger2.error("JSON", "fromJson Error", e)
            null
        }

        return bank!!
    }

    private fun fetchBankList() {
        // A missing country code returns before any request is made, leaving the list empty.
        val countryCode = intent.getStringExtra("countryCode") ?: return
        lifecycleScope.launch {
            val resp =
                safeApiCall {
                    return@safeApiCall ApiClient.service.walletWithdrawBanks(countryCode)
                }
            if (ResponseUtils.isSuccess(resp)) {
                val banks = ResponseUtils.data(resp).list
                // A null or empty list keeps both the shown items and banks unchanged, and no
                // message is shown.
                if (!banks.isNullOrEmpty()) {
                    this@WithdrawBankSelectActivity.banks = banks
                    adapter.replaceItemsWithDiff(banks)
                }
            } else {
                // On failure the response decides the message, which is shown as a toast.
                resp.handleResponse { showToast(it) }
            }
        }
    }

    inner class BankAdapter(dataSet: MutableList<Bank> = ArrayList()) :
        DiffRecyclerViewAdapter<Bank, WithdrawBankSelectItemBinding>(dataSet) {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean,
        ): WithdrawBankSelectItemBinding {
            return WithdrawBankSelectItemBinding.inflate(layoutInflater, parent, attachToParent)
        }

        @SuppressLint("LongLogTag")
        override fun bindItem(binding: WithdrawBankSelectItemBinding, data: Bank, position: Int) {
            val code = data.code
            // Code wins over name. For example, code "ABC" shows "ABC", while a null or
            // whitespace-only code shows name.
            binding.tvName.text =
                if ((code == null) || code.isBlank()) {
                    data.name
                } else {
                    code
                }
            binding.ivLogo.apply {
                // The logo loads asynchronously into this view, cropped to a circle.
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context)
                        .data(data.logo).target(this).transformations(CircleCropTransformation()).build()
                )
            }

            val desc = data.desc
            if (!desc.isNullOrEmpty()) {
                // A fresh FeatureAdapter is created on each bind, so recycled rows never share tag
                // data with the bank they showed before.
                val adapter = FeatureAdapter()
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    // Rebound item views keep their decorations, so add the spacing only once
                    if (itemDecorationCount == 0) {
                        addItemDecoration(
                            SpacingItemDecoration(
                                this@WithdrawBankSelectActivity.resources.getDimensionPixelSize(DimenIds.dp8),
                                verticalEnabled = false,
                                horizontalEnabled = true
                            )
                        )
                    }
                    this.adapter = adapter
                }
                adapter.replaceItemsWithDiff(desc.toMutableList())
            } else {
                // Clearing the adapter stops a recycled row from still showing the previous bank's
                // tags when this bank has no desc.
                binding.recyclerView.adapter = null
            }

            // The check is made by code, not id. Two banks with equal codes, including both null,
            // are both shown as checked.
            if (selectedBank.code == data.code) {
                binding.ivChecked.setImageDrawable(this@WithdrawBankSelectActivity.resources.getDrawable(Drawables.icon_radio_checked))
            } else {
                binding.ivChecked.setImageDrawable(this@WithdrawBankSelectActivity.resources.getDrawable(Drawables.icon_radio))
            }

            // A tap anywhere on the row returns this bank at once; no separate confirm step
            // exists.
            binding.root.setOnClickListener { v -> this.returnSelection(data) }
        }

        private fun returnSelection(bank: Bank) {
            val intent = Intent()
            intent.putExtra("bankId", bank.id)
            intent.putExtra("bankCode", bank.code)
            intent.putExtra("bankName", bank.name)
            // The form goes out as a JSON string, so the receiver has to parse it back with a
            // BankForm adapter.
            intent.putExtra(
                "bankForm",
                ClientHolder.getMoshi().adapter<BankForm?>(typeOf<BankForm?>()).toJson(bank.form)
            )
            // The result is set before finish so the caller gets RESULT_OK together with these
            // extras.
            this@WithdrawBankSelectActivity.setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Binds each desc string of a bank to one tag view in that row's horizontal list.
     */
    inner class FeatureAdapter(dataSet: MutableList<String> = ArrayList()) :
        DiffRecyclerViewAdapter<String, BankTagBinding>(dataSet) {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean,
        ): BankTagBinding {
            return BankTagBinding.inflate(layoutInflater, parent, attachToParent)
        }

        @SuppressLint("LongLogTag")
        override fun bindItem(binding: BankTagBinding, data: String, position: Int) {
            binding.tvDesc.text = data
        }
    }
}
