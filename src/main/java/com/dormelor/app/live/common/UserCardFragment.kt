/*
 * Shows a bottom sheet with a user's card. It first fills in what the handed-in User already has,
 * then loads the full card and fills in the rest. The shared LiveCommonViewModel supplies the room
 * id and receives the follow and quote actions. Helper calls and dialogs are given the fragment,
 * and they call back through its public methods to update the follow button and count, sync the
 * room, reload the card and show messages. Each write to the UI after a suspension checks that the
 * view still exists.
 */
package com.dormelor.app.live.common

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.UserCardBinding
import app.common.safeApiCall
import app.live.vm.LiveCommonViewModel
import app.res.StringIds
import coil.Coil
import coil.request.ImageRequest
import com.dormelor.app.base.BindingBottomSheetFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.ApiResponse
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserCard
import com.dormelor.app.live.room.manage.RoomManageAdminConfigFragment
import com.dormelor.app.report.ReportActivity
import kotlinx.coroutines.launch

/**
 * The card of a user shown over a live room (or a chat): name, tags, bio, follower counts,
 * follow button, VIP decoration, and for room managers the manage menu (admin, block, mute).
 */
class UserCardFragment : BindingBottomSheetFragment<UserCardBinding>() {

    /** Where the card was opened from. */
    enum class Source { Default, FromSchema, FromFanClub }

    /**
     * Scoped to the activity, so the card shares the room's state with the live screen.
     */
    val streamViewModel: LiveCommonViewModel by activityViewModels()

    /** The user the card is about (as handed in; [currentCard] once loaded). */
    val userCard: User by lazy { requireArguments().getParcelable<User>(ARG_USER)!! }
    private val showManage by lazy { requireArguments().getBoolean(ARG_MANAGE) }
    /**
     * Stored as an ordinal, so reordering Source would change the meaning of cards that were
     * already created.
     */
    private val source by lazy { Source.values()[requireArguments().getInt(ARG_SOURCE)] }

    /**
     * Null until loadCard succeeds; the follow button ignores clicks until then.
     */
    var currentCard: UserCard? = null
    /**
     * Follow state as loaded, which updateFollowCounts uses to work out the change in the follower
     * count.
     */
    private var loadedFollowed = false

