/*
 * Shows one chat's messages and keeps them current. The fragment holds an oldest-first list of
 * BIMMessage that MessageAdapter renders by position. loadOlder fills the list from history pages,
 * and the IM client's message listener keeps it up to date through upsert and remove. The
 * conversation stays null until openConversation resolves it from the peer in ChatRoomViewModel,
 * and loading, sending and read-marking return early until then. Text and stickers go through
 * send, which shows them at once; later client events replace the row by uuid. The listener is
 * added in onViewCreated and removed in onDestroyView.
 */
package com.dormelor.app.messager

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.ConversationImageOtherBinding
import app.binding.ConversationImageSelfBinding
import app.binding.ConversationOtherItemBinding
import app.binding.FragmentConversationBinding
import app.binding.ItemConversationSelfBinding
import app.binding.ItemConversationSystemMessageBinding
import app.binding.PopupConversationBinding
import app.common.Logger2
import app.im.ImageMessageUtils.getImageUrlOrPath
import app.im2.ImManager
import app.im2.getMessagePreview
import app.messager.utils.ConversationHelper
import app.res.StringIds
import coil.load
import com.bytedance.im.core.api.enums.BIMErrorCode
import com.bytedance.im.core.api.enums.BIMMessageStatus
import com.bytedance.im.core.api.enums.BIMMessageType
import com.bytedance.im.core.api.interfaces.BIMMessageListener
import com.bytedance.im.core.api.interfaces.BIMResultCallback
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback
import com.bytedance.im.core.api.model.BIMConversation
import com.bytedance.im.core.api.model.BIMGetMessageOption
import com.bytedance.im.core.api.model.BIMMessage
import com.bytedance.im.core.api.model.BIMMessageListResult
import com.bytedance.im.core.model.inner.msg.BIMTextElement
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.User
import com.dormelor.app.live.room.SingleInstanceLiveActivity
import com.dormelor.app.messager.utils.CustomMessageData
import com.dormelor.app.messager.vm.ChatRoomViewModel
import com.dormelor.app.widget.emoji.Emoji
import com.dormelor.app.widget.emoji.EmojiAndStickerBoard
import com.squareup.moshi.adapter
import app.common.ClientHolder
import kotlinx.coroutines.launch

/**
 * The message thread of a 1:1 chat, hosted by ActivityChatRoom and FragmentChatRoom in their
 * fragment_container. The peer comes from the activity's ChatRoomViewModel; the conversation is
 * created (or found) here and bound to that view model for the header menu. A system-notice room
 * is read-only: the input bar is hidden.
 */
class FragmentConversation : BindingFragment<FragmentConversationBinding>() {
    /**
     * Shared with the hosting activity: it supplies the peer through chatRoomInfo and receives the
     * opened conversation through bindConversation.
     */
    private val chatViewModel: ChatRoomViewModel by activityViewModels()
    /**
     * Null until openConversation resolves it; markRead, loadOlder, send and sendText all stop
     * while it is null.
     */
    private var conversation: BIMConversation? = null
    /**
     * Oldest first, and each index equals the adapter position, so every change here is followed
     * by the matching notify call; uuid identifies a message across updates.
     */
    private val messages = mutableListOf<BIMMessage>()
    private val adapter = MessageAdapter()
    /**
     * loadingOlder blocks a second history request while one is in flight; hasOlder turns false
     * once a page reports no more, stopping further loads.
     */
    private var loadingOlder = false
    private var hasOlder = true

