/*
 * Shows followed users' feed items as avatar-and-nickname rows and sends taps back to the owning
 * fragment. The list is either swapped wholesale or patched one item at a time, matched by roomId.
 */
package com.dormelor.app.main

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormelor.app.data.model.FeedItem
import app.common.DiffRecyclerViewAdapter
import app.core.PermissionFlags
import app.binding.FollowsTopItemBinding
import feed.FeedItemFilter

internal class FollowAdapter(private val fragment: MainTabFollowsFragment): DiffRecyclerViewAdapter<FeedItem, FollowsTopItemBinding>() {
    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): FollowsTopItemBinding = FollowsTopItemBinding.inflate(layoutInflater, parent, attachToParent)

    override fun bindItem(binding: FollowsTopItemBinding, data: FeedItem, position: Int) {
        binding.avatar.user = data.user
        binding.nickname.text = data.user.nickname
        binding.root.setOnClickListener { onItemClick(data, fragment, it) }
    }

    /**
     * Only the first entry with the same roomId is affected; an item that is not in the list is
     * ignored, so this never inserts.
     */
    fun updateOrRemoveItem(item: FeedItem) {
        val index = this.items.indexOfFirst { it.roomId == item.roomId }
        if (index != -1) {
            // Keep the updated item while its status still passes the check, otherwise drop it
            val afterUpdateStatus = item.status
            if (PermissionFlags.hasBit0(afterUpdateStatus)) {
                this.items[index] = item
                notifyItemChanged(index)
            } else {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * The whole list is replaced and every row rebound, with no diffing, so callers get no
     * per-item animations.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun replaceItemsWithDiff(data: List<FeedItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    companion object {
        fun onItemClick(data: FeedItem, fragment: MainTabFollowsFragment, itemView: View) {
            val binds = data.user

            // The refresh check comes first: such an item goes back to the fragment and the live
            // check is skipped. Items that match neither check do nothing.
            if (FeedItemFilter.needsRefresh(data)) {
                fragment.refreshItem(data)
                return
            }

            when {
                FeedItemFilter.isLive(data) -> fragment.launchLiveActivity(binds)
            }
        }
    }
}
