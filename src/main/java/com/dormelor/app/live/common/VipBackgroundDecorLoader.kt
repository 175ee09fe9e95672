/*
 * Loads the VIP background nine-patch for a level from the configured OSS base URL; a null level
 * is concatenated as the text "null".
 */
package com.dormelor.app.live.common

import android.graphics.drawable.Drawable
import app.common.AppEnv

internal class VipBackgroundDecorLoader(
    private val fragment: UserCardFragment,
    private val level: Int?
) {
    suspend operator fun invoke(): Drawable? {
        val ossUrl = AppEnv.activeConfig.ossUrl
        return fragment.loadDecorDrawable(ossUrl + "app/static/usercard/android/user_card_bg_vip_" + level + ".9.png")
    }
}
