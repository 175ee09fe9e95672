package locale

import java.util.Locale

/** Language codes of the Baishun game config, as the game pages in this app use them: 3 = Indonesian, 2 = English (default). */
object LocaleCodes {
    fun toCode(locale: Locale): String = if (locale.language == "id" || locale.language == "in") "3" else "2"
}
