/*
 * Shows at most one tracked anchor sticker over a root frame and keeps it in step with incoming
 * sticker data. updateSticker is the entry point: null data or a version above 1 clears the frame
 * and hides it, no tracked sticker builds a new one, and otherwise the existing TextView is
 * rebound and moved. Each sticker is a non-draggable DraggableFrameLayout wrapping a TextView
 * whose background image Coil loads asynchronously. The view's tag records which sticker it is
 * bound to, so a late image result for a replaced sticker is dropped.
 */
package app.gift

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import app.binding.FrameRootBinding
import app.common.Logger2
import app.common.NinePatchFactory
import app.common.withDensity
import app.notify.DraggableFrameLayout
import app.notify.dpToPx
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.dormelor.app.data.model.AnchorSticker
import com.dormelor.app.data.model.AnchorStickerData

class AnchorStickerOverlay(
    private val binding: FrameRootBinding,
) {
    /**
     * Holds only the most recently attached wrapper; earlier wrappers added by attachSticker stay
     * in the root until clearStickers removes every child.
     */
    private var currentSticker: DraggableFrameLayout? = null

    val context get() = binding.root.context

    fun addSticker(data: AnchorStickerData) {
        val view = TextView(context)
        bindStickerView(view, data.sticker, data.text)
        // Index 0 is x and index 1 is y, so position must hold at least two values.
        attachSticker(
            view = view,
            x = data.position[0],
            y = data.position[1],
            animate = true,
        )
    }

    fun attachSticker(view: View, x: Float, y: Float, animate: Boolean) {
        val sticker = DraggableFrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            setDraggable(false)
            addView(view)
            // The wrapper starts transparent so it is not seen at its default spot before
            // setPositionPercentage places it.
            alpha = 0f
            // Runs after the wrapper has been added to the root below; the fade-in starts only
            // once the position has been applied.
            post {
                setPositionPercentage(x, y, false)
                if (!animate) {
                    alpha = 1f
                } else {
                    animate().alpha(1f).setDuration(200).start()
                }
            }
        }

        binding.root.addView(sticker)
        currentSticker = sticker

        showOverlay()
    }

    fun showOverlay() {
        binding.root.visibility = View.VISIBLE
    }

    fun clearStickers() {
        currentSticker = null
        // Removes every child of the root, not just the tracked wrapper, and GONE hides the frame
        // until showOverlay runs again.
        binding.root.removeAllViews()
        binding.root.visibility = View.GONE
    }

    fun bindStickerView(view: TextView, sticker: AnchorSticker, text: String?) {
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        view.gravity = Gravity.CENTER

        // A DIP unit does not follow the system font scale, unlike SP.
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        view.setTextColor(android.graphics.Color.WHITE)

        // Text is shown only for stickers with nine-patch data; otherwise only the background
        // image is visible.
        if (sticker.hasNinePatch()) {
            view.text = text
        } else {
            view.text = null
        }

        // StickerTarget compares this tag with equals when the image arrives, so rebinding the
        // view to a different sticker turns the earlier pending load into a no-op.
        view.tag = sticker

        // 加载贴纸图片并设置为背景
        val request = ImageRequest.Builder(view.context)
            .data(sticker.url)
            .target(
                StickerTarget(
                    view = view,
                    sticker = sticker,
                ),
            )
            .build()
        // Loading is asynchronous; the background changes later in StickerTarget.onSuccess, and on
        // failure the previous background stays.
        Coil.imageLoader(view.context).enqueue(request)
    }

    /**
     * 只有version<=1支持
     */
    fun updateSticker(data: AnchorStickerData?) {
        Logger2.d("updateSticker :${data}")

        // A newer version format is not handled here, so it removes the sticker rather than
        // showing it.
        if (data == null || data.version > 1) {
            clearStickers()

            return
        }

        val sticker = currentSticker

        if (sticker == null) {
            addSticker(data = data)

            return
        }

        updateExistingSticker(sticker, data)
    }

    fun updateExistingSticker(sticker: DraggableFrameLayout, data: AnchorStickerData) {
        val child = sticker.getChildAt(0)

        // A wrapper whose first child is not a TextView is left unchanged, including its position.
        if (child == null || child !is TextView) {
            return
        }

        bindStickerView(child, data.sticker, data.text)
        // Posted to the child so the move, animated this time, runs after the rebind above has
        // taken effect.
        child.post {
            sticker.setPositionPercentage(
                data.position[0],
                data.position[1],
                true,
            )
        }
    }

    private class StickerTarget(

        private val view: TextView,

        private val sticker: AnchorSticker,

        ) : Target {
        override fun onSuccess(result: Drawable) {
            var loaded = result.withDensity(view.resources)
            // 只处理仍绑定同一贴纸的视图
            if (view.tag == sticker) {
                // Each nine-patch value is divided by 3 and then treated as dp, e.g. an xDiv of
                // [30, 60] becomes 10 dp and 20 dp, which dpToPx turns into pixels for the device
                // density.
                sticker.ninePatch?.let {
                    loaded = NinePatchFactory.createNinePatchAtPixels(
                        resources = view.context.resources,
                        bitmap = loaded.toBitmap(),
                        xStretch = view.context.run { intArrayOf(dpToPx(it.xDiv[0] / 3), dpToPx(it.xDiv[1] / 3)) },
                        yStretch = view.context.run { intArrayOf(dpToPx(it.yDiv[0] / 3), dpToPx(it.yDiv[1] / 3)) },
                        padding = view.context.run { Rect(dpToPx(it.padding[0] / 3), dpToPx(it.padding[1] / 3), dpToPx(it.padding[2] / 3), dpToPx(it.padding[3] / 3)) },
                    )
                }

                view.background = loaded
            }
        }

        /**
         * No placeholder is shown; onError likewise leaves the current background in place.
         */
        override fun onStart(placeholder: Drawable?) {
        }

        override fun onError(error: Drawable?) {
        }
    }

    companion object
}
