/*
 * Shows the user's paged history of watched live rooms inside a parent MoreLiveFragmentDialog,
 * with a follow button on each row and a delete mode for removing picked entries or clearing the
 * whole history. Pages come from the FeedStore pager through load and loadMore into
 * HistoryAdapter. Each view holder renders from the fragment's shared mode and selectedItems, and
 * refreshAll rebinds the tracked holders when the mode changes. Follow, unfollow and selection
 * taps write back through replaceHistoryItem, which swaps one row and notifies only that position.
 * onResume resets the whole screen and reloads page one; isLoading and isEnteringRoom stop
 * overlapping loads and room openings.
 */
package com.dormelor.app.live.room.morelive

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.data.api.ApiClient
import app.binding.MoreLiveWatchHistoryBinding
import app.binding.WatchHistoryItemBinding
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.UsersManager
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.HistoryItem
import com.dormelor.app.data.model.HistoryReq
import com.dormelor.app.data.model.ListData
import com.dormelor.app.data.model.UserInfo2
import com.dormelor.app.userPage.UserPageActivity
import app.common.Logger
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.addLoadMoreListener
import app.common.formatRelativeTime
import app.common.safeApiCall
import kotlinx.coroutines.launch
import app.settings.openLiveRoom
import app.settings.openLiveRoomByAnchor
import app.notify.NoChangeItemAnimator
import data.paging.FeedStore
import app.res.DimenIds
import app.res.Drawables
import app.res.StringIds
import feed.FeedItemFilter
import util.GuildMemberUtil
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.hasData
import app.live.vm.LiveCommonViewModel

class WatchHistoryFragment : BindingFragment<MoreLiveWatchHistoryBinding>() {

    /**
     * Scoped to the host activity, so the current room id, the preview flag and the current room
     * are shared with the live room screen.
     */
    private val viewModel by activityViewModels<LiveCommonViewModel>()

    /**
     * Set while a room is being opened so repeated avatar taps open only one room. enterChatRoom
     * clears it when its coroutine completes, and openAnchorPage clears it inside the navigation
     * callback.
     */
    private var isEnteringRoom = false
    /**
     * Each page request goes through safeApiCall, and the returned items are wrapped in ListData;
     * getFirst and getNext step through the pages.
     */
    private val pager = FeedStore<HistoryItem, ListData<HistoryItem>>({ ListData(it) }) { page ->
        safeApiCall { ApiClient.service.historyLiveList(page) }
    }.also {
        // Two entries count as the same when both the watch time and the room id match.
        // replaceHistoryItem and the room-id removal in deleteCheckedItems use the same fields.
        it.itemComparator = { old, new ->
            old.at == new.at && old.room.roomId == new.room.roomId
        }
    }

