/*
 * A RecyclerView adapter merges an optional day summary with a growing list of anchors into one
 * list. getItem maps a position to a RecordItem built anew on each call, and both getItemViewType
 * and onBindViewHolder go through it, so view types and bound data always agree. setDayData and
 * addAnchors are the two ways content changes, and each one refreshes the whole list. getItemCount
 * must match the same mapping: one row for the day when it is set, then one per anchor.
 */
package com.dormelor.app.guild

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GuildRecordHostItemBinding
import app.binding.ItemGuildDetailByDateBinding
import com.dormelor.app.data.model.GuildDataAnchor
import com.dormelor.app.data.model.GuildDataDay

class DetailAdapter(val activity: GuildDetailDataByDateActivity) :
    RecyclerView.Adapter<GuildDetailDataByDateActivity.BaseViewHolder<*>>() {

    /**
     * The JVM setter is renamed because the generated setDayData(GuildDataDay?) would clash with
     * the setDayData function below once nullability is erased.
     */
    @set:JvmName("assignDayData")
    var dayData: GuildDataDay? = null
    /**
     * addAnchors appends pages in arrival order, and positions index into this list.
     */
    var anchorList: MutableList<GuildDataAnchor> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): GuildDetailDataByDateActivity.BaseViewHolder<*> {
        // viewType comes from getItemViewType, so only the two ItemType values are expected;
        // anything else throws.
        return when (viewType) {
            GuildDetailDataByDateActivity.ItemType.DAY_DETAIL.viewType -> {
                val binding = ItemGuildDetailByDateBinding.inflate(
                    LayoutInflater.from(activity), parent, false
                )
                DayDetailViewHolder(activity, binding)
            }

            GuildDetailDataByDateActivity.ItemType.ANCHOR_RECORD.viewType -> {
                val binding = GuildRecordHostItemBinding.inflate(
                    LayoutInflater.from(activity), parent, false
                )
                AnchorRecordViewHolder(activity, binding)
            }

            else -> throw IllegalArgumentException("Invalid viewType: $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: GuildDetailDataByDateActivity.BaseViewHolder<*>, position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }


    // When day data is present it occupies the first row and shifts the anchor rows by one
    fun getItem(position: Int): GuildDetailDataByDateActivity.RecordItem {
        // With dayData set and 3 anchors, the count is 4: position 0 is the day and position 2
        // reads anchorList[1].
        if (dayData != null) {
            if (position == 0) {
                return GuildDetailDataByDateActivity.RecordItem(
                    type = GuildDetailDataByDateActivity.ItemType.DAY_DETAIL,
                    day = dayData
                )
            }

            // Only an empty list is checked; a position beyond the list still throws
            // IndexOutOfBoundsException from the indexing.
            if (anchorList.isEmpty()) {
                throw IllegalArgumentException("Invalid position: $position")
            }
            return GuildDetailDataByDateActivity.RecordItem(
                type = GuildDetailDataByDateActivity.ItemType.ANCHOR_RECORD,
                anchor = anchorList[position - 1]
            )
        }

        // Without day data, positions map straight onto anchorList.
        if (anchorList.isEmpty()) {
            throw IllegalArgumentException("Invalid position: $position")
        }
        return GuildDetailDataByDateActivity.RecordItem(
            type = GuildDetailDataByDateActivity.ItemType.ANCHOR_RECORD,
            anchor = anchorList[position],
        )
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.viewType
    }


    /**
     * Replacing the day adds or keeps the leading row, so the full refresh also covers the shifted
     * anchor positions.
     */
    fun setDayData(data: GuildDataDay) {
        dayData = data
        notifyDataSetChanged()
    }

    fun addAnchors(list: List<GuildDataAnchor>) {
        // An empty page returns early and skips the refresh.
        if (list.isEmpty()) {
            return
        }
        anchorList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // For example, no day and 5 anchors gives 5; day set and 0 anchors gives 1.
        return (if (this.dayData != null) 1 else 0) + anchorList.size
    }


}
