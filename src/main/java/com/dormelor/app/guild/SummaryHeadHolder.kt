/*
 * Fills the summary header row with a date label and the total income taken from the group's
 * summaryHead.
 */
package com.dormelor.app.guild

import app.binding.GuildDetailSummaryBinding
import app.common.formatDate
import app.common.formatLong
import app.res.StringIds

class SummaryHeadHolder(
    private val activity: GuildDetailDataByHostActivity,
    binding: GuildDetailSummaryBinding
) : GuildDetailDataByHostActivity.ItemViewHolder<GuildDetailSummaryBinding>(binding) {

    override fun bind(item: GuildDetailDataByHostActivity.DetailItem) {
        // A custom date range shows a fixed label; otherwise summaryHead.time, in seconds, is
        // multiplied by 1000 and shown as year-month, with 0 used when it is absent.
        if (activity.isCustomDateRange()) {
            binding.summaryDate.text =
                activity.resources.getString(StringIds.guild_custom_date_range)
        } else {
            val startTimestamp = item.group?.summaryHead?.time ?: 0L
            binding.summaryDate.text =
                formatDate(startTimestamp * 1000, "yyyy-MM")
        }
        // This is set to null when the group has no summaryHead.
        binding.summaryFruit.text =
            item.group?.summaryHead?.let {
                formatLong(it.incomes)
            }
    }
}
