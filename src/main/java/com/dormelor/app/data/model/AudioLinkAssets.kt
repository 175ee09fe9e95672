/*
 * Pairs a themes list with an emojis list, and AudioLinkAssetsJsonAdapter requires both keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkAssets(val themes: List<AudioLinkThemeAsset>, val emojis: List<AudioLinkThemeEmoji>)
