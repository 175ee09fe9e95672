/*
 * Shows a two-column grid of live feed cards, optionally topped by a full-width row that holds a
 * horizontal list of recently visited users, and opens a live room, chat room or profile from
 * them. HistoryAdapter drives the outer grid, and its history row hosts HeaderAdapter, whose
 * trailing footer entry asks the parent dialog for more. Pull-to-refresh calls the subclass's
 * reload() and resets the indicator 200 ms later. enterLiveRoom and enterChatRoom share the
 * entering flag, so only one room open runs at a time, and each closes the parent
 * MoreLiveFragmentDialog when the open succeeds.
 */
package com.dormelor.app.live.room.morelive

import coil.size.Size
import coil.request.ImageRequest
import coil.Coil
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.HistoryItem
import com.dormelor.app.data.model.UserInfo2
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.widget.SwipeRefreshLayout
import app.common.ImageViewTarget
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.formatCount
import app.common.safeApiCall
import app.binding.LiveHistoryItemBinding
import app.binding.MoreLiveChildBinding
import app.binding.MoreLiveHeaderBinding
import app.binding.MoreLiveHistoryBinding
import app.binding.MoreLiveItemBinding
import kotlinx.coroutines.launch
import app.notify.SpacingItemDecoration
import app.res.DimenIds
import app.res.DrawableIds
import app.res.StringIds
import app.settings.openLiveRoom
import app.settings.openLiveRoomByAnchor
import util.GuildMemberUtil
import feed.FeedItemFilter
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.isSuccess
import app.live.vm.LiveCommonViewModel

/**
 * Subclasses only implement reload(); the adapters, spacing, refresh handling and room navigation
 * all live here.
 */
abstract class AbsMoreLiveChildFragment : BindingFragment<MoreLiveChildBinding>() {

    /**
     * Scoped to the activity, so this is the instance other fragments of that activity share; its
     * room value is passed on when opening a room and its preview flag blocks navigation.
     */
    private val chatViewModel by activityViewModels<LiveCommonViewModel>()

