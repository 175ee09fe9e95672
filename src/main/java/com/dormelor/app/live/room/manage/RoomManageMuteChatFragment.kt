/*
 * Shows a paged list of users muted in a room's chat and lets the manager mute or unmute each one.
 * onViewCreated sets up the RecyclerView and calls load, which fetches the first page through the
 * cursor paging source and replaces the adapter's rows; scrolling calls loadMore, which appends
 * later pages. Each row's button calls toggleMute, which sends a remove or add request based on
 * the row's current flag, flips the flag on success and redraws that row. The pendingItems set
 * guards against overlapping requests for the same user.
 */
package com.dormelor.app.live.room.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RoomManageUsersBinding
import app.binding.RoomManageUsersItemBinding
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.MultipleBindingRecyclerViewAdapter.BindingViewHolder
import app.common.addLoadMoreListener
import app.common.formatDateTime
import app.common.safeApiCall
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.data.model.CursorListData
import com.dormelor.app.data.model.RoomIdUserIdReq
import com.dormelor.app.data.model.RoomManageItem
import data.paging.CursorRemoteData
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.isFailureOrEmpty
import com.dormelor.app.data.model.data
import kotlinx.coroutines.launch

class RoomManageMuteChatFragment : BindingFragment<RoomManageUsersBinding>() {

    companion object {
        /**
         * The room id goes into the arguments bundle so it survives fragment recreation; roomId
         * reads it back lazily under the same key.
         */
        fun newInstance(roomId: String): RoomManageMuteChatFragment {
            return RoomManageMuteChatFragment().apply {
                arguments = Bundle().apply {
                    putString("roomId", roomId)
                }
            }
        }
    }

    /**
     * Pairs a server row with a mutable mute flag. The flag starts true for each loaded row and
     * flips only after a successful request, so an unmuted user stays in the list and can be muted
     * again.
     */
    data class Item(
        val data: RoomManageItem,
        var muted: Boolean,
    )

    class MuteChatViewHolder(
        binding: RoomManageUsersItemBinding,
        private val fragment: RoomManageMuteChatFragment,
    ) : BindingViewHolder<Item, RoomManageUsersItemBinding>(binding) {
        override fun bindData(item: Item) {
            binding.avatar.set(item.data.user)
            binding.tvNickname.text = item.data.user.avatar
            binding.tvTag.text = SpanBuilderFactory.ChatUserSpanBuilder(context.resources)
                .appendUser(item.data.user, binding.tvTag.currentTextColor)
                .getText()
            binding.tvLine2.text =
                if (item.data.operator.userId == ProfileManager.requireInstance().getUserId()) {
                    fragment.getString(StringIds.fragment_room_manage_operator_by_you)
                } else {
                    fragment.getString(StringIds.fragment_room_manage_operator_by, item.data.operator.avatar)
                }
            // createdAt is in seconds
            binding.tvLine3.text = context.formatDateTime(item.data.createdAt * 1000L)

            // The label and the background both follow muted: a muted row offers unmute on a gray
            // outline, and an unmuted row offers mute on the primary button.
            binding.btnAction.text = if (item.muted) {
                fragment.getString(StringIds.fragment_room_manage_btn_unmute)
            } else {
                fragment.getString(StringIds.fragment_room_manage_btn_mute)
            }
            binding.btnAction.setBackground(
                if (item.muted) {
                    AppCompatResources.getDrawable(context, Drawables.bg_btn_gray_outline)
                } else {
                    AppCompatResources.getDrawable(context, Drawables.btn_circle_primary_selector)
                }
            )
            // The listener is set again on every bind, so a recycled holder acts on the item it
            // currently shows.
            binding.btnAction.setOnClickListener {
                fragment.toggleMute(item)
            }
        }
    }

