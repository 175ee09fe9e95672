/*
 * Translates a room introduction and shows the result if the holder still displays that item. The
 * call runs through safeApiCall, and any error ends the job silently. Otherwise the translated
 * text is stored on the notify before the holder is checked.
 */
package app.live.chat

import app.common.safeApiCall
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import app.live.chat.MessageViewController.CustomAdapter
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.live.common.model.TranslatableRoomIntroductionNotify

internal suspend fun introductionTranslateJob(
    notify: TranslatableRoomIntroductionNotify,
    holder: CustomAdapter.IntroductionViewHolder,
    layered: User
) {
    val response = safeApiCall { introductionTranslateCall(notify) }
    if (ResponseUtils.isError(response)) return
    
    val translation = response.data()
    val translated = translation.translation
    
    // The notify keeps the text even when the holder has since been rebound to another item.
    notify.setMessage(translated)
    
    val currentNotify = holder.currentItem()
    // Holders are recycled, so the translation is applied only while this holder still shows the
    // same notify.
    val isCurrentTranslation = currentNotify == notify
    
    if (isCurrentTranslation) {
        holder.applyTranslation(layered, notify)
    }
}
