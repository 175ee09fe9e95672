/*
 * Requests an SMS code and returns the raw Retrofit response. A token for the SMS type is fetched
 * first. The activity's phone and flow type then decide which endpoint is called and which scene
 * is sent.
 */
package com.dormelor.app.login

import app.auth.ApiRequestType
import app.auth.AuthRepository
import com.dormelor.app.data.model.Empty
import kotlin.jvm.internal.Ref
import com.dormelor.app.data.api.ApiClient

// 发送短信：手机号为空时走换绑接口，否则按流程类型区分短信类型
suspend fun verifySms(
    activity: PhoneRegisterBindResetPasswordActivity,
    code: Ref.ObjectRef<String?>
): retrofit2.Response<com.dormelor.app.data.model.Resp<Empty>> {
    // The token is fetched before any branch, so every path sends it, including the blank-phone
    // one.
    val yidunToken = AuthRepository.request(ApiRequestType.SMS).data
    val service = ApiClient.service
    val phoneStr = activity.phoneNumber()
    // A blank phone, such as "  ", goes to the rebind endpoint carrying that blank value and no
    // scene.
    if (phoneStr.isBlank()) {
        val req = com.dormelor.app.data.model.SmsVerifyRequest(
            phone = phoneStr,
            yidunToken = yidunToken
        )
        return service.phoneRebindSms(req)
    } else when (activity.flowType()) {
        PhoneRegisterBindResetPasswordActivity.FlowType.Register -> {
            val req = com.dormelor.app.data.model.SmsVerifyRequest(
                phone = phoneStr,
                scene = 1,
                code = code.element,
                yidunToken = yidunToken
            )
            return service.phoneLoginSms(req)
        }

        PhoneRegisterBindResetPasswordActivity.FlowType.Bind -> {
            val req = com.dormelor.app.data.model.SmsVerifyRequest(
                phone = phoneStr,
                scene = 2,
                yidunToken = yidunToken
            )
            return service.phoneLoginSms(req)
        }

        PhoneRegisterBindResetPasswordActivity.FlowType.ResetPassword -> {
            val req = com.dormelor.app.data.model.SmsVerifyRequest(
                phone = phoneStr,
                scene = 3,
                yidunToken = yidunToken
            )
            return service.phoneLoginSms(req)
        }

        // ResetAndLogin reuses scene 3 and builds the same request as ResetPassword.
        PhoneRegisterBindResetPasswordActivity.FlowType.ResetAndLogin -> {
            val req = com.dormelor.app.data.model.SmsVerifyRequest(
                phone = phoneStr,
                scene = 3,
                yidunToken = yidunToken
            )
            return service.phoneLoginSms(req)
        }
    }

}
