package com.dormelor.app.miniprogrom

import app.common.ClientHolder
import com.squareup.moshi.adapter

/** The reply to [this] request carrying [payload] (a JSON string or nothing). */
fun MiniProgramRequest.success(payload: String? = null): MiniProgramResponse =
    MiniProgramResponse(type, seq, payload)

/** The reply to [this] request reporting failure: the payload is {"code": code, "message": message}. */
@OptIn(ExperimentalStdlibApi::class)
fun MiniProgramRequest.error(code: Int, message: String?): MiniProgramResponse =
    MiniProgramResponse(
        type, seq,
        ClientHolder.getClient().adapter<MiniprogramRequestResult>().toJson(MiniprogramRequestResult(null, code, message))
    )
