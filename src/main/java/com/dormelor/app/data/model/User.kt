/*
 * Carries one user's profile as an immutable value that Moshi converts to and from JSON and
 * Android passes between components as a Parcelable.
 */
package com.dormelor.app.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import app.common.FlagUrls

/**
 * Every parameter but userId, numId, nickname, level and certificate has a null default;
 * certificate must be passed, even as null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class User(
    override val userId: String,
    override val numId: Long,
    override val nickname: String,
    override val level: Int,
    override val gender: Int? = null,
    override val title: String? = null,
    override val avatar: String? = null,
    override val borderId: Int? = null,
    override val showId: String? = null,
    override val lStatus: Long? = null,
    override val role: Int? = null,
    override val vipLevel: Int? = null,
    override val certificate: Int?,
    val country: String? = null
) : UserInfo2, Parcelable {

    /**
     * Has no backing field, so it is recomputed from country on every read and is written neither
     * to JSON nor to the parcel.
     */
    val countryFlagUrl: String?           get() = FlagUrls.countryFlagUrl(country)
}
