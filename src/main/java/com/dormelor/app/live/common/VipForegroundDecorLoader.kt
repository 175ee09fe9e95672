/*
 * Loads the VIP foreground nine-patch, the "_fg" variant, for a level; a null level becomes the
 * literal "null" in the path.
 */
package com.dormelor.app.live.common

import android.graphics.drawable.Drawable
import app.common.AppEnv

internal class VipForegroundDecorLoader(
    private val fragment: UserCardFragment,
    private val level: Int?
) {
    suspend operator fun invoke(): Drawable? {
        val ossUrl = AppEnv.activeConfig.ossUrl
        return fragment.loadDecorDrawable(ossUrl + "app/static/usercard/android/user_card_bg_vip_" + level + "_fg.9.png")
    }
}
