/*
 * Shows a month-bounded, paged history of wallet exchange records, with a summary row placed
 * before each month's records and pinned as a sticky header. onResume calls initFetchList, which
 * clears the list and paging state and then calls fetchList. Scrolling near the bottom calls
 * fetchList again. Each page is requested with endAt and cursor, tagged with yyyyMM numbers,
 * merged with month summaries, and added to the adapter. A month posted to the view model's
 * selectedMonth moves endAt to that month's last second and restarts loading, while displayTime
 * follows the pinned header so the date picker opens on the visible month.
 */
package com.dormelor.app.myWallet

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
import app.base.BindingActivity
import app.binding.ExchangeDiamondRecordBinding
import app.binding.ItemExchangeDiamondRecordBinding
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatDate
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.WalletJournalDataItem
import com.dormelor.app.data.model.WalletJournalRecord
import com.dormelor.app.data.model.WalletJournalSummary
import app.notify.StickyHeaderDecoration
import com.dormelor.app.viewmodel.WalletJournalViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.min
import app.res.StringIds

class ExchangeDiamondRecordActivity : BindingActivity<ExchangeDiamondRecordBinding>() {

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, ExchangeDiamondRecordActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private val viewModel: WalletJournalViewModel by viewModels()
    private val adapter by lazy { RecordAdapter() }
    /**
     * Set true by fetchList and cleared at the end of its coroutine. initFetchList also clears it,
     * because a cancelled job never reaches that line.
     */
    private var isLoading = false
    private var fetchJob: Job? = null
    /**
     * Paging token from the previous response. Null means the first page and is sent as an empty
     * string.
     */
    private var cursor: String? = null
    /**
     * Set once a response has no cursor or no records. From then on fetchList does nothing until
     * initFetchList resets it.
     */
    private var reachedEnd = false
    /**
     * Upper time bound for the query, in seconds, not milliseconds.
     */
    private var endAt: Long = 0
    /**
     * Month shown in the picker, in seconds. initFetchList sets it to endAt, and the sticky header
     * overwrites it with the pinned summary's time.
     */
    private var displayTime: Long = 0

