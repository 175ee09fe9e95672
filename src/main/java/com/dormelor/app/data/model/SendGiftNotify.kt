package com.dormelor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.core.GiftManager

/**
 * internalType is never read from JSON. It stays null unless a caller passes it to the
 * constructor.
 */
@JsonClass(generateAdapter = true)
data class SendGiftNotify(
    val id: String,
    val roomId: String,
    val user: User,
    val roomUser: RoomUser,
    val sourceId: String? = null,
    val toUser: User? = null,
    val giftId: Int,
    val gift: Gift? = null,
    val giftCount: Int,
    @Json(name = "blindBoxId")          val blindBoxId: Int? = null,
    @Json(name = "blindBox")            val blindBox: Gift? = null,
    @Json(name = "sourceGiftId")        val sourceGiftId: Int? = null,
    @Json(name = "sourceGift")          val sourceGift: Gift? = null,
    val chestValue: Long? = null,
    @Json(name = "transformDuration")   val transformedDuration: Long? = null,
    val comboId: String,
    val totalCount: Int,
    val tagUrl: String? = null,
    val luckyScore: LuckyScore?,
    val prizes: List<LuckDrawPrize>? = null,
    val stickerId: Int? = null,

    /** Not read from or written to JSON. */
    @Json(ignore = true)
    val internalType: Int? = null,
) {
    /** Whether a blind box id or a source gift id is present. */
    val hasBlindBoxOrSourceGift: Boolean
        get() = blindBoxId != null || sourceGiftId != null

    /** Sum of the prizes' gains; 0 when there are no prizes. */
    val totalPrizeValue: Long
        get() = prizes?.sumOf { it.gain } ?: 0L

    /** Sum of each prize's multiplier times its count; 0 when there are no prizes. */
    val totalPrizeCount: Int
        get() = prizes?.sumOf { it.mul * it.count } ?: 0

    /** Transform duration, defaults to 4000. */
    val transformedDurationOrDefault: Long
        get() = transformedDuration ?: 4000L

    /**
     * Gift to render:
     * - with blindBoxId: the embedded blindBox, else the gift looked up by blindBoxId.
     * - else with sourceGiftId: the embedded sourceGift, else the gift looked up by sourceGiftId.
     * - otherwise null.
     */
    fun resolveGift(): Gift? = when {
        // blindBoxId is checked first, so when both ids are set the source gift is ignored. For
        // example, blindBoxId 7 with sourceGiftId 3 resolves blind box 7.
        blindBoxId != null -> blindBox ?: with(GiftManager) { blindBoxId.getGiftOrUnknown() }
        sourceGiftId != null -> sourceGift ?: with(GiftManager) { sourceGiftId.getGiftOrUnknown() }
        else -> null
    }

    /**
     * internalType is printed here even though it never appears in JSON.
     */
    override fun toString(): String =
        "SendGiftNotify(id=$id, roomId=$roomId, user=$user, roomUser=$roomUser, sourceId=$sourceId" +
            ", toUser=$toUser, giftId=$giftId, gift=$gift, giftCount=$giftCount, __blindBoxId=$blindBoxId" +
            ", __blindBox=$blindBox, __sourceGiftId=$sourceGiftId, __sourceGift=$sourceGift, chestValue=$chestValue" +
            ", __transformedDuration=$transformedDuration, comboId=$comboId, totalCount=$totalCount, tagUrl=$tagUrl" +
            ", luckyScore=$luckyScore, prizes=$prizes, stickerId=$stickerId, _internalType=$internalType)"
}
