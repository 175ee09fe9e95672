/*
 * Extension helpers for popups. parseImagePopup decodes a type-1 item's content string into
 * PopupContentImage. filterShowablePopups keeps the popups whose interval has elapsed since their
 * last show time, which is stored in preferences as a JSON list of PopupItemInfo. It then rewrites
 * that list, so each popup it returns is stamped as shown at the current time.
 */
package com.dormelor.app.data.model

import android.content.Context
import app.common.ClientHolder
import app.common.Logger2
import app.prefs.PrefKey
import app.prefs.contextPrefs
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapter

object PopupHomePageDataHelper {

    fun PopupItem.isImageType(): Boolean = this.type == 1 //图片弹窗

    fun PopupItem.parseImagePopup(): PopupItemInternal<PopupContentImage> {
        if (!isImagePopup()) {
            throw RuntimeException("PopupItem type != 1")
        } else {
            val contentBean =
                try {
                    ClientHolder.getMoshi().adapter<PopupContentImage>().fromJson(content)
                } catch (e: Exception) {
                    Logger2.e("JSON", "fromJson Error", e)
                    null
                } ?: throw IllegalStateException("JSON.fromJson Error")
            return PopupItemInternal(type, id, interval, contentBean)
        }
    }

    fun PopupItem.isImagePopup(): Boolean = this.type == 1

    /**
     * One show record per popup id, with lastShowTime in epoch seconds.
     */
    @JsonClass(generateAdapter = true)
    class PopupItemInfo(val id: String, val lastShowTime: Long)
    //过滤出可以显示的弹窗，并将显示记录保存在本地
    fun List<PopupItem>.filterShowablePopups(context: Context): List<PopupItem> {
        val saved = context.contextPrefs.get(PrefKey.popupHomePageShowInfoKey, null)
        /**
         * An absent, empty or unreadable saved value all start from an empty history.
         */
        val lastShownTimes: List<PopupItemInfo> =
            if (!saved.isNullOrEmpty()) {
                try {
                    ClientHolder.getMoshi().adapter<List<PopupItemInfo>>().fromJson(saved)
                } catch (e: Exception) {
                    Logger2.e("JSON", "fromJson Error", e)
                    null
                } ?: listOf<PopupItemInfo>()
            } else {
                listOf<PopupItemInfo>()
            }
        val lastShownTimeMap = lastShownTimes.associateBy { it.id }
        val now = System.currentTimeMillis() / 1000

        /**
         * Example: interval 3600, last shown at 1000, now 4000 gives 3000 < 3600, so the popup is
         * dropped. At now 4600 it passes. An id with no record uses 0.
         */
        val showable = this.filter { popup ->
            val lastShowTime = lastShownTimeMap[popup.id]?.lastShowTime ?: 0L
            (now - lastShowTime) >= popup.interval
        }
        val showElems = showable.map { PopupItemInfo(it.id, now) }
        /**
         * Fresh records come first, so distinctBy keeps the new time over an older entry with the
         * same id. Records of popups missing from this list are kept.
         */
        val undistinctList = showElems + lastShownTimes
        val showElements = undistinctList.distinctBy { it.id }

        context.contextPrefs.set(
            PrefKey.popupHomePageShowInfoKey,
            ClientHolder.getMoshi().adapter<List<PopupItemInfo>>().toJson(showElements)
        )

        return showable
    }


}
