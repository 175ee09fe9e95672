/*
 * Holds a required mid and five optional fields, each defaulting to null. characterInfo is the
 * only property that can be reassigned.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MomentModifyReq(
    val mid: Int,
    val momentType: Int? = null,
    val title: String? = null,
    val desc: String? = null,
    var characterInfo: MomentMomentCharacter? = null,
    val descExtra: List<MomentMomentDescExtraItem>? = null
)