    /**
     * Empty when the view model has no room.
     */
    private val roomId: String get() = streamViewModel.room.value?.roomId ?: ""
    private val isSelf get() = userCard.userId == ProfileManager.requireInstance().getUserId()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): UserCardBinding =
        UserCardBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vDismiss.setOnClickListener { dismiss() }
        binding.tvNickname.text = userCard.nickname
        binding.avatarView.user = userCard
        binding.layoutSelfActions.isVisible = isSelf
        binding.layoutNotSelfActions.isVisible = !isSelf
        // Hidden until the card loads, because the menu needs the loaded card.
        binding.btnManage.isVisible = false
        binding.btnReport.setOnClickListener { ReportActivity.start(requireContext(), REPORT_USER, userCard.userId, userCard) }
        // "@": the room's input opens with the user mentioned (LiveUIFragment collects quoteUser)
        binding.btnQuote.setOnClickListener { streamViewModel.quoteUser(userCard) }
        binding.btnFollow.setOnClickListener {
            // Clicks before the card has loaded do nothing; afterwards the action is run with the
            // opposite of the current follow state.
            val followed = currentCard?.follower ?: return@setOnClickListener
            lifecycleScope.launch { SetFollowStatusAction(this@UserCardFragment, !followed)() }
        }
        lifecycleScope.launch { loadCard() }
    }

    private suspend fun loadCard() {
        val resp = safeApiCall { FetchUserCardCall(roomId, userCard.userId)() }
        val card = resp.data
        // A non-zero code or a missing card both count as failure; the message is shown only when
        // the server sent one.
        if (resp.code != 0 || card == null) {
            handleResponse(resp) { showMessage(it) }
            return
        }
        currentCard = card
        loadedFollowed = card.follower
        // The card is kept even if the view was destroyed during the request, but the UI is not
        // touched.
        if (view == null) return
        binding.tvNickname.text = card.nickname
        binding.txtSign.text = card.signature.orEmpty()
        binding.txtSign.isVisible = !card.signature.isNullOrEmpty()
        // Falls back to the numeric id when there is no showId.
        binding.tagId.text = card.showId ?: card.numId.toString()
        binding.tagArea.text = card.area.orEmpty()
        binding.tagArea.isVisible = !card.area.isNullOrEmpty()
        binding.tagSchool.text = card.school.orEmpty()
        binding.tagSchool.isVisible = !card.school.isNullOrEmpty()
        binding.txtAge.text = card.age?.toString().orEmpty()
        binding.txtFansCnt.text = card.followers.toString()
        binding.txtFollowsCnt.text = card.following.toString()
        binding.flFanClub.isVisible = card.fansclub != null
        updateFollowUi(card.follower)
        // Default and FromFanClub cards show the menu only with showManage, while FromSchema
        // always shows it; a user's own card never does.
        binding.btnManage.isVisible = !isSelf && (showManage || source == Source.FromSchema)
        binding.btnManage.setOnClickListener { ManageMenuDialog(card, showManage, this, roomId, requireContext()).show() }
        // Decorations are loaded only for users with VIP info, chosen by the card's level.
        card.userVipInfo?.let { loadVipDecoration(card.level) }
    }

    private suspend fun loadVipDecoration(level: Int) {
        // Each loader suspends, so the view is checked again before each background is set.
        VipBackgroundDecorLoader(this, level)()?.let { if (view != null) binding.contentDecorationBg.background = it }
        VipForegroundDecorLoader(this, level)()?.let { if (view != null) binding.contentDecorationFg.background = it }
    }

    /** Loads a decoration image; null when it can't be had. */
    suspend fun loadDecorDrawable(url: String): Drawable? {
        val context = context ?: return null
        // Null when the fragment has no context or Coil returns no drawable.
        return Coil.imageLoader(context).execute(ImageRequest.Builder(context).data(url).build()).drawable
    }

    fun updateFollowUi(followed: Boolean) {
        if (view == null) return
        binding.btnFollow.setText(if (followed) StringIds.followed else StringIds.follow)
        binding.btnFollow.isSelected = followed
    }

    fun updateFollowCounts(followed: Boolean) {
        val card = currentCard ?: return
        // Removes the loaded follow and adds the current one. For example, with 100 followers
        // loaded as followed and now unfollowed, 100 - 1 + 0 shows 99.
        if (view != null) binding.txtFansCnt.text = (card.followers - (if (loadedFollowed) 1 else 0) + (if (followed) 1 else 0)).toString()
    }

    /** After a follow or mute change: the room's own state follows when the card is the anchor's. */
    fun syncRoomState(userId: String, roomId: String) {
        val room = streamViewModel.room.value ?: return
        if (room.roomId == roomId && room.user.userId == userId) {
            // The room's follow flag is set from currentCard, so it reflects whatever state the
            // card last recorded.
            currentCard?.let { streamViewModel.setFollowed(it.follower) }
        }
    }

    /** Opens the admin permission sheet for the user ([oldPrem] = current permission bits). */
    fun sendAdminAction(roomId: String, user: User, oldPrem: Int) {
        // Whatever the sheet reports back, the card is reloaded to show the new state.
        RoomManageAdminConfigFragment.show(parentFragmentManager, roomId, user, oldPrem) { _ ->
            lifecycleScope.launch { loadCard() }
        }
    }

    fun handleResponse(resp: ApiResponse<*>?, onError: (String) -> Unit) {
        val msg = resp?.msg
        // A null response counts as an error but has no message, so nothing is shown.
        if (resp?.code != 0 && !msg.isNullOrEmpty()) onError(msg)
    }

    fun showMessage(message: String) = toastText(message)

    companion object {
        private const val ARG_USER = "user"
        private const val ARG_MANAGE = "showManage"
        private const val ARG_SOURCE = "source"
        private const val REPORT_USER = 1

        fun newInstance(user: User, showManage: Boolean = false, source: Source = Source.Default): UserCardFragment =
            UserCardFragment().apply {
                // Source goes in as its ordinal, and the source property reads it back.
                arguments = bundleOf(ARG_USER to user, ARG_MANAGE to showManage, ARG_SOURCE to source.ordinal)
            }
    }
}
