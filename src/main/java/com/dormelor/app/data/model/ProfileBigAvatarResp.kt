/*
 * A response holding one optional url string, which is null when absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileBigAvatarResp(
    var url: String? = null
)
