package com.dormelor.app.widget.emoji

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.dormelor.app.data.model.User
import app.emoji.EmojiManager
import app.emoji.EmojiRenderer
import app.emoji.TextReplacementSpan
import app.common.Logger2
import app.notify.CallbackFanout

class EmojiEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /**
     * Lazy and one per view, so the same callback object can be added to and removed from every
     * drawable's fanout.
     */
    private val mDrawableCallback by lazy { DrawableCallback(this) }

    /**
     * Re-entry guard for refreshText, whose text reassignment runs setText and the text watcher
     * again.
     */
    private var isRefreshing = false

    init {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text cannot hold a new token; an exception from span creation is logged
                // instead of escaping from the edit.
                if (s == null || s.isEmpty()) return
                try {
                    handleTextAdded(s, start, before, count)
                } catch (e: Exception) {
                    Logger2.error("EmojiEditText", "Error handling text change", e)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        addTextChangedListener(watcher)
    }

    // ── Drawable refresh ──────────────────────────────────────────────────────────

    private class DrawableCallback(private val text: EmojiEditText) : Drawable.Callback {

        /**
         * Any drawable invalidation redraws the field by re-setting the whole text.
         */
        override fun invalidateDrawable(who: Drawable) {
            text.refreshText()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, whenTime: Long) {
            // whenTime is on the uptime clock, so subtracting now gives a relative delay; a time
            // that has already passed is posted immediately.
            val delay = whenTime - SystemClock.uptimeMillis()
            if (delay > 0L) {
                text.postDelayed(what, delay)
            } else {
                text.post(what)
            }
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            text.removeCallbacks(what)
        }
    }

    /**
     * Wraps an existing non-fanout callback together with this view's callback in a new
     * CallbackFanout, so the earlier listener keeps receiving events; locking on the drawable
     * serializes callers that attach to the same drawable.
     */
    private fun setCallback(drawable: Drawable) {
        synchronized(drawable) {
            val callback = drawable.callback as? CallbackFanout
            if (callback != null) {
                callback.addCallback(mDrawableCallback)
            } else {
                val newCallback = CallbackFanout()
                drawable.callback?.let { newCallback.addCallback(it) }
                newCallback.addCallback(mDrawableCallback)
                drawable.callback = newCallback
            }
        }
    }

    /**
     * Only a fanout can hold this view's callback, so a drawable with a plain callback is left
     * untouched.
     */
    private fun detachCallback(drawable: Drawable) {
        val callback = drawable.callback as? CallbackFanout
        callback?.removeCallback(mDrawableCallback)
    }

    private fun releaseCallbacks(text: CharSequence?) {
        if (text is Spannable) {
            val spans = text.getSpans(0, text.length, DynamicDrawableSpan::class.java)
            for (span in spans) {
                detachCallback(span.drawable)
            }
        }
    }

    private fun attachCallbacks(text: CharSequence?) {
        if (text is Spannable) {
            val spans = text.getSpans(0, text.length, DynamicDrawableSpan::class.java)
            for (span in spans) {
                setCallback(span.drawable)
            }
        }
    }

    /**
     * Moves callbacks from the old text's spans to the new text's spans, so dropped spans stop
     * refreshing this view.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        releaseCallbacks(super.getText())
        super.setText(text, type)
        attachCallbacks(text)
    }

    /**
     * Reassigning text lays out and draws the spans again. The caret is saved first and clamped
     * afterwards, for example selectionStart 12 with a new length of 10 becomes 10. Nothing
     * happens while the view is detached.
     */
    fun refreshText() {
        if (isRefreshing || !isAttachedToWindow) return
        isRefreshing = true
        val ss = selectionStart
        text = text
        val textLength = super.getText()?.length ?: 0
        setSelection(ss.coerceIn(0, textLength))
        isRefreshing = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseCallbacks(super.getText())
    }

    // ── Text change handling ─────────────────────────────────────────────────────

    private fun handleTextAdded(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Only an edit that grows the text can contain a new token; deletions and same-length
        // replacements are ignored.
        if (count <= before) return
        applyEmojiSpan(text, start, count)
    }

    private fun applyEmojiSpan(text: CharSequence?, start: Int, count: Int) {
        if (text !is Spannable) return
        val end = start + count
        if (end > text.length) return
        // the last inserted character is the zero-width separator and stays outside the span
        if (end - 1 <= start) return

        val sub = text.subSequence(start, end - 1)
        // Mention tokens start with "[@" and stay plain text here, and anything EmojiRenderer does
        // not treat as an emoji token stays as typed.
        if (!with(EmojiRenderer) { sub.isEmojiToken() } || sub.startsWith("[@")) return

        val span = EmojiRenderer.createEmojiSpan(context, sub) ?: return
        text.setSpan(span, start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Attaching the callback lets invalidations of this drawable refresh the field.
        setCallback(span.drawable)
    }

    // ── Backspace handling ───────────────────────────────────────────────────────

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL &&
            selectionStart > 0 &&
            selectionStart == selectionEnd
        ) {
            val allText = this.text ?: return super.onKeyDown(keyCode, event)
            val pos = selectionStart
            if (pos > 0) {
                val lastChar = allText[pos - 1]
                if (lastChar == '\u200B' || lastChar == ']') {
                    val tagStart = allText.lastIndexOf('[', pos - 1)
                    if (tagStart >= 0) {
                        val tagEnd = allText.indexOf('\u200B', pos - 1)
                        if (tagEnd >= 0 && (lastChar == '\u200B' || tagEnd == pos)) {
                            val token = allText.subSequence(
                                tagStart,
                                if (lastChar == '\u200B') tagEnd else tagEnd + 1
                            )
                            // A token shorter than "[x]" gets the normal one-character backspace;
                            // a missing "]" also falls back to it.
                            if (token.length >= 3) {
                                val closeIndex = token.indexOf(']')
                                if (closeIndex <= 0) {
                                    return super.onKeyDown(keyCode, event)
                                }
                                val inner = token.subSequence(1, closeIndex).toString()
                                // A known emoji has a span and a drawable callback, which must be
                                // removed together with the text.
                                if (EmojiManager.findEmoji(inner) != null) {
                                    deleteEmojiSpans(tagStart, tagEnd - tagStart + 1)
                                    return true
                                }
                                // not a known emoji: remove the token text only
                                deleteRange(tagStart, tagEnd - tagStart + 1)
                                return true
                            }
                        }
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A range that falls outside the text is ignored rather than thrown.
     */
    private fun deleteRange(start: Int, length: Int) {
        val text = this.text ?: return
        if (start < 0 || (start + length) > text.length) return
        synchronized(text) {
            text.replace(start, start + length, "")
        }
    }

    /**
     * Each span is removed and its drawable's callback detached before the text is deleted, so
     * removed emoji stop refreshing this view.
     */
    private fun deleteEmojiSpans(start: Int, length: Int) {
        val text = this.text ?: return
        if (start < 0 || (start + length) > text.length) return
        synchronized(text) {
            val spans = text.getSpans(start, start + length, DynamicDrawableSpan::class.java)
            for (span in spans) {
                text.removeSpan(span)
                detachCallback(span.drawable)
            }
            text.replace(start, start + length, "")
        }
    }

    // ── Public API ───────────────────────────────────────────────────────────────

    fun insertEmoji(emoji: Emoji, maxLength: Int): Boolean {
        val editable = this.text ?: return true
        val key = "[${emoji.key}]"
        val ss = this.selectionStart
        val se = this.selectionEnd
        if (editable.length + key.length + 1 > maxLength) return false
        return try {
            editable.replace(ss, se, key + "\u200B")
            true
        } catch (ignored: Exception) {
            false
        }
    }

    fun insertMention(user: User, maxLength: Int): Boolean {
        val editable = this.text ?: return true
        val text = mentionText(user)
        val ss = this.selectionStart
        val se = this.selectionEnd
        if (editable.length + text.length + 1 > maxLength) return false
        return try {
            editable.replace(ss, se, text + "\u200B")
            val span = TextReplacementSpan("@${user.nickname} ")
            span.tag = user
            editable.setSpan(span, ss, ss + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            true
        } catch (ignored: Exception) {
            false
        }
    }

    fun getSendingText(): String {
        val cleaned = text.toString().replace("\u200B", "")
        return cleaned.replace(Regex("\\[@([^\\]]+)\\]")) { match ->
            "@" + match.groupValues[1] + " "
        }
    }

    /**
     * Returns null rather than an empty list when there are no mention spans; spans whose tag is
     * not a User are skipped.
     */
    fun getQuoteUsers(): List<User>? {
        val editable = this.text ?: return null
        val spans = editable.getSpans(0, editable.length, TextReplacementSpan::class.java)
        if (spans.isNotEmpty()) {
            return spans.mapNotNull { it.tag as? User }
        }
        return null
    }

    private fun mentionText(user: User): String = "[@${user.nickname}]"
}
