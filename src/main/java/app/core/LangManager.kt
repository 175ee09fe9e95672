/*
 * Chooses the app language from four fixed locales and remembers the choice in memory.
 * applyLanguage runs selectLanguage, which sets currentLocale, and then stores the chosen language
 * code. Until that happens, getCurrentLocale falls back to the first supported locale and the ISO
 * code stays at the default. The object also caches a country code, holds a pending language
 * switch as a flag and name pair, and forwards URL queries to MessageTranslator.
 */
package app.core

import android.content.Context
import app.common.getLanguage
import app.live.chat.MessageTranslator
import app.prefs.PrefKey
import app.prefs.contextPrefs
import com.dormelor.app.core.LangItemData
import java.util.Locale

/**
 * 多语言管理类，负责语言列表管理、当前语言选择、URL获取等。
 */
object LangManager {
    /**
     * 当前选中的语言 Locale
     */
    private var currentLocale: Locale? = null

    /** 支持的语种：默认/英语 + 葡萄牙语 + 西班牙语 + 印尼语 */
    val langEnglish = LangItemData(locale = Locale.ENGLISH, displayLang = "English")
    /**
     * Matching in selectLanguage compares only the language part, so any saved or system "pt"
     * picks this entry whatever the region.
     */
    val langPortuguese = LangItemData(locale = Locale("pt", "BR"), displayLang = "Português(Brazil)")
    val langSpanish = LangItemData(locale = Locale("es", ""), displayLang = "Español")
    val langIndonesian = LangItemData(locale = Locale("id", "ID"), displayLang = "Indonesia")

    private val supportedLanguages = listOf(
        langEnglish,
        langPortuguese,
        langSpanish,
        langIndonesian
    )

    /** 安全访问字段（提供给外部或其它模块） */
    fun getSupportedLanguagesCopy(): List<LangItemData> = getSupportedLanguages().toList()

    /**
     * Holds the same four items in the same order as supportedLanguages, but it is a separate list
     * returned by getAllLanguages.
     */
    val availableLanguages = listOf(
        langEnglish,
        langPortuguese,
        langSpanish,
        langIndonesian
    )

    /** 安全访问，返回副本，防止被外部直接修改 */
    fun getAllLanguagesCopy(): List<LangItemData> = getAllLanguages().toList()

    /**
     * 默认语言代码（支持语言列表中的第一项）
     */
    val defaultLangCode = getSupportedLanguages()[0].locale.language

    /**
     * Starts as "en", taken from Locale.ENGLISH at the head of the list, and is changed only by
     * applyLanguage.
     */
    private var _currentAppLangIsoCode = defaultLangCode
    fun getCurrentAppLangIsoCode(): String = _currentAppLangIsoCode

    // 缓存的国家码（如 "US"、"CN" 等）
    var countryCode = ""
    /**
     * A blank cached value is refilled from the default locale on each call, so a locale without a
     * country gives blank and is read again next time.
     */
    fun getCountry(): String {
        if (countryCode.isBlank()) {
            countryCode = Locale.getDefault().country
        }
        return countryCode
    }

    /**
     * 选择语言：优先已保存语言，其次系统语言，不支持则 fallback 为默认语言
     */
    fun selectLanguage(context: Context): LangItemData {
        // Makes three passes in order: saved code, then system language, then default code. In
        // each pass the last matching item wins. E.g. saved "pt" gives Portuguese, while saved ""
        // with system "fr" gives English.
        var result: LangItemData? = null

        // 优先从偏好中取
        val savedLangCode = context.contextPrefs.get(PrefKey.appLangKey, "")!!
        for (item in getSupportedLanguages()) {
            if (item.locale.language == savedLangCode) result = item
        }
        if (result == null) {
            // 无偏好时用系统语言
            val systemLangCode = Locale.getDefault().language
            for (item in getSupportedLanguages()) {
                if (item.locale.language == systemLangCode) result = item
            }
        }
        if (result == null) {
            // 不支持则 fallback 默认语言
            for (item in getSupportedLanguages()) {
                if (item.locale.language == defaultLangCode) result = item
            }
        }
        // The third pass always matches because defaultLangCode is taken from this same list, so
        // result is non-null here.
        currentLocale = result!!.locale
        return result
    }

    /**
     * 获取当前语言
     */
    fun getCurrentLocale(): Locale {
        // Before selectLanguage has run, this returns the English locale.
        return currentLocale ?: getSupportedLanguages().first().locale
    }

    /**
     * 首选/次级URL
     */
    fun getPrimaryUrl() = MessageTranslator.getCurrentLocaleTag()
    fun getSecondaryUrl() = MessageTranslator.getLocaleListString()

    /**
     * 支持的语言列表
     */
    fun getSupportedLanguages(): List<LangItemData> = supportedLanguages

    /**
     * 待切换的语言名称
     */
    private var pendingLang: Pair<Boolean, String>? = null

    /**
     * 获取待切换的语名称
     */
    fun getPendingLang() = pendingLang

    /**
     * Call after acting on a pending switch, or getPendingLang keeps returning it.
     */
    fun clearPendingLang() { pendingLang = null }

    /**
     * 设置待切换的语名称
     */
    fun setPendingLang(isOfficialLang: Boolean, lang: String) {
        pendingLang = Pair(isOfficialLang, lang)
    }

    /**
     * 获取可用语言清单
     */
    fun getAllLanguages(): List<LangItemData> = availableLanguages

    /**
     * 查找语言（找到与 locale 完全一致，或退而求其次找相同语言代码）
     */
    fun Locale.findLanguageForLocale(): LangItemData? {
        // Exact tag first, then language only; e.g. Locale("pt","PT") misses "pt-BR" on tag but
        // matches Portuguese on "pt".
        return supportedLanguages.find { it.locale.toLanguageTag() == this.toLanguageTag() }
            ?: supportedLanguages.find { it.locale.getLanguage() == this.getLanguage() }
    }

    /**
     * 选择语言并记录当前语言码后返回
     */
    fun applyLanguage(context: Context): String {
        val selectedLang = selectLanguage(context)

        // Only this stores the selection; selectLanguage by itself updates currentLocale but not
        // the ISO code.
        _currentAppLangIsoCode = selectedLang.locale.getLanguage()

        return _currentAppLangIsoCode
    }
}
