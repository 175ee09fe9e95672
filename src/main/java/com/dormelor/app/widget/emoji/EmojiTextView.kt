package com.dormelor.app.widget.emoji

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dormelor.app.data.model.User
import com.dormelor.app.widget.RichTextView
import app.emoji.EmojiRenderer

class EmojiTextView(context: Context, attrs: AttributeSet?) : RichTextView(context, attrs) {

    /**
     * Render text with emoji + optional quote support.
     *
     * @param text       the text containing [token] patterns
     * @param userList   optional list of quoted users for @mentions
     * @param quoteClickListener optional listener for quote tap events
     */
    fun setEmojiText(
        text: CharSequence,
        userList: List<User>?,
        quoteClickListener: ((User) -> Unit)?
    ) {
        // The only path that passes quoted users and the quote click listener to the renderer.
        super.setText(EmojiRenderer.render(context, text, userList, quoteClickListener))
    }

    /**
     * Override the default text setter to automatically render emoji tokens.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null skips rendering and clears the view.
        if (text == null) {
            super.setText(null, type)
            return
        }

        // Every other setText, including calls from superclasses, goes through emoji rendering.
        super.setText(EmojiRenderer.render(context, text), type)
    }
}
