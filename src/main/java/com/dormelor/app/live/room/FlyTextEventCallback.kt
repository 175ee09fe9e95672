package com.dormelor.app.live.room

import com.dormelor.app.core.zaldavan.FlyTextZaldavanData
import app.common.Logger2

internal class FlyTextEventCallback(
    private val data: Any?,
    private val fragment: LiveUIFragment,
) {
    internal fun run() {
        try {
            // A payload that is not FlyTextZaldavanData throws here and is only logged below.
            val fly = data as FlyTextZaldavanData
            fragment.zaldavan.put(fly)
        } catch (error: Exception) {
            Logger2.error("MessageStream", "Error in message callback", error)
        }
    }
}
