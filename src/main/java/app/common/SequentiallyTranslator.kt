/*
 * Passes queued Translatable items one at a time through a translation request and emits them, in
 * order, on outputFlow. Callers enqueue with should(), and a coroutine tied to the owner's
 * lifecycle drains the 100-item input channel only while the owner is at least STARTED, so items
 * wait in the buffer while it is stopped. Each item is forwarded once translate() returns, whether
 * or not its message changed.
 */
package app.common

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dormelor.app.data.api.ApiClient
import app.live.chat.MessageTranslator
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.TranslateReq
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.live.common.model.Translatable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class SequentiallyTranslator<T : Translatable>(owner: LifecycleOwner,context: Context) {

    private val inputs = Channel<T>(100)
    /**
     * Capacity Int.MAX_VALUE is an unlimited channel, so send() in the collector never waits for a
     * consumer of outputFlow.
     */
    private val outputs = Channel<T>(Int.MAX_VALUE)
    val outputFlow: Flow<T> = outputs.receiveAsFlow()
    init {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                inputs.receiveAsFlow().collect {
                    outputs.send(translate(it))
                }
            }
        }
    }

    // Queues an item for translation; false when the input buffer is full.
    fun should(translatable: T) : Boolean {
        return inputs.trySend(translatable).isSuccess
    }

    /**
     * Items whose isTranslated() is false, and every item when the locale tag is blank, come back
     * untouched. Otherwise getTranslated() is sent with the target tag and locale list, and only a
     * response that ResponseUtils reports as successful overwrites the message.
     */
    private suspend fun translate(translatable: T): T {
        if (!translatable.isTranslated()) {
            return translatable
        }
        val targetLanguage = MessageTranslator.getCurrentLocaleTag()
        if(!targetLanguage.isBlank()){
            val langList = MessageTranslator.getLocaleListString()
            val r = safeApiCall {
                ApiClient.service.translateText(TranslateReq(translatable.getTranslated(), targetLanguage, langList))
            }
            if (ResponseUtils.isSuccess(r)){
                val data = ResponseUtils.data(r)
                translatable.setMessage(data.translation)
            }
            return translatable
        }
        return translatable
    }

    companion object
}
