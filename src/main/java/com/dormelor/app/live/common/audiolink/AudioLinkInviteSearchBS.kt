/*
 * Shows a bottom sheet that lists the user's friends so one can be invited to an audio link, with
 * a search mode on top of the paged list. onViewCreated wires up the list and the search bar, then
 * loadData fetches the first page and splits it into a chummy section and a friend section under
 * title rows. Scrolling to the last row calls loadMoreData for the next page. Focusing the search
 * field calls beginSearch, which saves the shown rows, cancels paging and replaces the rows with
 * search results; endSearch restores the saved rows. The shared loading flag and searchJob decide
 * when paging may run.
 */
package com.dormelor.app.live.common.audiolink

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.binding.AudioLinkAnchorUserBinding
import app.binding.DialogAudioLinkInviteSearchBinding
import app.binding.ItemFooterFragmentRelationshipBinding
import app.binding.RelationshipHeaderBinding
import app.common.safeApiCall
import app.common.textChanges
import com.dormelor.app.data.api.ApiClient
import app.res.StringIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.FollowListItem
import com.dormelor.app.data.model.RoomIdUserIdReq
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserIdReq
import data.paging.CursorRemoteData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Reads its mode and room from fragment arguments, so it is created through Factory.newInstance.
 */
class AudioLinkInviteSearchBS() : BindingBottomSheetFragment2<DialogAudioLinkInviteSearchBinding>() {

    /**
     * One list row. type is one of the TYPE_ constants and picks the view holder; titleRes is set
     * only on title rows and user only on user rows; invited switches a user row's button to its
     * disabled state.
     */
    data class Item(
        val type: Int,
        val titleRes: Int? = null,
        val user: User? = null,
        val invited: Boolean = false
    )

    /**
     * Keeps the rows in a plain mutable list and notifies RecyclerView itself; it is inner so its
     * click handlers can reach the fragment's scope, mode, room id and strings.
     */
    inner class InviteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items: MutableList<Item> = mutableListOf()
        /**
         * Rows saved by snapshotItems while searching; null until the first search begins.
         */
        private var snapshot: List<Item>? = null

