package app.common

import java.util.Locale

// 取语言标签的第一段，例如 zh-CN 中的 zh
inline fun Locale.getLanguage(): String =
    toLanguageTag().split('-').first()
