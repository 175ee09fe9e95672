/*
 * Drives a score panel observed through a lifecycle. It shows a counter, a floating gain
 * animation, a progress bar and rank and more buttons. bind sets the panel up only when the room
 * or user changes: it chooses the lucky-room layout and clears the display. updateScore lets the
 * shown score only rise, while bindRoomStatus overwrites it from room status. The click handlers
 * read the listener fields when tapped, so the setters take effect whether they run before or
 * after onCreate or bind.
 */
package app.gift

import android.annotation.SuppressLint
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner
import app.base.SimpleBindingObserver
import app.binding.DistributionPanelBinding
import app.common.formatGrouped
import app.res.DrawableIds
import app.res.StringIds
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.LuckyScore
import com.dormelor.app.data.model.RoomStatusNotify

class LuckyScoreViewHolder(
    mBinding: DistributionPanelBinding,
    private val mCompact: Boolean
) : SimpleBindingObserver<DistributionPanelBinding>(mBinding) {

    private var rankListener: (() -> Unit)? = null
    private var coinListener: (() -> Unit)? = null
    private var moreListener: (() -> Unit)? = null
    /**
     * Starts false, so the coin icon comes from the layout until setLuckyRoom first receives true.
     */
    private var _luckyRoom = false
    /**
     * Score last written to the counter; updateScore only raises it, bindRoomStatus may lower it.
     */
    private var lastScore: Long = 0L
    private var userId: String = ""
    private var roomId: String = ""

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        binding?.run {
            moreButton.setOnClickListener {
                moreListener?.invoke()
            }
            fixedItem.setOnClickListener {
                coinListener?.invoke()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun reset() {
        binding?.run {
            fixedItemText.text = ""
            fixedItemText.resetWidth()
            floatTextAnimationView.reset()
        }
    }

    fun updateScore(data: LuckyScore) {
        // Equal or higher scores replace the shown one, e.g. lastScore 500 with current 480 keeps
        // 500 on screen; the gain below is still animated either way.
        if (data.current >= lastScore) {
            lastScore = data.current
            binding?.fixedItemText?.text = formatGrouped(lastScore)
        }
        showScoreGain(data.increment)
    }

    fun showScoreGain(gain: Long) {
        // Zero or negative gains neither animate nor reset the progress bar.
        if (gain > 0L) {
            binding?.run {
                floatTextAnimationView.run("+${formatGrouped(gain)}")
                fixedItemProgressBar.reset()
            }
        }
    }

    fun isLuckyRoom() = _luckyRoom

    fun bind(owner: LifecycleOwner, room: FeedItem) {
        // Rebinding the same room and user does nothing, so repeated binds keep the current text
        // and animation.
        if (room.roomId != roomId || userId != room.user.userId) {
            // forTest is nullable; only an explicit true marks the room as lucky.
            setLuckyRoom(room.forTest == true)
            roomId = room.roomId
            userId = room.user.userId
            binding?.run {
                // A lucky room hides the spacer, the rank entrance and the more button.
                space.isGone = isLuckyRoom()
                distributionItem.isGone = isLuckyRoom()
                moreButton.isGone = isLuckyRoom()
            }
            // Clears the counter text, its width and any running float animation left from the
            // previous room.
            reset()
            binding?.run {
                distributionItem?.run {
                    setTexts(
                        listOf(
                            context.getString(StringIds.rank_entrance_hourly_title),
                            context.getString(StringIds.rank_entrance_popularity_title)
                        )
                    )
                    setOnClickListener {
                        rankListener?.invoke()
                    }
                }
            }
        }
    }

    fun setMoreListener(listener: (() -> Unit)?) {
        this.moreListener = listener
    }

    fun setCoinListener(listener: () -> Unit) {
        this.coinListener = listener
    }

    fun setRankListener(listener: () -> Unit) {
        this.rankListener = listener
    }

    fun setLuckyRoom(value: Boolean) {
        if (_luckyRoom != value) {
            _luckyRoom = value
            binding?.fixedItemIcon?.setImageResource(if (value) DrawableIds.ic_lucky_room_coin else DrawableIds.icon_coin)
        }
    }

    fun bindRoomStatus(data: RoomStatusNotify) {
        // Taken as is, even when lower than the current score, unlike updateScore.
        lastScore = data.luckyScore
        binding?.run {
            if (lastScore == 0L) {
                fixedItemText.resetWidth()
            }
            fixedItemText.text = formatGrouped(lastScore)
            // A null or non-positive levelMax leaves the progress bar untouched.
            if (data.levelMax != null && data.levelMax > 0L) {
                // 进度条防止闪动
                if (fixedItemProgressBar.max == data.levelMax) {
                    fixedItemProgressBar.setProgress(lastScore)
                } else {
                    fixedItemProgressBar.setProgress(0F)
                    fixedItemProgressBar.max = data.levelMax
                    fixedItemProgressBar.setProgress(lastScore)
                }
            }
        }
    }

}
