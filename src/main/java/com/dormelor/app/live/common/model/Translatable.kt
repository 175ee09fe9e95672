package com.dormelor.app.live.common.model

interface Translatable {
    /** Stores the translation result. */
    fun setTranslated(translated: String?)

    /** Takes a translation coming back from the translator. */
    fun setMessage(value: String) {
        setTranslated(value)
    }

    /** Whether the text is to be translated (it is someone else's). */
    fun isTranslated(): Boolean

    /** The source text sent to the translator. */
    fun getTranslated(): String
}
