package app.notify

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An inline image span over a ready drawable (badges, emoji), aligned to the text baseline. */
class DrawableImageSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_BASELINE)
