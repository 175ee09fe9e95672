package com.dormelor.app.live.common.model

interface Translatable {
    val translated: String?

    fun setTranslated(translated: String) {
        setMessage(translated)
    }

    fun setMessage(value: String)

    fun isEnabled(): Boolean {
        return true
    }
}