        inner class TitleHolder(val binding: RelationshipHeaderBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class UserHolder(val binding: AudioLinkAnchorUserBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class LoadingHolder(private val binding: ItemFooterFragmentRelationshipBinding) :
            RecyclerView.ViewHolder(binding.root)

        /**
         * A full refresh is used because the new rows share no positions with the old ones.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setItems(data: List<Item>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * Inserts after the current last row, so with 5 rows and 3 new ones, positions 5 to 7 are
         * announced.
         */
        fun appendItems(data: List<Item>) {
            val prevCount = itemCount
            items.addAll(data)
            notifyItemRangeInserted(prevCount, data.size)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun clearItems() {
            items.clear()
            notifyDataSetChanged()
        }

        // Search 使用：保留原本显示的数据
        fun snapshotItems() {
            // toList copies the rows, so the later setItems calls that clear items do not empty
            // the snapshot.
            snapshot = items.toList()
        }

        // Search 使用：退出 Search 时恢复数据
        fun refreshItems() {
            // If no snapshot was taken, the list simply becomes empty.
            setItems(snapshot ?: emptyList())
        }

        override fun getItemCount() = items.size

        /**
         * The view type is the row's own type value, which onCreateViewHolder maps back to a
         * holder.
         */
        override fun getItemViewType(position: Int) = items[position].type

        /**
         * Loading rows need no binding; only user rows and title rows are filled.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is UserHolder) {
                val item = items[position]
                holder.binding.run {
                    avatar.setUser(item.user)
                    tvName.text = item.user?.nickname
                    tvContent.isGone = true
                    // Rows not yet invited get an enabled invite button. Invited rows get a
                    // disabled one with the listener removed, because holders are recycled and
                    // would otherwise keep an earlier row's listener.
                    if (!item.invited) {
                        button.setText(StringIds.audio_link_invite)
                        button.isEnabled = true
                        button.setOnClickListener { v ->
                            viewLifecycleScope.launch {
                                // Anchor mode invites by user id alone; otherwise the room id is
                                // sent along with the user id. user!! holds because only user rows
                                // are bound by this holder.
                                val resp = safeApiCall {
                                    if (isAnchorMode) {
                                        ApiClient.service.audioLinkStreamerInvite(
                                            UserIdReq(item.user!!.userId)
                                        )
                                    } else {
                                        ApiClient.service.audioLinkGuestInvite(
                                            RoomIdUserIdReq(roomId, item.user!!.userId)
                                        )
                                    }
                                }
                                // On error the response is shown as a toast and the row stays
                                // uninvited, so the button can be pressed again.
                                if (resp.isError()) {
                                    with(this@AudioLinkInviteSearchBS) { resp.handleResponse { toastText(it) } }
                                    return@launch
                                }
                                // Marks the row invited through updateItem, which rebinds it and
                                // so disables the button; the copy is made from the item captured
                                // when the row was bound.
                                updateItem(item.copy(invited = true), true)
                            }
                        }
                    } else {
                        button.setText(StringIds.audio_link_invited)
                        button.isEnabled = false
                        button.setOnClickListener(null)
                    }
                }
            } else if (holder is TitleHolder) {
                val item = items[position]
                // Title rows are always built with a string resource, so titleRes is not null
                // here.
                holder.binding.root.text = getString(item.titleRes!!)
            }
        }

        /**
         * Any type other than the three constants throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            TYPE_USER -> {
                UserHolder(AudioLinkAnchorUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_LOADING -> {
                LoadingHolder(ItemFooterFragmentRelationshipBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_TITLE -> {
                TitleHolder(RelationshipHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> throw IllegalArgumentException("Invalid viewType")
        }

        fun updateItem(newItem: Item, notify: Boolean) {
            // Matches on user id and titleRes together. User rows have a null titleRes and title
            // rows a null user, so a user row never matches a title. Example: inviting user 42
            // finds the row whose userId is 42 and replaces it. A row that is not found is
            // ignored.
            val index = items.indexOfFirst { it.user?.userId == newItem.user?.userId && it.titleRes == newItem.titleRes }
            if (index != -1) {
                items[index] = newItem
                if (notify) notifyItemChanged(index)
            }
        }
    } // InviteAdapter

    companion object Factory {
        fun newInstance(
            anchorMode: Boolean,
            roomId: String
        ) = AudioLinkInviteSearchBS().apply {
            // Stored as arguments so the lazy properties below can read them back, also after the
            // fragment is recreated.
            arguments = Bundle().apply {
                putBoolean("anchorMode", anchorMode)
                putString("roomId", roomId)
            }
        }

        /**
         * These values also serve as the RecyclerView view types.
         */
        private const val TYPE_USER = 2
        private const val TYPE_LOADING = 1
        private const val TYPE_TITLE = 0
    }

    /**
     * Non-null only while search mode is active; the scroll listener, beginSearch and endSearch
     * all test it.
     */
    private var searchJob: Job? = null

    // region 加载更多
    private var loading = false
    /**
     * The running first-page or next-page load, kept so beginSearch can cancel it.
     */
    private var dataJob: Job? = null

    /**
     * Lazy, so the arguments are read only once the fragment has them; a missing roomId becomes an
     * empty string.
     */
    private val isAnchorMode by lazy { requireArguments().getBoolean("anchorMode") }
    private val roomId by lazy { requireArguments().getString("roomId") ?: "" }
    /**
     * Cursor-paged source of friends; the request gets the cursor it is passed, or an empty string
     * when that cursor is null.
     */
    private val friendsRemoteData by lazy {
        CursorRemoteData<String, FollowListItem> {
            safeApiCall { ApiClient.service.followListFriend(it ?: "") }
        }
    }
    private val adapter = InviteAdapter()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ) = DialogAudioLinkInviteSearchBinding.inflate(layoutInflater, container, attach)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(this@AudioLinkInviteSearchBS.context)
            adapter = this@AudioLinkInviteSearchBS.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Loads more when the last row is on screen, the list is not empty and no search
                // is running. With 20 rows, a last visible position of 19 calls loadMoreData.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // 搜索状态下不做加载
                    if ((recyclerView.layoutManager as LinearLayoutManager)
                            .findLastVisibleItemPosition() == this@AudioLinkInviteSearchBS.adapter.itemCount - 1
                        && this@AudioLinkInviteSearchBS.adapter.itemCount > 0
                        && searchJob == null
                    ) {
                        loadMoreData()
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        // Dragging the list hides the soft keyboard.
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            val imm = this@AudioLinkInviteSearchBS.context
                                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                            imm?.hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }
                }
            })
        }

        // Gaining focus shows the cancel button with an animated transition and enters search;
        // beginSearch ignores repeat calls while a search is running.
        binding.searchEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                TransitionManager.beginDelayedTransition(binding.searchBarContainer)
                binding.cancelSearchButton.isVisible = true

                beginSearch()
            }
        }

        binding.cancelSearchButton.setOnClickListener {
            endSearch()
        }

        loadData()
    }

    private fun loadData() {
        // loading keeps loads from overlapping; it is reset only at the end of the coroutine.
        if (loading) return
        loading = true

        dataJob = viewLifecycleScope.launch {
            friendsRemoteData.getFirst().run {
                if (isSuccess()) {
                    val requestData = data()
                    // An empty first page shows the empty view and swaps the search bar for its
                    // placeholder.
                    if (requestData.list.isEmpty()) {
                        binding.emptyView.root.isVisible = true
                        binding.searchBarContainer.isGone = true
                        binding.searchBarPlaceholder.isVisible = true
                    } else {
                        binding.emptyView.root.isGone = true
                        binding.searchBarContainer.isVisible = true
                        binding.searchBarPlaceholder.isGone = true

                        // Chummy friends come first under their own title. If there are none, the
                        // friend section is appended to the cleared list instead.
                        adapter.clearItems()
                        // Chummy
                        val chummy = requestData.list.filter { it.chummy }
                        if (chummy.isNotEmpty()) {
                            adapter.setItems(
                                listOf(
                                    Item(TYPE_TITLE, StringIds.chummy)
                                ) + chummy.map { Item(TYPE_USER, user = it.user) }
                            )
                        }
                        // Friends
                        val friends = requestData.list.filter { !it.chummy }
                        if (friends.isNotEmpty()) {
                            adapter.appendItems(
                                listOf(
                                    Item(TYPE_TITLE, StringIds.friend)
                                ) + friends.map { Item(TYPE_USER, user = it.user) }
                            )
                        }
                    }
                }
                // Also reached on failure, so a failed request does not block later loads; a
                // failure otherwise leaves the view unchanged.
                loading = false
            }
        }
    }

    private fun loadMoreData() {
        // Does nothing once the source reports its end or while a load is running.
        if (friendsRemoteData.isEndReached() || loading) return
        loading = true

        dataJob = viewLifecycleScope.launch {
            friendsRemoteData.getNext().run {
                if (isSuccess()) {
                    val requestData = data()
                    if (requestData.list.isEmpty()) {
                        // An empty page appends a loading-footer row.
                        adapter.appendItems(listOf(Item(TYPE_LOADING)))
                    } else {
                        // A page whose first entry is chummy continues the chummy section, so its
                        // chummy rows get no title, and a friend title is added before any
                        // non-chummy rows. A page that starts with a non-chummy entry continues
                        // the friend section without a title.
                        if (requestData.list[0].chummy == true) {
                            // 获取 Chummy 好友列表
                            val chummy = requestData.list.filter { it.chummy }
                            if (chummy.isNotEmpty()) {
                                adapter.appendItems(chummy.map { Item(TYPE_USER, user = it.user) })
                            }
                            // 获取 Friend 好友列表
                            val friends = requestData.list.filter { !it.chummy }
                            if (friends.isNotEmpty()) {
                                adapter.appendItems(
                                    listOf(
                                        Item(TYPE_TITLE, StringIds.friend)
                                    ) + friends.map { Item(TYPE_USER, user = it.user) }
                                )
                            }
                        } else {
                            val friends = requestData.list.filter { !it.chummy }
                            if (friends.isNotEmpty()) {
                                adapter.appendItems(friends.map { Item(TYPE_USER, user = it.user) })
                            }
                        }
                    }
                }
                loading = false
            }
        }
    }
    // endregion

    fun beginSearch() {
        // Only the first call after endSearch acts, so the snapshot is taken before any search
        // results replace the rows.
        if (searchJob == null) {
            adapter.snapshotItems()

            // The cancelled load never reaches its own loading = false, so the flag is cleared
            // here.
            dataJob?.cancel()
            loading = false
            searchJob?.cancel()
            searchJob = viewLifecycleScope.launch {
                // collectLatest cancels the pending delay when the text changes again, so only
                // text left unchanged for 300 ms is searched. Empty text leaves the current rows.
                binding.searchEditText.textChanges()
                    .collectLatest {
                        if (it.isEmpty()) return@collectLatest
                        // 添加延时防止频繁调用接口
                        delay(300)
                        search(it)
                    }
            }
        }
    }

    /**
     * Search results replace all rows as user rows without titles; a failed request leaves the
     * list as it is.
     */
    private suspend fun search(text: String) {
        safeApiCall {
            ApiClient.service.followListFriendSearch(text)
        }.run {
            if (isSuccess()) {
                val requestData = data()
                if (requestData.list.isEmpty()) {
                    adapter.setItems(emptyList())
                } else {
                    adapter.setItems(requestData.list.map { Item(TYPE_USER, user = it.user) })
                }
            }
        }
    }

    fun endSearch() {
        // Does nothing when no search is running.
        if (searchJob != null) {
            context?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
                val imm = it as InputMethodManager
                imm.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
            }

            // The text is cleared before the collector is cancelled; the empty text this emits is
            // skipped by the empty check in beginSearch.
            binding.searchEditText.text.clear()
            binding.cancelSearchButton.isGone = true
            // 强制焦点状态无效
            binding.searchEditText.run {
                // Turning focusability off makes the field drop its focus. Turning it back on lets
                // a later tap focus it again, which fires the focus listener and re-enters search.
                isFocusable = false
                isFocusableInTouchMode = false
                isFocusable = true
                isFocusableInTouchMode = true
            }

            // Setting searchJob to null lets scrolling load pages again, and the rows from before
            // the search are then restored.
            searchJob?.cancel()
            searchJob = null
            // 恢复数据
            adapter.refreshItems()
        }
    }
}
