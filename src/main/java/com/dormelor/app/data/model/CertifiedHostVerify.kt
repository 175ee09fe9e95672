/*
 * Holds a host's verification status, read from JSON by its generated adapter and, through
 * @Parcelize, writable to a Parcel; only status and videoSeconds are required.
 */
package com.dormelor.app.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CertifiedHostVerify(
    val status:             Int,
    val dailyBonusString:   String?,
    val submitTime:         Long?,
    val canReplenish:       Boolean?,
    val hasFace:            Boolean?,
    val videoSeconds:       Int,
    val extData:            String?
) : Parcelable
