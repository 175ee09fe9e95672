/*
 * Fan club JSON model holding the anchor, the join price and time, the member count, optional
 * level info and activation gift, the task list and rank info. The nested types hold one level's
 * progress and one task.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanClubInfo(
    val anchor: User,
    val inactive: Boolean,
    val activateGift: Gift?,
    val joinPrice: Long,
    val joinTime: Long,
    val levelInfo: FanClubInfo.LevelInfo?,
    val members: Long,
    val tasks: List<FanClubInfo.Task>,
    val todayExp: Long,
    val rankInfo: RankInfo
) {
    @JsonClass(generateAdapter = true)
    data class LevelInfo(
        val currExp: Int,
        val currMax: Int,
        val gradeMax: Int,
        val level: Int,
        val totalExp: Int
    )

    @JsonClass(generateAdapter = true)
    data class Task(
        val curr: Long,
        val gift: Gift?,
        val max: Long,
        val status: Int,
        val gain: Long,
        val type: Int
    ) {
        /** Task kinds by their `type` code (the numbering is not given by the tree: declaration order from 1). */
        enum class FanClubTaskKind {
            FAN_TICKET, FAN_SIGN, SEND_GIFT, WATCH_LIVE;

            /**
             * Because the code is ordinal plus one, reordering the entries changes each kind's
             * code; for example, SEND_GIFT, declared third, has code 3.
             */
            fun code(): Int = ordinal + 1

            companion object {
                /**
                 * A linear scan over the entries matching code(); an unknown value, 0 included,
                 * returns null instead of throwing.
                 */
                fun fromValue(value: Int): FanClubTaskKind? = entries.firstOrNull { it.code() == value }
            }
        }
    }
}
