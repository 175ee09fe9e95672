/*
 * Fills one per-day record row from a group's dayData: the day's date, then five counters, each
 * put into a localized format string; the last two reuse the host and guild income string ids that
 * AnchorDetailHolder also uses.
 */
package com.dormelor.app.guild

import app.binding.GuildHostRecordDayBinding
import app.common.formatDate
import app.common.formatLong
import app.res.StringIds

class DayRecordHolder(
    private val activity: GuildDetailDataByHostActivity,
    binding: GuildHostRecordDayBinding
) : GuildDetailDataByHostActivity.ItemViewHolder<GuildHostRecordDayBinding>(binding) {

    override fun bind(item: GuildDetailDataByHostActivity.DetailItem) {
        val data = item.group?.dayData
        // time is in seconds and is scaled to milliseconds, so 1700000000 becomes 1700000000000; a
        // missing record falls back to 0 instead of leaving the label empty.
        binding.dateText.text = formatDate((data?.time ?: 0L) * 1000L, "MM-dd")
        binding.hostLuckyGiftDiamondText.text = activity.resources.getString(
            StringIds.guild_host_day_lucky_gift_diamond_cnt,
            data?.let { formatLong(it.luckDiamond) })
        binding.hostEffectGiftDiamondText.text = activity.resources.getString(
            StringIds.guild_host_day_effect_gift_diamond_cnt,
            data?.let { formatLong(it.giftDiamond) })
        binding.validLivingDurationText.text = activity.resources.getString(
            StringIds.guild_host_day_valid_duration,
            data?.let { formatLong(it.validDuration) })
        binding.hostTotalIncomeText.text = activity.resources.getString(
            StringIds.guild_host_total_fruit_cnt,
            data?.let { formatLong(it.anchorIncome) })
        binding.guildTotalIncomeText.text = activity.resources.getString(
            StringIds.guild_total_fruit_cnt,
            data?.let { formatLong(it.agencyIncome) })
    }
}
