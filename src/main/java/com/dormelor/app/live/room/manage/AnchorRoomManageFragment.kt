/*
 * A bottom sheet that lists a room's managers under a header row and opens related sheets for
 * muting, blocking, banned words, adding managers, editing one manager and viewing records.
 * loadData fetches the managers and rebuilds the adapter as a header item of type 0 followed by
 * manager items of type 1. When a manager is edited, the sheet slides down while the config sheet
 * is shown, and onMemberUpdated slides it back and either drops or refreshes that row. After the
 * add sheet is dismissed, the whole list is reloaded.
 */
package com.dormelor.app.live.room.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AnchorManageHeaderBinding
import app.binding.RoomManageAnchorBinding
import app.binding.RoomManageManagersItemBinding
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.safeApiCall
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.data.model.User
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import kotlinx.coroutines.launch

class AnchorRoomManageFragment : BindingBottomSheetFragment2<RoomManageAnchorBinding>() {

    /**
     * requireArguments throws if no arguments Bundle was set, while a Bundle without the key gives
     * an empty room id.
     */
    private val roomIdLazy = lazy {
        requireArguments().getString(ARG_ROOM_ID) ?: ""
    }

    private val adapterLazy = lazy {
        AnchorRoomManageAdapter(this)
    }
    private val roomId: String by roomIdLazy
    private val adapter: AnchorRoomManageAdapter by adapterLazy

