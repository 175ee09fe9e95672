/*
 * Pages the host's bill from the server with a cursor and shows it in a vertical list, with a
 * horizontal tab row choosing the bill type and a month picker choosing the end time. Changing the
 * tab or the month goes through reload, which cancels any running request, clears the cursor,
 * records and month summaries, and then calls load. load appends one page at a time and is called
 * again by scrolling near the end. records and summaries are shared state that RecordAdapter reads
 * on every bind, so they should change only together with a matching notify call.
 */
package com.dormelor.app.anchorBill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingActivity
import app.binding.AnchorBillBinding
import app.binding.AnchorBillRecordBinding
import app.binding.ItemAnchorBillTypeTabBinding
import app.common.formatDate
import app.common.formatLong
import app.common.safeApiCall
import app.pairs.PairViewModel
import app.res.StringIds
import com.dormelor.app.adm.DialogMonthSelectPanel
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.WalletJournalRecord
import com.dormelor.app.data.model.WalletJournalSummary
import com.dormelor.app.withdraw.WithDrawActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The host's income bill: all / gift / salary records up to the picked month's end, newest
 * first, with a month summary (income) before each month's first record.
 */
class AnchorBillActivity : BindingActivity<AnchorBillBinding>() {

    /** Tab title and the bill type sent to the server. */
    private val tabs = listOf(StringIds.anchor_bill_tab_type_all to 0, StringIds.anchor_bill_tab_type_gift to 1, StringIds.anchor_bill_tab_type_salary to 2)
    /**
     * Index into tabs; load sends tabs[selectedTab].second as the bill type.
     */
    private var selectedTab = 0
    /**
     * End of the queried range in epoch seconds, starting at now; the month picker and tvDate get
     * it in milliseconds by multiplying by 1000.
     */
    private var endAt = System.currentTimeMillis() / 1000
    /**
     * Paging cursor from the last response; an empty cursor asks for the first page, and reload
     * resets it to empty.
     */
    private var cursor = ""
    /**
     * loading blocks overlapping requests; ended stops paging once the server returns no cursor or
     * no items.
     */
    private var loading = false
    private var ended = false
    /**
     * The running request, kept so reload can cancel a page that would otherwise append to the
     * cleared list.
     */
    private var loadJob: Job? = null
    private val records = mutableListOf<WalletJournalRecord>()
    /**
     * Month summaries keyed by monthOf, for example 202403, and filled from each response's aggs.
     */
    private val summaries = mutableMapOf<Int, WalletJournalSummary>()
    private val adapter = RecordAdapter()
    private val monthViewModel: PairViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater) = AnchorBillBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnToWithdraw.setOnClickListener { WithDrawActivity.start(this) }
        // Shared by the header button and the empty-state picker; it passes endAt in milliseconds
        // and the current time.
        val pickMonth = View.OnClickListener {
            DialogMonthSelectPanel.newInstance(endAt * 1000, System.currentTimeMillis())
                .show(supportFragmentManager, "DialogMonthSelectPanel")
        }
        binding.btnDateSelect.setOnClickListener(pickMonth)
        binding.layoutEmptyDateSelect.setOnClickListener(pickMonth)
        // A null pair is ignored; otherwise its second value, in milliseconds, becomes endAt in
        // seconds and the list restarts.
        monthViewModel.pair.observe(this) { range ->
            range ?: return@observe
            endAt = range.second / 1000
            reload()
        }
        binding.recyclerViewTab.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewTab.adapter = TabAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Asks for the next page once the last visible row is within three of the end; load drops
        // the call while a request runs or after paging has ended, so repeated scroll events send
        // no extra requests.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                if (lm.findLastVisibleItemPosition() >= adapter.itemCount - 3) load()
            }
        })
        // First page for the current month and the all tab.
        reload()
    }

    private fun reload() {
        // Cancel first and clear loading, so the load call below is not blocked by the request
        // being dropped.
        loadJob?.cancel()
        loading = false
        ended = false
        cursor = ""
        records.clear()
        summaries.clear()
        // Records were cleared, so the whole list must be redrawn before the first page inserts
        // into it.
        adapter.notifyDataSetChanged()
        binding.tvDate.text = formatDate(endAt * 1000, "yyyy-MM")
        load()
    }

    /**
     * Fetches one page after cursor and appends it; on failure only a toast is shown and ended
     * stays false, so a later scroll retries the same cursor.
     */
    private fun load() {
        if (loading || ended) return
        loading = true
        loadJob = lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.anchorBillHistory(tabs[selectedTab].second, endAt, cursor) }
            loading = false
            if (!ResponseUtils.hasData(resp)) {
                ResponseUtils.showError(resp, resources) { android.widget.Toast.makeText(this@AnchorBillActivity, it, android.widget.Toast.LENGTH_SHORT).show() }
                return@launch
            }
            val data = ResponseUtils.data(resp)
            // Summaries merge by month; a later page's entry for the same month replaces the
            // earlier one.
            data.aggs?.forEach { summaries[monthOf(it.time)] = it }
            // Only the new range is notified, so rows already shown keep their places; for
            // example, 20 records plus a page of 10 notifies items 20 to 29.
            val start = records.size
            records.addAll(data.list ?: emptyList())
            adapter.notifyItemRangeInserted(start, records.size - start)
            cursor = data.cursor ?: ""
            // Paging ends on an empty or missing cursor or list; for example, a page with items
            // but no cursor is the last one.
            ended = data.cursor.isNullOrEmpty() || data.list.isNullOrEmpty()
            // The empty view and its month picker appear only when nothing has loaded for this
            // month and tab.
            val empty = records.isEmpty()
            binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
            binding.layoutEmptyDateSelect.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }

    /**
     * The yyyyMM text of a seconds timestamp read as an Int, so months compare and key summaries
     * as numbers, for example 202403.
     */
    private fun monthOf(time: Int) = formatDate(time * 1000L, "yyyyMM").toInt()

    /**
     * Tab row; each row's binding is stored in itemView.tag and read back on bind.
     */
    private inner class TabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = tabs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val b = ItemAnchorBillTypeTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(b.root) {}.also { it.itemView.tag = b }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val b = holder.itemView.tag as ItemAnchorBillTypeTabBinding
            b.tvName.setText(tabs[position].first)
            b.tvName.isSelected = position == selectedTab
            b.ivBottomLine.visibility = if (position == selectedTab) View.VISIBLE else View.INVISIBLE
            // Tapping the current tab does nothing; another tab redraws the row's selection and
            // restarts paging with the new type.
            b.root.setOnClickListener {
                if (selectedTab == position) return@setOnClickListener
                selectedTab = position
                notifyDataSetChanged()
                reload()
            }
        }
    }

    /**
     * Bill rows; each row also carries its month's header, which is shown or hidden by position.
     */
    private inner class RecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = records.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val b = AnchorBillRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(b.root) {}.also { it.itemView.tag = b }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val b = holder.itemView.tag as AnchorBillRecordBinding
            val record = records[position]
            val month = monthOf(record.time)
            // The month summary shows above the first record of each month.
            val firstOfMonth = position == 0 || monthOf(records[position - 1].time) != month
            // For example, records in months 202403, 202403 and 202402 show the header at
            // positions 0 and 2 only.
            b.summaryLayout.visibility = if (firstOfMonth) View.VISIBLE else View.GONE
            b.dateText.text = formatDate(record.time * 1000L, "yyyy-MM")
            // A month with no summary in the map shows 0 income.
            b.incomeText.text = getString(StringIds.anchor_bill_record_income_fruit, formatLong(summaries[month]?.incomes ?: 0L))
            // The header's date area opens the same month picker as the top button.
            b.dateSelectLayout.setOnClickListener { binding.btnDateSelect.performClick() }
            // Type 1 is labelled gift; every other type, 0 included, is labelled salary.
            b.typeNameText.setText(if (record.type == 1) StringIds.anchor_bill_type_gift else StringIds.anchor_bill_type_salary)
            b.timeText.text = formatDate(record.time * 1000L, "MM-dd HH:mm")
            // Non-negative amounts, 0 included, get a plus sign in front; negative amounts get
            // nothing added.
            b.amountText.text = (if (record.amount >= 0) "+" else "") + formatLong(record.amount)
            val hasDetail = record.hasDetail == true
            b.viewDetailsLayout.visibility = if (hasDetail) View.VISIBLE else View.GONE
            b.arrowIcon.visibility = if (hasDetail) View.VISIBLE else View.GONE
            // Rows without details still take the click but open nothing.
            b.recordLayout.setOnClickListener {
                if (hasDetail) AnchorBillDetailActivity.start(this@AnchorBillActivity, record.id)
            }
        }
    }

    companion object {
        /**
         * Opens the bill with no extras, so it starts on the current month and the all tab.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AnchorBillActivity::class.java))
        }
    }
}
