/*
 * Shows a followed-users list, either for the signed-in user or, in guest mode, for the user id
 * passed in arguments, with pull-to-refresh, load-more on scroll and keyword search. Pages come
 * from `pager` through `loadData` and `loadMore`, are wrapped into `Item` rows and pushed into
 * `FollowRowAdapter`. Search replaces the adapter contents from a separate call. `searchJob` being
 * non-null marks search mode, and while it is set, refresh and load-more stay idle. Row actions
 * open the nested dialogs, which call back into the fragment and its adapter to keep rows in step
 * with the server.
 */
package com.dormelor.app.relationship

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.auth.ApiRequestType
import app.auth.AuthRepository
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.FollowListItem
import com.dormelor.app.data.model.FollowUpdateReq
import com.dormelor.app.data.model.UserFollowReq
import com.dormelor.app.data.model.UserFollowReq2
import com.dormelor.app.widget.SwipeRefreshLayout
import app.common.safeApiCall
import app.common.textChanges
import app.binding.DialogSetRemarkBinding
import app.binding.FollowRelationshipMenuBinding
import app.binding.RelationshipBinding2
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
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data

/**
 * The bound layout supplies the list, the search bar, the empty view and the pull-to-refresh
 * container used below.
 */
class FollowRelationshipFragment : BindingFragment<RelationshipBinding2>() {

    // ========== 构造 ==========

    companion object Factory {
        /**
         * In guest mode the pager passes `userId` to the list call and the search bar stays
         * hidden; otherwise `userId` is not sent.
         */
        fun newInstance(guest: Boolean, userId: String) =
            FollowRelationshipFragment().apply {
                arguments = bundleOf(
                    "guest" to guest,
                    "userId" to userId
                )
            }

        /**
         * Forces non-guest mode with an empty `userId`, so the pager takes the call without a user
         * id.
         */
        fun newSelectorInstance(asSelector: Boolean) =
            FollowRelationshipFragment().apply {
                arguments = bundleOf(
                    "asSelector" to asSelector,
                    "guest" to false,
                    "userId" to ""
                )
            }
    }

    /**
     * The lazy value is read once from the arguments and defaults to false when they or the key
     * are absent.
     */
    val isGuest by lazy { arguments?.getBoolean("guest") ?: false }
    private val userId by lazy { arguments?.getString("userId") ?: "" }
    internal val isSelector by lazy { arguments?.getBoolean("asSelector") ?: false }
    // ========== 状态 ==========
    private val adapter = FollowRowAdapter(this)
    /**
     * Set from `data.total` on each successful first-page load, and 0 when `total` is null;
     * `loadMore` leaves it unchanged.
     */
    internal var nextCursor: Long = 0
    /**
     * Stops `loadData` and `loadMore` from overlapping. Each launched job clears it at its end,
     * and `beginSearch` clears it too, because a cancelled job never reaches its own reset line.
     */
    private var loading = false
    /**
     * Kept so that `beginSearch` can cancel an in-flight page load.
     */
    private var loadJob: Job? = null
    /**
     * Non-null exactly while search mode is active; it is checked by refresh, by load-more and by
     * `beginSearch` itself.
     */
    private var searchJob: Job? = null

    /**
     * The lambda receives the cursor from the pager; a null cursor is sent as an empty string.
     */
    private val pager = CursorRemoteData<String, FollowListItem> {
        if (isGuest) safeApiCall { ApiClient.service.followListFollowing(it ?: "", userId) }
        else safeApiCall { ApiClient.service.followListFollowing(it ?: "") }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ) = RelationshipBinding2.inflate(layoutInflater, container, attachToParent)

