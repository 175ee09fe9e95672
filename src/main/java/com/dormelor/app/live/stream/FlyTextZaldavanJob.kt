/*
 * Hands a fly-text payload to the fragment's zaldavan controller.
 */
package com.dormelor.app.live.stream

import app.common.Logger2
import com.dormelor.app.core.zaldavan.FlyTextZaldavanData

class FlyTextZaldavanJob(
    private val payload: Any?,
    private val fragment: LiveStreamingUiFragment,
) {
    fun run() {
        try {
            // A null payload or one of another type fails the cast and is only logged, as is any
            // controller error.
            fragment.zaldavanController.put(payload as FlyTextZaldavanData)
        } catch (e: Exception) {
            Logger2.error("MessageStream", "Error in message callback", e)
        }
    }
}
