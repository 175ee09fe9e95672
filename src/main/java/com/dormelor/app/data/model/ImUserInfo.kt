/*
 * Pairs a User with a string map of extra attributes. For notice entries, userWithNickname swaps
 * in a nickname chosen by the current app language.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.core.LangManager
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class ImUserInfo(
    @Json(name = "user") val _user: User,
    val ext: Map<String, String>,
) {
    /**
     * True only when "sys:notice" maps to exactly "1"; a missing key gives false.
     */
    val isNotice: Boolean
        get() = ext["sys:notice"] == "1"

    val userWithNickname: User
        get() {
            if (!isNotice) return _user
            return try {
                // The nickname is a JSON object keyed by the app's language code
                val raw = ext["sys:nickname"]
                // No "sys:nickname" entry, or a language absent from the object, leaves nick null
                // and returns the unchanged user.
                val nick = if (raw != null) {
                    val curLang = LangManager.getCurrentAppLangIsoCode()
                    val j = JSONObject(raw)
                    if (j.has(curLang)) j.getString(curLang) else null
                } else null

                if (nick != null) _user.copy(nickname = nick) else _user
            } catch (e: Exception) {
                _user
            }
        }
}
