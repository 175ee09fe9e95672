/*
 * Translates chat messages in the background while the owner is at least STARTED. isTranslatable
 * queues a message on a 20-slot channel, a lifecycle-bound collector runs translateItem on each
 * one, and each result goes to an unbounded channel exposed as resultFlow. The companion reads the
 * auto-translate switch and language settings from a PrefStore, and its write methods store a
 * value and then refresh a cached copy kept in companion fields. Those cached copies are filled
 * only by loadAll or the write methods, while translation itself reads the store directly.
 */
package app.live.chat

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.Logger2
import app.common.safeApiCall
import app.core.LangManager
import com.dormelor.app.data.api.ApiClient
import app.prefs.PrefKey
import app.prefs.PrefStore
import app.prefs.contextPrefs
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.TranslateReq
import com.dormelor.app.live.common.model.Translatable
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MessageTranslator(owner: LifecycleOwner, context: Context) {

    private val kvStorage = context.contextPrefs
    private val requestChannel = Channel<MessageViewController.Message2>(20)
    private val resultChannel = Channel<MessageViewController.Message2>(Channel.UNLIMITED)
    /**
     * consumeAsFlow allows only one collector, and a second collect throws.
     */
    val resultFlow: Flow<MessageViewController.Message2> = resultChannel.consumeAsFlow()

    private suspend fun translateText(text: String): String {
        // The source language comes from the translate-to setting and the targets from the
        // not-translate list, joined as language codes. For example, en and de give "en,de".
        val sourceLanguage = readLocale(kvStorage).language
        val targetLanguages = readLocales(kvStorage).joinToString(",") { locale ->
            locale.formatLocaleName()
        }
        val response = safeApiCall {
            ApiClient.service.translateText(TranslateReq(text, sourceLanguage, targetLanguages))
        }
        Logger2.log(response)
        // Any failed call returns the input unchanged, so callers cannot tell a failure from an
        // identical translation.
        return if (response.isSuccess()) {
            val data = response.data()
            data.translation
        } else {
            text
        }
    }

    private suspend fun translateItem(message: MessageViewController.Message2): MessageViewController.Message2 {
        Logger2.log(message)
        if (message.message is Translatable) {
            val translatable: Translatable = message.message
            // Only messages already marked as translated are sent. The text sent is
            // getTranslated(), and the message text is replaced only when the reply differs.
            if (translatable.isTranslated()) {
                val originalText = translatable.getTranslated()
                val translatedText = translateText(originalText)
                if (originalText != translatedText) {
                    translatable.setMessage(translatedText)
                }
            }
        }
        // The same object is returned, changed in place.
        return message
    }

    init {
        owner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the owner returns to it, and queued
            // requests wait in the channel in the meantime.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requestChannel.receiveAsFlow().collect {
                    // Requests are translated one at a time, in the order they were sent.
                    resultChannel.send(translateItem(it))
                }
            }
        }
    }

    // Queues the message for translation; false when translation is disabled or the queue refuses it
    fun isTranslatable(item: MessageViewController.Message2) =
        readEnabled(kvStorage) && requestChannel.trySend(item).isSuccess

    companion object LocaleSettings {
        private var currentLocaleTag = ""
        private var localeList = ""
        /**
         * These cached copies stay empty or false until loadAll or a write method runs, even
         * though readEnabled defaults to true.
         */
        private var enabled = false

        fun getCurrentLocaleTag() = currentLocaleTag

        fun getLocaleListString() = localeList

        fun isEnabled() = enabled

        fun loadAll(kvStorage: PrefStore) {
            syncEnabled(kvStorage)
            syncLocale(kvStorage)
            syncLocales(kvStorage)
        }

        fun writeEnabled(kvStorage: PrefStore, newState: Boolean) {
            kvStorage.set(PrefKey.autoTranslateEnabledKey, newState)
            syncEnabled(kvStorage)
        }

        fun writeLocale(kvStorage: PrefStore, locale: Locale) {
            kvStorage.set(PrefKey.translateToLangKey, locale)
            syncLocale(kvStorage)
        }

        fun writeLocales(kvStorage: PrefStore, locales: List<Locale>) {
            kvStorage.set(PrefKey.notTranslateLangKey, locales)
            syncLocales(kvStorage)
        }

        private fun readEnabled(pref: PrefStore): Boolean {
            // A missing setting counts as enabled.
            return pref.get(PrefKey.autoTranslateEnabledKey, true)
        }

        fun readLocale(kvStorage: PrefStore): Locale {
            // With no stored locale, the current locale from LangManager is used.
            return kvStorage.get(PrefKey.translateToLangKey, null) ?: LangManager.getCurrentLocale()
        }

        fun readLocales(kvStorage: PrefStore): List<Locale> {
            return kvStorage.get(PrefKey.notTranslateLangKey, null)?.toList() ?: emptyList()
        }

        private fun syncEnabled(pref: PrefStore) {
            enabled = readEnabled(pref)
            Logger2.log(isEnabled())
        }

        private fun syncLocales(pref: PrefStore) {
            val locales = readLocales(pref)
            localeList = locales.joinToString(",") { locale ->
                locale.formatLocaleName()
            }
            Logger2.log(getLocaleListString())
        }

        private fun syncLocale(pref: PrefStore) {
            val locale = readLocale(pref)
            currentLocaleTag = locale.language
            Logger2.log(getCurrentLocaleTag())
        }

        /**
         * Only the language code is kept, so the region and script are dropped. For example, en-GB
         * becomes en.
         */
        private fun Locale.formatLocaleName(): CharSequence {
            return language
        }
    }
}
