package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

/**
 * The input bar's microphone switch. Checked while the microphone is open; progress picks the
 * level of its drawable: 0 on, 1 muted, 2 banned.
 */
class AudioSwitchView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs), Checkable {
    private var checked = true

    var progress = 0
        set(value) {
            field = value
            setImageLevel(value)
        }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun toggle() {
        checked = !checked
    }
}