    /**
     * Created lazily and used by setHistory, the history row holder and the delete cleanup, so all
     * three act on the same list.
     */
    val headerAdapter by lazy { HeaderAdapter(this) }
    /**
     * The span lookup and the item decoration also read from this adapter, so all of them work
     * with the same positions.
     */
    val historyAdapter by lazy { HistoryAdapter() }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ) = MoreLiveChildBinding.inflate(inflater, container, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A history row (view type 0) takes both columns and every feed card takes one.
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = when (historyAdapter.getItemViewType(position)) {
                0 -> 2
                else -> 1
            }
        }

        // Two-column grid spacing; the full-width history row only gets a bottom gap.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            // Inner edges get half of this on each side, so two neighbouring cards end up one full
            // spacing apart, the same as the outer edges.
            private val spacing = resources.getDimensionPixelSize(DimenIds.dp2)

            // Sums the spans of all earlier positions, and an even total means the item starts a
            // row. With a history row at 0, position 1 sees 2 (left) and position 2 sees 3
            // (right).
            fun isLeftColumn(position: Int): Boolean {
                var occupies = 0
                for (i in 0 until position) {
                    val spanSize = spanSizeLookup.getSpanSize(i)
                    occupies += spanSize
                }
                return occupies % 2 == 0
            }

            // True only while earlier items fill less than one row. Without a history row,
            // positions 0 and 1 are top. With one at 0, position 1 already sees 2, so no card
            // counts as top.
            fun isTopRow(position: Int): Boolean {
                var occupies = 0
                for (i in 0 until position) {
                    val spanSize = spanSizeLookup.getSpanSize(i)
                    occupies += spanSize
                }
                return occupies < 2
            }

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // This can be -1 (NO_POSITION) for a view that is being removed, and the range
                // check below then adds no offset.
                val position = parent.getChildAdapterPosition(view)
                if (position !in 0..<historyAdapter.itemCount) {
                    return
                }
                // The history row's bottom gap is twice the card spacing.
                if (historyAdapter.getItemViewType(position) == 0) {
                    outRect.set(0, 0, 0, spacing * 2)
                    return
                }
                // With a spacing of 4 px, a top-left card gets left 4, top 4, right 2 and bottom
                // 2, and its right-hand neighbour gets left 2 and right 4.
                when (isLeftColumn(position)) {
                    true -> when {
                        isTopRow(position) -> outRect.set(spacing, spacing, spacing / 2, spacing / 2)
                        else -> outRect.set(spacing, spacing / 2, spacing / 2, spacing / 2)
                    }
                    false -> when {
                        isTopRow(position) -> outRect.set(spacing / 2, spacing, spacing, spacing / 2)
                        else -> outRect.set(spacing / 2, spacing / 2, spacing, spacing / 2)
                    }
                }
            }
        })
        binding.recyclerView.apply {
            // The lookup installed here is the one the decoration sums, so its column math matches
            // the real layout.
            layoutManager = GridLayoutManager(this@AbsMoreLiveChildFragment.context, 2).apply {
                this.spanSizeLookup = spanSizeLookup
            }
            adapter = historyAdapter
        }

        binding.swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.SwipeRefreshListener {
            override fun onPull(
                swipeRefreshLayout: SwipeRefreshLayout,
                progress: Float,
                total: Float,
            ) {
                // Clamps the drag to 0..total. A progress of 150 with a total of 100 moves the
                // content 100 px, and a negative progress moves it 0.
                val value = (progress / total).coerceIn(0f, 1f) * total
                binding.container.translationY = value
                binding.viewPullToRefresh.translationY = value
            }

            override fun onRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
                reload()
                // Hides the indicator 200 ms after reload() starts and does not wait for reload's
                // result.
                binding.swipeRefreshLayout.postDelayed({
                    // The view may have been destroyed during the delay, and binding must not be
                    // touched then.
                    if (!hasBinding) return@postDelayed
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.container.animate()
                        .translationY(0f)
                        .start()
                    binding.viewPullToRefresh.animate()
                        .translationY(0f)
                        .start()
                }, 200)
            }

            // Released without a refresh, so the content slides straight back.
            override fun onRelease(swipeRefreshLayout: SwipeRefreshLayout) {
                binding.container.animate()
                    .translationY(0f)
                    .start()
                binding.viewPullToRefresh.animate()
                    .translationY(0f)
                    .start()
            }
        })
    }

    abstract fun reload()

    /**
     * Set while a room is opening so repeated taps don't start a second open; both enter methods
     * check and set it.
     */
    var entering = false

    /**
     * Looks up the live room of a chat user through the API, then opens it. With no activity or
     * parent dialog it returns before the flag is set.
     */
    private fun enterChatRoom(user: UserInfo2) {
        val context = activity ?: return
        val parentDialog = parentDialog ?: return
        if (entering) {
            return
        }
        entering = true
        viewLifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.liveRoomByChatUserId(user.userId) }
            // On failure the error goes to a toast and the coroutine ends, and invokeOnCompletion
            // still clears the flag.
            if (resp.isError()) {
                resp.handleResp { showToast(it) }
                return@launch
            }
            // The callback's flag says whether the room opened, and only then is the dialog
            // dismissed.
            context.openLiveRoom(resp.data(), chatViewModel.room.value) {
                if (it) {
                    parentDialog.dismiss()
                }
            }
        }.invokeOnCompletion {
            // Runs on a normal end, an early return or cancellation of the view scope alike.
            entering = false
        }
    }

    /**
     * Opens the anchor's live room by user id, with the same activity, dialog and entering guards
     * as enterChatRoom.
     */
    fun enterLiveRoom(item: FeedItem) {
        val context = activity ?: return
        val parentDialog = parentDialog ?: return
        if (entering) {
            return
        }
        entering = true
        context.openLiveRoomByAnchor(item.user.userId, chatViewModel.room.value) {
            if (it) {
                parentDialog.dismiss()
            }
            // Cleared only from the callback, so the flag stays set until openLiveRoomByAnchor
            // reports back.
            entering = false
        }
    }

    /**
     * Null when the parent fragment is not a MoreLiveFragmentDialog, and then both enter methods
     * return early and the footer click does nothing.
     */
    val parentDialog
        get() = parentFragment as? MoreLiveFragmentDialog

    class HeaderAdapter(
        private val fragment: AbsMoreLiveChildFragment,
    ) : MultipleBindingRecyclerViewAdapter<HistoryEntry>() {

        /**
         * Type 0 is a user entry and type 1 is the footer entry with no item.
         */
        override fun getItemViewType(position: Int) = when (getItem(position).item) {
            null -> 1
            else -> 0
        }

        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ) = when (viewType) {
            0 -> HeaderUserHolder(
                LiveHistoryItemBinding.inflate(fragment.layoutInflater, parent, false)
            )
            else -> FooterHolder(
                MoreLiveHistoryBinding.inflate(fragment.layoutInflater, parent, false)
            )
        }

        /**
         * Checks after the base removal. For example, a list of one user plus the footer drops to
         * the footer alone and triggers the cleanup.
         */
        override fun removeFirst(predicate: HistoryEntry.() -> Boolean) {
            super.removeFirst(predicate)
            // Only the footer entry is left, so the history row is dropped as well.
            if (items.size == 1 && items.last().item == null) {
                fragment.historyAdapter.removePlaceholder()
            }
        }

        inner class HeaderUserHolder(
            binding: LiveHistoryItemBinding,
        ) : BindingViewHolder<HistoryEntry, LiveHistoryItemBinding>(binding) {
            override fun bindData(data: HistoryEntry) {
                // Footer entries never reach this holder, and if one did it would stay unbound.
                val item = data.item ?: return
                binding.avatar.user = item.room.user
                binding.tvNickname.set(item.room.user)
                val avaiable = FeedItemFilter.isLive(item.room)
                binding.tvStatus.text = fragment.getString(if (avaiable) StringIds.live_is_on else StringIds.live_is_on_not)
                // Live users get status text at 0.8 alpha, and offline users are dimmed to 0.3.
                binding.tvStatus.alpha = if (avaiable) 0.8f else 0.3f
                // The entry is removed locally only after the server confirms the delete, and a
                // failure leaves it in place with no message.
                binding.flDelete.setOnClickListener {
                    fragment.viewLifecycleScope.launch {
                        val resp = safeApiCall {
                            ApiClient.service.historyDelete(item.toHistoryReq())
                        }
                        if (resp.isSuccess()) {
                            removeItem(data)
                        }
                    }
                }
                binding.avatar.setOnClickListener {
                    // In preview mode navigation is refused with a toast.
                    if (fragment.chatViewModel.preview) {
                        fragment.showToastRes(StringIds.living_anchor_cannot_skip_page)
                        return@setOnClickListener
                    }
                    when {
                        // Tries the live room first, then the chat room if the user is
                        // chat-online, and otherwise the profile page. A missing context ends the
                        // click.
                        FeedItemFilter.isLive(item.room) -> fragment.enterLiveRoom(item.room)
                        GuildMemberUtil.isChatOnline(item.room.user) -> fragment.enterChatRoom(item.room.user)
                        else -> UserPageActivity.launch(context ?: return@setOnClickListener, item.room.user)
                    }
                }
            }
        }

        inner class FooterHolder(
            binding: MoreLiveHistoryBinding,
        ) : BindingViewHolder<HistoryEntry, MoreLiveHistoryBinding>(binding) {
            /**
             * Binds no data from the entry; a tap asks the parent dialog to load more.
             */
            override fun bindData(data: HistoryEntry) {
                binding.root.setOnClickListener {
                    fragment.parentDialog?.loadMore()
                }
            }
        }
    }

    inner class HistoryAdapter : MultipleBindingRecyclerViewAdapter<HistoryGroup>() {

        /**
         * A group with items is the full-width history row; one without is a card. The span lookup
         * and the decoration test these same type numbers.
         */
        override fun getItemViewType(position: Int) = when (getItem(position).items) {
            null -> 1
            else -> 0
        }

        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ) = when (viewType) {
            0 -> HistoryListHolder(
                MoreLiveHeaderBinding.inflate(layoutInflater, parent, false)
            )
            else -> HistoryItemHolder(
                MoreLiveItemBinding.inflate(layoutInflater, parent, false)
            )
        }

        fun removePlaceholder() {
            // Removes only position 0, and only when it is the history row, so on an empty list or
            // a list of cards it does nothing.
            if (itemCount > 0 && getItemViewType(0) == 0) {
                items.removeAt(0)
                notifyItemRemoved(0)
            }
        }

        /**
         * Empty data drops the history row. Otherwise the header list becomes at most 10 users
         * plus the footer, so 15 items give 10 entries and 1 footer. The row itself must already
         * be in this adapter for the list to show.
         */
        fun setHistory(data: List<HistoryItem>) {
            if (data.isEmpty()) {
                removePlaceholder()
                return
            }
            // An entry without item is shown as the trailing "more" footer.
            val list = data.take(10).map { HistoryEntry(it) }
                .let {
                    when {
                        // data is non-empty here because of the early return, so the footer is
                        // always appended.
                        data.isNotEmpty() -> it + HistoryEntry(null)
                        else -> it
                    }
                }
            headerAdapter.setItems(list)
        }

        inner class HistoryListHolder(
            binding: MoreLiveHeaderBinding,
        ) : BindingViewHolder<HistoryGroup, MoreLiveHeaderBinding>(binding) {
            override fun bindData(data: HistoryGroup) {
                // Setup runs only on this holder's first bind so decorations don't stack. Later
                // binds keep whatever headerAdapter already holds.
                if (binding.recyclerView.adapter == null) {
                    binding.recyclerView.addItemDecoration(
                        SpacingItemDecoration(
                            resources.getDimensionPixelSize(DimenIds.dp8),
                            verticalEnabled = false,
                            horizontalEnabled = true,
                            includeLeftEdge = false,
                        ),
                    )
                    binding.recyclerView.apply {
                        layoutManager = LinearLayoutManager(this@HistoryListHolder.context, RecyclerView.HORIZONTAL, false)
                        adapter = headerAdapter
                    }
                    // items is non-null because only view type 0 creates this holder. An empty
                    // items list gives an empty list with no footer.
                    val list = data.items!!.take(10).map { HistoryEntry(it) }
                        .let {
                            when {
                                data.items.isNotEmpty() -> it + HistoryEntry(null)
                                else -> it
                            }
                        }
                    headerAdapter.setItems(list)
                }
            }
        }

        inner class HistoryItemHolder(
            binding: MoreLiveItemBinding,
        ) : BindingViewHolder<HistoryGroup, MoreLiveItemBinding>(binding) {
            override fun bindData(data: HistoryGroup) {
                // Type 1 rows are expected to carry a feedItem.
                val item = data.feedItem!!
                val cover = binding.cover
                val url = item.cover
                val imageLoader = Coil.imageLoader(cover.context)
                val request = ImageRequest.Builder(cover.context)
                    .data(url)
                    .transformations()
                    .target(ImageViewTarget(cover, url))
                    .size(Size.ORIGINAL)
                // Loaded at original size, and the placeholder appears only if the load fails.
                request.error(DrawableIds.feed_cover_placeholder)
                imageLoader.enqueue(request.build())
                binding.title.set(item.user)
                // Falls back to the anchor's nickname when the feed has no title.
                binding.subline.text = item.title ?: item.user.nickname
                binding.tvCount.text = formatCount(item.like)
                binding.root.setOnClickListener {
                    // Same preview guard as the avatar click in the history list.
                    if (chatViewModel.preview) {
                        showToastRes(StringIds.living_anchor_cannot_skip_page)
                        return@setOnClickListener
                    }
                    enterLiveRoom(item)
                }
            }
        }
    }

    companion object

    /**
     * A null item marks the load-more footer.
     */
    inner class HistoryEntry(
        val item: HistoryItem?,
    )

    /**
     * A non-null items makes the group the history row whatever feedItem holds; otherwise feedItem
     * is what the card shows.
     */
    inner class HistoryGroup(
        val items: List<HistoryItem>?,
        val feedItem: FeedItem?,
    )
}
