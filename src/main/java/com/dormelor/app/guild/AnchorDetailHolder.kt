/*
 * Fills one host-detail row from a group's anchor summary: the user's avatar, nickname, shown id
 * and certified tag, then seven counters from the summary, each placed into a localized format
 * string from the activity's resources. GroupAdapter creates this holder for the ANCHOR_DETAIL
 * view type and calls bind whenever the row is shown or rebound.
 */
package com.dormelor.app.guild

import android.view.View
import app.binding.GuildDetailByHostBinding
import app.common.formatLong
import app.res.StringIds

class AnchorDetailHolder(
    private val activity: GuildDetailDataByHostActivity,
    binding: GuildDetailByHostBinding
) : GuildDetailDataByHostActivity.ItemViewHolder<GuildDetailByHostBinding>(binding) {

    override fun bind(item: GuildDetailDataByHostActivity.DetailItem) {
        // Both views are hidden on every bind, so a reused view of this type never shows them.
        binding.detailLayout.visibility = View.GONE
        binding.divider.visibility = View.GONE
        val user = item.group?.anchorSummary?.user
        binding.avatar.user = user
        binding.hostNickText.text = user?.nickname
        binding.hostIdText.text =
            activity.resources.getString(StringIds.guild_host_id, user?.showId)
        // The tag shows when the host is certified or a star host; a null user makes both checks
        // false, so the tag stays hidden.
        binding.certifiedTag.visibility =
            if (user?.isCertified == true || user?.isStarHost == true) View.VISIBLE else View.GONE
        val data = item.group?.anchorSummary?.summary
        // When the group has no summary, data is null, and null is passed as the format argument
        // for this counter and each one below.
        binding.hostLuckyDiamondText.text = activity.resources.getString(
            StringIds.guild_host_lucky_gift_diamond_cnt,
            data?.let { formatLong(it.luckDiamond) })
        binding.hostEffectDiamondText.text = activity.resources.getString(
            StringIds.guild_host_effect_gift_diamond_cnt,
            data?.let { formatLong(it.giftDiamond) })
        binding.hostTotalIncomeText.text = activity.resources.getString(
            StringIds.guild_host_total_fruit_cnt,
            data?.let { formatLong(it.anchorIncome) })
        binding.guildIncomeText.text = activity.resources.getString(
            StringIds.guild_total_fruit_cnt,
            data?.let { formatLong(it.agencyIncome) })
        binding.validLivingDayText.text = activity.resources.getString(
            StringIds.guild_valid_living_day_cnt,
            data?.let { formatLong(it.validDayCount) })
        binding.livingTotalDayText.text = activity.resources.getString(
            StringIds.guild_living_total_day_cnt,
            data?.let { formatLong(it.liveDayCount) })
        binding.validLivingDurationText.text = activity.resources.getString(
            StringIds.guild_valid_total_duration_cnt,
            data?.let { formatLong(it.validDuration) })
    }
}
