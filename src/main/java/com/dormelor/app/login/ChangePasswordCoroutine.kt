/*
 * Sends a password change request with an empty phone, so only the code and new password go with
 * it, and no scene is passed.
 */
package com.dormelor.app.login

import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.api.ApiClient

// 修改密码，手机号传空串
suspend fun changePassword(
    code: String,
    newPassword: String?
): retrofit2.Response<com.dormelor.app.data.model.Resp<Empty>> {
    val req = com.dormelor.app.data.model.PhoneLoginRequest(
        phone = "",
        code = code,
        password = newPassword
    )
    return ApiClient.service.phoneChangePwd(req)
}
