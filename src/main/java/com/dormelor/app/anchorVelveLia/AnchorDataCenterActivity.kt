/*
 * An anchor's data screen: it shows statistics for a chosen period in a three-column grid, and
 * below them a paged list of past live sessions grouped by calendar day. The tab clicks and the
 * custom-date sheet all go through selectRange. It restyles the four tabs and calls
 * fetchAnchorLive, which cancels any earlier stats request so only the newest range fills
 * statsAdapter. Session paging does not depend on the range. fetchSessionList runs once from
 * onCreate and again whenever scrolling nears the end of the list, guarded by fetching and
 * reachedEnd, and it advances cursor from each response. The date sheet writes startMs and endMs,
 * and fetchAnchorLive reads them only for the custom range.
 */
package com.dormelor.app.anchorVelveLia

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.data.api.ApiClient
import app.base.BindingActivity
import app.binding.AnchorDataCenterBinding
import app.binding.CustomDateDialogBinding
import app.binding.DataCenterSessionDayBinding
import app.binding.DataCenterSessionDayBinding2
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatDate
import app.common.formatLong
import app.common.safeApiCall
import com.dormelor.app.data.model.AnchorLiveSession
import com.dormelor.app.data.model.AnchorLiveSessionGroup
import velvelia.CenterLiveDataAdapter
import app.res.ColorIds
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import app.ui.sheet.BaseBottomSheetDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar

class AnchorDataCenterActivity : BindingActivity<AnchorDataCenterBinding>() {

