/*
 * Shows the user's follow list as a scrolling list split into a chummy section and a friend
 * section, with paged loading and an in-place search. loadData fetches the first page through
 * remoteData and builds the sections, and loadMore appends later pages when the last row scrolls
 * into view. beginSearch keeps a snapshot of the list and swaps it for search results as text is
 * typed, and endSearch restores that snapshot. The loading, loadJob and searchJob fields are
 * shared by these paths to keep paging and search apart. Row taps go to the activity-scoped
 * MessagerViewModel.
 */
package com.dormelor.app.messager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.binding.ItemFooterFragmentRelationshipBinding
import app.binding.MessageContactorBinding
import app.binding.RelationshipHeaderBinding
import app.binding.SearchMessageUserBinding
import app.common.safeApiCall
import app.common.textChanges
import app.monitor.NetworkMonitor
import app.monitor.NetworkMonitorManager
import com.dormelor.app.data.api.ApiClient
import app.res.StringIds
import util.GuildMemberUtil
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import com.google.android.material.appbar.AppBarLayout
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.FollowListItem
import com.dormelor.app.messager.vm.ChatRoomViewModel
import com.dormelor.app.messager.vm.MessagerViewModel
import com.dormelor.app.widget.Avatar
import com.dormelor.app.widget.SwipeRefreshLayout
import data.paging.CursorRemoteData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/*
* 关注列表
* */
class FragmentMessageContactor : BindingFragment<MessageContactorBinding>() {
    /**
     * Scoped to the host activity, so the open calls reach the activity's shared MessagerViewModel
     * instead of one owned by this fragment.
     */
    private val viewModel by activityViewModels<MessagerViewModel>()

    /**
     * Holds a flat list of Item rows in which section titles, user rows and the footer sit side by
     * side; getItemViewType returns Item.type, which picks the layout in onCreateViewHolder.
     */
    private inner class FollowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = mutableListOf<Item>()

        // Notifies only the new range, starting at the old size. For example, 5 rows plus 3 new
        // ones gives notifyItemRangeInserted(5, 3).
        fun appendItems(items: List<Item>) {
            val previousCount = this.items.size
            this.items.addAll(items)
            notifyItemRangeInserted(previousCount, items.size)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun clearItems() {
            items.clear()
            notifyDataSetChanged()
        }

        // Throws NoSuchElementException on an empty list, so callers must be sure at least one row
        // is shown.
        fun getLastItem(): Item {
            return items.last()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            return items[position].type
        }

        // Copies the current rows before a search replaces them, so restoreSnapshot can bring back
        // the paged list.
        fun takeSnapshot() {
            snapshot = items.toList()
        }
        private var snapshot: List<Item>? = null
        // If no snapshot was ever taken, the list is cleared.
        fun restoreSnapshot() {
            replaceItems(snapshot ?: emptyList())
        }
        @SuppressLint("NotifyDataSetChanged")
        fun replaceItems(items: List<Item>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        fun onActionClick(item: FollowListItem, view: View) {
            // Tapping the avatar opens the live view when GuildMemberUtil reports the user as
            // live, and the user page otherwise.
            if (GuildMemberUtil.isLive(item.user)) {
                viewModel.openLive(item.user)
            } else {
                viewModel.openUser(item.user)
            }
        }

        fun openChat(item: FollowListItem, view: View) {
            viewModel.openChatRoom(ChatRoomViewModel.ChatRoomInfo(item.user))
        }

        fun toggleFollow(item: FollowListItem, view: View) {
            viewModel.openUser(item.user)
        }

        // Footer holders bind nothing. Title rows need titleRes and user rows need data; the !!
        // throws if an Item's type does not match the field that was set.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is TitleViewHolder) {
                val item = items[position]
                holder.binding.root.text = getString(item.titleRes!!)
            } else if (holder is ItemViewHolder) {
                val item = items[position].data!!
                holder.binding.avatar.setUser(
                    item.user,
                    Avatar.AvatarStyle.LITE,
                )
                // A non-empty remark takes priority over the user's nickname.
                holder.binding.nameText.text = item.remark.ifEmpty { item.user.nickname }

                holder.binding.avatar.setOnClickListener { onActionClick(item, it) }
                holder.binding.button.setOnClickListener { openChat(item, it) }
                // A tap on the row body opens the user page, the same target as the non-live
                // avatar case.
                holder.binding.root.setOnClickListener { toggleFollow(item, it) }
            }
        }

