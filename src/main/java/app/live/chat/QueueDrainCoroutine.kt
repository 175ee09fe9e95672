/*
 * Drains the controller's queues into the adapter one message at a time, without end. The pending
 * intro queue is first submitted as the adapter's list and then cleared. Each pass takes from
 * messageQueue first, waits while hasDeferred is set, and only then takes from introQueue. Every
 * branch suspends, so the loop always yields.
 */
package app.live.chat

import app.live.chat.MessageViewController.CustomAdapter
import kotlinx.coroutines.delay

internal suspend fun queueDrainCoroutine(
    controller: MessageViewController,
    adapter: CustomAdapter
) {
    val introQueue = controller.introQueue
    adapter.submitList(introQueue)
    introQueue.clear()
    while (true) {
        if (controller.messageQueue.isNotEmpty()) {
            val recyclerView = controller.recyclerView
            // Wait until RecyclerView is not computing layout
            if (!recyclerView.isComputingLayout) {
                val msg = controller.messageQueue.removeAt(0)
                adapter.showMessage(msg)
                // A chat message waits its own duration after it is shown, then 200 ms more before
                // the next one.
                if (msg.duration > 0) delay(msg.duration)
                delay(200)
            } else {
                // Poll again in 120 ms, because the list cannot be changed while layout is being
                // computed.
                delay(120)
            }
        } else if (controller.hasDeferred) {
            delay(120)
        } else if (controller.introQueue.isNotEmpty()) {
            val recyclerView = controller.recyclerView
            // Wait until RecyclerView is not computing layout
            if (!recyclerView.isComputingLayout) {
                val msg = controller.introQueue.removeAt(0)
                // An intro message waits its duration before it is shown, the reverse of the chat
                // branch.
                if (msg.duration > 0) delay(msg.duration)
                adapter.showMessage(msg)
                delay(200)
            } else {
                delay(120)
            }
        } else {
            delay(120)
        }
    }
}
