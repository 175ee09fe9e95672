/*
 * Sends a chat notify's getTranslated() text to the shared API service's translate endpoint and
 * suspends until the Retrofit response arrives. The current locale tag is the target language, and
 * the locale list string is passed as the exclusions.
 */
package app.live.chat

import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.TranslateData
import com.dormelor.app.data.model.TranslateReq
import com.dormelor.app.live.common.model.TranslatableRoomChatNotify
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

internal suspend fun chatTranslateCall(notify: TranslatableRoomChatNotify): Response<Resp<TranslateData>> {
    return ApiClient.service.translateText(
        TranslateReq(
            text = notify.getTranslated(),
            toLanguage = MessageTranslator.getCurrentLocaleTag(),
            excludes = MessageTranslator.getLocaleListString()
        )
    )
}
