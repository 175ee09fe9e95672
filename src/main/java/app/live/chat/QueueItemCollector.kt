/*
 * Forwards every Message2 that a flow emits to the controller's showMessage, one at a time, in
 * emission order.
 */
package app.live.chat

import app.live.chat.MessageViewController.Message2
import kotlinx.coroutines.flow.FlowCollector

private class QueueItemCollector(
    private val controller: MessageViewController
) : FlowCollector<Message2> {
    override suspend fun emit(value: Message2) {
        controller.showMessage(value)
    }
}
