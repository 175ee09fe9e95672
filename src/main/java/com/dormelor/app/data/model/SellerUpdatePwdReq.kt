/*
 * Password-change request mapped by Moshi to the JSON keys "new" and "old".
 */
package com.dormelor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SellerUpdatePwdReq(
    @Json(name = "new") val newPassword: String,
    @Json(name = "old") val oldPassword: String
) {
    /**
     * Masks both passwords so that string output leaves them out.
     */
    override fun toString(): String = "SellerUpdatePwdReq(new=***, old=***)"
}
