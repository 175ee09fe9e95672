/*
 * Shows the seller's trade history as a paged list that is grouped by month and can be filtered by
 * keyword and by month. A list reload clears the adapter, moves the request generation forward and
 * asks for the first page. Scrolling near the bottom asks for more pages through the same cursor
 * until the server signals the end. Each page is turned into a flat list where a month summary row
 * comes before that month's records. The sticky-header decoration looks back from the top row to
 * the nearest summary row and pins it. `endAt` and `selectedTimestamp` are in seconds, and the
 * date picker is given milliseconds.
 */
package com.dormelor.app.seller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingActivity
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.data.model.WalletJournalDataItem
import com.dormelor.app.myWallet.WalletDateSelectPanel
import com.dormelor.app.userPage.UserPageActivity
import app.common.Logger2
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.MultipleBindingRecyclerViewAdapter.BindingViewHolder
import app.common.formatDate
import app.common.formatLong
import app.common.safeApiCall
import app.binding.SellerTradeRecordBinding
import app.binding.SellerTradeRecordItemBinding
import app.binding.TradeRecordHeaderBinding
import app.notify.StickyHeaderDecoration
import java.util.Calendar
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.StringIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.viewmodel.WalletJournalViewModel

class ActivitySellerTradeRecord : BindingActivity<SellerTradeRecordBinding>() {

    private val viewModel: WalletJournalViewModel by viewModels()

    /**
     * Read live from the search field, so it can differ from `listKeyword`, which is frozen when a
     * list is reloaded.
     */
    private val keyword get() = binding.editText.text.toString()
    private val adapter by lazy { WalletJournalAdapter() }
    private var loading = false
    private var cursor: String? = null
    private var reachedEnd = false
    /**
     * End of the time window sent to the server, in epoch seconds; it starts as now in onCreate
     * and later becomes the last second of the picked month.
     */
    private var endAt: Long = 0
    private var selectedTimestamp: Long = 0
    private var listKeyword: String? = null
    /**
     * Raised by every reload; a fetch remembers the value it started with and drops its response
     * if the value has changed since.
     */
    private var requestGen = 0

    init {
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): SellerTradeRecordBinding {
        return SellerTradeRecordBinding.inflate(layoutInflater)
    }

    /**
     * Resets paging state before the first fetch, so the guard in fetchList cannot skip it and
     * answers from the old list are ignored.
     */
    private fun reloadList() {
        val keyword = this.keyword
        Logger2.dInfo("ActivitySellerTradeRecord", "initFetchList, endAt: $endAt, keyword: $keyword")
        selectedTimestamp = endAt
        adapter.clearItems()
        binding.tvDate.text = formatDate(endAt * 1000, "yyyy-MM")
        binding.layoutEmptyDateSelect.alpha = 1f
        loading = false
        requestGen++
        listKeyword = keyword
        cursor = null
        reachedEnd = false
        fetchList(keyword, true)
    }

