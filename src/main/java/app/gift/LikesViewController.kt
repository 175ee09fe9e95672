/*
 * Animates floating like icons on likesView so that the number of icons played catches up with a
 * like total supplied through updateTargetCount. A coroutine running while the owner is resumed
 * adds at most one icon per tick, and showNextLike adds one at once; both advance displayedCount,
 * cycling through six cached drawables.
 */
package app.gift

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dormelor.app.widget.LikesView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.res.DrawableIds

class LikesViewController(
    private val likesView: LikesView,
    private val lifecycleOwner: LifecycleOwner,
) {
    private var displayedCount = 0L
    private var targetCount = 0L
    /**
     * Keys under which the six drawables are cached in init; the icon shown is picked by
     * displayedCount modulo 6.
     */
    private val likeEmojis = listOf("1", "2", "3", "4", "5", "6")

    init {
        ResourcesCompat.getDrawable(likesView.resources, DrawableIds.likes_1, null)
            ?.run { likesView.cacheDrawable("1", this) }
        ResourcesCompat.getDrawable(likesView.resources, DrawableIds.likes_2, null)
            ?.run { likesView.cacheDrawable("2", this) }
        ResourcesCompat.getDrawable(likesView.resources, DrawableIds.likes_3, null)
            ?.run { likesView.cacheDrawable("3", this) }
        ResourcesCompat.getDrawable(likesView.resources, DrawableIds.likes_4, null)
            ?.run { likesView.cacheDrawable("4", this) }
        ResourcesCompat.getDrawable(likesView.resources, DrawableIds.likes_5, null)
            ?.run { likesView.cacheDrawable("5", this) }
        ResourcesCompat.getDrawable(likesView.resources, DrawableIds.likes_6, null)
            ?.run { likesView.cacheDrawable("6", this) }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each resume drops the backlog built up while paused instead of replaying it.
                displayedCount = targetCount
                while (true) {
                    if (targetCount > displayedCount) {
                        val emojiIndex = (displayedCount % likeEmojis.size).toInt()
                        likesView.addLike(likeEmojis[emojiIndex])
                        displayedCount += 1
                    }
                    // 积压越多，动画节奏越快
                    val countDelta = targetCount - displayedCount
                    if (countDelta > 10) {
                        delay(200)
                    } else if (countDelta > 5) {
                        delay(500)
                    } else {
                        delay(1000)
                    }
                }
            }
        }
    }

    /**
     * Counts a like at once, so the loop adds nothing until targetCount passes the new
     * displayedCount.
     */
    fun showNextLike() {
        displayedCount += 1
        val emojiIndex = (displayedCount % likeEmojis.size).toInt()
        likesView.addLike(likeEmojis[emojiIndex])
    }

    fun updateTargetCount(count: Long) {
        // While targetCount is 0, the next total is taken as a baseline and snaps displayedCount
        // to it, so existing likes are not replayed.
        val needsInit = targetCount == 0L
        targetCount = count
        if (needsInit) {
            displayedCount = count
        }
    }
}
