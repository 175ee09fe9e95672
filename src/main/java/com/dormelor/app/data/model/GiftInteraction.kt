/*
 * Immutable gift record that Moshi's generated adapter builds from JSON. Only key and name are
 * required; every other property falls back to null, 0 or false when the JSON leaves it out.
 * toGiftIntroduction copies six of the display fields into a separate GiftIntroduction.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftInteraction(
    val backgroundUrl: String? = null,
    val backgroundIcon: String? = null,
    val blindBoxGifts: List<Int>? = null,
    val blindBoxId: Int? = null,
    val borderColor: String? = null,
    val diamond: Int = 0,
    val display: Boolean = false,
    val headline: String? = null,
    val imageUrl: String? = null,
    val key: String,
    val labelUrl: String? = null,
    val linkUrl: String? = null,
    val name: String,
    val desc: String? = null,
    val subhead: String? = null,
    val hideIntroduction: Boolean = false,
    val stickerGiftId: Int? = null
) {

    /**
     * Named arguments are used, so the parameter order of GiftInteraction and GiftIntroduction can
     * differ without mixing up values.
     */
    fun toGiftIntroduction(): GiftIntroduction {
        return GiftIntroduction(
            backgroundIcon = backgroundIcon,
            backgroundUrl = backgroundUrl,
            borderColor = borderColor,
            headline = headline,
            linkUrl = linkUrl,
            subhead = subhead,
        )
    }
}
