/*
 * Renders a two-anchor score contest panel: score labels, a split progress bar, a countdown, a
 * result animation with background, and two horizontal lists of top users. onCreate attaches the
 * layout managers and adapters and sets up the mute checkbox, which behaves differently in preview
 * mode. After that, each RoomPKStatusNotify goes through bindPkStatus, which finds the local
 * anchor and the opposing anchor and updates the views. pkState and currentPkId persist across
 * calls, so one-time phase setup runs once per phase and resets when the session changes. The
 * inner adapter shows a placeholder row when a list is empty and diffs every update.
 */
package app.live.chat

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.anchor.RtcPlaybackManager
import app.anchor.findFirstOtherAnchor
import app.base.DisposableLifecycleObserver
import app.binding.DrawPanelBinding
import app.binding.LiveRankBarBinding
import app.binding.MuteCountdownBinding
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.TintedImageTarget
import app.common.formatElapsedMs
import app.live.vm.LiveCommonViewModel
import app.res.DrawableIds
import app.res.Drawables
import app.res.StringIds
import coil.Coil
import coil.request.ImageRequest
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.PkTopUser
import com.dormelor.app.data.model.RoomPKStatusNotify

class PkPanelPresenter(
    val liveCommonViewModel: LiveCommonViewModel,
    val ivPkResult: ImageView,
    val pkAnchorInfo: AnchorCallback,
    val pkBar: MuteCountdownBinding,
    val pkInfoBar: DrawPanelBinding,
    val context: Context
) : DisposableLifecycleObserver() {

    /**
     * Phase marker read by bindPkStatus: 0 means no phase is set up, 1 means the ongoing phase is
     * set up, and 2 means the result phase is set up. Animations and drawables are applied only
     * when this value changes, not on every notify.
     */
    var pkState = 0
    /**
     * Holds the sessionId of the last bound contest; a different sessionId in bindPkStatus is
     * treated as a new contest and triggers the reset.
     */
    var currentPkId: String = ""
    // host 从左到右排列, guest 从右到左排列, 所以单独使用两个 Adapter
    val hostAdapter = PkTopUserAdapter(true)
    val guestAdapter = PkTopUserAdapter(false)

    /**
     * Receives the clicked adapter's isSelfPlaceholder value: true from hostAdapter rows and false
     * from guestAdapter rows.
     */
    var checkedChangeCallback: ((Boolean) -> Unit)? = null

    /**
     * Clears pkState so the next bindPkStatus redoes phase setup. Only in preview mode does it
     * also sync the checkbox with the audio-ban state of the first anchor who is not the signed-in
     * user.
     */
    fun refreshSwitchState() {
        pkState = 0
        if (!liveCommonViewModel.preview) {
            return
        }
        val pkAnchor = liveCommonViewModel.roomStatus.value?.pkStatus?.anchors?.firstOrNull {
            it.user.userId != ProfileManager.requireInstance().getUserId()
        }
        if (pkAnchor != null) {
            pkBar.muteCheckBox.isChecked = RtcPlaybackManager.isUserAudioBanned(pkAnchor.user.userId)
        }
    }

    /**
     * Acts only when userId is a listed anchor other than the signed-in user. Preview mode shows
     * the value as the checked state; otherwise it shows it as visibility, visible when checked.
     */
    fun updateUserSwitch(userId: String, checked: Boolean) {
        val anchor = liveCommonViewModel.roomStatus.value?.pkStatus?.anchors?.find {
            it.user.userId == userId && it.user.userId != ProfileManager.requireInstance().getUserId()
        }
        if (anchor != null) {
            if (liveCommonViewModel.preview) {
                pkBar.muteCheckBox.isChecked = checked
            } else {
                pkBar.muteCheckBox.visibility = if (checked) View.VISIBLE else View.INVISIBLE
            }

        }
    }

    @SuppressLint("SetTextI18n")
    fun bindPkStatus(appSetupQueue: Boolean, anchorUserId: String, data: RoomPKStatusNotify) {

        val self = data.anchors.find {
            it.user.userId == anchorUserId
        }

        val other = data.anchors.find {
            it.user.userId != anchorUserId
        }

        if (self == null || other == null) {
            return
        }

        // Resetting pkState to 0 here makes the start or result setup run again for the new
        // session, even if the previous session ended in the same phase.
        if (currentPkId != data.sessionId) {
            // 新的 pk, 复原
            pkState = 0
            currentPkId = data.sessionId
            if (liveCommonViewModel.preview) {
                // muteCheckBox 复位
                pkBar.muteCheckBox.isChecked = false
                // 关注状态复位
                liveCommonViewModel.updateUserFollow(other.user.userId, false)
            }
        }
        // Outside preview the checkbox is only an indicator, shown while the opposing anchor's
        // audio is banned.
        if (!liveCommonViewModel.preview) {
            pkBar.muteCheckBox.visibility = if (RtcPlaybackManager.isUserAudioBanned(other.user.userId)) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        pkBar.tvLeft.text = self.score.toString()
        pkBar.tvRight.text = other.score.toString()

        // Passes the opposing anchor to the callback on every notify, not only when the session
        // changes.
        pkAnchorInfo.accept(other)

        // Anchor.score 是 Long 类型的, 客户端表现需要为 Float
        // 保持在 (0.1 .. 0.9) 区间
        pkBar.progress.setProgress(
            if (self.score + other.score == 0L) {
                // An even split is used when both scores are zero, which also avoids dividing by
                // zero. For example, 30 vs 70 gives 0.3, while 5 vs 95 gives 0.05, which is
                // clamped up to 0.1.
                0.5f
            } else {
                (self.score.toFloat() / (self.score + other.score)).coerceIn(0.1f, 0.9f)
            }
        )

        // Entering state 1 plays the start animation once, hides the centre result block and sets
        // the title icon. The countdown text refreshes on every call, with ongoingCountdown scaled
        // by 1000 before formatting.
        if (appSetupQueue) {
            if (pkState != 1) {
                pkState = 1
                Coil.imageLoader(ivPkResult.context).enqueue(
                    ImageRequest.Builder(ivPkResult.context)
                        .data(DrawableIds.ani_pk_start)
                        .target(TintedImageTarget(ivPkResult, 0))
                        .build()
                )
                pkInfoBar.center.visibility = View.GONE
                pkBar.tvCountdown.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        pkBar.tvCountdown.resources,
                        Drawables.icon_pk_title,
                        null
                    ), null, null, null
                )
            }
            pkBar.tvCountdown.text = formatElapsedMs(data.ongoingCountdown * 1000L)
        } else {
            // The countdown text refreshes on every call in this phase. The layout and animation
            // are chosen once, on entering state 2, from the scores at that moment; later score
            // changes within the same phase do not redo them.
            pkBar.tvCountdown.text = context.getString(StringIds.pk_over_s, data.publishCountdown)
            if (pkState != 2) {
                pkState = 2
                pkInfoBar.center.visibility = View.VISIBLE
                pkBar.tvCountdown.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                // A tie uses the draw background and the single draw label, and hides the per-side
                // labels.
                if (self.score == other.score) {
                    pkInfoBar.bg.setImageResource(Drawables.bg_pk_info_draw)
                    pkInfoBar.draw.visibility = View.VISIBLE
                    pkInfoBar.self.visibility = View.GONE
                    pkInfoBar.other.visibility = View.GONE

                    Coil.imageLoader(ivPkResult.context).enqueue(
                        ImageRequest.Builder(ivPkResult.context)
                            .data(DrawableIds.ani_pk_draw)
                            .target(TintedImageTarget(ivPkResult, 0))
                            .build()
                    )
                } else if (self.score > other.score) {
                    // The local side leads, so self is labelled win and other is labelled lose.
                    pkInfoBar.bg.setImageResource(Drawables.bg_pk_info_win)
                    pkInfoBar.draw.visibility = View.GONE
                    pkInfoBar.self.visibility = View.VISIBLE
                    pkInfoBar.other.visibility = View.VISIBLE
                    pkInfoBar.self.setText(StringIds.win)
                    pkInfoBar.other.setText(StringIds.lose)

                    Coil.imageLoader(ivPkResult.context).enqueue(
                        ImageRequest.Builder(ivPkResult.context)
                            .data(DrawableIds.ani_pk_win)
                            .target(TintedImageTarget(ivPkResult, 0))
                            .build()
                    )
                } else {
                    // The opposing side leads, so the labels are swapped relative to the winning
                    // branch.
                    pkInfoBar.bg.setImageResource(Drawables.bg_pk_info_lose)
                    pkInfoBar.draw.visibility = View.GONE
                    pkInfoBar.self.visibility = View.VISIBLE
                    pkInfoBar.other.visibility = View.VISIBLE
                    pkInfoBar.self.setText(StringIds.lose)
                    pkInfoBar.other.setText(StringIds.win)

                    Coil.imageLoader(ivPkResult.context).enqueue(
                        ImageRequest.Builder(ivPkResult.context)
                            .data(DrawableIds.ani_pk_lose)
                            .target(TintedImageTarget(ivPkResult, 0))
                            .build()
                    )
                }
            }
        }

        // A null top list becomes empty, which the adapter override turns into its placeholder
        // row.
        hostAdapter.replaceItemsWithDiff(self.top ?: emptyList())
        guestAdapter.replaceItemsWithDiff(other.top ?: emptyList())

    }


    /**
     * isSelfPlaceholder chooses which placeholder image is shown and is also the value passed to
     * checkedChangeCallback on a click.
     */
    inner class PkTopUserAdapter(val isSelfPlaceholder: Boolean) :
        DiffRecyclerViewAdapter<PkTopUser, LiveRankBarBinding>() {

        /**
         * Sentinel row that bindItem recognises by comparing with ==. Each adapter instance has
         * its own copy.
         */
        val placeholderUser = PkTopUser("fakeUser", "", -1, "", "", -1, -1L)
        val placeholderList = listOf(placeholderUser)

        /**
         * Row id is derived from the userId hash, so the same user keeps the same id across
         * updates.
         */
        override fun getItemId(position: Int): Long = getItem(position).userId.hashCode().toLong()

        @SuppressLint("SetTextI18n")
        override fun bindItem(binding: LiveRankBarBinding, item: PkTopUser, position: Int) {
            binding.root.setOnClickListener { onItemClick(this@PkPanelPresenter, this@PkTopUserAdapter, it) }
            // The placeholder clears the rank text and the foreground, so a recycled view does not
            // keep a previous user's rank frame.
            if (item == placeholderUser) {
                Coil.imageLoader(binding.avatar.context).enqueue(
                    ImageRequest.Builder(binding.avatar.context)
                        .data(
                            if (isSelfPlaceholder) {
                                DrawableIds.pk_placeholder_self
                            } else {
                                DrawableIds.pk_placeholder_other
                            }
                        )
                        .target(binding.avatar)
                        .build()
                )
                binding.tvRank.text = ""
                binding.avatar.foreground = null
                return
            }
            Coil.imageLoader(binding.avatar.context).enqueue(
                ImageRequest.Builder(binding.avatar.context)
                    .data(item.avatar)
                    .target(binding.avatar)
                    .build()
            )
            binding.tvRank.text = item.rank.toString()
            // Rank 1 and rank 2 each get their own frame. Every other rank, including 0 and values
            // above 3, uses the third frame.
            when (item.rank) {
                1 ->
                    binding.avatar.foreground =
                        ResourcesCompat.getDrawable(binding.avatar.resources, Drawables.fore_pk_info_item_1, null)

                2 ->
                    binding.avatar.foreground =
                        ResourcesCompat.getDrawable(binding.avatar.resources, Drawables.fore_pk_info_item_2, null)

                else ->
                    binding.avatar.foreground =
                        ResourcesCompat.getDrawable(binding.avatar.resources, Drawables.fore_pk_info_item_3, null)
            }
        }

        private fun onItemClick(presenter: PkPanelPresenter, adapter: PkTopUserAdapter, view: View) {
            presenter.checkedChangeCallback?.invoke(adapter.isSelfPlaceholder)
        }

        /**
         * An empty input switches to the placeholder list through the superclass. Otherwise the
         * diff matches rows by userId and compares only userId, rank and avatar, so changes
         * limited to other fields do not trigger a rebind.
         */
        override fun replaceItemsWithDiff(newItems: List<PkTopUser>) {
            if (newItems.isEmpty()) {
                super.replaceItemsWithDiff(placeholderList)
                return
            }
            // Works on its own copy, so later changes to the caller's list cannot affect the diff
            // or the stored items.
            val newList = newItems.toMutableList()
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldUser = items[oldItemPosition]
                    val newUser = newList[newItemPosition]
                    return oldUser.userId == newUser.userId && oldUser.rank == newUser.rank &&
                        oldUser.avatar == newUser.avatar
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldUser = items[oldItemPosition]
                    val newUser = newList[newItemPosition]
                    return oldUser.userId == newUser.userId
                }

                override fun getNewListSize(): Int = newList.size

                override fun getOldListSize(): Int = items.size
            })
            // items is replaced only after calculateDiff finishes, because the callback reads the
            // old rows from it during the calculation.
            val currentItems = items
            currentItems.clear()
            currentItems.addAll(newList)
            // Dispatching after the swap lets the rebinds triggered by the diff read the new
            // items.
            result.dispatchUpdatesTo(this)
        }

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): LiveRankBarBinding {
            return LiveRankBarBinding.inflate(layoutInflater, parent, attachToParent)
        }

    }

    /**
     * The right list uses reverse layout, so guest rows start at the right edge and run leftward,
     * mirroring the host list.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger2.d("PkPresenter.onCreate(): adapters")
        val llmTop = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val llmBottom = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        pkInfoBar.leftList.layoutManager =llmTop
        pkInfoBar.rightList.layoutManager =llmBottom
        pkInfoBar.leftList.adapter = hostAdapter
        pkInfoBar.rightList.adapter = guestAdapter

        // In preview mode the checkbox is interactive, and it starts out synced with the audio-ban
        // state of the first anchor who is not the signed-in user.
        if (liveCommonViewModel.preview) {
            pkBar.muteCheckBox.visibility = View.VISIBLE
            pkBar.muteCheckBox.isClickable = true
            pkBar.muteCheckBox.isChecked = false
            val pkAnchor = liveCommonViewModel.roomStatus.value?.pkStatus?.anchors?.firstOrNull {
                it.user.userId != ProfileManager.requireInstance().getUserId()
            }
            if (pkAnchor != null) {
                pkBar.muteCheckBox.isChecked = RtcPlaybackManager.isUserAudioBanned(pkAnchor.user.userId)
            }
            // The isPressed check ignores checked changes made from code, such as those in
            // bindPkStatus, refreshSwitchState and updateUserSwitch, so only user presses reach
            // updateUserFollow.
            pkBar.muteCheckBox.setOnCheckedChangeListener { button, b ->
                if (button.isPressed) {
                    Logger2.d("PkPresenter.onCreate(): liveViewModel.updateUserFollow, ${b}")
                    val pkAnchor =
                        liveCommonViewModel.roomStatus.value?.pkStatus?.anchors?.let {
                            it.findFirstOtherAnchor()
                        }
                    if (pkAnchor != null) {
                        // Uses the anchor found by findFirstOtherAnchor at the time of the press,
                        // not the one found during onCreate.
                        liveCommonViewModel.updateUserFollow(pkAnchor.user.userId, b)
                    }
                }
            }
        } else {
            // Outside preview the checkbox cannot be clicked and stays checked; bindPkStatus and
            // updateUserSwitch then control only its visibility.
            pkBar.muteCheckBox.visibility = View.INVISIBLE
            pkBar.muteCheckBox.isClickable = false
            pkBar.muteCheckBox.isChecked = true
        }
    }

    companion object
}
