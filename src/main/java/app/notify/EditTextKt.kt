/*
 * Moves an EditText's caret past its last character, selecting nothing.
 */
package app.notify

import android.widget.EditText

fun EditText.moveCursorToEnd() {
    setSelection(text.length)
}
