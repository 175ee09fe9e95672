/*
 * Shows a paged list of withdrawal records grouped by month, with a summary row before each
 * month's records and a sticky header that repeats the summary of the month being scrolled
 * through. onCreate wires the list and a scroll listener that asks fetchList for the next page
 * near the bottom. It also calls initFetchList, which resets paging for the range ending at endAt.
 * fetchList calls the withdraw history API with a cursor and endAt in seconds, and tags records
 * and summaries with a yyyyMM number to insert headers. A month picked in the date panel reaches
 * the observer of the view model's selectedMonth, which moves endAt to that month's end and
 * restarts paging.
 */
package com.dormelor.app.withdraw

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.data.api.ApiClient
import app.base.BindingActivity
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.WalletJournalSummary
import com.dormelor.app.data.model.WithdrawJournalDataItem
import com.dormelor.app.data.model.WithdrawRecord
import com.dormelor.app.myWallet.WalletDateSelectPanel
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatDate
import app.common.safeApiCall
import app.binding.WithdrawRecordBinding
import app.binding.WithdrawRecordBinding2
import java.util.Calendar
import kotlinx.coroutines.launch
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import app.notify.StickyHeaderDecoration
import app.res.ColorIds
import app.res.StringIds
import com.dormelor.app.viewmodel.WalletJournalViewModel

class WithdrawRecordActivity : BindingActivity<WithdrawRecordBinding2>() {

    /**
     * True while a request is running; fetchList returns early while it is set, so scroll events
     * cannot start overlapping requests.
     */
    private var fetching = false
    /**
     * Paging token from the last response; null is sent as an empty string for the first page.
     */
    private var cursor: String? = null
    private var reachedEnd = false
    /**
     * Upper bound of the listed range in Unix seconds: the current time at start, later the last
     * second of the picked month.
     */
    private var endAt = 0L
    /**
     * Seconds; set to endAt on each reset, then overwritten with the time of whatever summary the
     * sticky header draws, so the date picker opens at the month in view.
     */
    private var pickedTime = 0L
    /**
     * Bumped on every reset; each request keeps the value it started with, and its result is
     * dropped if the value changed meanwhile.
     */
    private var requestGeneration = 0

    private val viewModel: WalletJournalViewModel by viewModels()

    private val adapter: WithdrawAdapter by lazy { WithdrawAdapter() }

