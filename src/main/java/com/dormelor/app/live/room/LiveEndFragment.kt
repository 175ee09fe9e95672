/*
 * Shows the screen that appears when a live room ends: the host's avatar, nickname and a follow
 * button, up to four recommended live rooms, and an optional five-second countdown that closes the
 * room on its own. It reads the ended room from one activity-scoped view model and sends close,
 * finish and enter-room actions through the other two, so it shares state with the hosting
 * activity. When the view is created, the ended room is also removed from every registered feed
 * manager.
 */
package com.dormelor.app.live.room

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.binding.LiveEndBinding
import app.binding.ProfileCardBinding
import coil.load
import app.common.formatCount
import app.common.runSafely
import app.common.safeApiCall
import app.feed.FeedRegistry
import app.live.vm.LiveCommonViewModel
import app.res.StringIds
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.UsersManager
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.ListData
import com.dormelor.app.data.model.UserFollowReq2
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.data.api.ApiClient
import gift.ChatViewModel
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.auth.ApiRequestType
import app.auth.AuthRepository

class LiveEndFragment : BindingFragment<LiveEndBinding>() {
    // The third and fourth recommendation cards only fit on screens of at least 18:9
    private val tallScreen by lazy {
        // Width is multiplied before dividing, so integer division does not round the ratio down.
        // For a 1080x2160 screen, 1080 * 18 / 9 = 2160, and 2160 >= 2160 is true. For a 1080x1920
        // screen it is false.
        resources.displayMetrics.heightPixels >= resources.displayMetrics.widthPixels * 18 / 9
    }
    /**
     * Lazy, so the binding is not touched before the view exists. Its first use is when
     * recommendations arrive.
     */
    private val cards by lazy {
        RecommendCards(
            binding.row1,
            binding.row2,
            binding.row3,
            binding.row4
        )
    }
    private val liveEndViewModel: LiveCommonViewModel by activityViewModels()
    private val liveRoomViewModel: ChatViewModel by activityViewModels()
    /**
     * Set only when the view model holds a room. It stays null otherwise, and then no cache
     * removal happens.
     */
    var currentItem: FeedItem? = null

    /**
     * Calls remove with the room id on each manager FeedRegistry returns.
     */
    private fun removeItemFromCaches(item: FeedItem) {
        FeedRegistry.getFeedManagers().forEach { manager ->
            manager.remove(item.roomId)
        }
    }

    /**
     * finishRoom is called right after the 150 ms fade starts, not when the fade ends.
     */
    private fun fadeOutAndClose() {
        binding.root.animate()
            .alpha(0f)
            .setDuration(150L)
            .start()
        liveRoomViewModel.finishRoom()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): LiveEndBinding {
        return LiveEndBinding.inflate(inflater, container, attachToParent)
    }

    override fun onPause() {
        super.onPause()
        // Hides the screen at once on pause, so onResume can fade it back in over 150 ms.
        binding.root.alpha = 0f
    }