    /**
     * Set from the response's max by loadData and reused by onMemberUpdated when it rewrites the
     * header count.
     */
    private var maxCount = 0

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): RoomManageAnchorBinding = RoomManageAnchorBinding.inflate(layoutInflater, container, attachToRoot)

    private fun hideEmptyView() {
        binding.flEmptyView.isVisible = false
    }

    private fun showEmptyView() {
        binding.flEmptyView.isVisible = true
    }

    private fun loadData() {
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.roomManageAdmins(roomId)
            }
            // On error the adapter and empty view keep their previous state.
            if (resp.isError()) {
                resp.handleResponse { toastText(it) }
                return@launch
            }
            val respData = resp.data()
            maxCount = respData.max
            val items = respData.list.map {
                Item(1, user = it.user, perm = it.perm)
            }
            adapter.clearItems()
            // The header is always inserted at index 0, and onMemberUpdated relies on that; for
            // example, 3 managers with max 5 give "(3/5)".
            adapter.addItem(Item(0, headerText = "(${items.size}/$maxCount)"))
            // Managers are shown in the reverse of the response order.
            adapter.addItems(items.asReversed())

            // Only the header row is left
            if (adapter.items.size == 1) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }

    private fun onMemberUpdated(item: Item, perm: Int) {
        // Undoes the slide-down from showAdminConfig.
        binding.root.animate().translationY(0f).start()
        // A perm of 0 removes the row: with a header and 3 managers, one removal leaves 3 items
        // and the header becomes "(2/max)".
        if (perm == 0) {
            adapter.removeItem(item)
            adapter.items[0].headerText = "(${adapter.items.size - 1}/$maxCount)"
            adapter.notifyItemChanged(0)

            // This path only shows the empty view; it is hidden again only by loadData.
            if (adapter.items.size == 1) {
                showEmptyView()
            }
        } else {
            // The index is looked up before perm is changed because Item is a data class, so
            // indexOf compares by value and would not match after the mutation.
            val index = adapter.items.indexOf(item)
            item.perm = perm
            if (index != -1) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun showAdminConfig(item: Item) {
        // Moves the sheet down by its full height so the config sheet is visible; the callback
        // passes the new perm on to onMemberUpdated.
        binding.root.animate().translationY(binding.root.height.toFloat()).start()
        RoomManageAdminConfigFragment.show(
            childFragmentManager,
            roomId,
            item.user!!,
            item.perm,
        ) {
            onMemberUpdated(item, it)
        }
    }

    private fun showAddAdminSheet() {
        // The header item has a null user, so this collects only manager ids, which are passed to
        // the add sheet.
        val items = adapter.items.filter { it.user != null }.map { it.user!!.userId }
        viewLifecycleScope.launch {
            // Suspends until the add sheet is dismissed, then reloads whether or not anything was
            // added.
            AnchorRoomManageAddFragment.newInstance(roomId, items.toCollection(ArrayList())).showAndWaitDismiss(childFragmentManager)
            loadData()
        }
    }

    private fun showManageSheet(action: RoomManageFragment.StreamViewModel) {
        RoomManageFragment.newInstance(roomId, 7, action).show(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            tvBtnRecords.setOnClickListener {
                RoomManageRecordsFragment.newInstance(roomId).show(childFragmentManager, "RoomManageRecordsFragment")
            }
            recyclerView.run {
                overScrollMode = View.OVER_SCROLL_NEVER
                layoutManager = LinearLayoutManager(requireContext())
                // The qualified this is needed because inside recyclerView.run a plain adapter
                // refers to the RecyclerView's own property.
                adapter = this@AnchorRoomManageFragment.adapter
            }
        }

        loadData()
    }

    class AnchorRoomManageAdapter(
        private val fragment: AnchorRoomManageFragment
    ) : MultipleBindingRecyclerViewAdapter<Item>() {
        /**
         * Click listeners are set once in init because they don't depend on the bound item;
         * bindData only updates the count text.
         */
        class ActionViewHolder(
            binding: AnchorManageHeaderBinding,
            fragment: AnchorRoomManageFragment
        ) : BindingViewHolder<Item, AnchorManageHeaderBinding>(binding) {
            init {
                binding.run {
                    flMute.setOnClickListener {
                        fragment.showManageSheet(RoomManageFragment.StreamViewModel.MuteChat)
                    }
                    flBlock.setOnClickListener {
                        fragment.showManageSheet(RoomManageFragment.StreamViewModel.Block)
                    }
                    flBanWords.setOnClickListener {
                        fragment.showManageSheet(RoomManageFragment.StreamViewModel.BanWord)
                    }
                    btnAdd.setOnClickListener {
                        fragment.showAddAdminSheet()
                    }
                }
            }

            override fun bindData(item: Item) {
                binding.run {
                    tvCount.text = item.headerText
                }
            }
        }

        class UserViewHolder(
            binding: RoomManageManagersItemBinding,
            private val fragment: AnchorRoomManageFragment
        ) : BindingViewHolder<Item, RoomManageManagersItemBinding>(binding) {
            /**
             * The listener is reset on each bind so that it captures the item currently shown in
             * this recycled holder.
             */
            override fun bind(item: Item, position: Int) {
                binding.run {
                    avatar.set(item.user)
                    nickname.text = item.user!!.nickname
                    tag.text = SpanBuilderFactory.ChatUserSpanBuilder(context.resources).appendUser(item.user).getText()
                    btnAction.setOnClickListener {
                        fragment.showAdminConfig(item)
                    }
                }
            }
        }

        /**
         * The item's type selects the holder in createBindingViewHolder: 0 for the header and 1
         * for a manager.
         */
        override fun getItemViewType(position: Int) = items[position].type

        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = when (viewType) {
            0 -> ActionViewHolder(AnchorManageHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false), fragment)
            1 -> UserViewHolder(RoomManageManagersItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), fragment)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    // type 0 is the header row, type 1 a manager row
    data class Item(
        val type: Int,
        var headerText: String? = null,
        val user: User? = null,
        var perm: Int = 0,
    )

    companion object {
        private const val ARG_ROOM_ID = "roomId"
        /**
         * The room id travels in the arguments Bundle, so it is read back through roomIdLazy.
         */
        fun newInstance(roomId: String) = AnchorRoomManageFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ROOM_ID, roomId)
            }
        }
    }
}