    /**
     * Registered as a property initializer, since the Activity Result API needs registration
     * before the fragment starts; a cancelled pick gives a null uri and sends nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::sendImage) }

    /**
     * Received messages also mark the conversation read, because the thread is on screen; a recall
     * replaces the row, which then renders as a system line.
     */
    private val listener = object : BIMMessageListener {
        override fun onReceiveMessage(message: BIMMessage) = onMessageEvent(message) { upsert(it); markRead() }
        override fun onSendMessage(message: BIMMessage) = onMessageEvent(message, ::upsert)
        override fun onUpdateMessage(message: BIMMessage) = onMessageEvent(message, ::upsert)
        override fun onRecallMessage(message: BIMMessage) = onMessageEvent(message, ::upsert)
        override fun onDeleteMessage(message: BIMMessage) = onMessageEvent(message, ::remove)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        FragmentConversationBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy < 0 is an upward scroll; when the list cannot scroll further up, the top has
                // been reached and the next older page is requested, and loadOlder ignores repeats
                // while a request runs.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) loadOlder()
            }
        })
        binding.sendButton.setOnClickListener { sendText() }
        binding.emojiButton.setOnClickListener { toggle(binding.emojiLayout) }
        binding.showMoreButton.setOnClickListener { toggle(binding.moreLayout) }
        binding.galleryLayout.setOnClickListener { pickImage.launch("image/*") }
        binding.cameraLayout.setOnClickListener { pickImage.launch("image/*") }
        binding.emojiStickerBoard.onClickListener = object : EmojiAndStickerBoard.OnItemClickListener {
            override fun onEmojiClicked(emoji: Emoji) {
                // insertEmoji is given a limit of 200 and returns false when the emoji does not
                // fit, which shows the max-length toast.
                if (!binding.inputEdit.insertEmoji(emoji, 200)) showToastRes(StringIds.live_input_max_length)
            }

            override fun onStickerClicked(emoji: Emoji) = sendSticker(emoji)
        }
        binding.recentEmojiBoard.onEmojiClickListener = { binding.inputEdit.insertEmoji(it, 200) }
        ImManager.client.addMessageListener(listener)
        // Observed with the view lifecycle owner, so it fires again after the view is recreated;
        // the null check limits openConversation to emissions that find no conversation yet.
        chatViewModel.chatRoomInfo.observe(viewLifecycleOwner) { info ->
            binding.inputLayout.visibility = if (info.isSystemNotice) View.GONE else View.VISIBLE
            binding.inputMoreLayout.visibility = if (info.isSystemNotice) View.GONE else View.VISIBLE
            if (conversation == null) openConversation(info.user)
        }
    }

    override fun onDestroyView() {
        // Removed before super so no new callbacks are posted for a view being torn down;
        // onMessageEvent's hasBinding check covers posts already queued.
        ImManager.client.removeMessageListener(listener)
        super.onDestroyView()
    }

    private fun toggle(panel: View) {
        // Read before both panels are hidden; reading it afterwards would always see GONE, so a
        // panel could never be closed by its own button. Example: emoji open, emoji button tapped,
        // show is false, both end hidden.
        val show = panel.visibility != View.VISIBLE
        binding.emojiLayout.visibility = View.GONE
        binding.moreLayout.visibility = View.GONE
        panel.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Runs the handler on the main thread for events of this conversation while the view exists. */
    private fun onMessageEvent(message: BIMMessage, handler: (BIMMessage) -> Unit) {
        // Only events whose conversationID equals the open conversation's pass; before
        // openConversation finishes, the comparison is against null.
        if (message.conversationID != conversation?.conversationID) return
        // hasBinding is checked when the post runs, not when it is queued, because the view can be
        // destroyed in between; with no view, view?.post drops the event.
        view?.post { if (hasBinding) handler(message) }
    }

    private fun openConversation(user: User) {
        viewLifecycleScope.launch {
            // Finds or creates the 1:1 conversation by the peer's numId; null leaves the thread
            // empty, with no retry here.
            val c = ConversationHelper.createSingleConversationAwait(user.numId)
            if (c == null) {
                Logger2.warn("FragmentConversation", "no conversation with ${user.numId}")
                return@launch
            }
            // Must be set before markRead and loadOlder, which both return at once while
            // conversation is null.
            conversation = c
            chatViewModel.bindConversation(c)
            markRead()
            loadOlder()
        }
    }

    private fun markRead() {
        val c = conversation ?: return
        // The call is skipped only when both the wrapper's count and the inner conversation's
        // count are 0.
        if (c.unReadCount == 0L && c.conversation.unreadCount == 0L) return
        ImManager.client.markConversationRead(c.conversationID, object : BIMSimpleCallback() {
            override fun onSuccess() {}
            override fun onFailed(code: BIMErrorCode?) = Logger2.info("FragmentConversation", "markRead: $code")
        })
    }

    /** Loads the page before the oldest shown message (the newest page first). */
    private fun loadOlder() {
        val c = conversation ?: return
        if (loadingOlder || !hasOlder) return
        loadingOlder = true
        // firstOrNull is the oldest shown message, or null on an empty list.
        val option = BIMGetMessageOption().apply { anchor = messages.firstOrNull() }
        ImManager.client.getHistoryMessageList(c.conversationID, option, object : BIMResultCallback<BIMMessageListResult>() {
            override fun onSuccess(result: BIMMessageListResult) {
                view?.post {
                    // Cleared ahead of the hasBinding check, so a view gone by run time still
                    // unblocks loading.
                    loadingOlder = false
                    if (!hasBinding) return@post
                    hasOlder = result.isHasMore
                    // The page is reversed before prepending, and messages already shown, such as
                    // ones the listener added while the request ran, are dropped by uuid. Example:
                    // shown [m5, m6], page [m4, m3, m6] gives older [m3, m4], so messages becomes
                    // [m3, m4, m5, m6] and rows 0 to 1 are inserted.
                    val older = result.messageList.reversed().filter { m -> messages.none { it.uuid == m.uuid } }
                    // Taken before the insert, so only the first page scrolls to the newest
                    // message; later pages do not scroll.
                    val first = messages.isEmpty()
                    messages.addAll(0, older)
                    adapter.notifyItemRangeInserted(0, older.size)
                    if (first) scrollToEnd()
                }
            }

            // A failed page leaves hasOlder unchanged, so the next time the top is reached the
            // load is tried again.
            override fun onFailed(code: BIMErrorCode?) {
                loadingOlder = false
                Logger2.warn("FragmentConversation", "history: $code")
            }
        })
    }

    private fun scrollToEnd() {
        if (messages.isNotEmpty()) binding.recyclerView.scrollToPosition(messages.size - 1)
    }

    private fun upsert(message: BIMMessage) {
        // Matched by uuid: a known message is replaced in place, as when a send, update or recall
        // event brings a newer copy; an unknown one is appended at the bottom and scrolled to.
        val i = messages.indexOfFirst { it.uuid == message.uuid }
        if (i >= 0) {
            messages[i] = message
            adapter.notifyItemChanged(i)
        } else {
            messages.add(message)
            adapter.notifyItemInserted(messages.size - 1)
            scrollToEnd()
        }
    }

    private fun remove(message: BIMMessage) {
        val i = messages.indexOfFirst { it.uuid == message.uuid }
        // Unknown uuids are ignored, so a delete event for a message never loaded does nothing.
        if (i < 0) return
        messages.removeAt(i)
        adapter.notifyItemRemoved(i)
    }

    private fun send(message: BIMMessage) {
        val c = conversation ?: return
        // Shown at once, before the send completes; the client's send event later replaces the row
        // by uuid.
        upsert(message)
        viewLifecycleScope.launch {
            val error = ConversationHelper.sendMessageAwait(c, message)
            if (error != null) {
                Logger2.warn("FragmentConversation", "send: $error")
                // Upserting the same message again rebinds its row so it shows the message's
                // current status, such as the failed icon.
                if (hasBinding) upsert(message)
            }
        }
    }

    private fun sendText() {
        val text = binding.inputEdit.text?.toString()?.trim().orEmpty()
        // Whitespace-only input counts as empty; the box is cleared only when a send will go
        // ahead.
        if (text.isEmpty() || conversation == null) return
        binding.inputEdit.setText("")
        send(ImManager.client.createTextMessage(text))
    }

    /** A sticker goes as a custom message {type: 100, data: the sticker key}. */
    private fun sendSticker(emoji: Emoji) {
        val content = ClientHolder.getMoshi().adapter<CustomMessageData>().toJson(CustomMessageData(100, emoji.key))
        send(ImManager.client.createCustomMessage(content))
    }

    private fun sendImage(uri: Uri) {
        // Needs the peer from chatRoomInfo rather than the conversation; the image goes through
        // ConversationHelper instead of send, so it appears here only once a client event brings
        // it, and a false result shows the unsupported toast.
        val user = chatViewModel.chatRoomInfo.value?.user ?: return
        viewLifecycleScope.launch {
            if (!ConversationHelper.sendImageMessage(requireContext(), user, uri)) showToastRes(StringIds.message_text_unsupported)
        }
    }

    /**
     * Drives the resend icon on own rows by comparing the raw status with the enum's value.
     */
    private fun isFailed(m: BIMMessage) = m.msgStatus == BIMMessageStatus.BIM_MESSAGE_STATUS_FAILED.value

    /** The signed-in user as a User, for the avatar beside own messages. */
    private val selfUser: User? by lazy {
        // Lazy, so the profile is read on first use only; if it is null then, selfUser stays null
        // for this fragment.
        ProfileManager.getInstance()?.getProfile()?.let {
            User(userId = it.userId, numId = it.numId, nickname = it.nickname, level = it.level, avatar = it.avatar,
                showId = it.showId, borderId = it.borderId, vipLevel = it.vipLevel, role = it.role, certificate = it.certificate)
        }
    }

    /** Long press: copy (text), delete, recall (own messages). */
    private fun showPopup(anchor: View, message: BIMMessage) {
        val popup = PopupConversationBinding.inflate(layoutInflater)
        val window = PopupWindow(popup.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Only text elements can be copied; any other element gives null and hides Copy.
        val text = (message.element as? BIMTextElement)?.text
        popup.flCopy.visibility = if (text != null) View.VISIBLE else View.GONE
        // Recall is offered only for own messages not yet recalled; translate is always hidden.
        popup.flRecall.visibility = if (message.isSelf && !message.isRecalled) View.VISIBLE else View.GONE
        popup.flTranslate.visibility = View.GONE
        // Shared by delete and recall, and it only logs failures; the visible change arrives
        // through the listener's onDeleteMessage and onRecallMessage, which call remove and
        // upsert.
        val done = object : BIMResultCallback<BIMMessage>() {
            override fun onSuccess(m: BIMMessage?) {}
            override fun onFailed(code: BIMErrorCode?) = Logger2.info("FragmentConversation", "$code")
        }
        popup.flCopy.setOnClickListener {
            (anchor.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("message", text))
            window.dismiss()
        }
        popup.flDelete.setOnClickListener { ImManager.client.deleteMessage(message, done); window.dismiss() }
        popup.flRecall.setOnClickListener { ImManager.client.recallMessage(message, done); window.dismiss() }
        window.showAsDropDown(anchor)
    }

    /**
     * One holder for every row kind; onBindViewHolder tells rows apart by the binding's class.
     */
    private inner class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class MessageAdapter : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = messages.size

        override fun getItemViewType(position: Int): Int {
            val m = messages[position]
            return when {
                // Recalled and unknown messages become a system line and images split by sender;
                // every other type, custom sticker messages included, uses the text rows with
                // getMessagePreview.
                m.isRecalled || m.msgType == BIMMessageType.BIM_MESSAGE_TYPE_UNKNOWN -> TYPE_SYSTEM
                m.msgType == BIMMessageType.BIM_MESSAGE_TYPE_IMAGE -> if (m.isSelf) TYPE_IMAGE_SELF else TYPE_IMAGE_OTHER
                else -> if (m.isSelf) TYPE_TEXT_SELF else TYPE_TEXT_OTHER
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            // else covers TYPE_TEXT_OTHER; each type constant must map to the binding that
            // onBindViewHolder expects.
            return Holder(when (viewType) {
                TYPE_SYSTEM -> ItemConversationSystemMessageBinding.inflate(inflater, parent, false)
                TYPE_IMAGE_SELF -> ConversationImageSelfBinding.inflate(inflater, parent, false)
                TYPE_IMAGE_OTHER -> ConversationImageOtherBinding.inflate(inflater, parent, false)
                TYPE_TEXT_SELF -> ItemConversationSelfBinding.inflate(inflater, parent, false)
                else -> ConversationOtherItemBinding.inflate(inflater, parent, false)
            })
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val m = messages[position]
            val context = holder.itemView.context
            val peer = chatViewModel.chatRoomInfo.value?.user
            // A message with live_room_user_id in its ext makes its bubble open that live room;
            // without it the click does nothing.
            val liveRoomUserId = m.message.ext["live_room_user_id"]
            val openCard = View.OnClickListener {
                if (liveRoomUserId != null) SingleInstanceLiveActivity.launchWithRefresh(requireActivity(), liveRoomUserId)
            }
            // Returning true consumes the long press, so the click listener does not also fire.
            val onLongClick = View.OnLongClickListener { showPopup(it, m); true }
            // Listeners are set on every bind, since recycled views keep those of their last
            // message.
            when (val b = holder.binding) {
                is ItemConversationSystemMessageBinding -> b.message.text = m.getMessagePreview(context)
                is ItemConversationSelfBinding -> {
                    b.avatar.setUser(selfUser)
                    b.message.text = m.getMessagePreview(context)
                    b.message.setOnClickListener(openCard)
                    b.message.setOnLongClickListener(onLongClick)
                    b.state.visibility = View.GONE
                    b.stateIcon.visibility = if (isFailed(m)) View.VISIBLE else View.GONE
                    // The failed icon resends the same message object through send, which upserts
                    // it first.
                    b.stateIcon.setOnClickListener { send(m) }
                }
                is ConversationOtherItemBinding -> {
                    b.avatar.setUser(peer)
                    // peer is null before chatRoomInfo has a value, and the click then does
                    // nothing.
                    b.avatar.setOnClickListener { peer?.let(chatViewModel::openUserPage) }
                    b.message.text = m.getMessagePreview(context)
                    b.message.setOnClickListener(openCard)
                    b.message.setOnLongClickListener(onLongClick)
                    b.messageTranslated.visibility = View.GONE
                    b.state.visibility = View.GONE
                }
                is ConversationImageSelfBinding -> {
                    b.avatar.setUser(selfUser)
                    b.message.load(m.getImageUrlOrPath())
                    b.messageContainer.setOnLongClickListener(onLongClick)
                    b.state.visibility = View.GONE
                    b.stateIcon.visibility = if (isFailed(m)) View.VISIBLE else View.GONE
                    b.stateIcon.setOnClickListener { send(m) }
                }
                is ConversationImageOtherBinding -> {
                    b.avatar.setUser(peer)
                    b.avatar.setOnClickListener { peer?.let(chatViewModel::openUserPage) }
                    b.message.load(m.getImageUrlOrPath())
                    b.messageContainer.setOnLongClickListener(onLongClick)
                }
            }
        }
    }

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; they must stay distinct.
     */
    private companion object {
        const val TYPE_SYSTEM = 0
        const val TYPE_TEXT_SELF = 1
        const val TYPE_TEXT_OTHER = 2
        const val TYPE_IMAGE_SELF = 3
        const val TYPE_IMAGE_OTHER = 4
    }
}
