/*
 * Holds five nullable privacy flags, each defaulting to null. A missing JSON key and an explicit
 * null therefore both leave a flag null. The JsonClass annotation lets Moshi find
 * PrivacyInfoJsonAdapter for this class.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyInfo(
    /** 显示/隐藏生日 */
    var hideBirthday: Boolean? = null,
    /** 显示/隐藏性别 */
    var hideGender: Boolean? = null,
    /** 显示/隐藏链接状态 */
    var hideLinkStatus: Boolean? = null,
    /** 显示/隐藏直播信息 */
    val hideLiveSession: Boolean? = null,
    /** 显示/隐藏动态点赞信息 */
    var hideMomentLike: Boolean? = null
)
