/*
 * Sends an emoji as a chat sticker through the room ViewModel and turns any message reported by
 * the response into a toast.
 */
package com.dormelor.app.live.room

import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.widget.emoji.Emoji

internal class EmojiSendJob(
    private val fragment: LiveUIFragment,
    private val emoji: Emoji,
) {
    suspend fun run() {
        val resp = fragment.liveViewModel.sendChatSticker(emoji)
        // Null responses are ignored; any other response reaches handleResp.
        if (resp != null) {
            // handleResp runs with the fragment as receiver, and each message it reports is shown
            // through showTip.
            with(fragment) { resp.handleResp { message -> showTip(fragment, message) } }
        }
    }

    private fun showTip(fragment: LiveUIFragment, message: String) {
        fragment.showToast(message)
    }
}