    /**
     * Sets up the empty texts, refresh handling, search bar, list and scroll paging, then starts
     * the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty-state title and description come in two variants, chosen by guest mode.
        binding.emptyView.tvEmptyTitle.setText(if (isGuest) StringIds.relationship_empty_follow_guest else StringIds.relationship_empty_follow)
        binding.emptyView.tvEmptyDesc.setText(
            if (isGuest) StringIds.relationship_empty_follow_desc_guest else StringIds.relationship_empty_follow_desc
        )

        // 下拉刷新与回弹动画
        binding.appbarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            binding.pullToRefresh.isEnabled = verticalOffset == 0
        }
        // While pulling, the content and the refresh header move together. Both refresh and
        // release animate them back to zero.
        binding.pullToRefresh.setOnRefreshListener(object :
            SwipeRefreshLayout.SwipeRefreshListener {
            override fun onPull(
                swipeRefreshLayout: SwipeRefreshLayout, overscrollX: Float, overscrollY: Float
            ) {
                // This takes the smaller of the two overscroll values; for example, x = 40 and y =
                // 120 give a shift of 40.
                binding.container.translationY = overscrollX.coerceAtMost(overscrollY)
                binding.viewPullToRefresh.translationY = overscrollX.coerceAtMost(overscrollY)
            }

            override fun onRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
                // The spinner is cleared at once, so the reload is not tied to the refresh
                // indicator.
                binding.pullToRefresh.isRefreshing = false
                binding.container.animate().translationY(0f).start()
                binding.viewPullToRefresh.animate().translationY(0f).start()
                // In search mode a refresh only snaps the views back, so search results are not
                // overwritten by the first page.
                if (searchJob == null) loadData()
            }

            override fun onRelease(swipeRefreshLayout: SwipeRefreshLayout) {
                binding.container.animate().translationY(0f).start()
                binding.viewPullToRefresh.animate().translationY(0f).start()
            }
        })
        // Gaining focus shows the cancel button with a transition and starts search. `beginSearch`
        // returns early if a search is already active, so refocusing does not restart it.
        binding.editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                TransitionManager.beginDelayedTransition(binding.searchBarContainer)

                binding.btnSearchCancel.visibility = View.VISIBLE

                // 开启搜索流
                beginSearch()
            }
        }
        // Hides the keyboard, clears the keyword and the focus, then leaves search mode.
        binding.btnSearchCancel.setOnClickListener {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
            // This runs while the search collector is still active. An empty keyword is skipped
            // there, so clearing starts no search.
            binding.editText.text.clear()
            binding.btnSearchCancel.visibility = View.GONE
            // 让 EditText 暂时不可聚焦，然后重新可聚焦（释放当前输入焦点）
            binding.editText.isFocusable = false
            binding.editText.isFocusableInTouchMode = false
            binding.editText.isFocusable = true
            binding.editText.isFocusableInTouchMode = true
            // 结束搜索模式
            endSearch()
        }

        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Dragging the list hides the keyboard. Reaching the last row asks for the next page.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val imm =
                        this@FollowRelationshipFragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val last = lm.findLastVisibleItemPosition()
                // Example: with 20 rows and the last visible index at 19, `loadMore` runs. This
                // check repeats on every scroll callback, so duplicates are stopped by `loading`
                // and `isEndReached`.
                if (last == adapter.itemCount - 1 && adapter.itemCount > 0 && searchJob == null) {
                    loadMore()
                }
            }
        })
        // Guests never see the search bar; only the placeholder is shown.
        if (isGuest) {
            binding.searchBarContainer.visibility = View.GONE
            binding.searchBarContainerPlaceholder.visibility = View.VISIBLE
        }

        loadData()
    }

    /**
     * Puts the adapter into search mode and cancels any page load before collecting keywords.
     */
    private fun beginSearch() {
        if (searchJob != null) return
        // 进入搜索模式
        adapter.enterSearchMode()
        // 终止首页加载（若正在加载）
        loadJob?.cancel()
        loading = false
        searchJob?.cancel()
        // `collectLatest` together with the delay acts as a debounce. Typing "a" and then "ab"
        // within 300 ms cancels the "a" search during its delay, so only "ab" is sent.
        searchJob = viewLifecycleScope.launch {
            // 输入变化时取消上一次未完成的搜索，停顿 300ms 后再搜索
            binding.editText.textChanges().collectLatest { keyword ->
                if (keyword.isEmpty()) return@collectLatest
                delay(300)
                searchUsers(keyword)
            }
        }
    }

    /**
     * Clearing `searchJob` re-enables refresh and load-more; the adapter leaves search mode.
     */
    private fun endSearch() {
        searchJob?.cancel(); searchJob = null
        // 退出搜索模式
        adapter.exitSearchMode()
    }

