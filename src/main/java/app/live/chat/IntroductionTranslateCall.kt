/*
 * Builds a translation request from a room introduction notify and posts it through the shared API
 * service, returning the raw Retrofit response. Its target language and exclusions come from
 * MessageTranslator's current locale tag and locale list string.
 */
package app.live.chat

import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.TranslateData
import com.dormelor.app.data.model.TranslateReq
import com.dormelor.app.live.common.model.TranslatableRoomIntroductionNotify
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

internal suspend fun introductionTranslateCall(notify: TranslatableRoomIntroductionNotify): Response<Resp<TranslateData>> {
    return ApiClient.service.translateText(
        TranslateReq(
            text = notify.getTranslated(),
            toLanguage = MessageTranslator.getCurrentLocaleTag(),
            excludes = MessageTranslator.getLocaleListString()
        )
    )
}
