/*
 * Caps the chat input at 200 characters. After each edit, longer text is cut back to its first 200
 * characters, the cursor is moved to the end, and a max-length toast is shown. Only
 * afterTextChanged does any work.
 */
package com.dormelor.app.live.stream

import android.text.Editable
import android.text.TextWatcher
import app.binding.LiveUiInputBinding
import app.notify.moveCursorToEnd
import app.res.StringIds

/**
 * =================================================================================
 * Helper Class: Handling Input Length TextWatcher
 * Handles logic when editing text input (max length check)
 * =================================================================================
 */
internal class InputLengthWatcher(
    private val binding: LiveUiInputBinding,
    private val fragment: LiveStreamingUiFragment
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // No operation
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // No operation
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s ?: return
        val input = binding.editText
        // Example: pasting until the text is 230 characters long keeps characters 0 to 199. The
        // setText call runs this watcher again, but the length is then 200, so the branch is
        // skipped and it does not recurse further.
        if (text.length > 200) {
            input.setText(text.subSequence(0, 200).toString())
            // The cursor goes to the end after the replacement, so typing continues after the kept
            // text.
            input.moveCursorToEnd()
            fragment.showToastRes(StringIds.live_input_max_length)
        }
    }
}
