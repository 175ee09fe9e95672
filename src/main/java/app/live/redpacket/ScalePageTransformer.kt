/*
 * Shrinks and shifts ViewPager2 pages by their offset from the current page. transformPage applies
 * the values at once when the item animator is idle. Otherwise it defers to animatePage, which
 * animates to the same targets over 200 ms once the animator finishes.
 */
package app.live.redpacket

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ScalePageTransformer(
    private val animator: RecyclerView.ItemAnimator,
    private val pageCount: Int
) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (animator.isRunning) {
            // The listener runs when the animator's running animations finish, so the page moves
            // only after them.
            animator.isRunning { animatePage(page, position, this) }
        } else {
            // Cancels any pending view animation so it cannot overwrite the values set directly
            // below.
            page.animate().cancel()
            if (position <= 0) {
                // At position -1 the scale is 0.86 and translationX is width/3, which pulls the
                // page toward the centre; at 0 both values are neutral.
                val scale = 0.14f * position + 1
                page.scaleX = scale
                page.scaleY = scale
                page.translationX = -page.width / 3f * position
            } else if (position <= pageCount - 1) {
                val scale = -0.14f * position + 1
                page.scaleX = scale
                page.scaleY = scale
                page.translationX = -page.width / 3f * position
            } else {
                // Pages beyond pageCount - 1 are reset to full size with no offset.
                page.translationX = 0f
                page.scaleX = 1.0f
                page.scaleY = 1.0f
            }
        }
    }

    companion object {
        private fun animatePage(page: View, position: Float, transformer: ScalePageTransformer) {
            page.animate().cancel()
            if (position <= 0) {
                val scale = 0.14f * position + 1
                page.animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .translationX(-page.width / 3f * position)
                    .setDuration(200)
                    .start()
            } else if (position <= transformer.pageCount - 1) {
                val scale = -0.14f * position + 1
                page.animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .translationX(-page.width / 3f * position)
                    .setDuration(200)
                    .start()
            } else {
                page.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .translationX(0f)
                    .setDuration(200)
                    .start()
            }
        }
    }
}
