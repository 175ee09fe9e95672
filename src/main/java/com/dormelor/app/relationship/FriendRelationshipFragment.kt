/*
 * Shows the user's friends in two sections, special-attention (chummy) friends first and then
 * ordinary friends, and lets the user search them and act on any one of them. Rows come from a
 * cursor pager. loadData replaces the list with the first page, and loadMore appends later pages
 * when the last row scrolls into view. While searchJob is non-null the fragment is in search mode:
 * debounced text changes replace the rows with search results, and refresh and paging are
 * suppressed. isLoading and loadJob are shared by both loaders so only one page request runs at a
 * time. MoreDialog and RemarkDialog call back into the fragment and its adapter to update or
 * remove rows after the server confirms.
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
import app.binding.DialogSetRemarkBinding
import app.binding.FriendRelationshipMenuBinding
import app.binding.RelationshipBinding2
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.FollowListItem
import com.dormelor.app.data.model.FollowUpdateReq
import com.dormelor.app.data.model.UserFollowReq
import com.dormelor.app.widget.SwipeRefreshLayout
import app.common.safeApiCall
import app.common.textChanges
import app.ui.sheet.BaseAlertDialog
import app.ui.sheet.BaseBottomSheetDialog
import util.KeyboardUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import data.paging.CursorRemoteData
import app.res.StringIds
import app.res.StyleIds
import com.dormelor.app.data.model.ResponseUtils

class FriendRelationshipFragment : BindingFragment<RelationshipBinding2>() {

    companion object {

        /**
         * The flag goes into the arguments Bundle so selectorMode can read it lazily after the
         * fragment is attached.
         */
        fun newInstance(asSelector: Boolean): FriendRelationshipFragment {
            return FriendRelationshipFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("asSelector", asSelector)
                }
            }
        }
    }

    /**
     * type 1 is a section header that carries titleRes, type 0 is a friend row that carries data,
     * and type 2 (appended when a later page comes back empty) carries neither.
     */
    data class Item(
        val type: Int,
        val titleRes: Int? = null,
        val data: FollowListItem? = null
    )

    /**
     * Bottom-sheet menu for one friend. entry is the adapter row, so the fragment can update or
     * remove that exact row.
     */
    class MoreDialog(
        private val item: FollowListItem,
        private val fragment: FriendRelationshipFragment,
        private val entry: Item,
        context: Context,
        theme: Int
    ) : BaseBottomSheetDialog<FriendRelationshipMenuBinding>(context, theme) {

        override fun createViewBinding(layoutInflater: LayoutInflater): FriendRelationshipMenuBinding {
            val friendRelationshipMenuBinding =
                FriendRelationshipMenuBinding.inflate(layoutInflater)

            friendRelationshipMenuBinding.nicknameText.text = item.user.nickname
            friendRelationshipMenuBinding.idText.text =
                fragment.getString(StringIds.momo_id_s, item.user.showId)

            friendRelationshipMenuBinding.specialAttentionSwitch.isChecked = item.chummy

            // The remark editor is a separate RemarkDialog opened through the fragment, so this
            // sheet closes itself.
            friendRelationshipMenuBinding.setRemarkLayout.setOnClickListener {
                fragment.setRemark(entry, item)
                dismiss()
            }

            friendRelationshipMenuBinding.specialAttentionLayout.setOnClickListener {
                friendRelationshipMenuBinding.specialAttentionSwitch.isChecked =
                    !friendRelationshipMenuBinding.specialAttentionSwitch.isChecked
            }

            // The switch is preset before this listener is attached, so showing the dialog sends
            // no request. Tapping the whole row also lands here by toggling the switch.
            // item.chummy changes only after the server accepts the update.
            friendRelationshipMenuBinding.specialAttentionSwitch.setOnCheckedChangeListener { _, isChecked ->
                lifecycleScope.launch {
                    // The request runs in the dialog's scope, so the item row in the list is not
                    // re-sectioned here; it moves between sections only on the next loadData.
                    val resp = safeApiCall {
                        ApiClient.service.followUpdate(
                            FollowUpdateReq(
                                userId = item.user.userId,
                                chummy = isChecked
                            )
                        )
                    }
                    // On failure the switch is set back to item.chummy; that setChecked changes
                    // state and runs this listener again, which sends a second request with the
                    // restored value.
                    if (ResponseUtils.isSuccess(resp)) {
                        item.chummy = isChecked
                    } else if (friendRelationshipMenuBinding.specialAttentionSwitch.isChecked != item.chummy) {
                        friendRelationshipMenuBinding.specialAttentionSwitch.isChecked = item.chummy
                    }
                }
            }

            // cancelFollow runs in the fragment's view scope, so dismissing the sheet right away
            // does not cancel the unfollow request.
            friendRelationshipMenuBinding.cancelFollowLayout.setOnClickListener {
                fragment.cancelFollow(entry, item)
                dismiss()
            }

            return friendRelationshipMenuBinding
        }
    }

    /**
     * Alert dialog that edits the remark for one friend and writes the confirmed value back into
     * the adapter row.
     */
    class RemarkDialog(
        private val item: FollowListItem,
        private val fragment: FriendRelationshipFragment,
        private val entry: Item,
        context: Context
    ) : BaseAlertDialog<DialogSetRemarkBinding>(context) {

        override fun createViewBinding(layoutInflater: LayoutInflater): DialogSetRemarkBinding {
            val dialogSetRemarkBinding = DialogSetRemarkBinding.inflate(layoutInflater)
            dialogSetRemarkBinding.remarkEdit.setText(item.remark)
            // The nickname label is filled only when a remark already exists, so the user can
            // still see the real name behind it.
            if (item.remark.length > 0) {
                dialogSetRemarkBinding.nicknameText.text =
                    fragment.getString(StringIds.nickname_s, item.user.nickname)
            }
            dialogSetRemarkBinding.cancelButton.setOnClickListener {
                dismiss()
            }
            dialogSetRemarkBinding.clearIcon.setOnClickListener {
                dialogSetRemarkBinding.remarkEdit.setText(null)
            }
            // The text is read once on tap; an emptied field is sent as an empty remark rather
            // than skipped.
            dialogSetRemarkBinding.confirmButton.setOnClickListener {
                val remark = dialogSetRemarkBinding.remarkEdit.text.toString()
                lifecycleScope.launch {
                    val resp = safeApiCall {
                        ApiClient.service.followUpdate(
                            FollowUpdateReq(
                                userId = item.user.userId,
                                remark = remark
                            )
                        )
                    }
                    // On failure the dialog stays open with the typed text. On success a copied
                    // entry carrying the new remark replaces the row, while item itself keeps its
                    // old remark.
                    if (ResponseUtils.isSuccess(resp)) {
                        fragment.showToastRes(StringIds.set_success)
                        dismiss()
                        fragment.adapter.updateItem(entry.copy(data = item.copy(remark = remark)))
                    }
                }
            }
            return dialogSetRemarkBinding
        }

        /**
         * Focus and keyboard are requested once the binding exists, so the user can type straight
         * away.
         */
        override fun onBindingReady(binding: DialogSetRemarkBinding) {
            binding.remarkEdit.requestFocus()
            KeyboardUtils.showKeyboard(binding.remarkEdit.context, binding.remarkEdit)
        }
    }

    /**
     * Public because both dialogs reach the list through fragment.adapter.
     */
    val adapter = FriendListAdapter(this)

    /**
     * Set from the first page's total, or 0 when the response has none.
     */
    var nextCursor: Long = 0

    /**
     * Called on every focus gain, so the searchJob check keeps one collector. Any in-flight page
     * load is cancelled, and isLoading is reset here because a cancelled loadJob never reaches its
     * own reset; without it, loadData and loadMore would stay blocked after the search ends.
     */
    private fun beginSearch() {
        if (searchJob != null)
            return
        adapter.enterSearchMode()
        loadJob?.cancel()
        isLoading = false
        searchJob?.cancel()
        searchJob = viewLifecycleScope.launch {
            // collectLatest cancels the pending delay when new text arrives, so only text left
            // unchanged for 300 ms is searched. Empty text is ignored and leaves the last results
            // shown.
            binding.editText.textChanges().collectLatest {
                if (it.isEmpty()) {
                    return@collectLatest
                }
                // debounce typing before searching
                delay(300)
                search(it)
            }
        }
    }

    /**
     * Does nothing outside search mode. Clearing the text emits an empty value, which the
     * collector ignores before the job is cancelled.
     */
    private fun endSearch() {
        if (searchJob == null)
            return
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(binding.editText.windowToken, 0)
        binding.editText.text.clear()
        binding.btnSearchCancel.visibility = View.GONE
        // clear focus
        binding.editText.isFocusable = false
        binding.editText.isFocusableInTouchMode = false
        binding.editText.isFocusable = true
        binding.editText.isFocusableInTouchMode = true
        searchJob?.cancel()
        searchJob = null
        adapter.exitSearchMode()
    }

    /**
     * Non-null exactly while search mode is active; refresh and scroll-paging check it.
     */
    var searchJob: Job? = null

    /**
     * Ignored while another load runs. On failure the current rows stay, and isLoading is still
     * cleared at the end.
     */
    private fun loadData() {
        if (isLoading)
            return
        isLoading = true
        loadJob = viewLifecycleScope.launch {
            val resp = pager.getFirst()
            if (ResponseUtils.isSuccess(resp)) {
                val response = ResponseUtils.data(resp)
                nextCursor = response.total ?: 0
                // An empty first page swaps the search bar for its placeholder, since there is
                // nothing to search.
                if (response.list.isEmpty()) {
                    adapter.clearItems()
                    binding.emptyView.root.visibility = View.VISIBLE
                    binding.searchBarContainer.visibility = View.GONE
                    binding.searchBarContainerPlaceholder.visibility = View.VISIBLE
                } else {
                    binding.emptyView.root.visibility = View.GONE
                    binding.searchBarContainer.visibility = View.VISIBLE
                    binding.searchBarContainerPlaceholder.visibility = View.GONE
                    adapter.clearItems()
                    // filter keeps server order. For example, a page [A chummy, B, C chummy]
                    // becomes chummy header, A, C, friend header, B. When no friend is chummy,
                    // clearItems followed by appendItems builds only the friend section.
                    val specialAttention = response.list.filter { it.chummy }
                    if (specialAttention.isNotEmpty()) {
                        adapter.setItems(
                            listOf(Item(type = 1, titleRes = StringIds.chummy))
                                    +
                                    specialAttention.map { Item(type = 0, data = it) }
                        )
                    }
                    val friends = response.list.filter { !it.chummy }
                    if (friends.isNotEmpty()) {
                        adapter.appendItems(
                            listOf(Item(type = 1, titleRes = StringIds.friend))
                                    +
                                    friends.map { Item(type = 0, data = it) }
                        )
                    }
                }
            }
            isLoading = false
        }
    }

    /**
     * Cancelled by beginSearch so a page cannot land on top of search results.
     */
    private var loadJob: Job? = null

    /**
     * Shared guard for loadData and loadMore; it is set before launching and cleared at the end of
     * each job.
     */
    private var isLoading = false

    /**
     * Stops once the pager reports the end, and shares the isLoading guard with loadData.
     */
    private fun loadMore() {
        if (pager.isEndReached()) {
            return
        }
        if (isLoading)
            return
        isLoading = true
        loadJob = viewLifecycleScope.launch {
            val resp = pager.getNext()
            if (ResponseUtils.isSuccess(resp)) {
                val response = ResponseUtils.data(resp)
                if (response.list.isEmpty()) {
                    adapter.appendItems(listOf(Item(type = 2)))
                } else if (response.list[0].chummy || adapter.getItemState().data?.chummy == true) {
                    val specialAttention = response.list.filter { it.chummy }
                    if (specialAttention.isNotEmpty()) {
                        adapter.appendItems(specialAttention.map {
                            Item(
                                type = 0,
                                data = it
                            )
                        })
                    }
                    val friends = response.list.filter { !it.chummy }
                    if (friends.isNotEmpty()) {
                        adapter.appendItems(
                            listOf(Item(type = 1, titleRes = StringIds.friend))
                                    +
                                    friends.map {
                                        Item(
                                            type = 0,
                                            data = it
                                        )
                                    }
                        )
                    }
                } else {
                    // The friend section is already open, so only ordinary friends are appended,
                    // with no header.
                    val friends = response.list.filter { !it.chummy }
                    if (friends.isNotEmpty()) {
                        adapter.appendItems(friends.map { Item(type = 0, data = it) })
                    }
                }
            }
            isLoading = false
        }
    }

    /**
     * Runs inside collectLatest, so a newer keystroke cancels it. Results are flat rows without
     * headers, and a failed request keeps the current rows.
     */
    private suspend fun search(key: String) {
        val resp = safeApiCall {
            ApiClient.service.followListFriendSearch(key)
        }
        if (ResponseUtils.isSuccess(resp)) {
            val response = ResponseUtils.data(resp)
            if (response.list.isEmpty()) {
                adapter.setItems(emptyList())
            } else {
                adapter.setItems(response.list.map { Item(type = 0, data = it) })
            }
        }
    }

    /**
     * A null key (the first page) is sent as an empty string.
     */
    private val pager = CursorRemoteData { key: String? ->
        safeApiCall {
            ApiClient.service.followListFriend(key ?: "")
        }
    }

    /**
     * The entry leaves the list, and item.followed is cleared, only after the server confirms
     * the unfollow.
     */
    fun cancelFollow(entry: Item, item: FollowListItem) {
        // Failure leaves the row and item unchanged and shows no message.
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.userUnFollow(
                    UserFollowReq(item.user.userId, null)
                )
            }
            if (ResponseUtils.isSuccess(resp)) {
                showToastRes(StringIds.unfollow_success)
                item.followed = false
                adapter.removeItem(entry)
            }
        }
    }

    /**
     * Opens the per-friend menu with the shadow bottom-sheet theme.
     */
    fun clickMore(entry: Item, item: FollowListItem) {
        MoreDialog(item, this, entry, requireContext(), StyleIds.ShadowBottomSheetDialogTheme2).show()
    }

    /**
     * The dialog keeps entry so it can replace that row after saving.
     */
    fun setRemark(entry: Item, item: FollowListItem) {
        val remarkDialog = RemarkDialog(item, this, entry, requireContext())
        remarkDialog.show()
    }

    /**
     * Read once, and false when no arguments were set.
     */
    internal val selectorMode: Boolean by lazy {
        arguments?.getBoolean("asSelector") ?: false
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): RelationshipBinding2 {
        return RelationshipBinding2.inflate(layoutInflater, group, attachToParent)
    }

    /**
     * The listeners and adapter are wired before the first loadData, so the first page lands in an
     * attached list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyView.tvEmptyTitle.setText(StringIds.relationship_empty_friend)
        binding.emptyView.tvEmptyDesc.setText(StringIds.relationship_empty_friend_desc)
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0), so the pull
        // does not fight app-bar scrolling.
        binding.appbarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            binding.pullToRefresh.isEnabled = verticalOffset == 0
        }
        binding.pullToRefresh.setOnRefreshListener(object :
            SwipeRefreshLayout.SwipeRefreshListener {
            override fun onPull(
                swipeRefreshLayout: SwipeRefreshLayout,
                offsetX: Float,
                offsetY: Float
            ) {
                // Both views move by the smaller of the two offsets, so the content and the
                // refresh indicator stay aligned.
                binding.container.translationY = offsetX.coerceAtMost(offsetY)
                binding.viewPullToRefresh.translationY = offsetX.coerceAtMost(offsetY)
            }

            // The spinner is dropped at once and the views animate back. Data reloads only outside
            // search mode, so results are not overwritten.
            override fun onRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
                binding.pullToRefresh.isRefreshing = false
                binding.container.animate().translationY(0f).start()
                binding.viewPullToRefresh.animate().translationY(0f).start()
                if (searchJob == null) loadData()
            }

            override fun onCancel(swipeRefreshLayout: SwipeRefreshLayout) {
                binding.container.animate().translationY(0f).start()
                binding.viewPullToRefresh.animate().translationY(0f).start()
            }
        })
        // Gaining focus enters search mode; losing focus does not leave it, and only the cancel
        // button calls endSearch.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                TransitionManager.beginDelayedTransition(binding.searchBarContainer)
                binding.btnSearchCancel.visibility = View.VISIBLE
                beginSearch()
            }
        }
        binding.btnSearchCancel.setOnClickListener {
            endSearch()
        }
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Starting a drag hides the keyboard so the user can scroll the list.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        imm?.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            }

            // The itemCount check matters because an empty list reports position -1, which would
            // equal itemCount - 1 = -1. Repeated scroll callbacks are absorbed by loadMore's own
            // guards.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val position = lm.findLastVisibleItemPosition()
                if (position == (adapter.itemCount - 1) && adapter.itemCount > 0 && searchJob == null) {
                    loadMore()
                }
            }
        })
        // The first page is requested as soon as the view is ready.
        loadData()
    }
}
