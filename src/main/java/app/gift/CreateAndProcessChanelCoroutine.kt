/*
 * Loops forever taking draw results from the channel and giving each one to whichever eligible
 * processor signals first, pausing 50 ms after every receive.
 */
package app.gift

import app.common.ChannelProcessor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select

suspend fun createAndProcessChanelCoroutine(
    channel: Channel<LuckDrawViewController.LuckDrawResult>,
    controller: LuckDrawViewController,
    processor1: ChannelProcessor<LuckDrawViewController.LuckDrawResult>,
    processor2: ChannelProcessor<LuckDrawViewController.LuckDrawResult>
) {
    var latestResult = channel.receive()
    delay(50)

    while (true) {
        // Wait for whichever processor signals first and hand it the latest result
        select<ChannelProcessor<LuckDrawViewController.LuckDrawResult>> {
            // Outside Normal mode only processor2 can be chosen, so select waits for it alone.
            if (controller.drawMode == LuckDrawViewController.DrawMode.Normal) {
                processor1.signalReceiver { processor1 }
                processor2.signalReceiver { processor2 }
            } else {
                processor2.signalReceiver { processor2 }
            }
        }.let {
            // With no stream the selected processor's turn passes and the result is dropped, not
            // retried.
            if (controller.streamOrNull != null)
                it.send(latestResult)
        }
        latestResult = channel.receive()
        delay(50)
    }
}
