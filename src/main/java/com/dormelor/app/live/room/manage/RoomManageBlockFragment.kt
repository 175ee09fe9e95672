/*
 * Shows a room's blacklist as a paged list in which each entry can be unblocked and blocked again
 * in place. onViewCreated sets up the RecyclerView and calls load, which fetches the first cursor
 * page through remoteData and replaces the adapter's rows; the load-more listener calls loadMore,
 * which appends later pages. Each entry is wrapped in an Item whose mutable blocked flag picks the
 * button's text and background, and onClickAction flips that flag only after the matching remove
 * or add request succeeds. pendingItems, shared by clicks and their coroutines, allows one request
 * per RoomManageItem value at a time.
 */
package com.dormelor.app.live.room.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.data.model.RoomIdUserIdReq
import com.dormelor.app.data.model.RoomManageItem
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.addLoadMoreListener
import app.common.formatDateTime
import app.common.safeApiCall
import app.binding.RoomManageUsersBinding
import app.binding.RoomManageUsersItemBinding
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import data.paging.CursorRemoteData
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data

class RoomManageBlockFragment : BindingFragment<RoomManageUsersBinding>() {

    /**
     * Read lazily from the arguments that newInstance puts in, so it is never touched before the
     * arguments exist.
     */
    private val roomId by lazy { requireArguments().getString("roomId") ?: "" }

    private val remoteData by lazy {
        // Each page request passes the cursor it is given, together with this room's roomId, to
        // the blacklist endpoint, wrapped in safeApiCall.
        CursorRemoteData<String, RoomManageItem> { cursor ->
            safeApiCall { ApiClient.service.roomManageBlacklist(roomId, cursor) }
        }
    }

    private val adapter by lazy {
        BlockAdapter(this)
    }

    /**
     * Starts from the first page through getFirst and replaces every row, so calling it again
     * resets the list rather than appending.
     */
    private fun load() {
        viewLifecycleScope.launch {
            val resp = remoteData.getFirst()
            if (resp.isError()) {
                resp.handleResp {
                    showToast(it)
                }
                return@launch
            }
            val pageData = resp.data()
            binding.emptyView.isVisible = pageData.list.isEmpty()
            binding.titleText.text =
                getString(StringIds.fragment_room_manage_block_count_title, pageData.total, 1000)
            // An empty first page clears the adapter so no rows left over from an earlier load
            // stay on screen.
            if (pageData.list.isEmpty()) {
                adapter.clearItems()
                return@launch
            }
            // Every entry of the blacklist starts out as blocked
            val items = pageData.list.map { Item(it, true) }
            adapter.setItems(items)
        }
    }

    private fun loadMore() {
        // Returns early whenever remoteData reports isCurrentCursor or isEndReached, so a scroll
        // event in either state starts no request.
        if (remoteData.isCurrentCursor() || remoteData.isEndReached()) {
            return
        }
        viewLifecycleScope.launch {
            val resp = remoteData.getNext()
            if (resp.isError()) {
                resp.handleResp {
                    showToast(it)
                }
                return@launch
            }
            val pageData = resp.data()
            // An empty later page adds nothing and leaves the existing rows unchanged.
            if (pageData.list.isEmpty()) {
                return@launch
            }
            val items = pageData.list.map { Item(it, true) }
            adapter.addItems(items)
        }
    }

    // Rows with a block or unblock request still in flight.
    private val pendingItems = mutableSetOf<RoomManageItem>()

