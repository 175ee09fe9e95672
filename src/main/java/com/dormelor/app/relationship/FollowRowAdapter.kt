package com.dormelor.app.relationship

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFragmentRelationshipFollowingBinding
import app.res.StringIds
import app.settings.launchLiveOrUserPage
import com.dormelor.app.data.model.FollowListItem
import com.dormelor.app.userPage.UserPageActivity

/**
 * Rows of the following list: 0 a followed user, 1 the "following N people" header, 2 the
 * end-of-list footer. Search mode keeps the list shown before it and brings it back on exit.
 */
class FollowRowAdapter(private val fragment: FollowRelationshipFragment) :
    RelationshipListAdapter<FollowRelationshipFragment.Item>(fragment, { it.type }) {

    /** Replaces the row of the same user (the item may be a changed copy). */
    fun updateItem(item: FollowListItem) {
        beforeSearch = beforeSearch?.map { if (it.data?.user?.userId == item.user.userId) it.copy(data = item) else it }
        val index = items.indexOfFirst { it.data?.user?.userId == item.user.userId }
        if (index < 0) return
        items[index] = items[index].copy(data = item)
        notifyItemChanged(index)
    }

    override val selecting get() = fragment.isSelector

    override fun createRow(inflater: LayoutInflater, parent: ViewGroup) =
        RowHolder(ItemFragmentRelationshipFollowingBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = items[position]
        when (holder) {
            is RowHolder -> holder.bind(row.data!!)
            is SelectHolder -> holder.bind(row.data!!)
            is Holder -> if (row.type == 1) {
                (holder.itemView as android.widget.TextView).text =
                    fragment.getString(StringIds.my_following_s_people, fragment.nextCursor.toString())
            }
        }
    }

    inner class RowHolder(private val binding: ItemFragmentRelationshipFollowingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FollowListItem) {
            binding.avatar.user = item.user
            binding.tvName.text = item.remark.ifEmpty { item.user.nickname }
            // A special-attention user is marked under the name.
            binding.tvDesc.visibility = if (item.focus) View.VISIBLE else View.GONE
            binding.tvDesc.setText(StringIds.special_attention)
            binding.btn.setText(if (item.followed) StringIds.following else StringIds.follow)
            binding.btn.isSelected = item.followed
            // Guests only look at someone else's list: no follow toggling or menu there.
            binding.btn.visibility = if (fragment.isGuest) View.GONE else View.VISIBLE
            binding.btnMore.visibility = if (fragment.isGuest) View.GONE else View.VISIBLE
            binding.btn.setOnClickListener { fragment.toggleFollow(item, bindingAdapterPosition) }
            binding.btnMore.setOnClickListener { fragment.showMoreDialog(item) }
            binding.avatar.setOnClickListener { item.user.launchLiveOrUserPage(fragment.requireActivity()) }
            binding.root.setOnClickListener { UserPageActivity.launch(fragment.requireContext(), item.user) }
        }
    }
}
