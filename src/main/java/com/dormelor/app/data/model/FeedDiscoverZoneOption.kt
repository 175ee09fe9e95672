package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import app.common.FlagUrls

@JsonClass(generateAdapter = true)
data class FeedDiscoverZoneOption (
    val key:String,
    val name:String,
    val isoAlpha2:String,
    val selected:Boolean
) {
    // Derived from isoAlpha2 on each access, not part of the JSON
    val countryName:String?
        get() {
            // Returns what FlagUrls.regionFlagUrl gives for isoAlpha2. The adapter never writes it
            // to JSON.
            return FlagUrls.regionFlagUrl(isoAlpha2)
        }
}
