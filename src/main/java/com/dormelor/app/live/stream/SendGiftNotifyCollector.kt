/*
 * Queues each incoming gift notification on the fragment's gift tray controller in flow order;
 * nothing is shown directly here.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.SendGiftNotify
import kotlinx.coroutines.flow.FlowCollector

class SendGiftNotifyCollector(private val fragment: LiveStreamingUiFragment) :
    FlowCollector<SendGiftNotify> {
    override suspend fun emit(value: SendGiftNotify) =
        onGiftNotify(value)

    suspend fun onGiftNotify(notify: SendGiftNotify) {
        fragment.giftTrayController.enqueue(notify)
    }
}
