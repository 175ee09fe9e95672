/*
 * Shows the report reasons fetched for one report type, lets the user check one of them, and
 * passes the choice on to a detail screen. Callers use start, which puts the type, target id and
 * user into the intent. onCreate reads those extras, wires the views and then calls loadData to
 * fill OptionAdapter. Tapping a row updates the adapter's checked flags and calls
 * setSelectedOption, which stores the choice and enables the button. The button opens
 * ReportDetailActivity for a result, and a result code of 1 closes this screen too.
 */
package com.dormelor.app.report

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.base.BindingActivity
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.safeApiCall
import com.dormelor.app.data.model.ReportOption
import com.dormelor.app.data.model.User
import app.binding.ActivityReportBinding
import app.binding.ReportItemBinding
import kotlinx.coroutines.launch
import labels.ReportTypeNames
import com.dormelor.app.data.api.ApiClient
import app.res.Drawables
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data

class ReportActivity : BindingActivity<ActivityReportBinding>() {

    /**
     * Lazy because the intent is only available once the activity is attached; falls back to type
     * 1 when the extra is absent.
     */
    private val reportType by lazy {
        intent.getIntExtra("reportType", 1)
    }

    /**
     * Nullable; when it is missing, the button click does nothing.
     */
    private val targetId by lazy { intent.getStringExtra("targetId") }

    /**
     * Assigned in onCreate; if the extra is missing the activity finishes before anything reads
     * it.
     */
    private lateinit var user: User

    private val adapter by lazy { OptionAdapter(this) }

    private var selectedOption: ReportOption? = null

    /**
     * Registered while the activity is being constructed, because the result API needs
     * registration before the activity starts; result code 1 from the detail screen also closes
     * this list.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if(it.resultCode == 1) finish()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) = ActivityReportBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The run block shows a toast, finishes and returns from onCreate, so no view setup or
        // loading happens without a user.
        user = intent.getParcelableExtra("user") ?: kotlin.run {
            showToast("IllegalArgument")
            finish()
            return
        }

        binding.btnBack.setOnClickListener { finish() }
        binding.tvTitle.text = ReportTypeNames.getName(reportType)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Does nothing until an option has been selected and a targetId was supplied.
        binding.button.setOnClickListener {
            selectedOption?.let { item ->
                targetId?.let { id ->
                    resultLauncher.launch(ReportDetailActivity.IntentBuilder.buildIntent(this, reportType, id, item, user))
                }
            }
        }

        loadData()
    }

    private fun loadData() {
        // Runs in lifecycleScope, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.getReportType(reportType)
            }
            // On an error the message is shown and the screen closes, since there are no reasons
            // to pick from.
            if(resp.isError()) {
                resp.handleResponse {
                    showToast(it)
                }
                finish()
                return@launch
            }

            val data = resp.data()

            val options: MutableList<Item> = mutableListOf()

            // Each option is wrapped unchecked, so no row starts out selected.
            for (item in data.list) {
                options.add(Item(item))
            }
            adapter.setItems(options)
        }
    }

    /**
     * Only the adapter's row click calls this; it enables the button but nothing here disables it
     * again.
     */
    fun setSelectedOption(option: ReportOption) {
        selectedOption = option
        binding.button.isEnabled = true
    }

    /**
     * checked is mutable because updateSelection rewrites it in place on the adapter's items.
     */
    data class Item (
        val item: ReportOption,
        var checked: Boolean = false,
    )

    companion object {
        fun start(context: Context, type: Int, targetId: String, user: User) {
            val intent = Intent(context, ReportActivity::class.java).apply {
                putExtra("reportType", type)
                putExtra("targetId", targetId)
                putExtra("user", user)
            }
            context.startActivity(intent)
        }
    }


    class OptionAdapter(private val activity: ReportActivity) : MultipleBindingRecyclerViewAdapter<Item>() {
        override fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Item, out ViewBinding> {
            val binding = ReportItemBinding.inflate(activity.layoutInflater, parent, false)
            return OptionViewHolder(binding)
        }

        inner class OptionViewHolder(binding: ReportItemBinding) : BindingViewHolder<Item, ReportItemBinding>(binding) {
            override fun bindData(data: Item) {
                binding.label.text = data.item.name
                binding.iconImage.setImageResource(if (data.checked) {
                    Drawables.icon_radio_checked
                } else {
                    Drawables.icon_radio
                })
                binding.root.setOnClickListener {
                    // Tapping the row that is already checked is ignored, which skips a needless
                    // full redraw.
                    if(data.checked) return@setOnClickListener
                    updateSelection(data.item)
                    activity.setSelectedOption(data.item)
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateSelection(item: ReportOption) {
            // Marks as checked every row whose option equals the tapped one and clears the rest;
            // tapping the second of three distinct rows leaves false, true, false.
            items.forEach {
                it.checked = it.item == item
            }
            // Redraws the whole list because both the old and the new checked rows change.
            notifyDataSetChanged()
        }

    }

}
