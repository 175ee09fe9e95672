package com.dormelor.app.core

/** Which language list the language screens edit: the app's language, or the chat translator's target / skip list. */
enum class LangType { None, AppLang, TranslateToLang, NotTranslateLang }
