/*
 * Shows a paged list of followers, either for the signed-in user or, in guest mode, for the user
 * id in the arguments, with pull-to-refresh, paging as the list scrolls, a debounced keyword
 * search and a per-row bottom sheet. onViewCreated wires the views and calls loadData, which
 * replaces the adapter's items with the first cursor page from remoteData. loadMore appends later
 * pages once the last row is visible. isLoading and loadJob keep at most one page load running at
 * a time. A non-null searchJob marks search mode, in which refresh and paging are skipped and
 * search results replace the list. The adapter calls back into clickMore and toggleFollowJob, and
 * MoreDialog reaches into the adapter to remove a row.
 */
package com.dormelor.app.relationship

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.auth.ApiRequestType
import app.auth.AuthRepository
import com.google.android.material.appbar.AppBarLayout
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.FollowListItem
import com.dormelor.app.data.model.UserFollowReq
import com.dormelor.app.data.model.UserFollowReq2
import com.dormelor.app.data.model.UserIdReq
import com.dormelor.app.messager.ActivityChatRoom
import com.dormelor.app.messager.vm.ChatRoomViewModel
import com.dormelor.app.widget.SwipeRefreshLayout
import app.common.safeApiCall
import app.common.textChanges
import app.binding.FollowerRelationshipMenuBinding
import app.binding.RelationshipBinding2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import data.paging.CursorRemoteData
import app.res.StringIds
import app.res.StyleIds
import app.ui.sheet.BaseBottomSheetDialog
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data