    init {
        // Forces light mode for this screen whatever the system setting.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    @SuppressLint("LongLogTag")
    private fun fetchList() {
        if (isLoading || reachedEnd) {
            return
        }
        isLoading = true
        Logger2.info("ExchangeDiamondRecordActivity>>>>>>", "fetchList, cursor: ${cursor}")
        // The job is kept so initFetchList can cancel an in-flight request when the month changes
        // or the screen resumes.
        fetchJob = lifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.walletExchangeHistory(2, endAt, cursor ?: "")
            }
            // Throws if the job was cancelled while the request was pending, so a stale page is
            // never merged into a list that initFetchList has already cleared.
            ensureActive()
            if (ResponseUtils.isSuccess(resp)) {
                val respData = ResponseUtils.data(resp)
                cursor = respData?.cursor
                if (respData.cursor.isNullOrEmpty() || respData.list.orEmpty().isEmpty()) {
                    reachedEnd = true
                }
                respData.list?.forEach {
                    // Record time is in seconds, so it is scaled to milliseconds first. A record
                    // in March 2024 gets 202403, which is compared with the summaries' numbers
                    // below.
                    it._dateNum = (formatDate(it.time * 1000L, "yyyyMM")).toInt()
                }
                respData.aggs?.forEach {
                    it._dateNum = (formatDate(it.time * 1000L, "yyyyMM")).toInt()
                }
                val combined = mutableListOf<WalletJournalDataItem>()
                respData.list?.takeIf { it.isNotEmpty() }?.let {
                    // Seeds the month of the previous record. It is 0 when the adapter is empty,
                    // so the page's first record gets a header whenever aggs has its month.
                    var dateMonth = adapter.items.lastOrNull()?.record?._dateNum ?: 0
                    it.forEach {
                        // Example: the adapter ends at 202403 and the page holds 202403 then
                        // 202402. Only the second record gets a header, and only if aggs contains
                        // 202402. dateMonth still advances when no summary matches.
                        if (it._dateNum != dateMonth) {
                            val summary = respData.aggs?.firstOrNull { s -> s._dateNum == it._dateNum }
                            summary?.let {
                                combined.add(WalletJournalDataItem(summary = it))
                            }
                        }
                        combined.add(WalletJournalDataItem(record = it))
                        // _dateNum was assigned for every list element above, so it is non-null
                        // here.
                        dateMonth = it._dateNum!!
                    }
                    // Later pages are appended. The first page after a reset goes through the diff
                    // path instead.
                    if (adapter.items.isNotEmpty()) {
                        adapter.addItems(combined)
                    } else {
                        adapter.replaceItemsWithDiff(combined)
                    }
                }
                // Runs after every successful response, including one whose list was empty, so an
                // empty first page shows the empty view.
                if (adapter.items.isEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.emptyView.setDesc(
                        resources.getString(
                            StringIds.exchange_diamonds_record_empty
                        )
                    )
                    binding.layoutEmptyDateSelect.alpha = 1f
                } else {
                    binding.emptyView.visibility = View.GONE
                    binding.layoutEmptyDateSelect.alpha = 0f
                }
            } else {
                // On failure cursor and reachedEnd stay unchanged, so the next scroll retries the
                // same page.
                Logger2.error("ExchangeDiamondRecordActivity>>>>>>", "fetchList error: ${resp.msg}")
            }
            // Skipped when the coroutine was cancelled, because ensureActive throws first.
            isLoading = false
        }
    }

    @SuppressLint("LongLogTag")
    private fun initFetchList() {
        Logger2.info("ExchangeDiamondRecordActivity>>>>>>", "initFetchList, endAt: ${endAt}")
        displayTime = endAt
        // Cancel before clearing so the old request cannot append to the new list.
        fetchJob?.cancel()
        adapter.clearItems()
        binding.tvDate.text = formatDate(endAt * 1000, "yyyy-MM")
        binding.layoutEmptyDateSelect.alpha = 1f
        isLoading = false
        cursor = null
        reachedEnd = false
        fetchList()
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnDateSelect.setOnClickListener {
            // displayTime is in seconds, and the picker is given milliseconds.
            showDateSelectPanel(displayTime * 1000)
        }

        viewModel.selectedMonth.observe(this) {
            val monthCal = Calendar.getInstance().apply { timeInMillis = it }
            // Moves to the last day of the chosen month at 23:59:59 local time. For example, any
            // instant in February 2024 becomes 29 February 23:59:59. The leftover milliseconds of
            // the current time are dropped by the division below.
            val endOfDay = Calendar.getInstance().apply {
                set(monthCal.get(Calendar.YEAR), monthCal.get(Calendar.MONTH), monthCal.getActualMaximum(
                    Calendar.DAY_OF_MONTH), 23, 59, 59)
            }
            endAt = endOfDay.timeInMillis / 1000
            initFetchList()
        }
    }

    private fun showDateSelectPanel(dateLong: Long) {
        val dateSelectPanel =
            WalletDateSelectPanel.newInstance(dateLong, System.currentTimeMillis())
        dateSelectPanel.show(supportFragmentManager, "WalletDateSelectPanel")
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ExchangeDiamondRecordBinding {
        return ExchangeDiamondRecordBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.recyclerView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.addItemDecoration(
            StickyHeaderDecoration(
                object : StickyHeaderDecoration.SectionCallback {
                    override fun getHeaderView(
                        parent: RecyclerView,
                        position: Int
                    ): View? {
                        // Walks back from the position to the nearest summary item, with the start
                        // clamped to the last index. For an empty adapter the range starts at -1,
                        // so the loop does not run and null is returned.
                        for (i in min(
                            position,
                            adapter.items.size - 1
                        ) downTo 0) {
                            if (adapter.items[i].summary != null) {
                                val headerBinding =
                                    ItemExchangeDiamondRecordBinding.inflate(
                                        layoutInflater,
                                        parent,
                                        false
                                    )
                                bindItem(adapter.items[i], headerBinding)
                                // Side effect of drawing the header: the date button then opens
                                // the picker on the month currently pinned.
                                displayTime = adapter.items[i].summary?.time?.toLong() ?: 0L
                                return headerBinding.root
                            }
                        }
                        return null
                    }

                    override fun isHeaderPosition(position: Int): Boolean {
                        // Only summary items count as section starts for the decoration.
                        return adapter.items[position].summary != null
                    }
                })
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 判断是否滑动到底部
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Prefetches before the true end. For example, with 20 items this fires once
                // position 16 is visible. It runs on every scroll event, and fetchList's guard
                // drops the repeats.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 4) {
                    fetchList()
                }
            }
        })
        // The first load covers everything up to now. The value is in seconds, to match the API
        // and endAt's other writers.
        endAt = System.currentTimeMillis() / 1000
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from the first page for the current endAt, which throws away any
        // pages already scrolled.
        initFetchList()
    }

    fun bindRecord(
        record: WalletJournalRecord,
        itemBinding: ItemExchangeDiamondRecordBinding
    ) {
        itemBinding.tvExchangeDesc.text = record.remark
        // Record time is in seconds and is scaled to milliseconds for formatting.
        itemBinding.tvTime.text = formatDate(record.time * 1000L, "yyyy-MM-dd HH:mm")
    }

    fun bindSummary(
        summary: WalletJournalSummary,
        itemBinding: ItemExchangeDiamondRecordBinding
    ) {
        itemBinding.tvDate.text = formatDate(summary.time * 1000L, "yyyy-MM")
        itemBinding.tvExpands.text = summary.expends.toString()
    }

    fun bindItem(
        item: WalletJournalDataItem,
        itemBinding: ItemExchangeDiamondRecordBinding
    ) {
        // Both layouts are set on each call because item views are recycled between record and
        // summary rows. A summary wins if both fields are set.
        if (item.summary != null) {
            itemBinding.layoutSummary.visibility = View.VISIBLE
            itemBinding.layoutRecord.visibility = View.GONE
            bindSummary(item.summary, itemBinding)
        } else {
            itemBinding.layoutSummary.visibility = View.GONE
            itemBinding.layoutRecord.visibility = View.VISIBLE
            if (item.record != null) {
                bindRecord(item.record, itemBinding)
            }
        }
    }

    /**
     * Inner class so that binding can reach the activity's bindItem and showDateSelectPanel.
     */
    inner class RecordAdapter(dataSet: MutableList<WalletJournalDataItem> = mutableListOf())
        : DiffRecyclerViewAdapter<WalletJournalDataItem, ItemExchangeDiamondRecordBinding>(
        dataSet
    ) {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): ItemExchangeDiamondRecordBinding {
            return ItemExchangeDiamondRecordBinding.inflate(layoutInflater, parent, attachToParent)
        }

        @SuppressLint("LongLogTag")
        override fun bindItem(
            binding: ItemExchangeDiamondRecordBinding,
            data: WalletJournalDataItem,
            position: Int
        ) {
            // This resolves to the activity's two-argument bindItem, not to this three-argument
            // override.
            bindItem(data, binding)
            // The listener is replaced on each bind, so a recycled view acts for its current item.
            // On record rows the click does nothing.
            binding.btnDateSelect.setOnClickListener {
                if (data.summary != null) {
                    showDateSelectPanel(data.summary.time * 1000L)
                }
            }
        }
    }
}
