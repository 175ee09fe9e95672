package responses

import app.common.ClientHolder
import com.dormelor.app.miniprogrom.MiniProgramRequest
import com.dormelor.app.miniprogrom.MiniProgramResponse
import com.dormelor.app.miniprogrom.MiniprogramRequestResult
import com.squareup.moshi.adapter

/** The answer to a miniprogram request: same type and seq, the payload as given. */
fun MiniProgramRequest.success(payload: String? = null) = MiniProgramResponse(type, seq, payload)

/** A failed request: the payload is a MiniprogramRequestResult with the code and message. */
fun MiniProgramRequest.error(code: Int, message: String?) = MiniProgramResponse(
    type, seq,
    ClientHolder.getMoshi().adapter<MiniprogramRequestResult>().toJson(MiniprogramRequestResult(code = code, message = message))
)