        // Any viewType other than 1 or 2, including 0, inflates a user row.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                1 -> {
                    val binding = RelationshipHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    TitleViewHolder(binding)
                }

                2 -> {
                    val binding = ItemFooterFragmentRelationshipBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    FooterViewHolder(binding)
                }

                else -> {
                    val binding = SearchMessageUserBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    ItemViewHolder(binding)
                }
            }
        }

        inner class FooterViewHolder(val binding: ItemFooterFragmentRelationshipBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class TitleViewHolder(val binding: RelationshipHeaderBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class ItemViewHolder(val binding: SearchMessageUserBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    // type: 0 = user, 1 = section title, 2 = end-of-list footer
    data class Item(
        val type: Int,
        @StringRes val titleRes: Int? = null,
        val data: FollowListItem? = null,
    )

    private var searchJob: Job? = null
    /**
     * Returns at once if a search is already running, so the snapshot is taken only once per
     * search session. The paging job is cancelled and loading is reset because a cancelled job
     * never reaches its own setLoading(false), which would otherwise block every later load.
     */
    private fun beginSearch() {
        if (searchJob != null) {
            return
        }
        adapter.takeSnapshot()
        loadJob?.cancel()
        setLoading(false)
        searchJob?.cancel()
        searchJob = viewLifecycleScope.launch {
            // collectLatest cancels the pending delay and search whenever new text arrives, so
            // only text left still for 300 ms is queried. An empty query leaves the current rows
            // unchanged.
            binding.editText.textChanges().collectLatest { query ->
                if (query.isEmpty()) {
                    return@collectLatest
                }

                // debounce typing before querying
                delay(300)

                search(query)
            }
        }
    }

    /**
     * Clearing searchJob lets beginSearch run again and lets onScrolled resume paging.
     */
    private fun endSearch() {
        searchJob?.cancel()
        searchJob = null

        adapter.restoreSnapshot()
    }

    override fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): MessageContactorBinding {
        return MessageContactorBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * For the first page the cursor is null and is sent as an empty string.
     */
    private val remoteData = CursorRemoteData<String, FollowListItem> { cursor ->
        safeApiCall {
            ApiClient.service.followListFriend(cursor.orEmpty())
        }
    }

    private val adapter = FollowAdapter()

    private var networkMonitor: NetworkMonitor? = null

    /**
     * Registration is tied to the activity, and its callback drives searchBarShowed. An
     * IllegalArgumentException leaves the fragment with no monitor, so the onDestroyView
     * unregister is skipped.
     */
    private fun registerNetworkMonitor(): NetworkMonitor? {
        return try {
            NetworkMonitorManager.register(activity) { searchBarShowed(it) }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override fun onDestroyView() {
        networkMonitor?.unregister()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.emptyView.tvEmptyTitle.setText(StringIds.relationship_empty_friend)
        binding.emptyView.tvEmptyDesc.setText(StringIds.relationship_empty_friend_desc)


        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            onAppBarOffsetChanged(appBarLayout, offset)
        })
        binding.swipeRefreshLayout.setOnRefreshListener(object :
            SwipeRefreshLayout.SwipeRefreshListener {
            override fun onPull(
                swipeRefreshLayout: SwipeRefreshLayout,
                deltaX: Float,
                deltaY: Float
            ) {
                // Both views move by the smaller of the two deltas. For example, deltaX 40 and
                // deltaY 25 move them 25 px.
                binding.container.translationY = deltaX.coerceAtMost(deltaY)
                binding.viewPullToRefresh.translationY = deltaX.coerceAtMost(deltaY)
            }

            // Finishing a pull only stops the spinner and slides the views back to 0; no data
            // request is made here.
            override fun onRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
                binding.swipeRefreshLayout.isRefreshing = false
                binding.container.animate().translationY(0F).start()
                binding.viewPullToRefresh.animate().translationY(0f).start()
            }

            override fun onCancel(swipeRefreshLayout: SwipeRefreshLayout) {
                binding.container.animate().translationY(0F).start()
                binding.viewPullToRefresh.animate().translationY(0f).start()
            }
        })

        // Registers the monitor once the view exists.
        networkMonitor = registerNetworkMonitor()

        binding.buttonCancel.setOnClickListener { onSearchCleared(view, it) }

        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Hides the keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val imm =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Loads more only when the last row is visible, the list is not empty and no
                // search is active, so search results never trigger paging.
                if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1 && adapter.itemCount > 0 && searchJob == null) {
                    requestLoadMore()
                }
            }
        })
        loadData()
    }

    private var loadJob: Job? = null
    private var loading = false
    private var cursor = 0L
    /**
     * The loading flag drops repeated calls while a request is in flight. setLoading(false) runs
     * after any finished response, whether or not it succeeded.
     */
    private fun loadData() {
        if (loading) {
            return
        }
        loading = true
        loadJob = viewLifecycleScope.launch {
            val response = remoteData.getFirst()

            if (response.isSuccess()) {
                val data = response.data()
                // Stores the response's total, or 0 when it is absent, in the cursor field.
                setCursor(data.total ?: 0L)
                // An empty first page shows the empty view and hides the search bar, since there
                // is nothing to search.
                if (data.list.isEmpty()) {
                    binding.emptyView.root.setVisibility(View.VISIBLE)

                    binding.searchBarContainer.setVisibility(View.GONE)
                } else {
                    binding.emptyView.root.setVisibility(View.GONE)
                    binding.searchBarContainer.setVisibility(View.VISIBLE)

                    adapter.clearItems()

                    val loadItems = data.list


                    // The chummy block uses replaceItems so that it starts the list. The friend
                    // block is then appended after it under its own title. If there are no chummy
                    // users, the cleared list receives only the friend block.
                    loadItems.filter { it.chummy }.takeIf { it.isNotEmpty() }?.let {
                        adapter.replaceItems(listOf(FragmentMessageContactor.Item(
                            1, titleRes = StringIds.chummy
                        )) + it.map { FragmentMessageContactor.Item(
                            0,
                            data = it
                        ) })
                    }

                    loadItems.filter { !it.chummy }.takeIf { it.isNotEmpty() }?.let {
                        adapter.appendItems(listOf(FragmentMessageContactor.Item(
                            1,
                            titleRes = StringIds.friend
                        )) + it.map { FragmentMessageContactor.Item(
                            0,
                            data = it
                        ) })
                    }
                }
            }

            setLoading(false)
        }
    }

    private fun setCursor(cursor: Long) {
        this.cursor = cursor
    }

    private fun requestLoadMore() {
        if (remoteData.isEndReached()) {
            return
        }
        loadMore()
    }

    /**
     * Continues whichever section the list ended on. For example, if page 1 held chummy A and B
     * and page 2 brings [C chummy, D not], C is appended under the chummy title and then a friend
     * title and D follow.
     */
    private fun loadMore() {
        if (loading) {
            return
        }
        loading = true
        loadJob = viewLifecycleScope.launch {
            val response = remoteData.getNext()
            if (response.isSuccess()) {
                val data = response.data()

                if (data.list.isEmpty()) {
                    // An empty page marks the end by appending the footer row.
                    adapter.appendItems(listOf(Item(2)))
                } else {
                    val loadItems = data.list
                    if (loadItems[0].chummy) {
                        loadItems.filter { it.chummy }.takeIf { it.isNotEmpty() }?.let {
                            adapter.appendItems(it.map { Item(0, data = it) })
                        }
                        loadItems.filter { !it.chummy }.takeIf { it.isNotEmpty() }?.let {
                            adapter.appendItems(listOf(Item(
                                1, titleRes = StringIds.friend
                            )) + it.map { Item(0, data = it) })
                        }
                    } else if (adapter.getLastItem().data?.chummy == true) {
                        loadItems.filter { it.chummy }.takeIf { it.isNotEmpty() }?.let {
                            adapter.appendItems(it.map { Item(0, data = it) })
                        }
                        loadItems.filter { !it.chummy }.takeIf { it.isNotEmpty() }?.let {
                            adapter.appendItems(listOf(Item(
                                1, titleRes = StringIds.friend
                            )) + it.map { Item(0, data = it) })
                        }
                    } else {
                        // The last row is already in the friend section, or is the footer whose
                        // data is null, so the rows are appended with no new title.
                        loadItems.filter { !it.chummy }.takeIf { it.isNotEmpty() }?.let {
                            adapter.appendItems(it.map { Item(0, data = it) })
                        }
                    }
                }
            }

            setLoading(false)
        }
    }

    private fun setLoading(loading: Boolean) {
        this.loading = loading
    }


    /**
     * Search results replace the list as flat user rows with no section titles. A failed call
     * leaves the current rows as they are.
     */
    private suspend fun search(query: String) {
        val resp = safeApiCall {
            ApiClient.service.followListFriendSearch(query)
        }

        if (resp.isSuccess()) {
            val data = resp.data()

            if (data.list.isEmpty()) {
                adapter.replaceItems(emptyList())
            } else {
                adapter.replaceItems(data.list.map { Item(0, data = it) })
            }
        }
    }


    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded, at offset 0, so a
        // pull does not compete with collapsing the bar.
        if (offset == 0) {
            binding.swipeRefreshLayout.isEnabled = true
        } else {
            binding.swipeRefreshLayout.isEnabled = false
        }
    }

    private fun onSearchCleared(view: View, clickedView: View) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)

        binding.editText.text.clear()
        binding.buttonCancel.setVisibility(View.GONE)

        // Turning focusability off and back on removes focus from the field, while leaving it
        // tappable again.
        binding.editText.isFocusable = false
        binding.editText.isFocusableInTouchMode = false
        binding.editText.isFocusable = true
        binding.editText.isFocusableInTouchMode = true

        // Runs after the text is cleared. With searchJob cancelled, the cleared text starts no new
        // query before the snapshot is restored.
        endSearch()
    }

    /**
     * Called from the network monitor callback; a false value does nothing, so the cancel button
     * and search stay as they are.
     */
    private fun searchBarShowed(showed: Boolean) {
        if (showed) {
            TransitionManager.beginDelayedTransition(binding.searchBarContainer)
            binding.buttonCancel.setVisibility(View.VISIBLE)
            beginSearch()
        }
    }
}
