/*
 * Binds the friend list on RelationshipListAdapter. It adds the friend row, section titles taken
 * from each Item's titleRes, and row update, removal and clearing. Rows are matched by user ID.
 * Updates and removals are also applied to beforeSearch, so the list restored when search mode
 * exits agrees with them.
 */
package com.dormelor.app.relationship

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRelationshipFriendBinding
import app.res.StringIds
import app.settings.launchLiveOrUserPage
import com.dormelor.app.data.model.FollowListItem
import com.dormelor.app.messager.ActivityChatRoom
import com.dormelor.app.messager.vm.ChatRoomViewModel
import com.dormelor.app.userPage.UserPageActivity

/**
 * Rows of the friend list: 0 a friend, 1 a section title (close friends / friends), 2 the
 * end-of-list footer. Search mode keeps the list shown before it and brings it back on exit.
 */
class FriendListAdapter(private val fragment: FriendRelationshipFragment) :
    RelationshipListAdapter<FriendRelationshipFragment.Item>(fragment, { it.type }) {

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        // Clears only the shown rows; beforeSearch is left as it is.
        items.clear()
        notifyDataSetChanged()
    }

    /** The last row; paging reads it to know whether the close-friend section is still open. */
    fun getItemState(): FriendRelationshipFragment.Item = items.last()

    /** Replaces the row of the same user (the entry may be a changed copy). */
    fun updateItem(entry: FriendRelationshipFragment.Item) {
        // An entry without a user has nothing to match, so nothing changes.
        val userId = entry.data?.user?.userId ?: return
        // beforeSearch changes even when the row is not in the current, filtered items, so the
        // restored list shows the change.
        beforeSearch = beforeSearch?.map { if (it.data?.user?.userId == userId) entry else it }
        val index = items.indexOfFirst { it.data?.user?.userId == userId }
        if (index < 0) return
        items[index] = entry
        notifyItemChanged(index)
    }

    fun removeItem(entry: FriendRelationshipFragment.Item) {
        val userId = entry.data?.user?.userId
        // Equality also matches, so an entry without data, such as a section title, can be
        // removed.
        val index = items.indexOfFirst { it == entry || (userId != null && it.data?.user?.userId == userId) }
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
        // With a null userId the predicate is true for every row, so beforeSearch keeps all its
        // rows and only the shown list loses the entry.
        beforeSearch = beforeSearch?.filter { userId == null || it.data?.user?.userId != userId }
    }

    // When true, the base adapter builds SelectHolders for user rows.
    override val selecting get() = fragment.selectorMode

    override fun createRow(inflater: LayoutInflater, parent: ViewGroup) =
        RowHolder(ItemRelationshipFriendBinding.inflate(inflater, parent, false))

    // Header rows get text only when titleRes is non-null; the footer binds nothing.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = items[position]
        when (holder) {
            is RowHolder -> holder.bind(row, row.data!!)
            is SelectHolder -> holder.bind(row.data!!)
            is Holder -> if (row.type == 1) row.titleRes?.let { (holder.itemView as TextView).setText(it) }
        }
    }

    inner class RowHolder(private val binding: ItemRelationshipFriendBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Takes both the row entry and its user item so the more menu receives the full entry.
         */
        fun bind(entry: FriendRelationshipFragment.Item, item: FollowListItem) {
            binding.avatar.user = item.user
            binding.tvName.text = item.remark.ifEmpty { item.user.nickname }
            // The button always reads "send message" and opens ActivityChatRoom with a
            // ChatRoomInfo built from this user.
            binding.button.setText(StringIds.send_message)
            binding.button.setOnClickListener {
                ActivityChatRoom.startWithInfo(fragment.requireContext(), ChatRoomViewModel.ChatRoomInfo(item.user))
            }
            binding.btnMore.setOnClickListener { fragment.clickMore(entry, item) }
            binding.avatar.setOnClickListener { item.user.launchLiveOrUserPage(fragment.requireActivity()) }
            binding.root.setOnClickListener { UserPageActivity.launch(fragment.requireContext(), item.user) }
        }
    }
}
