/*
 * Reacts to taps on the emoji and sticker board of the message input dialog. A sticker is handed
 * to the fragment and the dialog closes. An emoji is inserted into the text field, with a
 * 200-character limit.
 */
package com.dormelor.app.live.stream

import app.binding.LiveUiInputBinding
import app.res.StringIds
import com.dormelor.app.widget.emoji.Emoji
import com.dormelor.app.widget.emoji.EmojiAndStickerBoard

/**
 * =================================================================================
 * Helper Class: Handling Emoji Click Listener
 * =================================================================================
 */
internal class EmojiSelectionListener(
    private val binding: LiveUiInputBinding,
    private val fragment: LiveStreamingUiFragment,
    private val dialog: MessageInputDialog
) : EmojiAndStickerBoard.OnItemClickListener {
    override fun onStickerClicked(emoji: Emoji) {
        LiveStreamingUiFragment.onEmojiSelected(fragment, emoji)
        // Dismissal follows the hand-off to the fragment, so the dialog closes after each sticker
        // tap.
        dialog.dismiss()
    }

    override fun onEmojiClicked(emoji: Emoji) {
        // The same 200 limit that InputLengthWatcher enforces is passed here. A false result leads
        // to the max-length toast.
        if (binding.editText.insertEmoji(emoji, 200)) {
            // Do nothing
        } else {
            fragment.showToastRes(StringIds.live_input_max_length)
        }
    }
}
