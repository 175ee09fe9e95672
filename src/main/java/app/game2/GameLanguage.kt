/*
 * Maps the language of the app's selected locale to the code string the game expects. Both "in"
 * and "id" map to "idn", and any language not listed falls back to "en".
 */
package app.game2

import android.content.Context
import app.core.LangManager

object GameLanguage {
    fun languageCode(context: Context): String {
        val selected = LangManager.selectLanguage(context)
        val language = selected.locale.language
        return when (language) {
            "in", "id" -> "idn"
            "pt" -> "ptbr"
            "ar" -> "ar"
            "bn" -> "bn"
            "hi" -> "hi"
            "ru" -> "ru"
            "th" -> "th"
            "tr" -> "tur"
            "ur" -> "ur"
            "vi" -> "vi"
            else -> "en"
        }
    }
}
