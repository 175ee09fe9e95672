/*
 * Fills one anchor row of the guild detail list from item.anchor: avatar, nickname, show id, a
 * certified badge and five numeric figures, each put through formatGrouped and placed into a
 * string resource. Every read uses safe calls, so an item with no anchor still binds and passes
 * null as each format argument. DetailAdapter builds this holder for ANCHOR_RECORD rows and calls
 * bind from onBindViewHolder.
 */
package com.dormelor.app.guild

import android.view.View
import app.binding.GuildRecordHostItemBinding
import app.common.formatGrouped
import app.res.StringIds

class AnchorRecordViewHolder(val activity: GuildDetailDataByDateActivity,
                             binding: GuildRecordHostItemBinding) :
    GuildDetailDataByDateActivity.BaseViewHolder<GuildRecordHostItemBinding>(binding) {
    override fun bind(item: GuildDetailDataByDateActivity.RecordItem) {
        val ar = item.anchor
        binding.avatar.user = ar?.user
        binding.tvHostNick.text = ar?.user?.nickname
        // showId is passed as the format argument and is null when the anchor or its user is
        // missing.
        binding.tvHostId.text = activity.resources.getString(StringIds.guild_host_id, ar?.user?.showId)
        // The badge shows when either flag is true; a null user or null flag counts as false, and
        // GONE lets the layout collapse the space.
        binding.ivCertifiedTag.visibility = if (ar?.user?.isCertified == true || ar?.user?.isStarHost==true) View.VISIBLE else View.GONE
        binding.tvHostTotalLuckyGiftDiamond.text = activity.resources.getString(
            StringIds.guild_host_day_lucky_gift_diamond_cnt,
            ar?.luckDiamond?.let { formatGrouped(it) }
        )
        binding.tvHostTotalEffectGiftDiamond.text = activity.resources.getString(
            StringIds.guild_host_day_effect_gift_diamond_cnt,
            ar?.giftDiamond?.let { formatGrouped(it) }
        )
        binding.tvValidLivingDuration.text = activity.resources.getString(
            StringIds.guild_host_day_valid_duration,
            ar?.validDuration?.let { formatGrouped(it) }
        )
        binding.tvHostTotalIncome.text = activity.resources.getString(
            StringIds.guild_host_total_fruit_cnt,
            ar?.anchorIncome?.let { formatGrouped(it) }
        )
        binding.tvGuildTotalIncome.text = activity.resources.getString(
            StringIds.guild_total_fruit_cnt,
            ar?.agencyIncome?.let { formatGrouped(it) }
        )
    }
}
