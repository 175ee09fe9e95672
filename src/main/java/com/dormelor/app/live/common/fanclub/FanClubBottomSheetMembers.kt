/*
 * Shows the fan club members of the current room's host in a bottom sheet, fetched page by page
 * through a cursor-based remote data source. onViewCreated sets up the list and requests the first
 * page, and a scroll listener asks for further pages as the user nears the end. loadMembers and
 * loadMore share the loading flag, so only one request is in flight at a time. Once the source
 * reports the end of the data, the adapter appends one footer hint row. Tapping a member opens a
 * user card as a child of this sheet.
 */
package com.dormelor.app.live.common.fanclub

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import app.binding.FanClubMembersBinding
import app.binding.ItemFanClubAnchorMemberBinding
import app.binding.TextHintBinding
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.formatCount
import app.common.safeApiCall
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.FanClubMember
import com.dormelor.app.data.model.RoomUser
import data.paging.CursorRemoteData
import com.dormelor.app.live.common.UserCardFragment
import app.live.vm.LiveCommonViewModel
import app.res.ColorIds
import app.res.LayoutIds
import app.res.StringIds
import app.res.StyleIds
import kotlinx.coroutines.launch

class FanClubBottomSheetMembers : BindingBottomSheetFragment2<FanClubMembersBinding>() {

    companion object {
        fun create(): FanClubBottomSheetMembers {
            return FanClubBottomSheetMembers()
        }
    }

    private val viewModel: LiveCommonViewModel by activityViewModels()

    /**
     * Set before a request launches and cleared in invokeOnCompletion, so it resets after success,
     * failure or cancellation alike.
     */
    private var loading = false

    /**
     * The footer is virtual and not stored in items: members fill positions 0 to n-1 and the hint
     * takes position n.
     */
    private inner class MemberAdapter : MultipleBindingRecyclerViewAdapter<FanClubMember?>() {

        private var hasFooter = false  // 是否有底部提示

        /**
         * The footer is counted only when at least one member exists, so an empty list never shows
         * the hint. For example, 20 members plus the footer gives 21.
         */
        override fun getItemCount(): Int {
            var cnt = super.getItemCount()
            if (cnt > 0 && hasFooter) {  // 添加底部提示
                ++cnt
            }
            return cnt
        }

        override fun getItemViewType(position: Int): Int {
            // With 21 rows and the footer on, position 20 returns the hint view type and every
            // other position uses the base type.
            if (position == getItemCount() - 1 && hasFooter) {  // 底部提示
                return LayoutIds.item_text_hint
            }
            return super.getItemViewType(position)
        }

        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MultipleBindingRecyclerViewAdapter.BindingViewHolder<FanClubMember?, *> {
            if (viewType == LayoutIds.item_text_hint) {
                val binding = TextHintBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return HintViewHolder(binding)
            }

            val binding = ItemFanClubAnchorMemberBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MemberViewHolder(binding)
        }

        /**
         * getOrNull returns null for the footer position, which the hint holder ignores and the
         * member holder guards against.
         */
        override fun getItem(position: Int): FanClubMember? {
            return items.getOrNull(position)
        }

        /**
         * The footer is only ever switched on, and only once, so repeated end-of-data signals do
         * not insert it twice. Passing false does nothing.
         */
        fun setShowHint(show: Boolean) {  // 展示底部提示
            if (show && !hasFooter) {
                hasFooter = true
                // itemCount already includes the new footer here, so itemCount - 1 is the footer's
                // position.
                notifyItemInserted(itemCount - 1)
            }
        }

    }

    private inner class HintViewHolder(binding: TextHintBinding) : MultipleBindingRecyclerViewAdapter.BindingViewHolder<FanClubMember?, TextHintBinding>(binding) {
        override fun bindData(data: FanClubMember?) {
            binding.root.text = getString(StringIds.fan_club_member_joined_hint)
        }
    }

