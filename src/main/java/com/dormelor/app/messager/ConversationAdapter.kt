/*
 * Keeps the rows of the Messages screen in one order and changes them in place as conversations
 * arrive, change or go away. sortKey and before define that order; setItems, insertSorted and
 * updateConversation place rows by it, while insertItems appends pages without sorting. Rows are
 * matched by conversationID, which the interactive row lacks, so indexOf never finds it and it
 * stays where setItems put it. Binding reads item.info, and when info is missing it starts a fetch
 * that writes info back into the item and rebinds that row.
 */
package com.dormelor.app.messager

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationItemBinding
import app.common.formatRelativeTime
import app.im2.formatMessageTime
import app.im2.getPreviewFromMessage
import app.messager.utils.ConversationHelper
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.interactive.InteractiveActivity
import com.dormelor.app.messager.vm.ChatRoomViewModel
import com.dormelor.app.messager.vm.MessagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Rows of the Messages list: the interactive entry on top, then the 1:1 conversations, pinned ones
 * first, each group by last activity. Peer info missing on an item is fetched when it is bound.
 */
internal class ConversationAdapter(private val fragment: FragmentMessagerList) :
    RecyclerView.Adapter<ConversationAdapter.Holder>() {

    class Holder(val binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root)

    val items = mutableListOf<FragmentMessagerList.Item>()

    /** Activity-scoped, so the hosting tab or live sheet receives the open events. */
    private val viewModel: MessagerViewModel
        get() = ViewModelProvider(fragment.requireActivity())[MessagerViewModel::class.java]

    /**
     * Null for the interactive row, which has no conversation.
     */
    private val FragmentMessagerList.Item.id get() = data?.conversationID

    /**
     * Orders by group first, then by time: the interactive row gets group 2 and the largest time
     * so it leads, pinned conversations get 1 and others 0. The time is the last message's
     * createdAt, or the conversation's updatedTime when there is no last message.
     */
    private fun sortKey(item: FragmentMessagerList.Item): Pair<Int, Long> {
        val c = item.data ?: return Pair(2, Long.MAX_VALUE)
        val time = c.lastMessage?.message?.createdAt ?: c.conversation.updatedTime
        return Pair(if (c.isStickTop) 1 else 0, time)
    }

    /**
     * True when a belongs above b: the higher group wins, and within a group the larger time wins.
     * Pinned (1, 100) comes before unpinned (0, 500), and unpinned (0, 500) comes before (0, 300).
     */
    private fun before(a: FragmentMessagerList.Item, b: FragmentMessagerList.Item): Boolean {
        val ka = sortKey(a)
        val kb = sortKey(b)
        return if (ka.first != kb.first) ka.first > kb.first else ka.second > kb.second
    }

    /**
     * A null id matches nothing, so interactive rows are never found here.
     */
    private fun indexOf(id: String?) = if (id == null) -1 else items.indexOfFirst { it.id == id }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<FragmentMessagerList.Item>) {
        items.clear()
        // Interactive rows go in first; an item with neither interactiveData nor data is dropped.
        items.addAll(list.filter { it.interactiveData != null && it.data == null })
        // For duplicate conversationIDs, the first occurrence is kept.
        list.filter { it.data != null }.forEach { if (indexOf(it.id) < 0) items.add(it) }
        // The comparator asks before in both directions; equal keys compare as 0 and keep their
        // order, because sortWith is stable.
        items.sortWith { a, b -> if (before(a, b)) -1 else if (before(b, a)) 1 else 0 }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /** Appends a further page, skipping conversations already listed. */
    fun insertItems(list: List<FragmentMessagerList.Item>) {
        val start = items.size
        // Appends rows without sorting and ignores items that have no conversation; the adapter is
        // notified only when something was added.
        list.forEach { if (it.data != null && indexOf(it.id) < 0) items.add(it) }
        if (items.size > start) notifyItemRangeInserted(start, items.size - start)
    }

    fun insertSorted(item: FragmentMessagerList.Item) {
        if (indexOf(item.id) >= 0) {
            updateConversation(item)
            return
        }
        // Finds the first conversation row the new item belongs above. Interactive rows are
        // skipped, so they stay above it, and if nothing matches the item goes at the end.
        var pos = items.indexOfFirst { it.data != null && before(item, it) }
        if (pos < 0) pos = items.size
        items.add(pos, item)
        notifyItemInserted(pos)
    }

    /** Replaces the row of the same conversation (keeping known peer info) and moves it into order. */
    fun updateConversation(item: FragmentMessagerList.Item) {
        val old = indexOf(item.id)
        // For an unknown id, insertSorted takes the item; the id is absent there too, so
        // insertSorted does not call back here.
        if (old < 0) {
            insertSorted(item)
            return
        }
        // Keeps peer info that was already fetched, so the row does not lose its nickname and
        // start another fetch on bind.
        if (item.info == null) item.info = items[old].info
        items.removeAt(old)
        // The position is searched with the old row already removed, so it is the final index. For
        // example, a move from 4 to 1 gives notifyItemMoved(4, 1) and then a rebind at 1.
        var pos = items.indexOfFirst { it.data != null && before(item, it) }
        if (pos < 0) pos = items.size
        items.add(pos, item)
        if (pos != old) notifyItemMoved(old, pos)
        notifyItemChanged(pos)
    }

    fun removeConversation(item: FragmentMessagerList.Item) {
        val pos = indexOf(item.id)
        if (pos < 0) return
        items.removeAt(pos)
        notifyItemRemoved(pos)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val b = holder.binding
        val context = b.root.context
        val conversation = item.data
        if (conversation == null) {
            // Interactive row: a fixed icon and title, its own preview text and count, and both
            // clicks open InteractiveActivity.
            val data = item.interactiveData ?: return
            b.avatar.user = null
            b.avatar.avatarImageView.setImageResource(Drawables.icon_interactive_comment)
            b.title.setText(StringIds.message_list_interactive_title)
            b.tag.visibility = View.GONE
            b.ivMute.visibility = View.GONE
            b.content.text = data.item
            // A lastTime of 0 or less shows no time.
            b.time.text = if (data.lastTime > 0) formatRelativeTime(context, data.lastTime) else ""
            showUnread(b, data.newCount)
            b.root.setOnClickListener { InteractiveActivity.launch(it.context) }
            b.avatar.setOnClickListener { InteractiveActivity.launch(it.context) }
            return
        }
        val peerUid = ConversationHelper.getPeerUid(conversation)
        val info = item.info
        val user = info?.userWithNickname
        b.avatar.user = user
        // Until info is fetched, the title shows the peer uid.
        b.title.text = user?.nickname ?: peerUid.toString()
        b.tag.visibility = if (info?.isNotice == true) View.VISIBLE else View.GONE
        b.ivMute.visibility = if (conversation.isMute) View.VISIBLE else View.GONE
        val last = conversation.lastMessage?.message
        b.content.text = getPreviewFromMessage(last, context) ?: ""
        b.time.text = formatMessageTime(last, context) ?: ""
        showUnread(b, conversation.unReadCount)
        b.root.isSelected = conversation.isStickTop
        // The listener reads item.info at click time, so info fetched after binding is used; with
        // no info, the click does nothing.
        b.root.setOnClickListener {
            item.info?.let { viewModel.openChatRoom(ChatRoomViewModel.ChatRoomInfo(it.userWithNickname, it.isNotice)) }
        }
        // Avatar clicks do nothing for notice accounts, or while info is still unknown.
        b.avatar.setOnClickListener {
            item.info?.takeIf { !it.isNotice }?.let { viewModel.openUser(it.userWithNickname) }
        }
        if (info == null) {
            // Dispatched rather than run in place: a cached answer would otherwise notify the
            // adapter inside the layout that binds this row, which RecyclerView refuses.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // A null answer leaves the row as it is; the next bind tries again.
                val fetched = fragment.getImUserInfo(peerUid) ?: return@launch
                item.info = fetched
                // The position is looked up again because the list may have changed during the
                // fetch; a row that was removed is not notified.
                val pos = items.indexOf(item)
                if (pos >= 0) notifyItemChanged(pos)
            }
        }
    }

    private fun showUnread(b: NotificationItemBinding, count: Long) {
        b.tvUnreadCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        // Counts above 99 show as 99+, so 150 shows 99+; a count of 0 hides the badge.
        b.tvUnreadCount.text = if (count > 99) "99+" else count.toString()
    }
}
