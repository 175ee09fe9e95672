/*
 * Drives the anchor header of a live room: the avatar, nickname, follow button, fan club badge and
 * the mute or like line. setData binds a room and registers a follow observer keyed by this
 * controller and the anchor's id. Follow changes, fan club LiveData updates and membership events
 * all end in updateFanClub, which picks between the follow button, a level-0 badge and a levelled
 * badge. Timed animations are coroutine jobs that stop if the room changes.
 */
package app.gift

import coil.request.ImageRequest
import coil.Coil
import android.graphics.ColorMatrix
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.dormelor.app.data.api.ApiClient
import app.auth.ApiRequestType
import app.auth.AuthRepository
import app.base.SimpleBindingObserver
import app.binding.LiveRoomFanClubBinding
import app.common.BadgeDrawables
import app.common.Logger2
import app.common.TintedImageTarget
import app.common.formatCount
import app.common.safeApiCall
import app.common.scale
import app.fanclub.FanClubViewModel
import app.feed.FeedRegistry
import app.livedata.observeWithKey
import app.livedata.removeObserverWithKey
import app.notify.dpToPx
import app.res.DrawableIds
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.core.UsersManager
import com.dormelor.app.data.model.FansClub
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.RoomStatusNotify
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserFollowReq2
import com.dormelor.app.live.common.fanclub.FanClubSheetFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnchorInfoController(
    binding: LiveRoomFanClubBinding,
    val fanClubViewModel: FanClubViewModel
) : SimpleBindingObserver<LiveRoomFanClubBinding>(binding) {

    companion object {
        private const val TAG = "AnchorInfoController"
    }

    /**
     * Its roomId tells setData whether a new room arrived, and the delayed animation compares
     * against it to stop after a room switch.
     */
    private var currentRoom: FeedItem? = null
    /**
     * Stops repeated taps on the badge from starting parallel requests; it is cleared after the
     * request block whether it succeeded, returned an error or threw.
     */
    private var fanClubBusy = false
    private var isOfficialRoom = false
    /**
     * Last follow state reported for the anchor; updateFanClub reads it when the club has no level
     * to show.
     */
    private var isFollowed = false

    /**
     * Last club that was drawn, used to skip identical updates and to detect a level change.
     */
    private var fanClub: FansClub? = null

    /**
     * Kept so that bindFanClub can cancel a pending delayed animation before it redraws the badge.
     */
    private var animationJob: Job? = null

    /**
     * The predicate compares only the mute flags, so the callback, which redraws the avatar and
     * shows a toast, is tied to audio being switched off or on.
     */
    private val statusDebouncer: ValueChangeTracker<RoomStatusNotify> = ValueChangeTracker(
        { old, new -> old.mute != new.mute },
        {
            binding.avatarView.setUser(
                it.anchor,
                useRoundRect = true
            )

            if (it.mute) {
                Toast.makeText(
                    binding.root.context,
                    binding.root.context.getString(StringIds.live_anchor_audio_off),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    binding.root.context,
                    binding.root.context.getString(StringIds.live_anchor_audio_on),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    )

    /**
     * Test rooms hide the badge both before the equality check and at the end, because the
     * branches in between can make the button visible again.
     */
    private fun updateFanClub(fanClub: FansClub?, firstTime: Boolean) {
        if (currentRoom?.forTest == true) {
            binding?.ivFanClubLevelUp?.isGone = true
            binding?.btnFanClub?.isGone = true
        }

        if (fanClub == this.fanClub) return

        // animate when the level changes or the club becomes active again
        val oldFanClub = this.fanClub
        // Example: a stored level 2 and a new level 3 gives true, as does a stored inactive club
        // that becomes active. A null stored value gives false, so the first bind for a room never
        // animates; a null new value sets the flag, but the null path never passes it on.
        val levelUp = oldFanClub != null &&
                (fanClub == null ||
                        oldFanClub.level != fanClub.level ||
                        (oldFanClub.inactive != fanClub.inactive && !fanClub.inactive))

        this.fanClub = fanClub

        // Level above zero shows the levelled badge; otherwise a followed anchor gets a level-0
        // badge and an unfollowed one gets the follow button.
        if (fanClub != null && fanClub.level > 0) {
            binding?.apply {
                tvJoinFanClub.isGone = true
                btnFanClub.isGone = false

                btnFanClub.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            bindFanClub(fanClub, false, levelUp)
        } else {
            if (isFollowed) {
                hideJoinButton()
                bindFanClub(FansClub(false, 0), false, false)
            } else {
                hideFanClubButton(false)
                showJoinButton()
            }
        }

        if (currentRoom?.forTest == true) {
            binding?.ivFanClubLevelUp?.isGone = true
            binding?.btnFanClub?.isGone = true
        }
    }

    /**
     * Shows the wide form, with the join text next to the badge and width wrapping both, under an
     * animated transition.
     */
    private fun showFanClubButton() {
        TransitionManager.beginDelayedTransition(binding.root)
        binding?.btnFanClub?.isGone = false
        binding?.tvJoinFanClub?.isGone = false

        binding.btnFanClub.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun hideFanClubButton(animation: Boolean) {
        if (animation) {
            TransitionManager.beginDelayedTransition(binding.root)
        }
        binding?.btnFanClub?.isGone = true
    }

    /**
     * Shows the wide join form after 300 ms, then after another 2800 ms collapses it to the
     * level-0 badge. The room is captured first and checked after each delay, so switching rooms
     * meanwhile drops the remaining steps.
     */
    private suspend fun startAnimateBigFanClub() {
        val room = currentRoom
        delay(300)
        if (room != currentRoom) return
        showFanClubButton()
        delay(2800)
        if (room != currentRoom) return
        bindFanClub(FansClub(false, 0), firstTime = true, levelUp = false)
    }

    private fun animateBigFanClub(lifecycleOwner: LifecycleOwner) {
        animationJob = lifecycleOwner.lifecycleScope.launch {
            startAnimateBigFanClub()
        }
    }

    /**
     * Always collapses to the 46 dp badge and hides the join text, so calling it cancels any
     * running wide-form animation first.
     */
    private fun bindFanClub(fanClub: FansClub, firstTime: Boolean, levelUp: Boolean) {
        animationJob?.cancel()
        binding?.apply {
            if (firstTime) {
                TransitionManager.beginDelayedTransition(root)
            }

            tvJoinFanClub.isGone = true
            btnFanClub.isGone = false

            btnFanClub.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = btnFanClub.context.dpToPx(46)
            }

            btnFanClub.background =
                BadgeDrawables.FanClubBadges.getRoundButton(
                    root.resources,
                    fanClub.level
                )
            ivLevel.setImageDrawable(
                BadgeDrawables.FanClubBadges.getIcon(
                    root.resources,
                    fanClub.level
                )
            )

            // an inactive club is shown in grayscale
            btnFanClub.colorMatrix =
                if (fanClub.inactive) {
                    ColorMatrix().apply { setSaturation(0.0f) }
                } else {
                    null
                }
        }

        // Alongside the overlay animation, the level icon grows from 80% scale and half opacity to
        // full over 400 ms.
        if (levelUp) {
            playLevelUpAnimation()

            binding?.apply {
                ivLevel.scale = 0.8f
                ivLevel.alpha = 0.5f
                ivLevel.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .alpha(1.0f)
                    .setDuration(400)
                    .start()
            }
        }
    }

    /**
     * The overlay is made visible before the animated drawable is queued in Coil, so it is shown
     * as soon as the image loads.
     */
    private fun playLevelUpAnimation() {
        binding?.ivFanClubLevelUp?.isGone = false

        binding?.ivFanClubLevelUp?.let { imageView ->
            val data: Any = DrawableIds.fan_club_level_up_animation
            val imageLoader = Coil.imageLoader(imageView.context)
            imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(data)
                    .target(TintedImageTarget(imageView, 0))
                    .build()
            )
        }
    }

    private fun showJoinButton() {
        binding?.apply {
            btnFollow.isGone = false
        }
    }

    private fun hideJoinButton() {
        binding?.apply {
            btnFollow.isGone = true
        }
    }

    /**
     * The firstTime flag separates the state present when observing starts from a follow made
     * later; only the later case plays the wide join animation.
     */
    private fun onFollowChanged(
        followed: Boolean,
        lifecycleOwner: LifecycleOwner,
        firstTime: Boolean
    ) {
        Logger2.warn(
            TAG,
            "onFollowChanged followed=$followed, roomId=${currentRoom?.roomId}, userAnchor=${currentRoom?.user?.nickname}"
        )

        this.isFollowed = followed

        // A levelled badge stays regardless of the follow state.
        if ((fanClub?.level ?: 0) > 0) return

        if (followed) {
            hideJoinButton()

            if (currentRoom?.forTest != true) {
                bindFanClub(FansClub(false, 0), false, false)
                if (!firstTime) {
                    animateBigFanClub(lifecycleOwner)
                }
            }
        } else {
            hideFanClubButton(false)
            showJoinButton()
        }
    }

    /**
     * Fetches the club info, pushes the level to the view model, whose observer redraws the badge,
     * and then opens the sheet; an error response opens nothing.
     */
    private fun showFanClubFragment(
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner
    ) {
        if (fanClubBusy) return
        fanClubBusy = true

        lifecycleOwner.lifecycleScope.launch {
            runCatching {
                val roomId = currentRoom?.roomId ?: ""
                val resp = safeApiCall {
                    ApiClient.service.fansClubInfo(roomId)
                }

                if (ResponseUtils.isError(resp)) {
                    return@runCatching
                }

                val fansClubInfo = ResponseUtils.data(resp)
                fanClubViewModel.setFanClub(
                    FansClub(
                        inactive = fansClubInfo.inactive,
                        level = fansClubInfo.levelInfo?.level ?: 0
                    )
                )

                val sheet = FanClubSheetFactory.createSheet(fansClubInfo)
                sheet.show(activity.supportFragmentManager)
            }

            fanClubBusy = false
        }
    }

    /**
     * View model updates are ignored until setData has set a room.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        Logger2.info(TAG, "onCreate")

        fanClubViewModel.fanClubLiveData().observe(owner) { fanClub ->
            if (currentRoom == null) return@observe
            updateFanClub(fanClub, firstTime = false)
        }

        binding?.btnFanClub?.setOnClickListener {
            val context = binding?.root?.context
            if (context is FragmentActivity) {
                showFanClubFragment(context, owner)
            }
        }
    }

    /**
     * Removes only this controller's follow observer for the current anchor.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        currentRoom?.user?.let {
            UsersManager.getFollowLiveData(it)
                .removeObserverWithKey(followRequestFor(it))
        }
    }

    // key under which the follow observer of this controller is registered
    private fun followRequestFor(user: User) =
        this@AnchorInfoController to user.userId

    fun setRootClickListener(cb: View.OnClickListener) {
        binding?.root?.setOnClickListener(cb)
    }

    fun setData(
        owner: LifecycleOwner,
        roomInfo: FeedItem
    ) {
        // Only the roomId counts; a new FeedItem for the same room just replaces currentRoom and
        // redraws nothing.
        val roomChanged = roomInfo.roomId != currentRoom?.roomId

        Logger2.info(TAG, "setData roomChanged=${roomChanged}, roomInfo=$roomInfo")

        if (roomChanged) {
            binding?.ivFanClubLevelUp?.isGone = true

            // Throws if the room has no user.
            isOfficialRoom = roomInfo.user!!.isOfficial

            statusDebouncer.reset()

            // Resets the stored club to null, so the bind below starts from nothing and plays no
            // level-up animation.
            updateFanClub(null, firstTime = false)

            // Runs before currentRoom is replaced, so the observer of the previous anchor is the
            // one removed.
            currentRoom?.user?.let {
                UsersManager.getFollowLiveData(it)
                    .removeObserverWithKey(followRequestFor(it))
            }
        }

        currentRoom = roomInfo

        binding?.apply {
            if (!roomChanged) {
                // Returns from setData itself, since apply takes an inline lambda.
                return
            }

            avatarView.setUser(
                roomInfo.user,
                useRoundRect = true
            )
            textNickname.set(roomInfo.user)
            if (isOfficialRoom) {
                flOfficialRoom.isGone = false
                textSubtext.isGone = true
            } else {
                flOfficialRoom.isGone = true
            }

            // The button is hidden before the request finishes and comes back only if the response
            // is not a success.
            btnFollow.setOnClickListener {
                Logger2.info(TAG, "onClickFollow")

                // enable it immediately
                setData(
                    owner,
                    roomInfo.copy(followed = true)
                )
                hideJoinButton()

                owner.lifecycleScope.launch {
                    val resp = safeApiCall {
                        ApiClient.service.userFollow(
                            UserFollowReq2(
                                userId = roomInfo.user.userId,
                                roomId = roomInfo.roomId,
                                yidunToken = AuthRepository.request(ApiRequestType.UserFollow).data ?: ""
                            )
                        )
                    }

                    // On success the followed room is added to every feed manager and the shared
                    // follow state is updated.
                    if (ResponseUtils.isSuccess(resp)) {
                        FeedRegistry.getFeedManagers().forEach {
                            it.addItem(roomInfo.copy(followed = true))
                        }
                        UsersManager.updateFollowState(roomInfo.user.userId, true)
                    } else {
                        showJoinButton()
                    }
                }
            }

            // Shared with the observer below: the first value it receives counts as the initial
            // state, and later ones count as changes.
            var firstTime = true

            roomInfo.user.let {
                val followLiveData = UsersManager.getFollowLiveData(it)
                followLiveData.observeWithKey(
                    owner, followRequestFor(it)
                ) { followInfo ->
                    onFollowChanged(followInfo.followed, owner, firstTime)
                    firstTime = false
                }
            }

            updateFanClub(roomInfo._fansclub, firstTime = true)
        }
    }

    /**
     * The fan membership of [user] in this room changed (joined, levelled up, active again): for the
     * current user the fan club badge is refreshed from [roomUser].
     */
    fun onFanClubChanged(user: User, roomUser: com.dormelor.app.data.model.RoomUser) {
        if (user.userId != com.dormelor.app.core.ProfileManager.requireInstance().getUserId()) return
        val club = currentRoom?._fansclub
        // Example: with fansLevel null and a stored level of 3, the badge keeps level 3; a null
        // fansInactive counts as active.
        val updated = FansClub(roomUser.fansInactive ?: false, roomUser.fansLevel ?: club?.level ?: 0)
        // Written back into the room so a later read of the room sees the new level.
        currentRoom?._fansclub = updated
        updateFanClub(updated, firstTime = false)
    }

    fun onRoomStatusChanged(data: RoomStatusNotify) {
        // Every notify goes to the tracker, which compares it with the previous one for a mute
        // change.
        statusDebouncer.update(data)

        binding?.run {
            // Official rooms hide the subtext in setData and keep it hidden here; others swap the
            // like count for the mute label while muted.
            if (!isOfficialRoom) {
                textSubtext.isGone = data.mute
                textMute.isGone = !data.mute
                textSubtext.text = formatCount(data.likes)
            }
        }
    }
}