    // ========== 数据加载 ==========
    private fun loadData() {
        // A second call while a load is running is ignored.
        if (loading) return
        loading = true
        loadJob = viewLifecycleScope.launch {
            // On failure nothing in the list or views changes; only `loading` is reset.
            val resp = pager.getFirst()
            if (resp.isSuccess()) {
                val data = resp.data()
                nextCursor = data.total ?: 0L
                // For a non-guest with no follows, the search bar is swapped for its placeholder,
                // since there is nothing to search.
                if (data.list.isEmpty()) {
                    adapter.setItems(emptyList())
                    binding.emptyView.root.visibility = View.VISIBLE
                    if (!isGuest) {
                        binding.searchBarContainer.visibility = View.GONE
                        binding.searchBarContainerPlaceholder.visibility = View.VISIBLE
                    }
                } else {
                    binding.emptyView.root.visibility = View.GONE
                    if (!isGuest) {
                        binding.searchBarContainer.visibility = View.VISIBLE
                        binding.searchBarContainerPlaceholder.visibility = View.GONE

                        // Non-guest lists start with a type 1 row that has no data, followed by
                        // one type 0 row per user. Three users therefore give four rows, while a
                        // guest sees just the three.
                        val rows = mutableListOf(Item(1))
                        rows += data.list.map { Item(0, it) }
                        adapter.setItems(rows)
                    } else {
                        val rows = mutableListOf<Item>()
                        rows += data.list.map { Item(0, it) }
                        adapter.setItems(rows)
                    }
                }
            }
            loading = false
        }
    }

    private fun loadMore() {
        // Skipped once the pager reports the end, or while another load is running.
        if (pager.isEndReached() || loading) return
        loading = true
        loadJob = viewLifecycleScope.launch {
            val resp = pager.getNext()
            if (resp.isSuccess()) {
                val items = resp.data()
                if (items.list.isEmpty()) {
                    // An empty next page appends a single type 2 row with no data.
                    adapter.appendItems(listOf(Item(2)))
                } else {
                    adapter.appendItems(items.list.map {
                        Item(
                            0, it
                        )
                    })
                }
            }
            loading = false
        }
    }

    /**
     * Runs inside the search collector, so a newer keyword cancels it. A success replaces the
     * whole list with type 0 rows and no leading row; a failure keeps the current rows.
     */
    private suspend fun searchUsers(keyword: String) {
        val resp = safeApiCall { ApiClient.service.followListFollowingSearch(keyword) }
        if (resp.isSuccess()) {
            val data = resp.data()
            if (data.list.isEmpty()) {
                adapter.setItems(emptyList())
            } else {
                adapter.setItems(data.list.map { Item(0, it) })
            }
        }
    }

