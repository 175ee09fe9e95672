package app.auth

import android.content.Context

/** Server action a risk-control token is asked for. */
enum class ApiRequestType { RegisterOrLogin, SMS, UserFollow, SendGift, TopUp, Withdraw, OpenHongbao }

/**
 * Risk-control (anti-bot) tokens attached to login, SMS, follow, gift, top-up, withdraw and
 * red-packet calls. The vendor SDK that produced them (NetEase Yidun) is not available, so no
 * token is produced: every request gets an empty token, which the server may accept or refuse.
 */
object AuthRepository {
    class Result(val data: String)

    @Volatile
    private var appContext: Context? = null

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    fun request(type: ApiRequestType): Result = Result("")
}