    private fun bindListeners() {
        binding.btnBack.setOnClickListener { finish() }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.ivClear.visibility = View.GONE
                } else {
                    binding.ivClear.visibility = View.VISIBLE
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Returns true for every editor action, so the IME never handles any action itself; only
        // the search action starts a search.
        binding.editText.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.btnSearch.performClick()
            }
            true
        }
        binding.btnSearch.setOnClickListener {
            searchByKeyword()
        }
        binding.ivClear.setOnClickListener {
            binding.editText.setText("")
        }
        binding.btnDateSelect.setOnClickListener {
            showDatePicker(selectedTimestamp * 1000)
        }

        // Fires when the date panel publishes a month; reloads the list ending at that month's
        // last second.
        viewModel.selectedMonth.observe(this) { timestamp ->
            // Load up to the last second of the chosen month
            val calendar = Calendar.getInstance().also { it.timeInMillis = timestamp }
            // set() keeps the current millisecond, which the division by 1000 then drops; for a
            // timestamp in a 30-day month this gives day 30 at 23:59:59 local time.
            val endOfMonth = Calendar.getInstance().apply {
                set(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                    23, 59, 59
                )
            }
            endAt = endOfMonth.timeInMillis / 1000L
            reloadList()
        }
    }

    private fun showDatePicker(minDate: Long) {
        WalletDateSelectPanel.newInstance(minDate, System.currentTimeMillis())
            .show(supportFragmentManager, "WalletDateSelectPanel")
    }

    /**
     * Does nothing while a request is running or after the last page, so repeated scroll callbacks
     * cause at most one request at a time.
     */
    fun fetchList(keyword: String? = null, reset: Boolean = false) {
        if (loading || reachedEnd) {
            return
        }
        loading = true
        val gen = requestGen
        Logger2.dInfo("ActivitySellerTradeRecord", "fetchList, cursor: $cursor")
        lifecycleScope.launch {
            val response = safeApiCall {
                // A null cursor is sent as an empty string and asks for the first page.
                ApiClient.service.getSellerTradeHistory(endAt, cursor ?: "", keyword)
            }
            // A reload happened while this request was running; its results belong to a list that
            // is gone.
            if (gen != requestGen) return@launch
            if (response.isSuccess()) {
                if (reset) {
                    adapter.clearItems()
                }
                val records = response.data()

                cursor = records.cursor
                // Paging stops when the server returns no cursor or an empty page.
                if (records.cursor.isNullOrEmpty() || records.list.isNullOrEmpty()) {
                    reachedEnd = true
                }

                // `_dateNum` is year times 100 plus month, so month changes can be found by
                // comparing integers.
                records.list?.forEach { record -> record._dateNum = formatDate(record.time * 1000L, "yyyyMM").toInt() }
                records.aggs?.forEach { summary -> summary._dateNum = formatDate(summary.time * 1000L, "yyyyMM").toInt() }
                val records2 = records.list
                if (!records2.isNullOrEmpty()) {
                    // Insert the month summary as a header whenever the month changes
                    var lastDateNum = adapter.items.lastOrNull()?.record?._dateNum ?: 0
                    val dataItems = mutableListOf<WalletJournalDataItem>()
                    records2.forEach { record ->
                        if (lastDateNum != record._dateNum) {
                            val s = records.aggs?.firstOrNull { it._dateNum == record._dateNum }
                            /**
                             * A header is added only when the aggregates contain that month; if
                             * not, the records follow with no header.
                             */
                            if (s != null) {
                                dataItems += WalletJournalDataItem(s)
                            }
                        }
                        dataItems += WalletJournalDataItem(record = record)
                        lastDateNum = record._dateNum!!
                    }
                    if (adapter.items.isNotEmpty()) {
                        adapter.addItems(dataItems)
                    } else {
                        adapter.setItems(dataItems)
                    }
                }

                // The empty view and the date selector under it are shown only when the list is
                // still empty after this page.
                if (adapter.items.isEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                    val empty = resources.getString(StringIds.exchange_diamonds_record_empty)
                    binding.emptyView.setDesc(empty)
                    binding.layoutEmptyDateSelect.alpha = 1f
                } else {
                    binding.emptyView.visibility = View.GONE
                    binding.layoutEmptyDateSelect.alpha = 0f
                }
            } else {
                Logger2.dError("ActivitySellerTradeRecord", "fetchList error: ${response.msg}")
                // On failure `loading` is still cleared below, so a later scroll can retry the
                // same cursor.
                response.handleResponse { showToast(it) }
            }
            loading = false
        }
    }

    /**
     * Hides the keyboard and drops focus before reloading with the field's current text.
     */
    fun searchByKeyword() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(binding.editText.windowToken, 0)
        binding.editText.clearFocus()
        reloadList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(StickyHeaderDecoration(object :
            StickyHeaderDecoration.SectionCallback {

            // Summary rows are the only items with a non-null summary.
            override fun isHeaderPosition(position: Int): Boolean {
                return adapter.items[position].summary != null
            }

            override fun getHeaderView(parent: RecyclerView, position: Int): View? {
                // Clamps the position to the last index, then walks back to the nearest item of
                // view type 0, which is the summary row for the visible month.
                var headerPosition = position
                if (headerPosition >= adapter.items.size) {
                    headerPosition = adapter.items.size - 1
                }
                while (headerPosition > -1) {
                    if (adapter.getItemViewType(headerPosition) == 0) {
                        // A fresh header view is inflated and bound on every call instead of
                        // reusing the list's holders.
                        val binding = TradeRecordHeaderBinding.inflate(layoutInflater, parent, false)
                        val holder = SummaryViewHolder(binding)
                        holder.bindData(adapter.items[headerPosition])
                        // Stores the pinned month's time, in seconds, so the date button opens the
                        // picker from that month; it is 0 if the summary has no time.
                        selectedTimestamp = adapter.items[headerPosition].summary?.time?.toLong() ?: 0L
                        return holder.binding.root
                    }
                    headerPosition -= 1
                }
                return null
            }
        }))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Despite its name this is the last visible position; with 20 items a fetch is
                // asked for once position 16 is visible, and the guard in fetchList stops repeats.
                val visibleItemCount = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                if (visibleItemCount >= totalItemCount - 4) {
                    fetchList(keyword = listKeyword)
                }
            }
        })

        // onCreate sets only the starting window; the first fetch comes from onResume.
        endAt = System.currentTimeMillis() / 1000
        bindListeners()
    }

    /**
     * Reloads on every resume with the last chosen `endAt`, so returning from a detail screen
     * shows fresh data.
     */
    override fun onResume() {
        super.onResume()
        reloadList()
    }

    inner class SummaryViewHolder(binding: TradeRecordHeaderBinding) :
        BindingViewHolder<WalletJournalDataItem, TradeRecordHeaderBinding>(binding) {
        override fun bindData(data: WalletJournalDataItem) {
            val s = data.summary
            if (s == null) {
                binding.date.text = ""
                binding.totalTransferCoin.text = ""
                binding.date.setOnClickListener(null)
                return
            }
            binding.date.text = formatDate(s.time * 1000L, "yyyy-MM")
            val template = resources.getString(StringIds.seller_trade_record_total_transfer_coins)
            // The template is split at its "{coin}" marker; the formatted total is put between the
            // two parts in the accent color.
            val split = template.split("{coin}")
            // A negative total is shown as blank text.
            if (s.expends < 0) {
                binding.totalTransferCoin.text = ""
            } else {
                binding.totalTransferCoin.text = SpanBuilderFactory.createSpanBuilder()
                    .append(split[0])
                    .appendColored(formatLong(s.expends), resources.getColor(ColorIds.colorAccent, null))
                    .also {
                        if (split.size > 1) {
                            it.append(split[1])
                        }
                    }
                    .toSpannable()
            }
            // Tapping a header's date opens the picker starting from that header's month.
            binding.date.setOnClickListener {
                showDatePicker(s.time * 1000L)
            }
        }
    }

    inner class WalletJournalAdapter(dataSet: MutableList<WalletJournalDataItem> = ArrayList()) :
        MultipleBindingRecyclerViewAdapter<WalletJournalDataItem>(dataSet) {

        val summaryViewType: Int = 1
        var recordViewType: Int = 0

        /**
         * Summary items get type 0 (`recordViewType`) and records get type 1;
         * createBindingViewHolder and getHeaderView both rely on that mapping.
         */
        override fun getItemViewType(position: Int): Int {
            return if (getItem(position).summary != null) {
                recordViewType
            } else {
                summaryViewType
            }
        }

        override fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<WalletJournalDataItem, *> {
            if (viewType == recordViewType) {
                val binding = TradeRecordHeaderBinding.inflate(layoutInflater, parent, false)
                return SummaryViewHolder(binding)
            } else if (viewType == summaryViewType) {
                val binding = SellerTradeRecordItemBinding.inflate(layoutInflater, parent, false)
                return RecordViewHolder(binding)
            } else {
                // Only types 0 and 1 are ever produced by getItemViewType.
                throw IllegalArgumentException("Invalid viewType: $viewType")
            }
        }
    }

    inner class RecordViewHolder(binding: SellerTradeRecordItemBinding) :
        BindingViewHolder<WalletJournalDataItem, SellerTradeRecordItemBinding>(binding) {
        override fun bindData(data: WalletJournalDataItem) {
            val r = data.record
            if (r == null) {
                return
            }
            binding.tvRemark.text = r.remark
            binding.tvTime.text = formatDate(r.time * 1000L, "MM-dd HH:mm:ss")
            // Positive amounts get a plus sign and red; zero and negative amounts are shown as
            // they are, in black.
            if (r.amount > 0) {
                binding.tvAmount.text = "+${r.amount}"
                binding.tvAmount.setTextColor(resources.getColor(ColorIds.my_red))
            } else {
                binding.tvAmount.text = "${r.amount}"
                binding.tvAmount.setTextColor(resources.getColor(ColorIds.black))
            }

            // The second line and the details button appear only when the record has a counterpart
            // user.
            if (r.withUser != null) {
                binding.avatar.setUser(r.withUser)
                binding.tvNickname.text = r.withUser.nickname
                binding.flLine2.visibility = View.VISIBLE
                binding.btnViewDetails.visibility = View.VISIBLE
            } else {
                binding.flLine2.visibility = View.GONE
                binding.btnViewDetails.visibility = View.GONE
            }
            // INVISIBLE keeps the label's space so the row layout does not shift; it shows only
            // for type 1 records that have details.
            binding.tvViewDetails.visibility = if (r.hasDetail == true && r.type == 1) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            binding.btnViewDetails.setOnClickListener {
                ActivitySellerTradeDetail.start(this@ActivitySellerTradeRecord, r.id)
            }
            binding.avatar.setOnClickListener {
                if (r.withUser != null) {
                    UserPageActivity.launch(this@ActivitySellerTradeRecord, r.withUser)
                }
            }
            binding.tvNickname.setOnClickListener {
                if (r.withUser != null) {
                    UserPageActivity.launch(this@ActivitySellerTradeRecord, r.withUser)
                }
            }
        }
    }

    companion object {
        /**
         * Starts the screen with no extras; all state comes from the server and the user's
         * filters.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, ActivitySellerTradeRecord::class.java)
            activity.startActivity(intent)
        }
    }
}
