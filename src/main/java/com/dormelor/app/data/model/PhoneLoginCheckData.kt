package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneLoginCheckData(
    val status: Int
) {
    /** `status` of `login/phone/check`: the number has an account (ask for its password) or not (register/bind). */
    enum class Status(val value: Int) { UNREGISTERED(0), REGISTERED(1) }
}