    /**
     * render reads this on every bind. In mode 1 the follow button is hidden and the selection
     * radio is shown.
     */
    private var mode = 0 // 0 normal,  1 delete
    private var selectedItems: MutableList<HistoryItem> = ArrayList()
    /**
     * Recomputed only by updateSelectionState from the two list sizes. deleteCheckedItems reads it
     * to choose between clearing the whole history and sending a list of ids.
     */
    private var allChecked : Boolean = false

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): MoreLiveWatchHistoryBinding =
        MoreLiveWatchHistoryBinding.inflate(layoutInflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("onViewCreated")

        view.setOnClickListener {
            // consume clicks
        }

        binding.ivBack.setOnClickListener { dismissDialog() }
        binding.ivDelete.setOnClickListener { enterDeleteMode() }
        binding.tvDeleteCancel.setOnClickListener { exitDeleteMode() }
        binding.ivRadio.setOnClickListener {
            toggleSelectAll()
        }
        binding.btnDelete.setOnClickListener { deleteCheckedItems() }

        // Example: with 20 rows, only adapter position 19 gets the extra bottom space. loadMore
        // re-notifies the old last row so that it loses the space once more rows are appended.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Added bottom margin of the last item
            val bottomOffset = resources.getDimensionPixelSize(DimenIds.toolbar_height_small)

            override fun getItemOffsets(
                outRect: Rect,
                view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position == adapter.items.size - 1) {
                    outRect.bottom = bottomOffset
                }
            }
        })

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = NoChangeItemAnimator()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addLoadMoreListener { loadMore() }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun toggleSelectAll() {
        if (selectedItems.size != adapter.items.size) {
            selectedItems.clear()
            selectedItems.addAll(adapter.items)
        } else {
            selectedItems.clear()
        }

        adapter.notifyDataSetChanged()
        updateSelectionState()
    }

    private fun dismissDialog() {
        parentDialog?.dismiss()
    }

    private val parentDialog: MoreLiveFragmentDialog?
        get() = parentFragment as? MoreLiveFragmentDialog

    @SuppressLint("NotifyDataSetChanged")
    fun enterDeleteMode() {
        mode = 1
        binding.ivDelete.isVisible = false
        binding.tvDeleteCancel.isVisible = true
        adapter.refreshAll()
        binding.flBottom.isVisible = true
    }

    @SuppressLint("NotifyDataSetChanged")
    fun exitDeleteMode() {
        mode = 0
        binding.ivDelete.isVisible = true
        binding.tvDeleteCancel.isVisible = false
        binding.flBottom.isVisible = false

        selectedItems.clear()
        adapter.refreshAll()
        updateSelectionState()
    }

    /**
     * With 4 rows and 4 selected, the header radio is checked. With no rows, allChecked becomes
     * true, but the radio stays unchecked and the delete button disabled because nothing is
     * selected.
     */
    fun updateSelectionState() {
        if (selectedItems.size == adapter.items.size) {
            allChecked = true
        } else {
            allChecked = false
        }

        binding.btnDelete.isEnabled = selectedItems.isNotEmpty()
        binding.ivRadio.setImageResource(if (selectedItems.isNotEmpty() && allChecked) Drawables.icon_radio_checked else Drawables.ic_radio)
    }

    /**
     * On success, the row is replaced with a copy whose followed flags are false in both
     * userRelation and room, so the button is rendered again from the new data.
     */
    fun unfollowUser(item: HistoryItem) {
        viewLifecycleScope.launch {
            val resp = UsersManager.unfollow(item.room.user.userId, viewModel.getRoomId())
            if (resp.isSuccess()) {
                replaceHistoryItem(item.copy(
                    userRelation = item.userRelation.copy(followed = false),
                    room = item.room.copy(followed = false)
                ))
            } else {
                resp.handleResp { showToast(it) }
            }
        }
    }

    /**
     * notifyItemChanged makes the adapter rebind just that position, which reruns render with the
     * stored item.
     */
    fun replaceHistoryItem(item: HistoryItem) {
        // Rows are matched by watch time and room id. If no row matches, nothing happens.
        val index = adapter.items.indexOfFirst { it.at == item.at && it.room.roomId == item.room.roomId }
        if (index == -1) return

        adapter.items[index]  = item
        adapter.notifyItemChanged(index)
    }

    fun addSelected(item: HistoryItem) {
        selectedItems.add(item)
        updateSelectionState()
    }

    fun removeSelected(item: HistoryItem) {
        selectedItems.remove(item)
        updateSelectionState()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deleteCheckedItems() {
        // Only room ids are sent, so any row with a matching room id is removed locally, whatever
        // its watch time.
        val artIds = selectedItems.map { it.room.roomId }
        val delReq =
            if (allChecked) HistoryReq(clear = true)
            else HistoryReq(null, artIds)

        viewLifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.historyDelete(delReq) }
            if (resp.isError()) {
                resp.handleResp { showToast(it) }
            } else {
                selectedItems.clear()
                adapter.removeAll {
                    artIds.contains(room.roomId)
                }

                updateSelectionState()
                // allChecked was just recomputed after the removal. If 5 of 5 rows were deleted, 0
                // equals 0 and the dialog closes. If 2 of 5 were deleted, 3 rows remain against 0
                // selected, so the dialog stays open.
                if (allChecked) dismissDialog()
            }
        }
    }

    /**
     * Created on first access, which may come from the item decoration or from attaching it to the
     * RecyclerView.
     */
    private val adapter by lazy {
        HistoryAdapter()
    }

    inner class HistoryAdapter : MultipleBindingRecyclerViewAdapter<HistoryItem>() {
        /**
         * Holders added on each bind and removed on recycle. refreshAll walks this list instead of
         * notifying the adapter.
         */
        private val items2 = mutableListOf<HistoryViewHolder>()

        override fun createBindingViewHolder(parent: ViewGroup, viewType: Int) =
            HistoryViewHolder(WatchHistoryItemBinding.inflate(layoutInflater, parent, false))
        
        inner class HistoryViewHolder(binding: WatchHistoryItemBinding) : BindingViewHolder<HistoryItem, WatchHistoryItemBinding>(binding) {
            private var item: HistoryItem? = null

            override fun onRecycled() {
                items2.remove(this)
            }

            override fun bindData(data: HistoryItem) {
                item = data
                items2.add(this)
                render(data)
            }

            fun render(item: HistoryItem) {
                // A live room shows the "live is on" text. Otherwise endTime, scaled from seconds
                // to milliseconds, is shown as a relative time.
                val isRoom = FeedItemFilter.isLive(item.room)

                binding.avatar.user = item.room.user
                binding.tvName.text = item.room.user.nickname
                if (isRoom) {
                    binding.tvSubline.text = getString(StringIds.live_is_on)
                } else {
                    binding.tvSubline.text = getString(StringIds.live_ended_by, formatRelativeTime(binding.tvSubline.context, item.room.endTime * 1000L))
                }
               
                // The label follows two flags: following and follower gives follow_followed,
                // following only gives followed, follower only gives follow_back, and neither
                // gives follow. The button calls unfollowUser or followUser to match.
                if (item.userRelation.isFollowing) {
                    binding.btn.text = getString(
                        if (item.userRelation.isFollower) StringIds.follow_followed else StringIds.followed
                    )
                    binding.btn.setBackgroundResource(Drawables.round_darkgray_r2)
                    binding.btn.setOnClickListener {
                        unfollowUser(item)
                    }
                } else {
                    binding.btn.text = getString(
                        if (item.userRelation.isFollower) StringIds.follow_back else StringIds.follow
                    )
                    binding.btn.setBackgroundResource(Drawables.round_button_primary_selector_r2)
                    binding.btn.setOnClickListener {
                        followUser(item)
                    }
                }

                if (mode == 1) {
                    // isInvisible keeps the button's layout space, so the row width does not shift
                    // when the radio appears.
                    binding.btn.isInvisible = true
                    binding.ivRadio.visibility = View.VISIBLE

                    // The checked state is captured at render time. After a tap toggles the
                    // selection, replaceHistoryItem with the same item re-renders the row, which
                    // captures the new state and sets a new listener.
                    val shouldCheck = selectedItems.contains(item)

                    binding.ivRadio.setImageResource(if (shouldCheck) Drawables.icon_radio_checked else Drawables.ic_radio)
                    binding.ivRadio.setOnClickListener {
                        if (shouldCheck) {
                            removeSelected(item)
                        } else {
                            addSelected(item)
                        }

                        replaceHistoryItem(item)
                    }
                } else {
                    binding.btn.isVisible = true
                    binding.ivRadio.visibility = View.GONE
                    binding.ivRadio.setOnClickListener(null)
                }

                // Avatar taps act only in normal mode and are refused with a toast while
                // viewModel.preview is true. Otherwise a live room opens the anchor's room, an
                // online chat user opens their chat room, and anyone else opens their user page.
                binding.avatar.setOnClickListener {
                    if (mode == 0) {
                        val isChatting = viewModel.preview
                        if (isChatting) {
                            showToastRes(StringIds.living_anchor_cannot_skip_page)
                            return@setOnClickListener
                        }

                        if (FeedItemFilter.isLive(item.room)) {
                            openAnchorPage(item.room)
                        } else if (GuildMemberUtil.isChatOnline(item.room.user)) {
                            enterChatRoom(item.room.user)
                        } else {
                            context?.let { UserPageActivity.launch(it, item.room.user) }
                        }
                    }
                }
            }
            
            fun rebind() {
                item?.let { render(it) }
            }
        }

        fun refreshAll() = items2.forEach {
            it.rebind()
        }
    }

    /**
     * The list is cleared before the result is checked, so a failed first page leaves the list
     * empty and shows a toast. invokeOnCompletion also runs on cancellation, so isLoading is reset
     * either way.
     */
    private fun load() {
        if (isLoading) return
        isLoading = true

        viewLifecycleScope.launch {
            val resp = pager.getFirst()
            adapter.clearItems()
            if (resp.hasData()) {
                adapter.addItems(resp.data!!.items)
                updateSelectionState()
            } else {
                resp.handleResp { showToast(it) }
            }
        }.invokeOnCompletion { isLoading = false }
    }

    private fun loadMore() {
        if (isLoading) return
        isLoading = true

        viewLifecycleScope.launch {
            val resp = pager.getNext()
            // An empty or failed next page is ignored without a toast.
            if (resp.hasData() && resp.data!!.items.isNotEmpty()) {
                if (adapter.itemCount > 0) {
                    // Rebinding the old last row lets the item decoration drop that row's bottom
                    // offset before new rows are appended.
                    adapter.notifyItemChanged(adapter.itemCount - 1)
                }
                adapter.addItems(resp.data.items)
                updateSelectionState()
            }
        }.invokeOnCompletion { isLoading = false }
    }

    private var isLoading = false
    /**
     * Every resume drops the current rows, leaves delete mode with an empty selection, and loads
     * page one again.
     */
    override fun onResume() {
        super.onResume()
        Logger.d("onResume")
        adapter.clearItems()
        exitDeleteMode()

        load()
    }

    private fun followUser(item: HistoryItem) {
        viewLifecycleScope.launch {
            val resp = UsersManager.follow(item.room.user.userId, viewModel.getRoomId())
            if (resp.isSuccess()) {
                replaceHistoryItem(item.copy(
                    userRelation = item.userRelation.copy(followed = true),
                    room = item.room.copy(followed = true)
                ))
            } else {
                resp.handleResp { showToast(it) }
            }
        }
    }
    
    /**
     * Needs both the host activity and the parent dialog. The room is looked up by the chat user's
     * id; a null room ends the coroutine quietly, and the dialog is dismissed only when the
     * callback asks to exit picture-in-picture.
     */
    private fun enterChatRoom(user: UserInfo2) {
        val activity = activity ?: return
        val dialog = parentDialog ?: return

        if (isEnteringRoom) return
        isEnteringRoom = true

        viewLifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.liveRoomByChatUserId(user.userId) }
            if (resp.isError()) {
                resp.handleResp { showToast(it) }
                return@launch
            }

            activity.openLiveRoom(resp.data ?: return@launch, viewModel.room.value) { shouldExitPipMode ->
                if (shouldExitPipMode) {
                    dialog.dismiss()
                }
            }
        }.invokeOnCompletion { isEnteringRoom = false }
    }
    
    /**
     * Unlike enterChatRoom, the guard flag is cleared only inside the callback, so it stays set
     * until openLiveRoomByAnchor invokes it.
     */
    private fun openAnchorPage(item: FeedItem) {
        val activity = activity ?: return
        val dialog = parentDialog ?: return

        if (isEnteringRoom) return
        isEnteringRoom = true

        activity.openLiveRoomByAnchor(item.user.userId, viewModel.room.value) { shouldExitPipMode ->
            if (shouldExitPipMode) {
                dialog.dismiss()
            }
            isEnteringRoom = false
        }
    }
}
