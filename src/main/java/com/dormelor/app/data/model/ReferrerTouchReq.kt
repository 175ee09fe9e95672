/*
 * Groups an optional share-trace record, a Google Play record and a hello flag, each defaulting to
 * null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferrerTouchReq(
    val shareTrace: ReferrerTouchShareTrace? = null,
    val googlePlay: ReferrerTouchGooglePlay? = null,
    val hello: Boolean? = null,
)
