/*
 * Backs the RecyclerView of the host-detail screen with a list of groups that the adapter owns.
 * The activity replaces, appends or clears groups, which refreshes the whole list with
 * notifyDataSetChanged, and reads getGroupCount and getLastDayValue back. For each position,
 * getItem builds a fresh DetailItem whose type depends on which parts of the group are present.
 * onCreateViewHolder then inflates the matching binding and holder, and onBindViewHolder hands the
 * item to that holder. While the activity reports loading, an empty list produces no rows at all.
 */
package com.dormelor.app.guild

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GuildDataCenterEmptyBinding2
import app.binding.GuildDetailByHostBinding
import app.binding.GuildDetailSummaryBinding
import app.binding.GuildHostRecordDayBinding
import com.dormelor.app.data.model.GuildDataAnchorDetailGroup

class GroupAdapter(
    private val activity: GuildDetailDataByHostActivity
) : RecyclerView.Adapter<GuildDetailDataByHostActivity.ItemViewHolder<*>>() {

    /**
     * Backing store for the rows; only replaceGroups, appendGroups and clearGroups change it.
     */
    private val groups = mutableListOf<GuildDataAnchorDetailGroup>()

    fun replaceGroups(list: List<GuildDataAnchorDetailGroup>) {
        this.groups.clear()
        this.groups.addAll(list)
        notifyDataSetChanged()
    }

    fun appendGroups(list: List<GuildDataAnchorDetailGroup>) {
        // An empty page leaves both the list and the views untouched and skips a full refresh.
        if (list.isEmpty()) return
        groups.addAll(list)
        notifyDataSetChanged()
    }

    fun clearGroups() {
        groups.clear()
        notifyDataSetChanged()
    }

    fun getGroupCount(): Int = groups.size

    fun getLastDayValue(): Int {
        // Yields the last group's _dateNum, or 0 when there are no groups or the last group has no
        // dayData.
        return groups.lastOrNull()?.dayData?._dateNum ?: 0
    }

    override fun getItemCount(): Int {
        if (groups.isNotEmpty()) {
            // A group yields one row for its head or anchor summary and one for its day data
            var size = 0
            groups.forEach { group ->
                if (group.summaryHead != null || group.anchorSummary != null) {
                    size++
                }
                if (group.dayData != null) {
                    size++
                }
            }
            return size
        }

        // A single empty row is shown only once loading has finished without data
        if (activity.isLoading() || groups.isNotEmpty()) return 0
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.viewType
    }

    fun getItem(position: Int): GuildDetailDataByHostActivity.DetailItem {
        if (groups.isNotEmpty()) {
            val group = groups[position]
            // The type follows the first part present: summaryHead wins over anchorSummary, and a
            // group with neither becomes a DAY_RECORD row.
            return if (group.summaryHead != null) {
                GuildDetailDataByHostActivity.DetailItem(GuildDetailDataByHostActivity.DetailItem.ItemType.SUMMARY_HEAD, group)
            } else if (group.anchorSummary != null) {
                GuildDetailDataByHostActivity.DetailItem(GuildDetailDataByHostActivity.DetailItem.ItemType.ANCHOR_DETAIL, group)
            } else {
                GuildDetailDataByHostActivity.DetailItem(GuildDetailDataByHostActivity.DetailItem.ItemType.DAY_RECORD, group)
            }
        }
        // Reaching here means groups is empty; while loading, getItemCount reported 0 rows, so no
        // position is valid and the request is rejected.
        if (activity.isLoading() || groups.isNotEmpty()) {
            throw IllegalArgumentException("Invalid position: $position")
        }
        return GuildDetailDataByHostActivity.DetailItem(GuildDetailDataByHostActivity.DetailItem.ItemType.EMPTY)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuildDetailDataByHostActivity.ItemViewHolder<*> {
        return when {
            viewType == GuildDetailDataByHostActivity.DetailItem.ItemType.SUMMARY_HEAD.viewType -> {
                // attachToRoot is false because RecyclerView attaches the holder's view itself;
                // parent is still passed so the layout params get resolved.
                val binding = GuildDetailSummaryBinding.inflate(LayoutInflater.from(activity), parent, false)
                SummaryHeadHolder(activity, binding)
            }
            viewType == GuildDetailDataByHostActivity.DetailItem.ItemType.ANCHOR_DETAIL.viewType -> {
                val binding = GuildDetailByHostBinding.inflate(LayoutInflater.from(activity), parent, false)
                AnchorDetailHolder(activity, binding)
            }
            viewType == GuildDetailDataByHostActivity.DetailItem.ItemType.DAY_RECORD.viewType -> {
                val binding = GuildHostRecordDayBinding.inflate(LayoutInflater.from(activity), parent, false)
                DayRecordHolder(activity, binding)
            }
            viewType == GuildDetailDataByHostActivity.DetailItem.ItemType.EMPTY.viewType -> {
                val binding = GuildDataCenterEmptyBinding2.inflate(LayoutInflater.from(activity), parent, false)
                EmptyHolder(activity, binding)
            }
            else -> throw IllegalArgumentException("Invalid viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: GuildDetailDataByHostActivity.ItemViewHolder<*>, position: Int) {
        // A new DetailItem is built on every bind, so the holder reads the group currently stored
        // at that position.
        holder.bind(getItem(position))
    }
}