    init {
        // Keeps this screen in light mode whatever the system setting.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): WithdrawRecordBinding2 {
        return WithdrawRecordBinding2.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(StickyHeaderDecoration(object :
            StickyHeaderDecoration.SectionCallback {
            override fun getHeaderView(parent: RecyclerView, position: Int): View? {
                // Clamps the position to the last item; with an empty list p becomes -1, the loop
                // is skipped and no header is drawn.
                var p = position
                if (p >= adapter.items.size) p = adapter.items.size - 1
                // Walks back to the nearest summary item, which heads the month holding the
                // position: with items [S, R, R, S, R], position 2 finds the summary at 0.
                while (p > -1) {
                    if (adapter.items[p].summary != null) {
                        val headerBinding = WithdrawRecordBinding.inflate(layoutInflater, parent, false)
                        bindItem(adapter.items[p], headerBinding)
                        pickedTime = adapter.items[p].summary?.time?.toLong() ?: 0L
                        return headerBinding.root
                    }
                    p -= 1
                }
                return null
            }

            override fun isHeaderPosition(position: Int): Boolean {
                // Indexes the list directly, without the clamping used above.
                return adapter.items[position].summary != null
            }
        }))

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                // Prefetches once the last visible item is within the final four; repeated calls
                // are no-ops while fetching or after reachedEnd.
                if (lm.findLastVisibleItemPosition() >= lm.itemCount - 4) fetchList()
            }
        })

        endAt = System.currentTimeMillis() / 1000
        bindListeners()
        initFetchList()
    }

    @SuppressLint("LongLogTag")
    private fun fetchList() {
        if (fetching || reachedEnd) return
        fetching = true
        Logger2.info("WithdrawRecordActivity>>>>>>", "fetchList, cursor: $cursor")
        // Captured before the suspend call, so it can be compared with the current generation when
        // the response arrives.
        val generation = requestGeneration
        lifecycleScope.launch {
            val response = safeApiCall {
                ApiClient.service.walletWithdrawHistory(cursor = cursor ?: "", endAt = endAt)
            }
            // A response for a range that has since been replaced is dropped.
            if (generation != requestGeneration) return@launch
            if (ResponseUtils.isSuccess(response)) {
                val result = ResponseUtils.data(response)
                cursor = result?.cursor
                // No further pages once the cursor or the page comes back empty
                if (result.cursor.isNullOrEmpty() || result.list.isNullOrEmpty()) {
                    reachedEnd = true
                }
                result.list?.forEach {
                    // API times are seconds; a record in March of some year gets a value such as
                    // 202403, compared below to detect month changes.
                    it._dateNum = formatDate(it.time * 1000L, "yyyyMM").toInt()
                }
                result.aggs?.forEach {
                    it._dateNum = formatDate(it.time * 1000L, "yyyyMM").toInt()
                }

                result.list?.let {
                    if (it.isNotEmpty()) {
                        // Starts from the last record already shown, so a page continuing that
                        // month adds no second header; 0 when the list is empty, which forces a
                        // header.
                        var lastDateNum = adapter.items.lastOrNull()?.record?._dateNum ?: 0
                        val newItems = mutableListOf<WithdrawJournalDataItem>()
                        it.forEach { record ->
                            // A month's summary header goes before its first record
                            if (lastDateNum != record._dateNum) {
                                val summary =
                                    result.aggs?.firstOrNull { it._dateNum == record._dateNum }
                                if (summary != null) {
                                    newItems.add(WithdrawJournalDataItem(summary = summary))
                                }
                            }

                            newItems.add(WithdrawJournalDataItem(record = record))

                            // Not null here because every record in the list was tagged above.
                            lastDateNum = record._dateNum!!
                        }

                        // Later pages append; the first page after a reset fills the cleared list.
                        if (adapter.items.isNotEmpty()) {
                            adapter.addItems(newItems)
                        } else {
                            adapter.replaceItemsWithDiff(newItems)
                        }
                    }
                }

                // The empty view appears only when nothing has loaded at all; the month selector
                // for the empty state is hidden through alpha, so it keeps its place in the
                // layout.
                if (adapter.items.isEmpty()) {
                    this@WithdrawRecordActivity.binding.emptyView.visibility = android.view.View.VISIBLE
                    this@WithdrawRecordActivity.binding.emptyView.setDesc(
                        resources.getString(StringIds.withdraw_record_empty)
                    )
                    this@WithdrawRecordActivity.binding.layoutEmptyDateSelect.alpha = 1f
                } else {
                    this@WithdrawRecordActivity.binding.emptyView.visibility = android.view.View.GONE
                    this@WithdrawRecordActivity.binding.layoutEmptyDateSelect.alpha = 0f
                }
            } else {
                Logger2.error(
                    "WithdrawRecordActivity>>>>>>",
                    "fetchList error: ${response.msg}"
                )
                // Error messages from the response are shown as a toast.
                response.handleResponse {
                    showToast(it)
                }
            }
            // Also reached on failure, so paging can be retried by scrolling; a stale response
            // returns before this, which is fine because initFetchList already reset the flag.
            fetching = false
        }
    }

    @SuppressLint("LongLogTag")
    private fun initFetchList() {
        Logger2.info("WithdrawRecordActivity>>>>>>", "initFetchList, endAt: $endAt")
        pickedTime = endAt
        // Order matters: the list and paging state are cleared and the generation is bumped before
        // fetchList runs, so a request still running for the old range cannot add its page.
        adapter.clearItems()
        binding.tvDate.text = formatDate(endAt * 1000, "yyyy-MM")
        binding.layoutEmptyDateSelect.alpha = 1f
        requestGeneration++
        fetching = false
        cursor = null
        reachedEnd = false
        fetchList()
    }

    private fun bindListeners() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnDateSelect.setOnClickListener {
            showDatePicker(pickedTime * 1000L)
        }
        // Any time within the picked month works; only its year and month are used.
        viewModel.selectedMonth.observe(this) {
            val cal = Calendar.getInstance().apply {
                timeInMillis = it
            }
            // Last second of the selected month
            val cal2 = Calendar.getInstance().apply {
                set(
                    cal[Calendar.YEAR], cal[Calendar.MONTH],
                    cal.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59
                )
            }
            // The day comes from getActualMaximum, so a 30-day month ends on day 30 at 23:59:59
            // and February uses 28 or 29.
            endAt = cal2.timeInMillis / 1000
            initFetchList()
        }
    }

    private fun showDatePicker(time: Long) {
        val panel = WalletDateSelectPanel.newInstance(
            defaultMsTimestamp = time,
            maxMsTimestamp = System.currentTimeMillis(),
        )
        panel.show(supportFragmentManager, "WalletDateSelectPanel")
    }

    private fun bindRecordRow(
        record: WithdrawRecord,
        row: WithdrawRecordBinding
    ) {
        row.title.text = record.remark
        row.time.text = formatDate(record.time * 1000L, "yyyy-MM-dd HH:mm")
        // Status 1 shows complete and 2 shows failed, both in black; every other value shows as
        // under review in red.
        when (record.status) {
            1 -> {
                row.status.text = resources.getString(StringIds.withdraw_record_status_complete)
                row.status.setTextColor(resources.getColor(ColorIds.black))
            }
            2 -> {
                row.status.text = resources.getString(StringIds.withdraw_record_status_fail)
                row.status.setTextColor(resources.getColor(ColorIds.black))
            }
            else -> {
                row.status.text = resources.getString(StringIds.withdraw_record_status_audit)
                row.status.setTextColor(resources.getColor(ColorIds.my_red))
            }
        }
    }

    private fun bindSummaryRow(
        summary: WalletJournalSummary,
        row: WithdrawRecordBinding
    ) {
        // Summary time is in seconds and is shown as year and month.
        row.date.text = formatDate((summary?.time?.toLong() ?: 0L) * 1000L, "yyyy-MM")
        row.expands.text = summary.expends.toString()
    }

    private fun bindItem(item: WithdrawJournalDataItem, binding: WithdrawRecordBinding) {
        // Summary and record rows share one layout; visibility decides which half shows.
        if (item.summary != null) {
            binding.summary.visibility = android.view.View.VISIBLE
            binding.recordLayout.visibility = android.view.View.GONE
            bindSummaryRow(item.summary, binding)
        } else {
            binding.summary.visibility = android.view.View.GONE
            binding.recordLayout.visibility = android.view.View.VISIBLE
            item.record?.let {
                bindRecordRow(it, binding)
            }
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, WithdrawRecordActivity::class.java))
        }
    }

    /**
     * Inner class so its rows can reach the activity's bindItem, showDatePicker and context.
     */
    inner class WithdrawAdapter(dataSet: MutableList<WithdrawJournalDataItem> = mutableListOf()) :
        DiffRecyclerViewAdapter<WithdrawJournalDataItem, WithdrawRecordBinding>(dataSet) {

        override fun createBinding(
            layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
        ): WithdrawRecordBinding {
            return WithdrawRecordBinding.inflate(layoutInflater, parent, attachToParent)
        }

        @SuppressLint("LongLogTag")
        override fun bindItem(binding: WithdrawRecordBinding, data: WithdrawJournalDataItem, position: Int) {
            this@WithdrawRecordActivity.bindItem(data, binding)

            // On a summary row this opens the picker at that row's month; on record rows the
            // listener does nothing.
            binding.dateSelect.setOnClickListener {
                data.summary?.let { summary ->
                    showDatePicker(summary.time * 1000L)
                }
            }

            binding.recordLayout.setOnClickListener {
                // Opens the detail screen for the tapped record's id; summary rows ignore the tap.
                data.record?.also { record ->
                    WithdrawDetailActivity.start(this@WithdrawRecordActivity, record.id)
                }
            }
        }
    }
}
