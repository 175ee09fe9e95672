/*
 * Submits a phone registration or login and returns the raw Retrofit response. It first fetches a
 * token for the RegisterOrLogin type, then sends that token with the phone, code and password.
 */
package com.dormelor.app.login

import app.auth.ApiRequestType
import app.auth.AuthRepository
import com.dormelor.app.data.model.LoginData
import com.dormelor.app.data.api.ApiClient

// 注册或登录：先取校验凭证，再提交
suspend fun loginSubmit(
    activity: PhoneRegisterBindResetPasswordActivity,
    code: String,
    password: String
): retrofit2.Response<com.dormelor.app.data.model.Resp<LoginData>> {
    val service = ApiClient.service
    val phone = activity.phoneNumber()
    // This call must finish before the request is built, because the submit carries its data as
    // yidunToken.
    val yidunToken = AuthRepository.request(ApiRequestType.RegisterOrLogin).data
    val req = com.dormelor.app.data.model.PhoneLoginSubmitRequest(
        phone = phone,
        code = code,
        password = password,
        yidunToken = yidunToken
    )

    return service.phoneLoginSubmit(req)
}
