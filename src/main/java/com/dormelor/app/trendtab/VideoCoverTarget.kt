/*
 * Coil target for a video cover. On success it sizes the cover view to the drawable's aspect ratio
 * at the container's width and shows the image. The start callback does nothing, and errors are
 * logged with the item's mid.
 */
package com.dormelor.app.trendtab

import android.graphics.drawable.Drawable
import com.dormelor.app.data.model.TypesMomentFeedItem
import coil.target.Target
import app.common.Logger2

class VideoCoverTarget(
    private val item: TypesMomentFeedItem?,
    private val content: FragmentTrendContent
) : Target {
    override fun onSuccess(result: Drawable) {
        val intrinsicWidth = result.intrinsicWidth
        val intrinsicHeight = result.intrinsicHeight
        // Example: a 1080x1920 cover in a 540 px wide container gets height 1920 * (540 / 1080) =
        // 960.
        val containerWidth = content.binding.videoTypeContentContainer.width
        content.binding.videoTypeContentContainer.height
        // Scale the cover's height so it keeps the drawable's aspect ratio at the container's width
        content.binding.ivVideoCover.layoutParams.height =
            (intrinsicHeight * (containerWidth.toFloat() / intrinsicWidth)).toInt()
        // Reassigning layoutParams makes the view request a new layout with the changed height.
        content.binding.ivVideoCover.layoutParams = content.binding.ivVideoCover.layoutParams
        content.binding.ivVideoCover.setImageDrawable(result)
    }

    override fun onStart(placeholder: Drawable?) {
    }

    override fun onError(error: Drawable?) {
        Logger2.error(
            "FragmentTrendContent",
            "mid: ${item?.mid}, video cover load error, $error"
        )
    }
}
