/*
 * Loops forever taking draw results from the channel and giving each one to whichever eligible
 * processor of three signals first, with no pause between rounds.
 */
package app.gift

import app.common.ChannelProcessor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.selects.select

suspend fun createAndProcessChanelCoroutineTwo(
    channel: Channel<LuckDrawViewController.LuckDrawResult>,
    controller: LuckDrawViewController,
    processor1: ChannelProcessor<LuckDrawViewController.LuckDrawResult>,
    processor2: ChannelProcessor<LuckDrawViewController.LuckDrawResult>,
    processor3: ChannelProcessor<LuckDrawViewController.LuckDrawResult>
) {
    var latestResult = channel.receive()

    while (true) {

        // Wait for whichever processor signals first and hand it the latest result
        select<ChannelProcessor<LuckDrawViewController.LuckDrawResult>> {
            // Normal mode lets all three processors compete, and select returns the first whose
            // signal arrives.
            if (controller.drawMode == LuckDrawViewController.DrawMode.Normal) {
                processor1.signalReceiver { processor1 }
                processor2.signalReceiver { processor2 }
                processor3.signalReceiver { processor3 }
            } else {
                // Any other mode leaves processor2 out, so only processor1 or processor3 can
                // receive results.
                processor1.signalReceiver { processor1 }
                processor3.signalReceiver { processor3 }
            }
        }.let {
            // Without a stream this result is discarded.
            if (controller.streamOrNull != null)
                it.send(latestResult)
        }
        latestResult = channel.receive()
    }
}
