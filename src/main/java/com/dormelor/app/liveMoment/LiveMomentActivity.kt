/*
 * Shows one user's live session history as a vertical timeline and lets the viewer switch live
 * notices for that user on or off. The user arrives as Moshi JSON in the launching intent and is
 * parsed lazily on first use in onCreate. fetchLiveMoment then loads the notice state and the
 * sessions, and splitSessions turns the sessions into rows, each a list of one or more sessions,
 * for SessionAdapter. Tapping a grouped row's expand button sends its position through the
 * expandPosition LiveData to expandSessions, which moves sessions out of the group into single
 * rows in place. noticeEnabled and noticeRequesting are shared between the fetch and the toggle
 * request.
 */
package com.dormelor.app.liveMoment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingActivity
import com.dormelor.app.data.model.LiveMomentSession
import com.dormelor.app.data.model.LiveNoticeSetReq
import com.dormelor.app.data.model.User
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatDate
import app.common.safeApiCall
import app.common.setLightStatusBars
import app.binding.LiveMomentBinding
import app.binding.LiveMomentTimeLineBinding
import com.dormelor.app.data.api.ApiClient
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.model.hasData
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.launch

class LiveMomentActivity : BindingActivity<LiveMomentBinding>() {

    companion object {

        /**
         * Serialises the user with the shared Moshi instance so that parseUser can rebuild it;
         * both sides must use the "extra_user" key.
         */
        @OptIn(ExperimentalStdlibApi::class)
        fun launch(context: Context, user: User) {
            val intent = Intent(context, LiveMomentActivity::class.java).also {
                val json = ClientHolder.getMoshi().adapter<User>().toJson(user)
                it.putExtra("extra_user", json)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set while a notice request is in flight; setNotice ignores taps until the coroutine clears
     * it, so requests never overlap.
     */
    private var noticeRequesting = false
    /**
     * Notice state as last confirmed by the server, from fetchLiveMoment or a successful
     * setNotice; the button requests its negation.
     */
    private var noticeEnabled = false

    /**
     * Carries the adapter position of a tapped expand button from SessionAdapter to
     * onExpandRequested, which observes it from onCreate on.
     */
    private val expandPosition = MutableLiveData<Int>()
    private val adapter by lazy { createAdapter() }
    /**
     * Parsed on first access, which is binding.avatar.setUser in onCreate.
     */
    private val user: User by lazy { parseUser() }

    private fun createAdapter(): SessionAdapter = SessionAdapter()

    /**
     * Throws if the extra is missing. It also throws if parsing fails or yields null: the
     * exception is logged and swallowed, but the null then hits the final non-null assertion, so
     * the activity cannot start without a valid user extra.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun parseUser(): User {
        val json = intent.getStringExtra("extra_user")!!
        val user = try {
            ClientHolder.getMoshi().adapter<User>().fromJson(json)
        } catch (e: Exception) {
            Logger2.error("JSON", "fromJson Error", e)
            null
        }

        return user!!
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): LiveMomentBinding {
        return LiveMomentBinding.inflate(layoutInflater)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onNoticeClick(view: View) {
        setNotice(!noticeEnabled)
    }

    private fun onExpandRequested(position: Int) {
        Logger2.info("LiveMomentActivity>>>>>>", "expandLiveData, position: $position")
        // splitSessions puts single sessions in the first three rows, so position 0 never holds a
        // group.
        if (position <= 0) return

        expandSessions(position)
    }

    private fun expandSessions(position: Int) {
        // The row's list is changed in place; a single-session row fails the size check and is
        // left alone.
        val children = adapter.items[position] as MutableList<LiveMomentSession>?
        if (children != null && children.size > 1) {
            val tmp = ArrayList<List<LiveMomentSession>>()
            // 从分组中取出最多10项，逐项展开
            repeat(10) {
                // Stops once one session is left, so the group row keeps at least one session.
                // Example: a 40-session group yields 10 single rows followed by a 30-session
                // group; a 5-session group yields 4 single rows and keeps one session, which
                // bindItem then shows as a single row.
                if (children.size <= 1) return@repeat
                val item = children.removeFirstOrNull() ?: return@repeat
                tmp.add(listOf(item))
            }

            // The single rows go in ahead of the shrunken group, keeping time order; the group
            // moves to position + tmp.size.
            adapter.items.addAll(position, tmp)
            adapter.notifyItemRangeInserted(position, tmp.size)
            // Rebinds the shrunken group and every row after it, because bindItem stores the
            // position in the click listener and hides the timeline only on the last row. Example:
            // inserting 10 rows at position 4 into 5 rows gives 15 rows, so rebinding starts at 14
            // and covers 1 row.
            adapter.notifyItemRangeChanged(position + tmp.size, adapter.items.size - position - tmp.size)
        }
    }

    private fun fetchLiveMoment() {
        // lifecycleScope cancels the request when the activity is destroyed.
        lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.liveMoment(user.userId) }

            if (resp.hasData()) {
                val data = resp.data()
                // A missing notice flag counts as off; the notice button is shown only after a
                // successful load.
                noticeEnabled = data.notice ?: false
                updateNoticeText(noticeEnabled)
                binding.btnNotice.visibility = View.VISIBLE

                // A hidden history overrides any sessions: only the hidden-history layout stays
                // visible.
                if (data.hidden == true) {
                    binding.layoutHistoryHide.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.visibility = View.GONE
                } else {
                    binding.layoutHistoryHide.visibility = View.GONE

                    val sessions = data.sessions
                    if (sessions.isNullOrEmpty()) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyView.setDesc(getString(StringIds.live_moment_empty_msg))
                        // Leaves the adapter content as it was; only the list view is hidden.
                        return@launch
                    }
                    binding.emptyView.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE

                    val split = splitSessions(sessions)
                    adapter.replaceItemsWithDiff(split)
                }
            } else {
                // A failed load is only logged; no view visibility is changed.
                Logger2.error(
                    "LiveMomentActivity>>>>>>",
                    "fetchLiveMoment failed, code: ${resp.code}, ${resp.msg}"
                )
            }
        }
    }

    /**
     * The first three sessions become single rows, later ones go into groups of 40, and the last
     * session is added to the current group, which is then emitted. Example: 45 sessions give 3
     * singles, a 40-group and a 2-group. The last session skips the size check, so 44 sessions
     * give 3 singles and one 41-group. With 3 or fewer sessions no group is emitted, and with 4
     * the fourth forms a one-session group.
     */
    private fun splitSessions(sessions: List<LiveMomentSession>): List<List<LiveMomentSession>> {
        val result = ArrayList<List<LiveMomentSession>>()
        var group = ArrayList<LiveMomentSession>()
        sessions.forEachIndexed { i, session ->
            // 前3项每个一组
            if (i < 3) {
                result.add(listOf(session))
            } else if (i == sessions.size - 1) {
                group.add(session)
                result.add(group)
            } else {
                // 其余按40项分组
                if (group.size == 40) {
                    result.add(group)
                    group = ArrayList()
                }
                group.add(session)
            }
        }
        return result
    }

    /**
     * noticeEnabled changes only on success, so the next tap still toggles from the confirmed
     * state.
     */
    private fun setNotice(enabled: Boolean) {
        if (noticeRequesting) return
        noticeRequesting = true

        lifecycleScope.launch {
            val resp = safeApiCall {
                val req = LiveNoticeSetReq(enabled, user.userId)
                ApiClient.service.liveNoticeSet(req)
            }
            if (resp.isSuccess()) {
                noticeEnabled = enabled
                updateNoticeText(enabled)
                showToast(getString(StringIds.set_success))
            } else {
                Logger2.error(
                    "LiveMomentActivity>>>>>>",
                    "setNotice failed, code: ${resp.code}, ${resp.msg}"
                )
                // Shows the server message when present, otherwise a generic failure text.
                showToast(resp.msg ?: getString(StringIds.set_failed))
            }
            // Cleared on both outcomes so that the button works again.
            noticeRequesting = false
        }
    }

    private fun updateNoticeText(enabled: Boolean) {
        if (enabled) {
            binding.tvNotice.text = getString(StringIds.live_notice)
            binding.ivNotice.setImageResource(Drawables.ic_bell)
        } else {
            binding.tvNotice.text = getString(StringIds.live_not_notice)
            binding.ivNotice.setImageResource(Drawables.ic_bell_mute)
        }
    }

    /**
     * Click handlers and the expand observer are attached before fetchLiveMoment starts loading,
     * so rows that arrive can be tapped at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setLightStatusBars(false)

        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.avatar.setUser(user)
        binding.tvUserName.text = user.nickname
        binding.btnNotice.setOnClickListener { onNoticeClick(it) }

        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        expandPosition.observe(this) { onExpandRequested(it) }

        fetchLiveMoment()
    }

    /**
     * Inner so that rows can post into the activity's expandPosition and read its strings. Each
     * item is a row of sessions; the default data set holds one empty row until fetchLiveMoment
     * supplies real rows.
     */
    inner class SessionAdapter(dataSet: MutableList<List<LiveMomentSession>> = mutableListOf(ArrayList()))
        : DiffRecyclerViewAdapter<List<LiveMomentSession>, LiveMomentTimeLineBinding>(dataSet) {

        private fun onSessionClick(position: Int, view: View) {
            // The position is the one stored at bind time, which is why expandSessions rebinds
            // later rows after inserting.
            expandPosition.setValue(position)
        }

        private fun onRowClick(view: View) {}

        override fun createBinding(
            layoutInflater: LayoutInflater,
            group: ViewGroup,
            z: Boolean
        ): LiveMomentTimeLineBinding {
            return LiveMomentTimeLineBinding.inflate(layoutInflater, group, z)
        }

        /**
         * Times are epoch seconds scaled to milliseconds, and a missing time reads as 0. A single
         * session shows its start date, or a start~end date range when start and end fall on
         * different calendar days in the default time zone, plus an HH:mm-HH:mm title. A group
         * shows the session count and the expand button instead of a title. An empty row changes
         * neither the date nor the title views.
         */
        @SuppressLint("LongLogTag")
        override fun bindItem(
            binding: LiveMomentTimeLineBinding,
            data: List<LiveMomentSession>,
            position: Int
        ) {
            // The connector line is hidden only on the final row.
            if (position == itemCount - 1) {
                binding.timeline.visibility = View.GONE
            } else {
                binding.timeline.visibility = View.VISIBLE
            }

            if (data.size == 1) {
                val startDate = Calendar.getInstance().also {
                    it.timeInMillis = (data[0].startTime ?: 0L) * 1000
                }
                val endDate = Calendar.getInstance().also {
                    it.timeInMillis = (data[0].endTime ?: 0L) * 1000
                }
                if (startDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)
                    && startDate.get(Calendar.MONTH) == endDate.get(Calendar.MONTH)
                    && startDate.get(Calendar.DAY_OF_MONTH) == endDate.get(Calendar.DAY_OF_MONTH)
                ) {
                    binding.dateText.text = formatDate(
                        (data[0].startTime ?: 0L) * 1000,
                        "MM-dd"
                    )
                } else {
                    binding.dateText.text =
                        "${formatDate((data[0].startTime ?: 0L) * 1000, "MM-dd")}~${
                            formatDate((data[0].endTime ?: 0L) * 1000, "MM-dd")
                        }"
                }

                binding.titleText.text = "${
                    formatDate((data[0].startTime ?: 0L) * 1000, "HH:mm")
                }-${formatDate((data[0].endTime ?: 0L) * 1000, "HH:mm")} ${data[0].title}"
                binding.expandButton.visibility = View.GONE
                binding.titleText.visibility = View.VISIBLE
            } else if (data.size > 1) {
                val session =
                    getString(StringIds.live_moment_session_group_cnt, data.size)
                val startDate = Calendar.getInstance().also {
                    it.timeInMillis = (data[0].startTime ?: 0L) * 1000
                }
                val endDate = Calendar.getInstance().also {
                    it.timeInMillis = (data[data.size - 1].endTime ?: 0L) * 1000
                }
                // For a group, the same-day test compares the first session's start with the last
                // session's end.
                if (startDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)
                    && startDate.get(Calendar.MONTH) == endDate.get(Calendar.MONTH)
                    && startDate.get(Calendar.DAY_OF_MONTH) == endDate.get(Calendar.DAY_OF_MONTH)
                ) {
                    binding.dateText.text =
                        "${formatDate((data[0].startTime ?: 0L) * 1000, "MM-dd")}${session}"
                } else {
                    // For a group spanning days, the text puts the last session's start first and
                    // the first session's end second.
                    binding.dateText.text =
                        "${formatDate((data[data.size - 1].startTime ?: 0L) * 1000, "MM-dd")}~${
                            formatDate((data[0].endTime ?: 0L) * 1000, "MM-dd")
                        }$session"
                }
                binding.expandButton.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
            }
            // Listeners are set again on every bind so that they carry the current position.
            binding.expandButton.setOnClickListener { onSessionClick(position, it) }
            binding.root.setOnClickListener { onRowClick(it) }
        }
    }
}
