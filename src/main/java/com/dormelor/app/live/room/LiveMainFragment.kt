/*
 * Hosts a live room screen on a slide layout whose page 0 is the clear-screen page and page 1 the
 * default, with the clear-screen and UI child fragments added in onViewCreated. LiveData and flows
 * from the activity-scoped room and chat view models and the fragment-scoped stats view model
 * drive it. Room changes reset the page, status emissions add an end-screen fragment, and event
 * flows open dialog fragments in the child manager. The clear-screen fragment's maximum lifecycle
 * follows the current page, and the liveEnded flag keeps the end screen from being added twice and
 * lets a new room remove it.
 */
package com.dormelor.app.live.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding.LiveMainBinding
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.User
import com.dormelor.app.live.common.AudienceFragment
import com.dormelor.app.live.common.UserCardFragment
import com.dormelor.app.live.room.rank.LiveRanksFragment
import com.dormelor.app.minigame.MiniGameListFragment
import app.core.PermissionFlags
import gift.ChatViewModel
import gift.ChatViewModel.UiAction
import gift.LiveFragmentsViewModel
import kotlinx.coroutines.launch
import app.minigame.MiniGameHelper
import app.res.ViewIds
import app.live.vm.LiveCommonViewModel

class LiveMainFragment: BindingFragment<LiveMainBinding>() {
    private val roomViewModel by activityViewModels<LiveCommonViewModel>()

    private val interactionViewModel by activityViewModels<ChatViewModel>()
    private val statsViewModel by viewModels<LiveFragmentsViewModel>()

    /**
     * Created in onViewCreated; while it is null, lifecycle updates return early.
     */
    private var clearScreenFragment: LiveUiClearScreenFragment? = null
    private var uiFragment: LiveUIFragment? = null
    /**
     * True once the end-screen fragment has been committed, and reset by hideEndScreen when a new
     * room arrives.
     */
    private var liveEnded: Boolean = false

    private fun fetchInteractionViewModel() = interactionViewModel
    private fun fetchRoomViewModel() = roomViewModel
    private fun fetchStatsViewModel() = statsViewModel