class FollowerRelationshipFragment :
    BindingFragment<RelationshipBinding2>() {

    /**
     * Row model for the adapter: type 0 carries a follower, type 1 is placed ahead of the
     * followers only in the non-guest view, and type 2 is appended with no data when a later page
     * comes back empty.
     */
    data class Item(val type: Int, val data: FollowListItem? = null)

    companion object {
        /**
         * Builds arguments for the signed-in user's own list: guest is false, userId is empty, and
         * asSelector is passed through.
         */
        fun newInstance(asSelector: Boolean): FollowerRelationshipFragment =
            FollowerRelationshipFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("guest", false)
                    putString("userId", "")
                    putBoolean("asSelector", asSelector)
                }
            }

        /**
         * asSelector is not written here, so asSelector reads it as false.
         */
        fun newInstanceWithUser(guest: Boolean, userId: String): FollowerRelationshipFragment =
            FollowerRelationshipFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("guest", guest)
                    putString("userId", userId)
                }
            }
    }

    /**
     * Read lazily from the arguments, so it must not be touched before they are set; a missing
     * bundle or key yields false.
     */
    internal val guest by lazy { arguments?.getBoolean("guest") ?: false }
    private val userId by lazy { arguments?.getString("userId") ?: "" }

    internal val asSelector by lazy { arguments?.getBoolean("asSelector") ?: false }

    private val adapter = FollowListAdapter(this)

    /**
     * The loader receives the cursor, which is null for the first page and is sent as an empty
     * string. In guest mode it calls the endpoint that also takes userId.
     */
    private val remoteData = CursorRemoteData<String, FollowListItem> {
        if (guest) {
            safeApiCall { ApiClient.service.followListFollower(it ?: "", userId) }
        } else {
            safeApiCall { ApiClient.service.followListFollower(it ?: "") }
        }
    }

    /**
     * Set only in loadData, from the total field of the first page, or 0 when that field is
     * absent.
     */
    internal var nextCursor = 0L

    private var searchJob: Job? = null

    /**
     * Set before a page load starts and cleared when it ends, so scroll events that fire during a
     * load do not start a second request.
     */
    private var isLoading = false
    private var loadJob: Job? = null

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): RelationshipBinding2 = RelationshipBinding2.inflate(layoutInflater, container, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyView.tvEmptyTitle.setText(if (!guest) StringIds.relationship_empty_follower else StringIds.relationship_empty_follower_guest)
        binding.emptyView.tvEmptyDesc.setText(if (!guest) StringIds.relationship_empty_follower_desc else StringIds.relationship_empty_follower_desc_guest)
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0), so a downward
        // drag first expands the bar.
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.pullToRefresh.isEnabled = verticalOffset == 0
        })
        binding.pullToRefresh.setOnRefreshListener(object :
            SwipeRefreshLayout.SwipeRefreshListener {
            override fun onPull(
                swipeRefreshLayout: SwipeRefreshLayout,
                swipeProgress: Float,
                pullDistance: Float
            ) {
                // The content and the indicator follow the finger, capped at pullDistance. For
                // example, a progress of 150 with a distance of 120 moves both by 120.
                binding.container.translationY = swipeProgress.coerceAtMost(pullDistance)
                binding.viewPullToRefresh.translationY =
                    swipeProgress.coerceAtMost(pullDistance)
            }

            override fun onRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
                // The spinner is dropped at once and the views slide back before reloading; the
                // reload is skipped while a search is active, so it cannot overwrite the search
                // results.
                binding.pullToRefresh.isRefreshing = false
                binding.container.animate().translationY(0f).start()
                binding.viewPullToRefresh.animate().translationY(0f).start()
                if (searchJob == null) loadData()
            }

            override fun onRelease(swipeRefreshLayout: SwipeRefreshLayout) {
                binding.container.animate().translationY(0f).start()
                binding.viewPullToRefresh.animate().translationY(0f).start()
            }
        })

        // Only gaining focus enters search mode; losing focus does nothing, so leaving search goes
        // through the cancel button.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                TransitionManager.beginDelayedTransition(binding.searchBarContainer)
                binding.btnSearchCancel.visibility = View.VISIBLE
                beginSearch()
            }
        }

        binding.btnSearchCancel.setOnClickListener {
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
            binding.editText.text.clear()
            binding.btnSearchCancel.visibility = View.GONE
            // Turning focusability off and back on takes focus away from the field, so the next
            // tap fires the focus listener again and re-enters search mode.
            binding.editText.isFocusable = false
            binding.editText.isFocusableInTouchMode = false
            binding.editText.isFocusable = true
            binding.editText.isFocusableInTouchMode = true
            endSearch()
        }
        binding.recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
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
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // Pages only when the final row is visible, the list is non-empty and no search is
                // active, because search results are not cursor-paged.
                if (
                    manager.findLastVisibleItemPosition() == adapter.itemCount - 1 &&
                    adapter.itemCount > 0 &&
                    searchJob == null
                ) {
                    loadMore()
                }
            }
        })

        // Guests get the placeholder instead of the search bar; loadData keeps this, since it
        // shows the bar again only when guest is false.
        if (guest) {
            binding.searchBarContainer.visibility = View.GONE
            binding.searchBarContainerPlaceholder.visibility = View.VISIBLE
        }
        loadData()
    }

    internal fun clickMore(item: FollowListItem) {
        MoreDialog(
            item,
            this,
            requireContext(),
            StyleIds.ShadowBottomSheetDialogTheme2,
        ).show()
    }

    /**
     * Returns early if already searching. Cancelling loadJob stops an in-flight page load from
     * overwriting search results, and its completion handler clears isLoading.
     */
    private fun beginSearch() {
        if (searchJob != null) return
        adapter.enterSearchMode()
        loadJob?.cancel()
        searchJob?.cancel()
        // Typing "a" and then "ab" within 300 ms cancels the "a" search, so only "ab" is sent. An
        // empty keyword is skipped and the current list stays as it is.
        searchJob = viewLifecycleScope.launch {
            // A newer keyword cancels the pending delayed search.
            binding.editText.textChanges().collectLatest { keyword ->
                if (keyword.isEmpty()) return@collectLatest
                delay(300)
                search(keyword)
            }
        }
    }

    /**
     * Clearing searchJob lets refresh and scroll paging run again.
     */
    private fun endSearch() {
        searchJob?.cancel()
        searchJob = null
        adapter.exitSearchMode()
    }

    /**
     * Loads the first page and replaces the whole list. A failed response leaves the list and
     * views unchanged.
     */
    private fun loadData() {
        if (isLoading) return
        isLoading = true
        loadJob = viewLifecycleScope.launch {
            val resp = remoteData.getFirst()
            if (resp.isSuccess()) {
                val data = resp.data()
                // nextCursor takes the reported total, not a cursor.
                nextCursor = data.total ?: 0L
                // On an empty first page the adapter is cleared and the empty view and placeholder
                // are shown.
                if (data.list.isEmpty()) {
                    adapter.setItems(emptyList())
                    binding.emptyView.root.visibility = View.VISIBLE
                    binding.searchBarContainer.visibility = View.GONE
                    binding.searchBarContainerPlaceholder.visibility = View.VISIBLE
                } else {
                    binding.emptyView.root.visibility = View.GONE
                    if (!guest) {
                        binding.searchBarContainer.visibility = View.VISIBLE
                        binding.searchBarContainerPlaceholder.visibility = View.GONE
                        // The type 1 row goes first; for example, three followers give four items.
                        adapter.setItems(listOf(Item(1)) + data.list.map { Item(0, it) })
                    } else {
                        adapter.setItems(data.list.map { Item(0, it) })
                    }
                }
            }
            isLoading = false
        }
        // Also clears isLoading when the job is cancelled, for example by beginSearch, since the
        // line inside the coroutine would then never run.
        loadJob?.invokeOnCompletion { isLoading = false }
    }

    /**
     * Stops once remoteData reports that the end is reached, and also while another load holds
     * isLoading.
     */
    private fun loadMore() {
        if (remoteData.isEndReached() || isLoading) return
        isLoading = true
        loadJob = viewLifecycleScope.launch {
            val resp = remoteData.getNext()
            if (resp.isSuccess()) {
                val data = resp.data()
                if (data.list.isEmpty()) {
                    // An empty page adds a single type 2 row instead of follower rows.
                    adapter.appendItems(listOf(Item(2)))
                } else {
                    adapter.appendItems(data.list.map { Item(0, it) })
                }
            }
            isLoading = false
        }
        loadJob?.invokeOnCompletion { isLoading = false }
    }

    /**
     * Runs inside the collectLatest block, so a newer keyword cancels it. The search takes no
     * userId, and a failure keeps the current list.
     */
    private suspend fun search(keyword: String) {
        val resp = safeApiCall { ApiClient.service.followListFollowerSearch(keyword) }
        if (resp.isSuccess()) {
            val data = resp.data()
            if (data.list.isEmpty()) {
                adapter.setItems(emptyList())
            } else
                adapter.setItems(data.list.map { Item(0, it) })
        }
    }

    /**
     * Unfollows when the row is already followed. Otherwise it follows, and the follow request
     * carries the data from AuthRepository.request for a follow request.
     */
    private suspend fun toggleFollowRequest(item: FollowListItem) =
        if (item.followed) {
            ApiClient.service.userUnFollow(UserFollowReq(item.user.userId, null))
        } else {
            ApiClient.service.userFollow(
                UserFollowReq2(
                    item.user.userId,
                    null,
                    AuthRepository.request(ApiRequestType.UserFollow).data
                )
            )
        }

    /**
     * The local followed flag is flipped only after the server call succeeds, and only the row at
     * position is redrawn. On failure the row keeps its state.
     */
    internal suspend fun toggleFollowJob(
        item: FollowListItem,
        adapter: FollowListAdapter,
        position: Int
    ) {
        val resp = safeApiCall { toggleFollowRequest(item) }
        if (resp.isSuccess()) {
            item.followed = !item.followed
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Bottom sheet for one follower row. It holds the fragment so it can start a chat and update
     * the fragment's adapter.
     */
    private class MoreDialog(
        private val item: FollowListItem,
        private val fragment: FollowerRelationshipFragment,
        context: Context,
        themeResId: Int
    ) : BaseBottomSheetDialog<FollowerRelationshipMenuBinding>(
        context, themeResId
    ) {
        override fun createViewBinding(layoutInflater: LayoutInflater): FollowerRelationshipMenuBinding {
            val binding = FollowerRelationshipMenuBinding.inflate(layoutInflater)
            binding.apply {
                tvNickname.text = item.user.nickname
                // Formats the user's showId into the momo_id_s string.
                tvId.text = fragment.getString(StringIds.momo_id_s, item.user.showId)
                // Opens a chat room with this follower and then closes the sheet.
                flSendMessage.setOnClickListener {
                    ActivityChatRoom.startWithInfo(
                        fragment.requireContext(),
                        ChatRoomViewModel.ChatRoomInfo(item.user),
                    )
                    dismiss()
                }
                // Removes this user from the follower list through followRemove. On success the
                // row leaves the adapter and the sheet closes; on failure a toast is shown and the
                // sheet stays open.
                flCancelFollow.setOnClickListener {
                    lifecycleScope.launch {
                        val resp = safeApiCall {
                            ApiClient.service.followRemove(UserIdReq(item.user.userId))
                        }
                        if (resp.isSuccess()) {
                            fragment.adapter.removeItem(item)
                            dismiss()
                        } else {
                            with(fragment) { resp.handleResp { showToast(it) } }
                        }
                    }
                }
            }
            return binding
        }
    }
}
