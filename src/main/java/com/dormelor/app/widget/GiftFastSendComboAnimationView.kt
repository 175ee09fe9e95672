package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Container over the fast-gift button in which the combo (repeat-send) animation is shown. */
open class GiftFastSendComboAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
