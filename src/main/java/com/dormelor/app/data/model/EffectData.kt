/*
 * Holds one JSON payload: effect assets read from the key list, plus bubble skins, badges, avatars
 * and audio link assets. Badges and avatars become empty lists when absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EffectData(
        @Json(name = "list") val effectAssets: List<EffectAsset>,
        val bubbleSkins: List<BubbleSkin>,
        val badges: List<BadgeAsset> = emptyList(),
        val avatars: List<AvatarAsset> = emptyList(),
        val link: AudioLinkAssets
)
