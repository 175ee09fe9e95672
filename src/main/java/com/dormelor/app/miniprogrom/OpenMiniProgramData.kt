/*
 * Payload of an openMiniProgram request: the target app id and optional launch parameters.
 */
package com.dormelor.app.miniprogrom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenMiniProgramData(
    val appId: String,
    val launchParms: String?
)
