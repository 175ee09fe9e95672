/*
 * Builds a bind request from the activity's phone number plus the given code and password, always
 * with scene 2, and returns the service's raw Retrofit response.
 */
package com.dormelor.app.login

import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.api.ApiClient

// 绑定手机号
suspend fun bindRequest(
    activity: PhoneRegisterBindResetPasswordActivity,
    code: String,
    password: String?
): retrofit2.Response<com.dormelor.app.data.model.Resp<Empty>> {
    val req = com.dormelor.app.data.model.PhoneLoginRequest(
        phone = activity.phoneNumber(),
        code = code,
        password = password,
        scene = 2
    )
    return ApiClient.service.phoneBind(req)
}