    private inner class MemberViewHolder(binding: ItemFanClubAnchorMemberBinding) : MultipleBindingRecyclerViewAdapter.BindingViewHolder<FanClubMember?, ItemFanClubAnchorMemberBinding>(binding) {

        override fun bindData(data: FanClubMember?) {
            // A null arrives for the footer position or a missing item, and the row is then left
            // unbound.
            if (data == null) {
                return
            }
            with(binding) {
                button.text = formatCount(data.intimacy)
                root.setOnClickListener { onItemClick(data, this@FanClubBottomSheetMembers, it) }
                avatar.set(data.user)
                // A RoomUser carrying only the fan level and inactive state is passed so the span
                // builder can render the fan badge next to the name.
                title.text = SpanBuilderFactory.ChatUserSpanBuilder(this@FanClubBottomSheetMembers.resources)
                    .appendUserDetails(data.user, RoomUser(fansLevel = data.level, fansInactive = data.inactive), context.getColor(ColorIds.text_normal))
                    .getText()
            }
        }

        private fun onItemClick(member: FanClubMember, fragment: FanClubBottomSheetMembers, view: View) {
            val f = UserCardFragment.newInstance(member.user, true, UserCardFragment.Source.FromFanClub)
            // Using the child fragment manager ties the card's lifecycle to this sheet.
            f.show(fragment.childFragmentManager)
        }

    }

    /**
     * Created lazily on first use in loadMembers, so the host user id is read once at that point
     * and later room changes are not picked up.
     */
    private val remoteData by lazy { createRemoteData() }
    private val adapter by lazy { newAdapter() }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachParent: Boolean
    ): FanClubMembersBinding {
        return FanClubMembersBinding.inflate(inflater, container, attachParent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), StyleIds.TransparentBottomSheetDialogTheme2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { onCloseClick(it) }
        binding.title.text = getString(StringIds.fan_club_member_joined_title_s, viewModel.room.value?.user?.nickname)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // This runs only when the scroll state changes, not for every scrolled pixel.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()
                val totalItems = adapter.itemCount
                // Loads early: with 20 rows, a last visible position of 16 exceeds 15 and triggers
                // loadMore. The count check skips this while the list is still empty.
                if (lastVisibleItemPos > totalItems - 5 && totalItems > 0) {
                    loadMore()
                }
            }
        })
        loadMembers()
    }

    private fun loadMembers() {
        if (loading) {
            return
        }
        loading = true
        viewLifecycleScope.launch {
            // The first page supplies both the member list and the total count shown in the
            // header.
            val response = remoteData.getFirst()
            if (response.isSuccess()) {
                val data = response.data()
                binding.memberCount.text = getString(StringIds.fan_club_member_joined_count, data.total)
                // setItems replaces the whole list, whereas later pages are appended through
                // addItems.
                adapter.setItems(data.list)
                if (remoteData.isEndReached()) {
                    adapter.setShowHint(true)
                }
            } else {
                // Failures only show a toast and leave the current list as it is.
                response.handleResponse { toastText(it) }
            }
        }.invokeOnCompletion { loading = false }
    }

    private fun loadMore() {
        if (loading) {
            return
        }
        loading = true
        viewLifecycleScope.launch {
            val response = remoteData.getNext()
            if (response.isSuccess()) {
                val data = response.data()
                // Appends the next page after the existing rows.
                adapter.addItems(data.list)
                if (remoteData.isEndReached()) {
                    adapter.setShowHint(true)
                }
            } else {
                response.handleResponse { toastText(it) }
            }
        }.invokeOnCompletion { loading = false }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun createRemoteData(): CursorRemoteData<Int, FanClubMember> {
        // Falls back to an empty string when the room or its user has not loaded yet.
        val userId = viewModel.room.value?.user?.userId ?: ""
        return CursorRemoteData<Int, FanClubMember> {
            // The cursor supplied by the paging source is passed straight through to the members
            // API.
            safeApiCall { ApiClient.service.fansClubMembers(userId, it) }
        }.apply {
            // Entries with the same user id count as the same member when the remote data compares
            // items.
            itemComparator = { old, new -> isSameMember(old, new) }
        }
    }

    private fun isSameMember(old: FanClubMember, new: FanClubMember): Boolean {
        // Only the user id is compared, so a member whose intimacy or level changed still counts
        // as the same entry.
        return old.user.userId == new.user.userId
    }

    private fun newAdapter(): MemberAdapter {
        return MemberAdapter()
    }

}