    /**
     * Caps the clear-screen fragment at RESUMED only while page 0 is shown and at STARTED
     * otherwise, so it pauses when the user slides back. For example, page 0 gives RESUMED and
     * page 1 gives STARTED. Each guard returns without changing anything, because committing after
     * the state is saved throws.
     */
    private fun callUpdateClearScreenLifecycle(page: Int){
        if(!isResumed) return
        if(childFragmentManager.isStateSaved) return
        val fragment = clearScreenFragment ?: return
        if(!fragment.isAdded) return
        val tx = childFragmentManager.beginTransaction()
            if(page == 0) {
                tx.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                tx.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        tx.commit()

    }

    private fun callShowEndScreen() {
        showEndScreen()
    }

    private fun callShowAudience(roomId : String?){
        showAudience(roomId)
    }

    private fun callShowUserCard(user: User){
        showUserCard(user)
    }

    /**
     * Runs for each room value: jumps back to page 1 without animation, re-enables sliding and
     * removes any end screen left from the previous room.
     */
    private fun callOnFeedChanged(it: FeedItem){
        binding.slideLayout.setCurrentPage(1, false)
        binding.slideLayout.setSlideEnabled(true)
        hideEndScreen()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): LiveMainBinding {
        return LiveMainBinding.inflate(layoutInflater, container, attachToRoot)
    }

    // Recursive: checks this FM and all nested child FMs
    private fun FragmentManager.hasFragmentWithTag(tags: List<String>, depth: Int = 0): Boolean {
        // A match on any fragment's tag at any nesting depth ends the search; depth is passed down
        // unchanged.
        if (fragments.isEmpty()) {
            return false
        }
        for (f in fragments) {
            if (f.tag in tags) return true
            if (f.childFragmentManager.hasFragmentWithTag(tags, depth ))
                return true
        }
        return false
    }

    /**
     * Searches the activity's fragment manager, not this fragment's children, for a fragment
     * tagged with one of the mini-game helper's dialog class names.
     */
    fun hasOpenPanel(): Boolean{
        val fm = this.requireActivity().supportFragmentManager
        return fm.hasFragmentWithTag( MiniGameHelper.getDialogClassNames())
    }

    private fun showEndScreen(){
        if (liveEnded) return
        if (!isResumed) return
        // Open panels are asked to close; the end screen is added below them.
        if(hasOpenPanel()) {
            fetchInteractionViewModel().closeOpenPanels()
        }
        // Returns before liveEnded is set, so a later call, such as the one in onResume, can still
        // add the screen.
        if (childFragmentManager.isStateSaved) return
        childFragmentManager.beginTransaction()
            .replace(binding.liveEndContainer.id, LiveEndFragment())
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
        liveEnded = true
    }

    private fun hideEndScreen() {
        if (!liveEnded) return
        val list = childFragmentManager.findFragmentById(binding.liveEndContainer.id)
        if(list != null) {
            // With state saved the flag stays true, so the removal is tried again on the next room
            // change.
            if(childFragmentManager.isStateSaved) return
            childFragmentManager.beginTransaction()
                .remove(list)
                .commit()
        }
        liveEnded = false

    }

    private fun showAudience(roomId: String?) {
        // A null room id shows nothing.
        AudienceFragment.newInstance(roomId ?: return).show(childFragmentManager)
    }

    private fun showUserCard(user: User){
        UserCardFragment.newInstance(user = user).show(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // On resume, a status whose bit 0 is clear shows the end screen; this covers emissions
        // that showEndScreen skipped because the fragment was not resumed.
        roomViewModel.roomStatus.value?.let {
            if(!PermissionFlags.hasBit0(it.status)) {
                showEndScreen()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearScreenFragment = LiveUiClearScreenFragment()
        uiFragment = LiveUIFragment()

        // The clear-screen fragment starts capped at STARTED because the layout opens on page 1.
        childFragmentManager.beginTransaction()
            .replace(ViewIds.fragment_container_clear_screen, clearScreenFragment!!)
            .setMaxLifecycle(clearScreenFragment!!, Lifecycle.State.STARTED)
            .replace(ViewIds.fragment_container_ui, uiFragment!!) // ui always attached
            .commit()
        binding.slideLayout.setOnPageChangeListener { page ->
            callUpdateClearScreenLifecycle( page)
        }
        binding.slideLayout.setCurrentPage(1, false)
        roomViewModel.room.observe(viewLifecycleOwner) { it ->
            callOnFeedChanged(it)
        }

        // Toasts are collected only while resumed; collection stops on pause and restarts on
        // resume.
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                fetchRoomViewModel().message.collect { message ->
                    showToast(message)
                }
            }
        }
        viewLifecycleScope.launch {
            // Every emission calls showEndScreen whatever its value; the liveEnded flag absorbs
            // repeats.
            fetchRoomViewModel().roomStatusFlow.collect {
                callShowEndScreen()
            }
        }
        viewLifecycleScope.launch {
            fetchInteractionViewModel().slideEnabledEvents.collect { state ->
                binding.slideLayout.setSlideEnabled(state.enabled)
            }
        }
        binding.slideLayout.setTouchPassThrough(binding.liveStreamContainer)
        viewLifecycleScope.launch {
            // Two collectors read actionFlow; this one handles only the audience action, and the
            // one at the end handles only the clear-screen actions.
            fetchInteractionViewModel().actionFlow.collect { input ->
                when(input) {
                    UiAction.OpenOnlineAudience -> {
                        fetchRoomViewModel().room.value?.let {
                           callShowAudience(it.roomId)
                        }
                    }
                    else -> {}
                }
            }
        }
        viewLifecycleScope.launch{
            fetchStatsViewModel().user.collect {
                callShowUserCard(it)
            }
        }
        viewLifecycleScope.launch {
            fetchStatsViewModel().miniGame.collect {
                MiniGameListFragment().show(childFragmentManager)
            }
        }
        viewLifecycleScope.launch{

            fetchInteractionViewModel().giftStatisticsEvents.collect {
                // Nothing opens when the current room has no id.
                fetchRoomViewModel().room.value?.roomId?.let { roomId ->
                    val uid = fetchRoomViewModel().room.value?.user?.userId ?: ""
                    GiftStatisticsFragment.newInstance(roomId, uid).show(childFragmentManager)
                }

            }
        }
        viewLifecycleScope.launch{
            // Each hour-rank list opens a rank dialog for the current room's user id, skipped when
            // that id is null.
            fetchRoomViewModel().hourRank.collect { list ->
                fetchRoomViewModel().room.value?.user?.userId?.let {
                    LiveRanksFragment.newInstance(it, list).show(childFragmentManager)
                }

            }
        }
        viewLifecycleScope.launch {
            fetchInteractionViewModel().actionFlow.collect { input ->
                when(input) {
                    // Page 0 is the clear-screen page and page 1 the default; both moves are
                    // animated, unlike the reset in callOnFeedChanged.
                    UiAction.ClearScreen -> binding.slideLayout.setCurrentPage(0, true)
                    UiAction.ClearScreenExit -> binding.slideLayout.setCurrentPage(1, true)
                    else -> {}

                }
            }
        }
    }
}