    override fun onResume() {
        super.onResume()
        binding.root.animate()
            .alpha(1f)
            .setDuration(150L)
            .start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener { liveRoomViewModel.closeRoom() }
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(binding.root.windowToken, 0)

        liveEndViewModel.room.value?.let {
            currentItem = it
            binding.avatar.setUser(it.user)
            binding.tvNickname.text = it.user.nickname
            // The follow button shows only when the host is not yet followed and is not the
            // current user.
            binding.btnAdd.isVisible = !(it.followed || it.user.userId == ProfileManager.requireInstance().getUserId())
            binding.btnAdd.setOnClickListener { _ ->
                viewLifecycleScope.launch {
                    val resp = safeApiCall { ApiClient.service.userFollow(UserFollowReq2(it.user.userId, null, AuthRepository.request(ApiRequestType.UserFollow).data)) }
                    // On failure the button stays visible, so the user can tap it again.
                    if (resp.isError()) {
                        resp.handleResp { showToast(it) }
                        return@launch
                    }
                    // Updates the shared follow state before the button is hidden.
                    UsersManager.updateFollowState(it.user.userId, true)
                    binding.btnAdd.isVisible = false
                }
            }
            // Opening the host's page also closes the room.
            binding.avatar.setOnClickListener { _ ->
                UserPageActivity.launch(requireContext(), it.user)
                liveRoomViewModel.closeRoom()
            }
        }

        // The recommendation request uses the ended room's id. On error a toast is shown and no
        // card is bound.
        viewLifecycleScope.launch {
            val recommendResp = safeApiCall { ApiClient.service.feedV2RecommendLiveEnd(liveEndViewModel.getRoomId()) }
            if (recommendResp.isError()) {
                recommendResp.handleResp { showToast(it) }
                return@launch
            }
            val cardData: ListData<FeedItem> = recommendResp.data()
            cards.bindCards(cardData.list)
        }

        // Each tick shows 5, 4, 3, 2, 1, one second apart, then clears the text after about five
        // seconds. The coroutine belongs to the view lifecycle, so it stops when the view is
        // destroyed.
        if (liveRoomViewModel.canCountdown()) {
            viewLifecycleScope.launch {
                for (i in 5 downTo 1) {
                    binding.tvCountdown.text = getString(StringIds.live_end_countdown, i)
                    delay(1000L)
                }
                binding.tvCountdown.text = ""
                // The room closes by itself only if the fragment is still resumed when the
                // countdown ends.
                if (isResumed) fadeOutAndClose()
            }
        }
        // Removal is posted rather than run at once, and it runs only if a room was bound above.
        currentItem?.let { postToRoot { removeItemFromCaches(it) } }
    }

    private fun enterItem(item: FeedItem) {
        // A non-zero code means entering failed. The server message is shown, or a default string
        // if that message is empty.
        liveEndViewModel.enterRoom(item, false) { code, msg ->
            if (code != 0) {
                runSafely { showToast(msg.ifEmpty { getString(StringIds.enter_room_failed) }) }
            }
        }
    }

    private inner class RecommendCards(
        private val card1: ProfileCardBinding,
        private val card2: ProfileCardBinding,
        private val card3: ProfileCardBinding,
        private val card4: ProfileCardBinding
    ) {
        /**
         * Each card is shown only if the list has an item for it. For example, three items on a
         * screen that is not tall show cards 1 and 2 and hide cards 3 and 4. An empty list hides
         * all four, and items past the fourth are ignored.
         */
        fun bindCards(data: List<FeedItem>) {
            card1.root.isVisible = data.isNotEmpty()
            card2.root.isVisible = data.size >= 2
            card3.root.isVisible = data.size >= 3 && tallScreen
            card4.root.isVisible = data.size >= 4 && tallScreen
            if (data.isNotEmpty()) {
                card1.tvNickname.text = data[0].user.nickname
                card1.cover.load(data[0].cover)
                card1.avatar.setUser(data[0].user)
                card1.tvTitle.text = data[0].title
                card1.tvCount.text = formatCount(data[0].like)
                // The click listener captures the item itself, so a tap enters exactly the room
                // shown on that card.
                card1.root.setOnClickListener { enterItem(data[0]) }
            }
            if (data.size >= 2) {
                card2.tvNickname.text = data[1].user.nickname
                card2.cover.load(data[1].cover)
                card2.avatar.setUser(data[1].user)
                card2.tvTitle.text = data[1].title
                card2.tvCount.text = formatCount(data[1].like)
                card2.root.setOnClickListener { enterItem(data[1]) }
            }
            if (data.size >= 3 && tallScreen) {
                card3.tvNickname.text = data[2].user.nickname
                card3.cover.load(data[2].cover)
                card3.avatar.setUser(data[2].user)
                card3.tvTitle.text = data[2].title
                card3.tvCount.text = formatCount(data[2].like)
                card3.root.setOnClickListener { enterItem(data[2]) }
            }
            if (data.size >= 4 && tallScreen) {
                card4.tvNickname.text = data[3].user.nickname
                card4.cover.load(data[3].cover)
                card4.avatar.setUser(data[3].user)
                card4.tvTitle.text = data[3].title
                card4.tvCount.text = formatCount(data[3].like)
                card4.root.setOnClickListener { enterItem(data[3]) }
            }
        }
    }
}
