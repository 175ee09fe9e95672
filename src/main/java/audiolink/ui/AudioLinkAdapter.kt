/*
 * Shows the audio-link participants in a RecyclerView, with an optional row for the current user's
 * own request and one row per linked user. setItems diffs the new list against a copy of the old
 * one. When only a user's content changes, the new item travels as the diff payload and is bound
 * straight into the visible user holder instead of a full rebind. The adapter holds the attached
 * RecyclerView from attach to detach. Height updates, speaking ripples and gift animations all
 * reach rows through it, and do nothing while detached or when the target row is not laid out.
 * After each list change the view is resized to fit the row count.
 */
package audiolink.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.binding.AudioLinkUserBinding
import app.binding.ItemPartAudioLinkAnchorLayoutRequesterBinding
import app.common.MultipleBindingRecyclerViewAdapter
import app.core.GiftManager
import app.res.DimenIds
import app.res.Drawables
import blur.BlurTransformation
import coil.load
import com.dormelor.app.core.AssetManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.data.model.SendGiftNotify

/**
 * The three callbacks receive taps on the self-request row, a user's score button and a user row.
 */
class AudioLinkAdapter(
    val onSelfRequesterViewClick: () -> Unit,
    val onUserScoreClick: (AudioLinkUser) -> Unit,
    val onUserClick: (AudioLinkUser) -> Unit
) : MultipleBindingRecyclerViewAdapter<AudioLinkItem>() {

    /**
     * Set only while attached; every live view holder lookup and the height update go through it
     * and are skipped when it is null.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Posting defers the resize until the view's message queue runs it, after the current notify
     * calls, so itemCount reflects the list just set.
     */
    fun scheduleHeightUpdate() {
        recyclerView?.let { rv ->
            rv.post { applyRecyclerHeight(this, rv) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is the self-request row and 1 a user row; createBindingViewHolder must use the
        // same numbers.
        return if (getItem(position).isSelfRequester) 0 else 1
    }

    override fun createBindingViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<AudioLinkItem, *> {
        return if (viewType == 0) {
            ItemPartAudioLinkAnchorLayoutRequesterBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                SelfRequesterViewHolder(this)
            }
        } else {
            AudioLinkUserBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                UserViewHolder(this)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView

    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * oldList is copied because items is cleared right after dispatch. Move detection is off, so a
     * reordered user shows as a removal plus an insertion.
     */
    override fun setItems(data: List<AudioLinkItem>) {
        val oldList = items.toList()
        val newList = data

        val diffUtil = AudioLinkDiffCallback(oldList, newList, this)
        val diffResult = DiffUtil.calculateDiff(diffUtil, false)
        diffResult.dispatchUpdatesTo(updateCallback)

        items.clear()
        items.addAll(data)
        scheduleHeightUpdate()
    }

    class AudioLinkDiffCallback(
        private val oldList: List<AudioLinkItem>,
        private val newList: List<AudioLinkItem>,
        private val adapter: AudioLinkAdapter
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Rows match when they are the same kind and their user ids are equal; ids that are
            // both null also match, for example two self-request rows with no user.
            return oldItem.isSelfRequester == newItem.isSelfRequester &&
                    oldItem.user?.user?.userId == newItem.user?.user?.userId
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return adapter.isSameUserContent(
                oldList[oldItemPosition],
                newList[newItemPosition]
            )
        }

        /**
         * The payload is the whole new item, which onChanged binds directly; a null payload means
         * a full rebind.
         */
        override fun getChangePayload(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Any? {
            return if (!areContentsTheSame(oldItemPosition, newItemPosition)) {
                newList[newItemPosition]
            } else {
                null
            }
        }
    }

    /**
     * Only mute, score, user id, highlight and row kind are compared, so a change to the nested
     * user's nickname or avatar alone does not count as new content.
     */
    fun isSameUserContent(
        oldUser: AudioLinkItem,
        newUser: AudioLinkItem
    ): Boolean {
        return oldUser.user?.mute == newUser.user?.mute &&
                oldUser.user?.score == newUser.user?.score &&
                oldUser.user?.user?.userId == newUser.user?.user?.userId &&
                oldUser.isHighlighted == newUser.isHighlighted &&
                oldUser.isSelfRequester == newUser.isSelfRequester
    }

    private val updateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }

        // For each changed position, a laid-out user holder is rebound in place with the payload;
        // any other row, or one not currently laid out, falls back to notifyItemChanged.
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            if (payload == null) {
                notifyItemRangeChanged(position, count)
                return
            }

            for (index in 0..<count) {
                val currentPosition = position + index

                if (recyclerView?.findViewHolderForAdapterPosition(currentPosition) is UserViewHolder) {
                    recyclerView?.findViewHolderForAdapterPosition(currentPosition)?.let {
                        (it as UserViewHolder).bindData(payload as AudioLinkItem)
                    }
                } else {
                    notifyItemChanged(currentPosition)
                }
            }
        }
    }

    /**
     * Walks items in order and starts the avatar ripple for each visible user whose volume is
     * above 20. The scan stops for good at the first item with no user or a muted user, and every
     * later item is skipped even if it is speaking.
     */
    fun updateSpeakingIndicators(volumeInfoList: List<Pair<String, Int>>) {
        var lastPosition = -1
        var stop = false
        items.forEach { audioLinkUser: AudioLinkItem? ->
            lastPosition++

            if (stop || audioLinkUser!!.user == null || audioLinkUser.user.mute) {
                stop = true
                return@forEach
            }

            // An entry matches when the user's rtcUid starts with its key, so rtcUid 12345 matches
            // key 123; the first matching entry wins.
            val volume = volumeInfoList.firstOrNull { audioLinkUser.user.rtcUid?.startsWith(it.first) == true }

            // A user with no matching entry counts as volume 0 and gets no ripple.
            if (volume?.second ?: 0 > 20) {
                // An off-screen or non-user row is skipped; the scan continues with the next item.
                val holder = this.recyclerView?.findViewHolderForAdapterPosition(lastPosition) as? UserViewHolder ?: return@forEach
                holder.binding.audioLinkAvatar.startRipple()
            }
        }
    }

    /**
     * Remembers the last bound item so a rebind for the same user can skip reloading images.
     */
    inner class UserViewHolder(binding: AudioLinkUserBinding) : BindingViewHolder<AudioLinkItem, AudioLinkUserBinding>(binding) {
        var item: AudioLinkItem? = null

        override fun bindData(data: AudioLinkItem) {

            val previousItem = item
            // item is replaced before the null check, so a row without a user still overwrites the
            // remembered item.
            item = data
            val user = data.user ?: return

            binding.mutedIcon.visibility = if (user.mute) View.VISIBLE else View.GONE
            binding.score.text = user.score.toString()
            // Listeners are set on every bind, even when image loading is skipped, so clicks
            // receive the newest user data.
            binding.btnScore.setOnClickListener { v: View -> onUserScoreClick(user) }
            binding.root.setOnClickListener { v -> onUserClick(user) }

            // Skip reloading the images when the same user is already shown
            if (previousItem != null && previousItem.user?.user == user.user && binding.nickname.getText() == user.user?.nickname) {
                return
            }

            binding.nickname.setUser(user.user)
            binding.audioLinkAvatar.loadAvatar(user.user?.avatar)

            binding.avatarDecor.load(user.user?.borderId?.let { AssetManager.getAvatar(it)?.url })

            // Ranks 2 to 5 map to their backgrounds; any other rank gives 0.
            val rankBgId = when(user.user?.vipLevel) {
                2 -> Drawables.bg_vip_2
                3 -> Drawables.bg_vip_3
                4 -> Drawables.bg_vip_4
                5 -> Drawables.bg_vip_5
                else -> 0
            }
            // Rank 2 and above loads a rank background; a lower or missing rank loads avatar
            // blurred.
            if (user.user?.vipLevel != null && user.user.vipLevel!! >= 2) {
                binding.background.load(rankBgId) {
                    placeholder(null)
                    error(null)
                    crossfade(true)
                }
            } else {
                binding.background.load(user.user?.avatar) {
                    transformations(BlurTransformation(binding.background.context, 32, 32))
                    placeholder(null)
                    error(null)
                    crossfade(true)
                }
            }
        }

        /**
         * Clearing floating gifts stops animations added for one user from showing on the row this
         * holder binds next.
         */
        override fun onRecycled() {
            binding.giftFloatingView.clearGifts()
        }
    }

    inner class SelfRequesterViewHolder(binding: ItemPartAudioLinkAnchorLayoutRequesterBinding) : BindingViewHolder<AudioLinkItem, ItemPartAudioLinkAnchorLayoutRequesterBinding>(
        binding
    ) {
        /**
         * The item is ignored; the row always shows the current profile's avatar and border, and
         * nothing is bound when there is no profile.
         */
        override fun bindData(data: AudioLinkItem) {
            val profile = ProfileManager.requireInstance().getProfile()
            if (profile == null) return

            binding.avatar.loadAvatar(model = profile.avatar)
            binding.avatarDecor.load(profile.borderId?.let { AssetManager.getAvatar(it)?.url })
            binding.root.setOnClickListener { v -> onSelfRequesterViewClick() }
        }
    }

    /**
     * Adds the gift to the floating view of the first row whose user id equals the recipient's.
     * Nothing happens if no row matches or that row is not laid out. A null recipient id matches
     * the first row whose user id is also null.
     */
    fun showGiftAnimation(notify: SendGiftNotify) {
        if (items.isEmpty()) return

        val userIndex = items.indexOfFirst {
            it.user?.user?.userId == notify.toUser?.userId
        }

        if (userIndex < 0) return

        val gift = with(GiftManager) { notify.giftId.getGiftOrUnknown() }

        (recyclerView?.findViewHolderForAdapterPosition(userIndex) as? UserViewHolder)?.binding?.giftFloatingView?.addGift(gift, notify.giftCount)
    }

    companion object {

        /**
         * Example: with a 100 px row height, 2 items give 200 px with nested scrolling on; 5 items
         * give 3.5 × 100 = 350 px with it off.
         */
        private fun applyRecyclerHeight(adapter: AudioLinkAdapter, recyclerView: RecyclerView) {
            val itemCount = adapter.itemCount
            // At most three and a half rows are shown at once
            val rows: Float = itemCount.toFloat().coerceAtMost(3.5f)
            val itemHeight = recyclerView.context.resources.getDimensionPixelSize(
                DimenIds.audio_link_item_height
            )
            val targetHeight = (rows * itemHeight).toInt()

            // Nested scrolling is enabled only for up to 3 items
            recyclerView.setNestedScrollingEnabled(itemCount <= 3)

            // Layout params are set only when the height differs, which avoids a needless layout
            // request.
            if (recyclerView.getHeight() != targetHeight) {
                val layoutParams = recyclerView.getLayoutParams()
                layoutParams.height = targetHeight
                recyclerView.setLayoutParams(layoutParams)
            }
        }
    }
}
