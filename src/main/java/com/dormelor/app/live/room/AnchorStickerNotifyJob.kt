/*
 * Applies an anchor sticker notification to the live screen. run casts the event, drops it unless
 * its roomId matches the current feed's room, decodes the JSON content with Moshi and passes the
 * result to the sticker view. Null content or a decode error still reaches updateSticker, as null.
 * Any other exception, such as a failed cast, is only logged.
 */
package com.dormelor.app.live.room

import app.common.ClientHolder
import app.common.Logger2
import com.dormelor.app.data.model.AnchorStickerData
import com.dormelor.app.data.model.AnchorStickerNotify

internal class AnchorStickerNotifyJob(
    private val event: Any,
    private val fragment: LiveUIFragment,
) {
    fun run() {
        try {
            val notify = event as AnchorStickerNotify
            if (notify.roomId == fragment.currentFeed?.roomId) {
                val data = notify.content
                    ?.let {
                        try {
                            // A decode failure is logged under its own tag and becomes null, so
                            // the outer catch never sees it.
                            ClientHolder.getMoshi().adapter(AnchorStickerData::class.java).fromJson(it)
                        } catch (e: Exception) {
                            Logger2.error("JSON", "fromJson Error", e)
                            null
                        }
                    }
                fragment.anchorSticker.updateSticker(data)
            }
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
