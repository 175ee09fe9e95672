/*
 * Binds the follower list on top of RelationshipListAdapter, which owns the items, paging and the
 * search-mode copy. This subclass adds the follower row, the header count text and removal of one
 * follower. Follow toggles and the more menu go back to FollowerRelationshipFragment; the toggle
 * also receives this adapter and the row position.
 */
package com.dormelor.app.relationship

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFragmentRelationshipFollowingBinding
import app.res.StringIds
import app.settings.launchLiveOrUserPage
import com.dormelor.app.data.model.FollowListItem
import com.dormelor.app.userPage.UserPageActivity
import kotlinx.coroutines.launch

/**
 * Rows of the follower list: 0 a follower, 1 the "N followers" header, 2 the end-of-list footer.
 * Search mode keeps the list shown before it and brings it back on exit.
 */
class FollowListAdapter(private val fragment: FollowerRelationshipFragment) :
    RelationshipListAdapter<FollowerRelationshipFragment.Item>(fragment, { it.type }) {

    fun removeItem(item: FollowListItem) {
        // Matched by userId rather than identity, so a changed copy of the item still finds its
        // row.
        val index = items.indexOfFirst { it.data?.user?.userId == item.user.userId }
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
        // Also dropped from beforeSearch so the follower does not come back when search mode
        // exits; outside search mode beforeSearch stays null.
        beforeSearch = beforeSearch?.filter { it.data?.user?.userId != item.user.userId }
    }

    // When true, the base adapter builds SelectHolders for user rows instead of RowHolders.
    override val selecting get() = fragment.asSelector

    override fun createRow(inflater: LayoutInflater, parent: ViewGroup) =
        RowHolder(ItemFragmentRelationshipFollowingBinding.inflate(inflater, parent, false))

    // User rows must carry data; the header shows fragment.nextCursor as its count, and the footer
    // binds nothing.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = items[position]
        when (holder) {
            is RowHolder -> holder.bind(row.data!!)
            is SelectHolder -> holder.bind(row.data!!)
            is Holder -> if (row.type == 1) {
                (holder.itemView as TextView).text =
                    fragment.getString(StringIds.my_follower_s_people, fragment.nextCursor.toString())
            }
        }
    }

    inner class RowHolder(private val binding: ItemFragmentRelationshipFollowingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FollowListItem) {
            binding.avatar.user = item.user
            // The remark wins when non-empty; otherwise the nickname is shown.
            binding.tvName.text = item.remark.ifEmpty { item.user.nickname }
            binding.tvDesc.visibility = View.GONE
            // A follower not yet followed back gets "follow back".
            binding.btn.setText(if (item.followed) StringIds.following else StringIds.follow_back)
            binding.btn.isSelected = item.followed
            // Guests lose the more button, while the follow button stays visible.
            binding.btnMore.visibility = if (fragment.guest) View.GONE else View.VISIBLE
            binding.btn.setOnClickListener {
                // Read at click time, because removals since binding can shift the row's position.
                val position = bindingAdapterPosition
                fragment.viewLifecycleScope.launch {
                    fragment.toggleFollowJob(item, this@FollowListAdapter, position)
                }
            }
            binding.btnMore.setOnClickListener { fragment.clickMore(item) }
            // The avatar goes through launchLiveOrUserPage, while the whole row always opens the
            // user page.
            binding.avatar.setOnClickListener { item.user.launchLiveOrUserPage(fragment.requireActivity()) }
            binding.root.setOnClickListener { UserPageActivity.launch(fragment.requireContext(), item.user) }
        }
    }
}
