/*
 * Holds nullable paramsData and channel strings, and can be built from a ShareTrace SDK AppData
 * through the companion factory.
 */
package com.dormelor.app.data.model

import cn.net.shoot.sharetracesdk.AppData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferrerTouchShareTrace(
    val paramsData: String?,
    val channel: String?,
) {
  companion object {
    /**
     * Copies the two same-named fields from the AppData and adds nothing else.
     */
    fun fromAppData(shareTrace: AppData): ReferrerTouchShareTrace =
        ReferrerTouchShareTrace(
            paramsData = shareTrace.paramsData,
            channel = shareTrace.channel,
        )
  }
}
