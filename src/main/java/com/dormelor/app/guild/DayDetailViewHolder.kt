/*
 * Binds the single day-summary row: a date string from the day's timestamp plus six figures, each
 * formatted through formatGrouped and placed into a string resource. It reads only item.day with
 * safe calls, so a missing day still binds, with time 0 and null format arguments. DetailAdapter
 * creates it for DAY_DETAIL rows, and each bind first sets fixed visibility and background values
 * before filling the text.
 */
package com.dormelor.app.guild

import android.view.View
import app.binding.ItemGuildDetailByDateBinding
import app.common.formatDate
import app.common.formatGrouped
import app.res.Drawables
import app.res.StringIds

class DayDetailViewHolder(
    val activity: GuildDetailDataByDateActivity,
    binding: ItemGuildDetailByDateBinding
) : GuildDetailDataByDateActivity.BaseViewHolder<ItemGuildDetailByDateBinding>(binding) {

    override fun bind(item: GuildDetailDataByDateActivity.RecordItem) {
        // The detail section and divider are hidden, and the background set, on every bind, so a
        // reused holder never keeps an earlier state.
        binding.layoutDetail.visibility = View.GONE
        binding.divider.visibility = View.GONE
        binding.layoutRecord.background = activity.resources.getDrawable(Drawables.round_white_r4, null)

        val day=item.day
        // The day timestamp is in seconds
        val dateTime = (day?.time?:0L) * 1000
        binding.tvDate.text = formatDate(dateTime, "yyyy-MM-dd")

        binding.tvHostLuckyGiftDiamond.text = activity.resources.getString(
            StringIds.guild_host_lucky_gift_diamond_cnt,
            day?.luckDiamond?.let { formatGrouped(it) }
        )
        binding.tvHostEffectGiftDiamond.text = activity.resources.getString(
            StringIds.guild_host_effect_gift_diamond_cnt,
            day?.giftDiamond?.let { formatGrouped(it) }
        )
        binding.tvHostTotalIncome.text = activity.resources.getString(
            StringIds.guild_host_total_fruit_cnt,
            day?.anchorIncome?.let { formatGrouped(it) }
        )
        binding.tvGuildTotalIncome.text = activity.resources.getString(
            StringIds.guild_total_fruit_cnt,
            day?.agencyIncome?.let { formatGrouped(it) }
        )
        // The valid and live anchor counts go through the same grouping as the diamond and income
        // figures.
        binding.tvValidLivingCnt.text = activity.resources.getString(
            StringIds.guild_valid_living_cnt,
            day?.validAnchorCount?.let { formatGrouped(it) }
        )
        binding.tvLivingHostCnt.text = activity.resources.getString(
            StringIds.guild_living_host_cnt,
            day?.liveAnchorCount?.let { formatGrouped(it) }
        )
    }
}