    class MuteChatAdapter(private val fragment: RoomManageMuteChatFragment) :
        MultipleBindingRecyclerViewAdapter<Item>() {

        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): BindingViewHolder<Item, *> {
            // Every viewType gets the same holder, because the list has one kind of row.
            return MuteChatViewHolder(
                RoomManageUsersItemBinding.inflate(fragment.layoutInflater, parent, false),
                fragment,
            )
        }
    }

    private val roomId: String by lazy { requireArguments().getString("roomId") ?: "" }

    private val pagingSource: CursorRemoteData<String, RoomManageItem> by lazy {
        // The paging source supplies the cursor for each page, and it is sent with the room id to
        // roomManageMute.
        CursorRemoteData { cursor ->
            safeApiCall { ApiClient.service.roomManageMute(roomId, cursor) }
        }
    }

    private val adapter: MuteChatAdapter by lazy { MuteChatAdapter(this) }

    // Rows with a mute or unmute request still in flight.
    private val pendingItems = mutableSetOf<RoomManageItem>()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): RoomManageUsersBinding {
        return RoomManageUsersBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyTitleText.text = getString(StringIds.fragment_room_manage_no_mute_data_title)
        binding.recyclerView.apply {
            addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply {
                setDrawable(
                    ResourcesCompat.getDrawable(
                        this@RoomManageMuteChatFragment.resources,
                        Drawables.dp12,
                        requireContext().getTheme()
                    )!!
                )
            })
            // With no animator, notifyItemChanged redraws the toggled row in place without a
            // change animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@RoomManageMuteChatFragment.adapter

            addLoadMoreListener { loadMore() }
        }
        load()
    }

    private fun load() {
        viewLifecycleScope.launch {
            val respOrError = pagingSource.getFirst()
            // On a failure or empty response the message is shown and the current rows and empty
            // view are left as they were.
            if (respOrError.isFailureOrEmpty()) {
                respOrError.handleResp { showToast(it) }
                return@launch
            }
            val data = respOrError.data<CursorListData<String, RoomManageItem>>()
            binding.emptyView.visibility = if (data.list.isEmpty()) View.VISIBLE else View.GONE
            binding.titleText.text = getString(StringIds.fragment_room_manage_muted_count_title, data.total, 1000)
            // An empty first page clears any rows left from an earlier load.
            if (data.list.isEmpty()) {
                adapter.clearItems()
                return@launch
            }

            val items = data.list.map {
                // Every row from this endpoint is a currently muted user, so each starts with
                // muted = true.
                Item(it, true)
            }
            adapter.setItems(items)
        }
    }

    private fun loadMore() {
        // Returns early when the paging source reports the current cursor or the end is reached,
        // so repeated scroll events do not send duplicate or needless requests.
        if (pagingSource.isCurrentCursor() || pagingSource.isEndReached()) return
        viewLifecycleScope.launch {
            val respOrError = pagingSource.getNext()
            if (respOrError.isFailureOrEmpty()) {
                respOrError.handleResp { showToast(it) }
                return@launch
            }
            val data = respOrError.data<CursorListData<String, RoomManageItem>>()
            // An empty page adds nothing and leaves the list as it is.
            if (data.list.isEmpty()) return@launch

            val items = data.list.map {
                Item(it, true)
            }
            adapter.addItems(items)
        }
    }

    fun toggleMute(item: Item) {
        // add returns false when this user already has a request in flight, so repeated taps are
        // ignored until it completes.
        if (!pendingItems.add(item.data)) return
        viewLifecycleScope.launch {
            // A muted row sends the remove request and an unmuted row sends the add request,
            // matching the button label shown.
            val respOrError = if (item.muted) {
                safeApiCall {
                    ApiClient.service.roomManageMuteRemove(
                        RoomIdUserIdReq(
                            roomId = roomId,
                            userId = item.data.user.userId,
                        )
                    )
                }
            } else {
                safeApiCall {
                    ApiClient.service.roomManageMuteAdd(
                        RoomIdUserIdReq(
                            roomId = roomId,
                            userId = item.data.user.userId,
                        )
                    )
                }
            }
            // On error muted is left unchanged, so the row keeps its last confirmed state.
            if (respOrError.isError()) {
                respOrError.handleResp { showToast(it) }
                return@launch
            }

            // indexOf returns -1 if a reload replaced this item in the meantime; the flag still
            // flips, but no row is redrawn.
            val itemPosition = adapter.items.indexOf(item)
            item.muted = !item.muted
            if (itemPosition != -1) {
                adapter.notifyItemChanged(itemPosition)
            }
        }.invokeOnCompletion { pendingItems.remove(item.data) }
    }
}
