/*
 * Shows one host's data over a date range, starting with the current month, and lets the user pick
 * another month. setRange resets the paging state and starts loadPage(true). That first page adds
 * the host summary and replaces the list; later pages come from the scroll listener and are
 * appended. Each page is turned into groups, with a month head before the first day of each new
 * month, and the month tracking carries across pages through the adapter. A picked month arrives
 * through monthViewModel and restarts the same path.
 */
package com.dormelor.app.guild

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BindingActivity
import app.binding.ActivityGuildDetailDataByHostBinding
import app.common.formatDate
import app.common.safeApiCall
import app.pairs.PairViewModel
import com.dormelor.app.adm.DialogMonthSelectPanel
import com.dormelor.app.data.model.GuildDataAnchorDetailGroup
import com.dormelor.app.data.model.GuildDataAnchorDetailSummary
import com.dormelor.app.data.model.GuildDataSummaryHead
import com.dormelor.app.data.model.ResponseUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * One host's data in the guild for a month (or a picked month): the host's summary, then the days
 * grouped by month, each month headed by its total.
 */
class GuildDetailDataByHostActivity : BindingActivity<ActivityGuildDetailDataByHostBinding>() {

    /** A row of the list; group is null only for the EMPTY row. */
    class DetailItem(val type: ItemType, val group: GuildDataAnchorDetailGroup? = null) {
        /**
         * viewType holds the number the adapter uses for each kind of row.
         */
        enum class ItemType(val viewType: Int) { SUMMARY_HEAD(0), ANCHOR_DETAIL(1), DAY_RECORD(2), EMPTY(3) }
    }

    abstract class ItemViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: DetailItem)
    }

    private val adapter by lazy { GroupAdapter(this) }
    /**
     * Observed in onCreate; a non-null pair is taken as a range in milliseconds.
     */
    private val monthViewModel: PairViewModel by viewModels()
    private var startDate = 0L
    private var endDate = 0L
    /**
     * Set once the user has picked a month; the current-month range set in onCreate leaves it
     * false.
     */
    private var customRange = false
    private var cursor = ""
    private var loading = false
    private var ended = false
    /**
     * The in-flight page request; setRange cancels it so a reply for an old range is not applied.
     */
    private var pageJob: Job? = null

    /**
     * Public accessors, along with the activity itself, are what fetchDayListRequest receives; the
     * host id is empty when the extra is missing.
     */
    fun getHostId() = intent.getStringExtra("hostId") ?: ""
    fun getStartDate() = startDate
    fun getEndDate() = endDate
    fun getCursor() = cursor
    fun isLoading() = loading
    fun isCustomDateRange() = customRange

    override fun inflateBinding(inflater: LayoutInflater) = ActivityGuildDetailDataByHostBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                if (lm.findLastVisibleItemPosition() >= adapter.itemCount - 3) loadPage(false)
            }
        })
        binding.btnDateSelect.setOnClickListener {
            // The picker is opened at the current range's start, converted from seconds to
            // milliseconds, and is bounded by now.
            DialogMonthSelectPanel.newInstance(startDate * 1000, System.currentTimeMillis())
                .show(supportFragmentManager, "DialogMonthSelectPanel")
        }
        monthViewModel.pair.observe(this) { range ->
            range ?: return@observe
            customRange = true
            // The picked range is converted from milliseconds to the seconds used everywhere else
            // here.
            setRange(range.first / 1000, range.second / 1000)
        }
        // Starts on the current month.
        val cal = Calendar.getInstance()
        // Sets the first of this month at 00:00:00 local time; the milliseconds that Calendar
        // keeps are dropped by the division by 1000 below.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 0, 0)
        setRange(cal.timeInMillis / 1000, System.currentTimeMillis() / 1000)
    }

    private fun setRange(start: Long, end: Long) {
        startDate = start
        endDate = end
        // Only the start month is shown, even when the range is shorter or longer than a month.
        binding.tvDate.text = formatDate(start * 1000, "yyyy-MM")
        cursor = ""
        ended = false
        // The old job is cancelled before loading is cleared; otherwise the guard in loadPage
        // would return early and the new range would never load.
        pageJob?.cancel()
        loading = false
        adapter.clearGroups()
        loadPage(true)
    }

    private fun loadPage(first: Boolean) {
        if (loading || ended) return
        loading = true
        pageJob = lifecycleScope.launch {
            // The first page of a range sends 1 and later pages send 0.
            val resp = safeApiCall { fetchDayListRequest(this@GuildDetailDataByHostActivity, if (first) 1 else 0) }
            // A job cancelled by setRange stops here, leaving loading, cursor and the list to the
            // new range's request.
            if (!isActive) return@launch
            loading = false
            if (!ResponseUtils.hasData(resp)) {
                // On failure ended stays false, so scrolling retries; the refresh lets the adapter
                // redraw its current groups.
                adapter.notifyDataSetChanged()
                return@launch
            }
            val data = ResponseUtils.data(resp)
            val groups = mutableListOf<GuildDataAnchorDetailGroup>()
            if (first) {
                groups += GuildDataAnchorDetailGroup(
                    anchorSummary = GuildDataAnchorDetailSummary(data.aggs?.firstOrNull(), data.isNewAnchor, data.user)
                )
            }
            // Days come newest first; a month head goes before the first day of each month.
            var lastMonth = adapter.getLastDayValue()
            data.list?.forEach { day ->
                day._dateNum = formatDate(day.time * 1000, "yyyyMM").toInt()
                if (day._dateNum != lastMonth) {
                    lastMonth = day._dateNum ?: 0
                    // The month head total is the income of the first agg in the same month, or 0
                    // if there is none.
                    val agg = data.aggs?.firstOrNull { formatDate(it.time * 1000, "yyyyMM").toInt() == lastMonth }
                    groups += GuildDataAnchorDetailGroup(summaryHead = GuildDataSummaryHead(day.time, agg?.incomes ?: 0))
                }
                groups += GuildDataAnchorDetailGroup(dayData = day)
            }
            cursor = data.cursor ?: ""
            ended = data.cursor.isNullOrEmpty() || data.list.isNullOrEmpty()
            // The first page replaces everything, including any groups from a previous range;
            // later pages are appended.
            if (first) adapter.replaceGroups(groups) else adapter.appendGroups(groups)
        }
    }

    companion object {
        fun launch(context: Context, hostId: String) {
            context.startActivity(Intent(context, GuildDetailDataByHostActivity::class.java).putExtra("hostId", hostId))
        }
    }
}