    companion object {
        /**
         * Starts the screen with no extras; it opens on the today range and the first session page
         * without any arguments.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AnchorDataCenterActivity::class.java))
        }
    }

    /**
     * True while a session page request runs. It is set before the launch and cleared at the end
     * on both success and failure, so scroll callbacks during the request add no duplicate pages.
     */
    private var fetching = false
    /**
     * Paging token from the last session response; null asks for the first page, and a null token
     * in a response also marks the end of paging.
     */
    private var cursor: Int? = null
    /**
     * Once true, fetchSessionList returns at once for the rest of this activity's life, because
     * nothing here resets it.
     */
    private var reachedEnd: Boolean = false
    private val statsAdapter by lazy { CenterLiveDataAdapter() }
    /**
     * Custom range bounds in epoch milliseconds. Both start at creation time, so the picker first
     * opens on today for both dates, and only the sheet's confirm button changes them.
     */
    private var startMs: Long = System.currentTimeMillis()
    private var endMs: Long = System.currentTimeMillis()
    /**
     * Handle of the running stats request, kept so that choosing a new range cancels the old one
     * and a late response cannot overwrite newer stats.
     */
    private var loadJob: Job? = null
    private val groupAdapter by lazy { GroupAdapter() }

    init {
        // Set in init, before onCreate builds any views, so this screen stays in light mode
        // whatever the system setting is.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnToday.setOnClickListener {
            selectRange("today")
        }
        binding.btnCurrentWeek.setOnClickListener {
            selectRange("cw")
        }
        binding.btnCurrentMonth.setOnClickListener {
            selectRange("cm")
        }
        binding.btnCustom.setOnClickListener {
            showDatePicker()
        }
        // Stats cells sit in three columns; nested scrolling is turned off for both lists.
        binding.recyclerViewLiveData.layoutManager = GridLayoutManager(binding.recyclerViewLiveData.context, 3)
        binding.recyclerViewLiveData.adapter = statsAdapter
        binding.recyclerViewLiveData.isNestedScrollingEnabled = false
        binding.recyclerViewSession.layoutManager = LinearLayoutManager(
            binding.recyclerViewSession.context,
            RecyclerView.VERTICAL,
            false
        )
        binding.recyclerViewSession.adapter = groupAdapter
        // Prefetch rule: when the last visible row is within four of the item count, the next page
        // is requested. Example: with 10 day groups and last visible index 6, the check 6 >= 10 -
        // 4 triggers a fetch. The rows counted are day groups, not sessions. The callback fires on
        // every scroll, and the fetching and reachedEnd guard keeps it to one request at a time.
        binding.recyclerViewSession.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = rv.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val itemCount = layoutManager.itemCount
                if (lastVisibleItem >= itemCount - 4) {
                    fetchSessionList()
                }
            }
        })
        binding.recyclerViewSession.isNestedScrollingEnabled = false
        // 请求网络获得数据
        selectRange("today")
        // The stats and the first session page load side by side; the session list ignores the
        // chosen range.
        fetchSessionList()
    }

    /**
     * Accepted keys are "today", "cw", "cm" and "custom", and each branch highlights exactly one
     * tab. Any other string styles nothing but is still sent to fetchAnchorLive.
     */
    private fun selectRange(selectedValue: String) {
        when (selectedValue) {
            "today" -> {
                styleTab(binding.tvToday, binding.ivToday, true)
                styleTab(binding.tvCurrentWeek, binding.ivCurrentWeek, false)
                styleTab(binding.tvCurrentMonth, binding.ivCurrentMonth, false)
                styleTab(binding.tvCustom, binding.ivCustom, false)
            }

            "cw" -> {
                styleTab(binding.tvToday, binding.ivToday, false)
                styleTab(binding.tvCurrentWeek, binding.ivCurrentWeek, true)
                styleTab(binding.tvCurrentMonth, binding.ivCurrentMonth, false)
                styleTab(binding.tvCustom, binding.ivCustom, false)
            }

            "cm" -> {
                styleTab(binding.tvToday, binding.ivToday, false)
                styleTab(binding.tvCurrentWeek, binding.ivCurrentWeek, false)
                styleTab(binding.tvCurrentMonth, binding.ivCurrentMonth, true)
                styleTab(binding.tvCustom, binding.ivCustom, false)
            }

            "custom" -> {
                styleTab(binding.tvToday, binding.ivToday, false)
                styleTab(binding.tvCurrentWeek, binding.ivCurrentWeek, false)
                styleTab(binding.tvCurrentMonth, binding.ivCurrentMonth, false)
                styleTab(binding.tvCustom, binding.ivCustom, true)
            }
        }
        // The key string goes unchanged to getAnchorLive as its range argument.
        fetchAnchorLive(selectedValue)
    }

    private fun fetchAnchorLive(range: String) {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            var start: Int? = null
            var end: Int? = null
            // Only the custom range sends bounds, turned from milliseconds into whole seconds;
            // e.g. 1700000000999 ms becomes 1700000000. The other ranges send null for both
            // bounds.
            if (range == "custom") {
                start = (startMs / 1000L).toInt()
                end = (endMs / 1000L).toInt()
            }
            val resp = safeApiCall {
                ApiClient.service.getAnchorLive(range, start, end)
            }
            // On a failed call, or a response with no live block, the grid keeps the items it
            // already had.
            if (ResponseUtils.isSuccess(resp)) {
                val data = ResponseUtils.data(resp)
                val live = data.live

                live?.let { liveModel ->
                    val list = mutableListOf<CenterLiveDataItem>()
                    // The first cell depends on the range: today shows valid duration in minutes,
                    // and longer ranges show valid days instead.
                    val validTime = if (range == "today") {
                        CenterLiveDataItem(
                            getString(StringIds.valid_duration),
                            formatLong(liveModel.validDuration),
                            getString(StringIds.minutes)
                        )
                    } else {
                        CenterLiveDataItem(
                            getString(StringIds.data_center_valid_day),
                            formatLong(liveModel.validDay),
                            getString(StringIds.days)
                        )
                    }
                    list.add(validTime)
                    val audienceCnt = CenterLiveDataItem(
                        getString(StringIds.data_center_audience_count),
                        formatLong(liveModel.audCount),
                        getString(StringIds.person_cnt)
                    )
                    list.add(audienceCnt)
                    val newFans = CenterLiveDataItem(
                        getString(StringIds.data_center_new_fans_count),
                        formatLong(liveModel.newFanCount),
                        getString(StringIds.person_cnt)
                    )
                    list.add(newFans)
                    val giftUser = CenterLiveDataItem(
                        getString(StringIds.data_center_gift_user_count),
                        formatLong(liveModel.giftUserCount),
                        getString(StringIds.person_cnt)
                    )
                    list.add(giftUser)
                    val luckyGift = CenterLiveDataItem(
                        getString(StringIds.lucky_gift),
                        formatLong(liveModel.luckDiamond),
                        getString(StringIds.points)
                    )
                    list.add(luckyGift)
                    val effectGift = CenterLiveDataItem(
                        getString(StringIds.effect_gift),
                        formatLong(liveModel.giftDiamond),
                        getString(StringIds.diamonds)
                    )
                    list.add(effectGift)
                    val giftIncome = CenterLiveDataItem(
                        getString(StringIds.gift_income),
                        formatLong(liveModel.totalGiftIncome),
                        getString(StringIds.fruits)
                    )
                    list.add(giftIncome)

                    // Today therefore gets seven cells, and every other range gets nine, adding
                    // salary and income.
                    if (range != "today") {
                        val salary = CenterLiveDataItem(
                            getString(StringIds.data_center_salary),
                            formatLong(liveModel.salary),
                            getString(StringIds.fruits)
                        )
                        list.add(salary)
                        val income = CenterLiveDataItem(
                            getString(StringIds.data_center_income),
                            formatLong(liveModel.income),
                            getString(StringIds.fruits)
                        )
                        list.add(income)
                    }

                    statsAdapter.replaceItemsWithDiff(list)
                }
            }
        }
    }

    private fun fetchSessionList() {
        // Skips the call while a page is loading or after the last page has arrived.
        if (fetching || reachedEnd) return
        fetching = true
        Logger2.info("AnchorDataCenterActivity>>>>>>", "fetchSessionList, cursor: $cursor")
        lifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.getAnchorSessionList(cursor)
            }
            if (ResponseUtils.isSuccess(resp)) {
                val data = ResponseUtils.data(resp)
                // The cursor is stored before the end check, so a response with a null cursor both
                // clears it and stops further paging.
                cursor = data.cursor
                // The end is reached when the cursor is null or the page is empty; the sessions on
                // that last page are still grouped and shown below.
                if (data.cursor == null || data.list == null || data.list.isEmpty()) {
                    reachedEnd = true
                }
                // _dateNum is the start time's "yyyyMMdd" text read as an Int. That gives one
                // eight-digit number per calendar day for grouping.
                data.list?.forEach { session ->
                    session._dateNum = formatDate(
                        session.startTime * 1000L,
                        "yyyyMMdd"
                    ).toInt()
                }

                // 分组
                if (!data.list.isNullOrEmpty()) {
                    // groupBy keeps keys in the order they first appear and keeps each group's
                    // sessions in order, so day groups follow the server's order. Each label is
                    // the "yyyy-MM-dd" start date of the group's first session.
                    val grouped = data.list.groupBy { it._dateNum }.map { (key, sessions) ->
                        AnchorLiveSessionGroup(key, formatDate(sessions.first().startTime * 1000L, "yyyy-MM-dd"), sessions)
                    }
                    // A page can start on the day the previous page ended with. Those sessions
                    // join that day's group, so a day keeps one header across pages.
                    val last = groupAdapter.items.lastOrNull()
                    // Only the last shown group and this page's first group are compared. Example:
                    // the shown list ends with day D holding 2 sessions, and the page begins with
                    // 3 more on D. Then that last group grows to 5 and only the remaining groups
                    // are appended. A day that appears again later, but not next to its earlier
                    // group, gets a second header.
                    if (last != null && last.dateNum == grouped.first().dateNum) {
                        // copy keeps the existing group's dateNum and dateLabel and replaces only
                        // its list, treating null lists as empty.
                        groupAdapter.setItem(groupAdapter.items.size - 1, last.copy(list = last.list.orEmpty() + grouped.first().list.orEmpty()))
                        groupAdapter.addItems(grouped.drop(1))
                    } else {
                        groupAdapter.addItems(grouped)
                    }
                }
                // The empty state is judged on every group loaded so far, not on this page alone,
                // so a final empty page does not hide data already shown.
                if (groupAdapter.items.isEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.emptyView.setDesc(
                        getString(
                            StringIds.data_center_session_empty_msg
                        )
                    )
                } else {
                    binding.emptyView.visibility = View.GONE
                }
            } else {
                // A failure leaves cursor and reachedEnd unchanged, so the next scroll near the
                // end asks for the same page again.
                Logger2.error("AnchorDataCenterActivity>>>>>>", "fetchList error: ${resp.msg}")
            }
            fetching = false
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): AnchorDataCenterBinding {
        return AnchorDataCenterBinding.inflate(inflater)
    }

    /**
     * The selected tab gets the normal text colour, bold type and a visible indicator. The others
     * get the _50 colour and normal type. Their indicator is INVISIBLE rather than GONE, so it
     * keeps its space and the tab row does not shift.
     */
    private fun styleTab(tv: TextView, iv: ImageView, selected: Boolean) {
        if (selected) {
            tv.setTextColor(resources.getColor(ColorIds.text_normal))
            tv.setTypeface(null, Typeface.BOLD)
            iv.visibility = View.VISIBLE
        } else {
            tv.setTextColor(resources.getColor(ColorIds.text_normal_50))
            tv.setTypeface(null, Typeface.NORMAL)
            iv.visibility = View.INVISIBLE
        }
    }

    /**
     * Outer list with one row per day; each row holds its own vertical list of that day's
     * sessions.
     */
    inner class GroupAdapter(dataSet: MutableList<AnchorLiveSessionGroup> = mutableListOf()
    ) : DiffRecyclerViewAdapter<AnchorLiveSessionGroup, DataCenterSessionDayBinding>(dataSet) {
        @SuppressLint("LongLogTag")
        override fun bindItem(
            binding: DataCenterSessionDayBinding,
            data: AnchorLiveSessionGroup,
            i: Int
        ) {
            binding.tvDate.text = data.dateLabel
            binding.recyclerView.layoutManager = LinearLayoutManager(
                binding.recyclerView.context,
                RecyclerView.VERTICAL,
                false
            )
            // A new layout manager and SessionAdapter are made on every bind, so a recycled day
            // row shows only the sessions of the group now bound. A null session list gives an
            // empty day.
            val adapter = SessionAdapter(data.list?.toMutableList() ?: mutableListOf())
            adapter.replaceItemsWithDiff(data.list?.toMutableList() ?: mutableListOf())
            binding.recyclerView.adapter = adapter
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): DataCenterSessionDayBinding {
            return DataCenterSessionDayBinding.inflate(inflater, parent, attachToParent)
        }
    }

    inner class SessionAdapter(dataSet: MutableList<AnchorLiveSession>
    ) : DiffRecyclerViewAdapter<AnchorLiveSession, DataCenterSessionDayBinding2>(dataSet) {
        @SuppressLint("LongLogTag")
        override fun bindItem(
            binding: DataCenterSessionDayBinding2,
            data: AnchorLiveSession,
            i: Int
        ) {
            // Start and end times are in seconds and are scaled to milliseconds. They are shown as
            // HH:mm, joined by a full-width tilde and placed into the label string.
            val startTime = formatDate(data.startTime * 1000L, "HH:mm")
            val endTime = formatDate(data.endTime * 1000L, "HH:mm")
            val timeRange = "$startTime～$endTime"
            binding.tvSessionLabel.text = resources.getString(
                StringIds.data_center_session_label,
                timeRange
            )
            // The last session of a day has no divider under it; every other session shows one.
            if (items.size - 1 == i) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }
            binding.root.setOnClickListener {
                // Tapping a session opens its detail screen with that session's data.
                LiveSessionDataActivity.launch(this@AnchorDataCenterActivity, data)
            }
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): DataCenterSessionDayBinding2 {
            return DataCenterSessionDayBinding2.inflate(inflater, parent, attachToParent)
        }
    }

    /**
     * A bottom sheet with two date pickers, one shown at a time by the tab rows. Only the confirm
     * button writes startMs and endMs and applies the custom range, while cancel discards the
     * choices.
     */
    private fun showDatePicker() {
        val dialog = object :
            BaseBottomSheetDialog<CustomDateDialogBinding>(this@AnchorDataCenterActivity) {
            override fun createViewBinding(inflater: LayoutInflater): CustomDateDialogBinding {
                val binding = CustomDateDialogBinding.inflate(inflater)

                // One Calendar serves the initial setup and both picker listeners. It is set to
                // startMs, then to endMs, and after that the listeners change only its date
                // fields.
                val cal = Calendar.getInstance()
                cal.timeInMillis = startMs
                binding.startDatePicker.init(
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)
                ) { _, year, monthOfYear, dayOfMonth ->
                    cal.set(year, monthOfYear, dayOfMonth)
                    binding.startDateText.text = formatDate(cal.timeInMillis, "yyyy-MM-dd")
                    // Picking a start date raises the end picker's minimum to it, and picking an
                    // end date lowers the start picker's maximum, so the start can never come
                    // after the end.
                    binding.endDatePicker.minDate = cal.timeInMillis
                }
                binding.startDatePicker.maxDate = endMs
                binding.startDateText.text = formatDate(cal.timeInMillis, "yyyy-MM-dd")

                cal.timeInMillis = endMs
                binding.endDatePicker.init(
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)
                ) { _, year, monthOfYear, dayOfMonth ->
                    cal.set(year, monthOfYear, dayOfMonth)
                    binding.endDateText.text = formatDate(cal.timeInMillis, "yyyy-MM-dd")
                    binding.startDatePicker.maxDate = cal.timeInMillis
                }
                binding.endDatePicker.minDate = startMs
                // The end date cannot go past the current moment.
                binding.endDatePicker.maxDate = System.currentTimeMillis()
                binding.endDateText.text = formatDate(cal.timeInMillis, "yyyy-MM-dd")
                binding.startDateLayout.setOnClickListener {
                    binding.startDatePicker.visibility = View.VISIBLE
                    binding.endDatePicker.visibility = View.GONE
                    styleDateTab(binding.startDateText, binding.startDateIcon, true)
                    styleDateTab(binding.endDateText, binding.endDateIcon, false)
                }
                binding.endDateLayout.setOnClickListener {
                    binding.startDatePicker.visibility = View.GONE
                    binding.endDatePicker.visibility = View.VISIBLE
                    styleDateTab(binding.startDateText, binding.startDateIcon, false)
                    styleDateTab(binding.endDateText, binding.endDateIcon, true)
                }
                binding.cancelButton.setOnClickListener { this.dismiss() }
                // Both bounds are set to 23:59:59 on their chosen days. Calendar.set leaves
                // milliseconds at the value getInstance gave, and fetchAnchorLive drops them when
                // it divides by 1000.
                binding.sureButton.setOnClickListener {
                    val cal = Calendar.getInstance()
                    cal.set(
                        binding.startDatePicker.year,
                        binding.startDatePicker.month,
                        binding.startDatePicker.dayOfMonth,
                        23,
                        59,
                        59
                    )
                    startMs = cal.timeInMillis
                    cal.set(
                        binding.endDatePicker.year,
                        binding.endDatePicker.month,
                        binding.endDatePicker.dayOfMonth,
                        23,
                        59,
                        59
                    )
                    endMs = cal.timeInMillis
                    Logger2.info(
                        "AnchorDataCenterActivity>>>>>>",
                        "startMsTimestamp: $startMs, endMsTimestamp: $endMs"
                    )
                    // Restyles the tabs to custom and requests stats with the new bounds,
                    // cancelling any stats request still running.
                    selectRange("custom")
                    this.dismiss()
                }
                return binding
            }

            // The chosen date tab's text and icon tint use the primary button colour, and the
            // other tab uses the _50 text colour.
            private fun styleDateTab(tv: TextView, iv: ImageView, selected: Boolean) {
                if (selected) {
                    tv.setTextColor(resources.getColor(ColorIds.btn_primary_bg))
                    iv.drawable.setTint(resources.getColor(ColorIds.btn_primary_bg))
                } else {
                    tv.setTextColor(resources.getColor(ColorIds.text_normal_50))
                    iv.drawable.setTint(resources.getColor(ColorIds.text_normal_50))
                }
            }

        }
        dialog.show()
    }
}
