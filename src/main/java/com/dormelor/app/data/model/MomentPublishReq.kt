package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/**
 * Moment publish request.
 */
@JsonClass(generateAdapter = true)
data class MomentPublishReq(
    /** Content type */
    var momentType: Int? = null,
    /** Title */
    var title: String? = null,
    /** Description / body */
    val desc: String? = null,
    val characterInfo: MomentMomentCharacter? = null,
    val pictureInfo: MomentMomentPicture? = null,
    val videoInfo: MomentMomentVideo? = null,
    val descExtra: List<MomentMomentDescExtraItem>? = null
)
