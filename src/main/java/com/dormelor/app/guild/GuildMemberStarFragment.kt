/*
 * Lists the guild's star hosts for the current period, loaded once when the view is created. load
 * flattens the reply into rows: a header, each active host, and then, only if any are paused, a
 * title row followed by the paused hosts. The inner StarAdapter reads the same rows list, picks a
 * layout from each row's type, and binds by checking which binding class the holder holds.
 */
package com.dormelor.app.guild

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.GuildMemberAllFragmentBinding
import app.binding.GuildMemberStarBinding
import app.binding.GuildMemberStarSuspendedBinding
import app.binding.ItemGuildMemberStarHeaderBinding
import app.common.formatDate
import app.common.formatLong
import app.common.safeApiCall
import app.res.StringIds
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.GuildStarHost
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.web.WebActivity
import kotlinx.coroutines.launch

/**
 * The guild's star hosts for the current period: a header (period, apply, policy), the active
 * star hosts with their stats, then the suspended ones.
 */
class GuildMemberStarFragment : BindingFragment<GuildMemberAllFragmentBinding>() {

    companion object {
        fun newInstance(memberId: Int, showId: String) = GuildMemberStarFragment().apply {
            arguments = Bundle().apply {
                // Only "id" is read back here, by getMemberId.
                putInt("id", memberId)
                putString("showId", showId)
            }
        }
    }

    /** Row: 0 header, 1 star host, 2 suspended title. */
    private class Row(val type: Int, val host: GuildStarHost? = null, val period: List<Long>? = null)

    /**
     * Rebuilt from scratch by each successful load, then redrawn with a full refresh.
     */
    private val rows = mutableListOf<Row>()
    private val adapter = StarAdapter()

    /**
     * Returns 0 when there are no arguments or no "id" entry.
     */
    fun getMemberId(): Int = arguments?.getInt("id") ?: 0

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        GuildMemberAllFragmentBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        load()
    }

    private fun load() {
        viewLifecycleScope.launch {
            val resp = safeApiCall { fetchStarHostList(this@GuildMemberStarFragment) }
            if (!ResponseUtils.hasData(resp)) {
                // On failure the previous rows stay on screen and only the message is shown.
                resp.handleResp { showToast(it) }
                return@launch
            }
            val data = ResponseUtils.data(resp)
            rows.clear()
            // The header is always the first row and carries the period.
            rows += Row(0, period = data.currentPeriod)
            data.activeList.forEach { rows += Row(1, it) }
            if (data.pauseList.isNotEmpty()) {
                // A title row and the paused hosts appear only when at least one host is paused.
                // For example, 2 active hosts and 1 paused host give 5 rows: header, host, host,
                // title, host.
                rows += Row(2)
                data.pauseList.forEach { rows += Row(1, it) }
            }
            adapter.notifyDataSetChanged()
        }
    }

    private class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class StarAdapter : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = rows.size
        override fun getItemViewType(position: Int) = rows[position].type

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            return Holder(
                when (viewType) {
                    // Type 1 falls to the else branch and gets the host layout.
                    0 -> ItemGuildMemberStarHeaderBinding.inflate(inflater, parent, false)
                    2 -> GuildMemberStarSuspendedBinding.inflate(inflater, parent, false)
                    else -> GuildMemberStarBinding.inflate(inflater, parent, false)
                }
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            when (val b = holder.binding) {
                is ItemGuildMemberStarHeaderBinding -> {
                    // The period comes as [start, end] in seconds.
                    val period = row.period.orEmpty()
                    // The range is left blank unless the period has at least two entries.
                    val range = if (period.size >= 2)
                        formatDate(period[0] * 1000, "yyyy-MM-dd") + " ~ " + formatDate(period[1] * 1000, "yyyy-MM-dd") else ""
                    b.text.text = getString(StringIds.guild_members_star_header_text_1) + " " + range
                    b.btnApply.setOnClickListener { GuildMembersStarApplyActivity.start(requireContext(), getMemberId()) }
                    b.btnPolicy.setOnClickListener { WebActivity.start(requireContext(), WebUrls.starHostRuleUrl) }
                }
                is GuildMemberStarSuspendedBinding -> b.text.setText(StringIds.guild_members_star_suspended_bottom_info)
                is GuildMemberStarBinding -> bindHost(b, row.host!!)
            }
        }

        private fun bindHost(b: GuildMemberStarBinding, host: GuildStarHost) {
            b.avatar.set(host.user)
            b.nickname.text = host.user.nickname
            b.idText.text = getString(StringIds.guild_host_id, host.user.showId)
            b.badge.text = host.grade
            // Holders are reused, so the previous host's stat views are removed before five new
            // ones are added.
            b.flexbox.removeAllViews()
            val stat = host.stat
            listOf(
                StringIds.guild_members_star_host_data_title_1 to stat.validDay,
                StringIds.guild_members_star_host_data_title_2 to stat.giftIncome,
                StringIds.guild_members_star_host_data_title_3 to stat.avgGiftIncome,
                StringIds.guild_members_star_host_data_title_4 to stat.hostBonus,
                StringIds.guild_members_star_host_data_title_5 to stat.agencyBonus,
            ).forEach { (title, value) ->
                b.flexbox.addView(TextView(b.root.context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    // A null stat is shown as 0.
                    text = getString(title) + ": " + formatLong(value ?: 0L)
                })
            }
            b.root.setOnClickListener { UserPageActivity.launch(requireContext(), host.user) }
        }
    }
}