    /**
     * Unfollows the user. On success the item is marked unfollowed and its row refreshed; on
     * failure the response is handled in this fragment's context and shown as a toast.
     */
    fun cancelFollow(item: FollowListItem) {
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.userUnFollow(UserFollowReq(item.user.userId, null))
            }
            if (resp.isSuccess()) {
                item.followed = false
                adapter.updateItem(item)
            } else with(this@FollowRelationshipFragment) { resp.handleResp {
                showToast(it)
            } }
        }
    }

    // ========== 对话框 ==========
    fun showMoreDialog(item: FollowListItem) {
        // The fragment is passed in so the dialog can reach its adapter and its follow actions.
        MoreOptionsDialog(item, this, requireContext(), StyleIds.ShadowBottomSheetDialogTheme2).show()
    }

    fun showRemarkDialog(item: FollowListItem) {
        RemarkDialog(item, this, requireContext()).show()
    }

    /**
     * The direction comes from the current `followed` flag. The follow branch fetches the
     * `AuthRepository` data inside the same `safeApiCall` block as the request.
     */
    fun toggleFollow(item: FollowListItem, position: Int) {
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                if (item.followed) ApiClient.service.userUnFollow(
                    UserFollowReq(item.user.userId, null)
                ) else ApiClient.service.userFollow(
                    // 关注接口需要先获取签名
                    UserFollowReq2(
                        item.user.userId,
                        null,
                        AuthRepository.request(ApiRequestType.UserFollow).data
                    )
                )
            }
            if (resp.isSuccess()) {
                // The flag flips only after success. The row is refreshed by `position`, which
                // must still point at this item.
                item.followed = !item.followed
                adapter.notifyItemChanged(position)
            }
        }
    }

    // ========== 内部类：更多选项对话框 ==========
    class MoreOptionsDialog(
        private val item: FollowListItem,
        private val fragment: FollowRelationshipFragment,
        context: Context,
        theme: Int
    ) : BaseBottomSheetDialog<FollowRelationshipMenuBinding>(context, theme) {

        /**
         * Fills the sheet from the item and wires each action row.
         */
        override fun createViewBinding(layoutInflater: LayoutInflater) =
            FollowRelationshipMenuBinding.inflate(layoutInflater).apply {
                nicknameText.text = item.user.nickname
                idText.text =
                    fragment.getString(StringIds.momo_id_s, item.user.showId)
                // The switch is set before its listener is attached, so this initial value sends
                // no request.
                specialAttentionSwitch.isChecked = item.focus

                setRemarkLayout.setOnClickListener {
                    fragment.showRemarkDialog(item)
                    dismiss()
                }
                // Tapping the row toggles the switch, which triggers the listener below.
                specialAttentionLayout.setOnClickListener {
                    this.specialAttentionSwitch.isChecked =
                        !this.specialAttentionSwitch.isChecked
                }
                // Each change sends `followUpdate` with the new focus value. On success the item
                // and its row are updated; on failure the switch is put back to the stored
                // `item.focus`.
                specialAttentionSwitch.setOnCheckedChangeListener { _, isChecked ->
                    this@MoreOptionsDialog.lifecycleScope.launch {
                        val resp = safeApiCall {
                            ApiClient.service.followUpdate(
                                FollowUpdateReq(
                                    userId = item.user.userId,
                                    focus = isChecked
                                )
                            )
                        }
                        if (resp.isSuccess()) {
                            item.focus = isChecked
                            fragment.adapter.updateItem(item)
                        } else if (specialAttentionSwitch.isChecked != item.focus) {
                            specialAttentionSwitch.isChecked = item.focus
                        }
                    }
                }
                // The unfollow runs in the fragment's view lifecycle scope, so dismissing the
                // sheet right away does not cancel it.
                cancelFollowLayout.setOnClickListener {
                    fragment.cancelFollow(item)
                    dismiss()
                }
            }

    }

    // ========== 内部类：设置备注对话框 ==========
    class RemarkDialog(
        private val item: FollowListItem,
        private val fragment: FollowRelationshipFragment,
        context: Context
    ) : BaseAlertDialog<DialogSetRemarkBinding>(context) {

        /**
         * Pre-fills the current remark and wires cancel, clear and confirm.
         */
        override fun createViewBinding(layoutInflater: LayoutInflater) =
            DialogSetRemarkBinding.inflate(layoutInflater).apply {
                remarkEdit.setText(item.remark)
                // The nickname line is filled only when a remark already exists.
                if (item.remark.isNotEmpty())
                    nicknameText.text = fragment.getString(
                        StringIds.nickname_s,
                        item.user.nickname
                    )

                cancelButton.setOnClickListener { dismiss() }

                clearIcon.setOnClickListener {
                    remarkEdit.setText(null)
                }

                // The text is read before launching, so later edits do not change what is sent.
                confirmButton.setOnClickListener {
                    val remark = remarkEdit.text.toString()
                    this@RemarkDialog.lifecycleScope.launch {
                        val resp = safeApiCall {
                            ApiClient.service.followUpdate(
                                FollowUpdateReq(
                                    userId = item.user.userId,
                                    remark = remark
                                )
                            )
                        }
                        if (resp.isSuccess()) {
                            dismiss()
                            // The adapter gets a copy with the new remark. The `item` held by this
                            // dialog keeps its old remark, unlike the focus path, which changes
                            // the item in place.
                            val updated = item.copy(remark = remark)
                            fragment.adapter.updateItem(updated)
                        } else with(fragment) { resp.handleResp {
                            fragment.showToast(it)
                        } }
                    }
                }
            }

        /**
         * Focuses the remark field and opens the keyboard once the binding exists.
         */
        override fun onBindingReady(binding: DialogSetRemarkBinding) {
            with(binding) {
                remarkEdit.requestFocus()
                KeyboardUtils.showKeyboard(remarkEdit.context, remarkEdit)
            }
        }
    }

    /**
     * Type 0 rows carry a user. Types 1 and 2 are created without data in this file.
     */
    data class Item(val type: Int, val data: FollowListItem? = null)
}
