/*
 * Holds a user's profile parsed from JSON by a Moshi-generated adapter, serves the shared identity
 * fields through UserInfo2, and scores how complete the profile is.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileData(
    override val numId: Long,
    val age: Int,
    var area: String? = null,
    override var avatar: String,
    var birthday: String,
    val followers: Long = 0,
    val following: Long = 0,
    val friends: Long = 0,
    override var gender: Int,
    override val lStatus: Long? = null,
    override val level: Int,
    val levelInfo: LevelInfo,
    val moments: Int = 0,
    override var nickname: String,
    var privacy: PrivacyInfo,
    val recvLikes: Long = 0,
    var region: String? = null,
    var school: String,
    override val showId: String,
    var signature: String,
    override val userId: String,
    val wallet: WalletInfo,
    override val role: Int? = null,
    override val title: String?,
    override val borderId: Int?,
    override val vipLevel: Int? = null,
    override val certificate: Int?,
    var freePayChat: FreePayChat
) : UserInfo2 {
    /**
     * Builds a blank profile with zero or empty values, leaving vipLevel and certificate null.
     */
    constructor() : this(
        0L, 0, "", "", "", 0L, 0L, 0L, 0, 0L, 0, LevelInfo(), 0, "", PrivacyInfo(), 0L, "", "", "", "", "",
        WalletInfo(), 0, "", 0, null, null, FreePayChat(0, 0, 0)
    )

    /** Percentage (0-100) of the seven profile items that are filled in. */
    fun profileCompletion(): Int {
        // Each of the seven checks adds one step, so total ends at 7.
        val step = 1f
        var total = 0f
        var filled = 0
        total += step
        if (avatar.isNotEmpty()) filled++
        total += step
        if (nickname.isNotEmpty()) filled++
        total += step
        if (signature.isNotEmpty()) filled++
        total += step
        // Gender counts as filled when it is hidden by privacy or set to a value above 0.
        if (privacy.hideGender == true || gender > 0) filled++
        total += step
        if (birthday.isNotEmpty()) filled++
        total += step
        // Region is nullable, so null and empty both count as unfilled.
        if (!region.isNullOrEmpty()) filled++
        total += step
        // Division is in floats and then truncated, so 5 of 7 gives 71.
        if (school.isNotEmpty()) filled++
        return (filled / total * 100).toInt()
    }
}
