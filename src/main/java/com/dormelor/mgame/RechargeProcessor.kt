package com.dormelor.mgame

import kotlinx.coroutines.Deferred

/** Runs a recharge the game asked for; the result code goes back to the game. */
interface RechargeProcessor {
    fun recharge(): Deferred<RechargeResult>

    enum class RechargeResult(val resultCode: Int) {
        Success(0), Failed(1), Cancelled(2), Pending(3)
    }
}