    /**
     * add returns false when the same entry already has a request in flight, so a second tap is
     * ignored until the first finishes.
     */
    private fun onClickAction(item: Item) {
        if (!pendingItems.add(item.data)) return
        // The completion handler clears the pending mark whether the request succeeded, failed, or
        // was cancelled with the view lifecycle.
        viewLifecycleScope.launch {
            // A blocked row sends the remove request (unblock) and an unblocked row sends the add
            // request; for example, tapping a blocked row and getting success sets blocked to
            // false, so the button then shows the block text on the primary background.
            val resp = if (item.blocked) {
                safeApiCall {
                    ApiClient.service.roomManageBlacklistRemove(
                        RoomIdUserIdReq(
                            roomId, item.data.user.userId
                        )
                    )
                }
            } else {
                safeApiCall {
                    ApiClient.service.roomManageBlacklistAdd(
                        RoomIdUserIdReq(
                            roomId, item.data.user.userId
                        )
                    )
                }
            }
            if (resp.isError()) {
                resp.handleResp {
                    showToast(it)
                }
                return@launch
            }
            // The row is looked up after the request returns, because load may have replaced the
            // list meanwhile; if the row is gone, the flag still flips but no row is redrawn.
            val index = adapter.items.indexOf(item)
            item.blocked = !item.blocked
            if (index != -1) {
                adapter.notifyItemChanged(index)
            }
        }.invokeOnCompletion { pendingItems.remove(item.data) }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) = RoomManageUsersBinding.inflate(
        layoutInflater,
        container,
        attachToRoot
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyTitleText.text = getString(StringIds.fragment_room_manage_no_block_data_title)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(), DividerItemDecoration.VERTICAL
            ).apply { setDrawable(ResourcesCompat.getDrawable(resources, Drawables.dp12, requireContext().theme)!!) }
        )
        // With no animator, notifyItemChanged redraws the button without a change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addLoadMoreListener { loadMore() }
        load()
    }

    /**
     * Holds the fragment to inflate rows and to send button clicks back to onClickAction.
     */
    private class BlockAdapter(private val fragment: RoomManageBlockFragment) :
        MultipleBindingRecyclerViewAdapter<Item>() {
        private class BlockViewHolder(
            binding: RoomManageUsersItemBinding,
            private val fragment: RoomManageBlockFragment
        ) : MultipleBindingRecyclerViewAdapter.BindingViewHolder<Item, RoomManageUsersItemBinding>(binding) {

            override fun bindData(item: Item) {
                binding.avatar.set(item.data.user)
                binding.tvNickname.text = item.data.user.avatar
                binding.tvTag.text = SpanBuilderFactory.ChatUserSpanBuilder(context.resources)
                    .appendUser(item.data.user, binding.tvTag.currentTextColor).getText()
                binding.tvLine2.text = if (item.data.operator.userId == ProfileManager.requireInstance().getUserId()) {
                    fragment.getString(StringIds.fragment_room_manage_operator_by_you)
                } else {
                    fragment.getString(
                        StringIds.fragment_room_manage_operator_by,
                        item.data.operator.avatar
                    )
                }
                // createdAt is multiplied by 1000 to turn seconds into milliseconds, so 1700000000
                // becomes 1700000000000 before formatting.
                binding.tvLine3.text = context.formatDateTime(item.data.createdAt * 1000L)

                binding.btnAction.text = if (item.blocked) {
                    fragment.getString(StringIds.fragment_room_manage_btn_unblock)
                } else {
                    fragment.getString(StringIds.fragment_room_manage_btn_block)
                }
                // The gray outline marks a blocked row, whose button unblocks, and the primary
                // background marks a row that can be blocked again.
                binding.btnAction.background = if (item.blocked) {
                    AppCompatResources.getDrawable(context, Drawables.bg_btn_gray_outline)
                } else {
                    AppCompatResources.getDrawable(context, Drawables.btn_circle_primary_selector)
                }
                // The listener is set again on each bind and captures this Item, so a recycled
                // holder always acts on the row it currently shows.
                binding.btnAction.setOnClickListener {
                    fragment.onClickAction(item)
                }
            }
        }

        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MultipleBindingRecyclerViewAdapter.BindingViewHolder<Item, *> {
            val binding = RoomManageUsersItemBinding.inflate(fragment.layoutInflater, parent, false)
            return BlockViewHolder(binding, fragment)
        }
    }

    /**
     * Data class equality covers both data and blocked, and onClickAction changes blocked on the
     * same instance the adapter holds.
     */
    data class Item(
        val data: RoomManageItem,
        var blocked: Boolean
    )

    companion object {
        /**
         * Puts roomId into the arguments bundle that the lazy roomId reads back.
         */
        fun newInstance(roomId: String): RoomManageBlockFragment {
            return RoomManageBlockFragment().apply {
                arguments = Bundle().apply {
                    putString("roomId", roomId)
                }
            }
        }
    }
}
