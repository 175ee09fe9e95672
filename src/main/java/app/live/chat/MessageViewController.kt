/*
 * Sorts incoming room messages into three lists: introductions, chat lines held for the
 * translator, and the rest. It moves translated lines into the main queue when their result comes
 * back, and hands the queues to a drain coroutine bound to the lifecycle owner, which feeds
 * CustomAdapter. CustomAdapter decides where each line lands next to a pinned last line and
 * whether the list follows it. The owner must arrive through onCreate before start does anything,
 * and onDestroy cancels the drain.
 */
package app.live.chat

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LiveUiMessageBinding
import app.binding.LiveUiMessageBinding2
import app.binding.NewMessageHintBinding
import app.res.StringIds
import com.dormelor.app.data.model.GiftComboFinishNotify
import com.dormelor.app.data.model.JoinRoomNotify
import com.dormelor.app.data.model.RoomChatStickerNotify
import com.dormelor.app.data.model.RoomFollowNotify
import com.dormelor.app.data.model.RoomLikeNotify
import com.dormelor.app.data.model.RoomUserLvUpNotify
import com.dormelor.app.data.model.SendGiftNotify
import com.dormelor.app.data.model.SystemMessageNotify
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserFansLevelUpNotify
import com.dormelor.app.data.model.UserJoinFansclubNotify
import com.dormelor.app.data.model.UserPlayingGameNotify
import com.dormelor.app.live.common.model.TranslatableRoomChatNotify
import com.dormelor.app.live.common.model.TranslatableRoomIntroductionNotify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The room chat list: one RecyclerView fed through a queue drained while the owner is resumed,
 * with pinned lines, combo merging, auto-scroll that pauses while the user reads and a
 * "new messages" hint.
 */
class MessageViewController(
    private val context: Context,
    private val binding: NewMessageHintBinding,
    private val swipeEnabled: Boolean = false
) : DefaultLifecycleObserver {

    /** A chat line: [message] is the push payload (or its translatable wrapper). */
    class Message2(
        val id: Long,
        val type: MessageType2,
        val message: Any,
        val isImportant: Boolean = false,
        val pinMode: PinMode = PinMode.None,
        val minCombo: Int = 0,
        val automatePinExpiry: Long = 0L,
        val duration: Long = 0L
    ) {
        /** How many same-user messages of this type were merged into this line. */
        var combo = 1

        /**
         * The ordinals double as RecyclerView view types and are turned back into entries in
         * onCreateViewHolder. Chat and Introduction get their own holders, and every other type
         * shares TextViewHolder.
         */
        enum class MessageType2 {
            Chat, Sticker, Gift, LuckDraw, JoinRoom, Follow, Like, Introduction, LevelUp, System,
            FanClubLevelUp, FanClubJoin, GamePlaying
        }

        /**
         * None: a plain line. Pined: stays last until its expiry. UntilImportant: stays last and is
         * replaced by the next unimportant line until an important one arrives. UntilNew: stays
         * last until any new line arrives.
         */
        enum class PinMode { None, Pined, UntilImportant, UntilNew }

        /**
         * Only the listed payload types yield a user. Any other payload gives null, which turns
         * off the long-click menu, the clickable name and combo merging for that line.
         */
        val user: User?
            get() = when (val m = message) {
                is TranslatableRoomChatNotify -> m.user
                is TranslatableRoomIntroductionNotify -> m.user
                is GiftComboFinishNotify -> m.user
                is SendGiftNotify -> m.user
                is JoinRoomNotify -> m.user
                is RoomChatStickerNotify -> m.user
                is RoomFollowNotify -> m.user
                is RoomLikeNotify -> m.user
                is RoomUserLvUpNotify -> m.user
                is UserFansLevelUpNotify -> m.user
                is UserJoinFansclubNotify -> m.user
                is UserPlayingGameNotify -> m.user
                else -> null
            }

        /**
         * An expiry of 0 means the pin never expires. With expiry 5000, the pin is still active at
         * now 5000 and expired at now 5001, because until excludes now itself.
         */
        fun isPinExpired(now: Long) = automatePinExpiry in 1 until now
    }

    /** Clicks on users in the list. */
    interface UserActionCallback {
        fun onUserClick(user: User) {}
        /**
         * This is the only member an implementation must supply. The other callbacks default to
         * doing nothing, and canShowMenu defaults to allowing the menu.
         */
        fun onUserAvatarClick(user: User)
        fun onUserLongClick(user: User) {}
        fun canShowMenu(): Boolean = true
        /** While a panel is open a tap on a name selects the user instead of opening the card. */
        val isPanelOpen: Boolean get() = false
    }

    val recyclerView: RecyclerView get() = binding.recyclerView
    /**
     * Public so the drain coroutine can take from it. Plain lines go here, and so do translated
     * chat lines once their result returns.
     */
    val messageQueue: MutableList<Message2> = ArrayList()
    /**
     * Introductions are kept apart from plain lines and are never held back for translation.
     */
    val introQueue: MutableList<Message2> = ArrayList()
    /** Messages out for translation; the queue waits for them so the order is kept. */
    private val deferred: MutableList<Message2> = ArrayList()
    /**
     * True while at least one chat line is still waiting for its translation.
     */
    val hasDeferred: Boolean get() = deferred.isNotEmpty()
    /** When true a tap that resumes auto-scroll is not passed on to the items. */
    var isTapBlocked = false
    private val adapter = CustomAdapter()
    private val manager = LinearLayoutManager(context)
    private var translator: MessageTranslator? = null
    private var drainJob: Job? = null
    private var owner: LifecycleOwner? = null

    init {
        // Stacking from the end keeps a short list pinned to the bottom of the view.
        manager.stackFromEnd = true
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        // With no item animator, replacing the last line in place shows no change animation.
        recyclerView.itemAnimator = null
        recyclerView.addOnScrollListener(AutoScrollListener(manager, adapter))
        recyclerView.addOnScrollListener(LoadMoreScrollListener(this))
        recyclerView.addOnItemTouchListener(TapToResumeListener(adapter, this))
        // The list joins nested scrolling only when the controller was built with swipe enabled.
        recyclerView.isNestedScrollingEnabled = swipeEnabled
        binding.newMessageHint.isVisible = false
        // A tap on the hint turns auto-scroll back on and hides the hint, then jumps to the newest
        // line.
        binding.newMessageHint.setOnClickListener { loadMore(); scrollToBottom() }
    }

    override fun onCreate(owner: LifecycleOwner) {
        this.owner = owner
        // The adapter scope and owner must be set before start(), which returns early without an
        // owner. The scope is also what introduction translation launches in.
        adapter.scope = owner.lifecycleScope
        val translator = MessageTranslator(owner, context).also { translator = it }
        owner.lifecycleScope.launch {
            translator.resultFlow.collect {
                // Message2 is not a data class, so remove matches only the same instance. A result
                // arriving after setItems has emptied deferred is dropped, not queued.
                if (deferred.remove(it)) messageQueue.add(it)
            }
        }
        start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Once the owner is cleared, a later start() does nothing until the next onCreate.
        stop()
        this.owner = null
    }

    /** Starts draining the queues (again) for the current owner. */
    fun start() {
        val owner = owner ?: return
        // The previous job is cancelled first so that only one drain loop runs at a time.
        drainJob?.cancel()
        drainJob = owner.lifecycleScope.launch { queueDrainLauncher(owner, this@MessageViewController, adapter) }
    }

    fun stop() {
        drainJob?.cancel()
        drainJob = null
    }

    /** Queues a message; chat lines of others go through the translator first when it is on. */
    fun showMessage(message: Message2) {
        when {
            // Introductions are checked first, so they never go to the translator even when it
            // would accept them.
            message.type == Message2.MessageType2.Introduction -> introQueue.add(message)
            translator?.isTranslatable(message) == true -> deferred.add(message)
            else -> messageQueue.add(message)
        }
    }

    /** Replaces the list (history on entering a room) and drops queued messages. */
    fun setItems(items: List<Message2>) {
        // All three queues are emptied so that nothing meant for the old list lands after the new
        // history.
        messageQueue.clear()
        introQueue.clear()
        deferred.clear()
        adapter.submitList(items)
        scrollToBottom()
    }

    fun clear() = setItems(emptyList())

    fun refresh() = adapter.notifyDataSetChanged()

    fun dispatch(callback: UserActionCallback) {
        adapter.callback = callback
    }

    /** At the bottom of the list: auto-scroll resumes and the hint goes away. */
    fun loadMore() {
        adapter.autoScroll = true
        // Resetting the pause deadline also keeps showMessage from reading an old deadline.
        adapter.pauseUntil = 0L
        binding.newMessageHint.isVisible = false
    }

    fun scrollToBottom() {
        // With an empty list there is no position to scroll to.
        if (adapter.itemCount > 0) recyclerView.scrollToPosition(adapter.itemCount - 1)
    }

    inner class CustomAdapter : RecyclerView.Adapter<CustomAdapter.MessageViewHolder>() {
        private val items: MutableList<Message2> = ArrayList()
        var autoScroll = true
        var pauseUntil = 0L
        var callback: UserActionCallback? = null
        var scope: CoroutineScope? = null

        fun submitList(list: List<Message2>) {
            items.clear()
            // Only the newest MAX_ITEMS entries are kept. The auto-scroll state is left untouched.
            items.addAll(list.takeLast(MAX_ITEMS))
            notifyDataSetChanged()
        }

        /** Adds a line, merging repeats and keeping pinned lines last as their pin mode says. */
        fun showMessage(msg: Message2) {
            val now = System.currentTimeMillis()
            val last = items.lastOrNull()
            // Merging and pin handling apply only while the last line is pinned and its pin has
            // not expired. Otherwise the new line is simply appended.
            if (last != null && last.pinMode != Message2.PinMode.None && !last.isPinExpired(now)) {
                val lastIndex = items.size - 1
                // The line counts as the same user only if the last line has a user, so two lines
                // without users never merge.
                val sameUser = last.type == msg.type && last.user != null && last.user?.userId == msg.user?.userId
                when {
                    // A minCombo of 0 turns merging off. Example: the last line is a pinned
                    // JoinRoom from user A with combo 2, and a new JoinRoom from A has minCombo 2.
                    // It takes combo 3 and replaces the last line.
                    sameUser && msg.minCombo > 0 && last.combo >= msg.minCombo -> {
                        msg.combo = last.combo + 1
                        items[lastIndex] = msg
                        notifyItemChanged(lastIndex)
                    }
                    last.pinMode == Message2.PinMode.Pined -> {
                        // Inserting at the last index pushes the pinned line down, so it stays
                        // last.
                        items.add(lastIndex, msg)
                        notifyItemInserted(lastIndex)
                        // After the insert, the oldest line is dropped once the list grows past
                        // MAX_ITEMS.
                        if (items.size > MAX_ITEMS) {
                            items.removeAt(0)
                            notifyItemRemoved(0)
                        }
                    }
                    // An unimportant line replaces the pinned line and takes its place. An
                    // important line falls through to append, as does any new line under UntilNew,
                    // and the pinned line then scrolls up like a plain line.
                    last.pinMode == Message2.PinMode.UntilImportant && !msg.isImportant -> {
                        items[lastIndex] = msg
                        notifyItemChanged(lastIndex)
                    }
                    else -> append(msg)
                }
            } else {
                append(msg)
            }
            // Once now reaches pauseUntil, auto-scroll turns itself back on. A deadline of 0
            // resumes it on the first new line.
            if (!autoScroll && now >= pauseUntil) autoScroll = true
            if (autoScroll) {
                val scroller = SlowSmoothScroller(context)
                scroller.targetPosition = items.size - 1
                manager.startSmoothScroll(scroller)
            } else {
                // While paused, each new line shows the hint again. Only loadMore hides it.
                binding.newMessageHint.isVisible = true
            }
        }

        private fun append(msg: Message2) {
            items.add(msg)
            notifyItemInserted(items.size - 1)
            if (items.size > MAX_ITEMS) {
                items.removeAt(0)
                notifyItemRemoved(0)
            }
        }

        override fun getItemCount() = items.size

        /**
         * The type ordinal is the view type, so a holder is only reused for lines of the same
         * type.
         */
        override fun getItemViewType(position: Int) = items[position].type.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (Message2.MessageType2.entries[viewType]) {
                Message2.MessageType2.Chat -> ChatViewHolder(LiveUiMessageBinding2.inflate(inflater, parent, false))
                Message2.MessageType2.Introduction ->
                    IntroductionViewHolder(LiveUiMessageBinding2.inflate(inflater, parent, false))
                else -> TextViewHolder(LiveUiMessageBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            holder.bind(items[position])
        }

        abstract inner class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Keeps the bound line so a holder can later check what it is showing.
             */
            protected var item: Message2? = null

            open fun bind(msg: Message2) {
                item = msg
                // A long press is consumed only when there is a user, a callback and a menu is
                // allowed. Otherwise it returns false so the press is not swallowed.
                itemView.setOnLongClickListener {
                    val user = msg.user
                    val cb = callback
                    if (user != null && cb != null && cb.canShowMenu()) {
                        cb.onUserLongClick(user); true
                    } else false
                }
            }

            /** "nickname: " as a clickable span, followed by [text]. */
            protected fun line(user: User?, text: CharSequence): CharSequence {
                val sb = SpannableStringBuilder()
                if (user != null) {
                    sb.append(user.nickname).append(": ")
                    // The span covers the nickname only, not the ": " after it.
                    sb.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val cb = callback ?: return
                            if (cb.isPanelOpen) cb.onUserClick(user) else cb.onUserAvatarClick(user)
                        }
                    }, 0, user.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                return sb.append(text)
            }
        }

        /** System, gift, join, follow, like, level, fan-club, game and sticker lines. */
        inner class TextViewHolder(private val b: LiveUiMessageBinding) : MessageViewHolder(b.root) {
            override fun bind(msg: Message2) {
                super.bind(msg)
                // The TextView needs a movement method for the name span to receive taps.
                b.text.movementMethod = ClickableLinkMovement.getInstance()
                b.text.text = line(msg.user, describe(msg))
            }

            private fun describe(msg: Message2): CharSequence {
                // The combo suffix is used only by the join, follow and like lines. For example,
                // combo 3 becomes " x3".
                val combo = if (msg.combo > 1) " x${msg.combo}" else ""
                return when (val m = msg.message) {
                    is SystemMessageNotify -> m.msg
                    is GiftComboFinishNotify -> "${m.gift?.name ?: m.giftId} x${m.totalCount}"
                    is SendGiftNotify -> "${m.gift?.name ?: m.giftId} x${m.giftCount} " +
                        (m.prizes?.joinToString { it.toString() } ?: "")
                    is JoinRoomNotify -> context.getString(StringIds.message_join_room) + combo
                    is RoomChatStickerNotify -> context.getString(StringIds.message_text_sticker)
                    is RoomFollowNotify -> context.getString(StringIds.follow_followed) + combo
                    is RoomLikeNotify -> "\u2764 ${m.count}$combo"
                    is RoomUserLvUpNotify -> "Lv.${m.user.level}"
                    is UserFansLevelUpNotify -> context.getString(StringIds.message_fan_club_user_level_up_1)
                    is UserJoinFansclubNotify -> context.getString(StringIds.message_fan_club_user_joined_1)
                    is UserPlayingGameNotify -> "\uD83C\uDFAE"
                    else -> m.toString()
                }
            }
        }

        /** Chat text, with the translation below once it came back. */
        inner class ChatViewHolder(private val b: LiveUiMessageBinding2) : MessageViewHolder(b.root) {
            override fun bind(msg: Message2) {
                super.bind(msg)
                // A Chat line must carry a TranslatableRoomChatNotify, or this cast throws.
                val notify = msg.message as TranslatableRoomChatNotify
                b.textView.movementMethod = ClickableLinkMovement.getInstance()
                b.textView.text = line(notify.user, notify.text)
                val translated = notify.getTranslation()
                // The translation row is hidden when the translation is empty or identical to the
                // original text.
                b.tvTranslated.isVisible = !translated.isNullOrEmpty() && translated != notify.text
                b.tvTranslated.text = translated
            }
        }

        /** The anchor's room introduction, translated on first show. */
        inner class IntroductionViewHolder(private val b: LiveUiMessageBinding2) : MessageViewHolder(b.root) {
            /**
             * Returns null when nothing is bound yet or the bound payload is not an introduction.
             */
            fun currentItem(): TranslatableRoomIntroductionNotify? = item?.message as? TranslatableRoomIntroductionNotify

            override fun bind(msg: Message2) {
                super.bind(msg)
                val notify = msg.message as TranslatableRoomIntroductionNotify
                applyTranslation(notify.user, notify)
                // The translation job starts only when there is no translation yet, the notify
                // reports true from isTranslated(), and translation is enabled. Before onCreate
                // the scope is null, so no job starts.
                if (notify.getTranslation() == null && notify.isTranslated() && MessageTranslator.isEnabled()) {
                    scope?.launch { introductionTranslateJob(notify, this@IntroductionViewHolder, notify.user) }
                }
            }

            fun applyTranslation(user: User, notify: TranslatableRoomIntroductionNotify) {
                b.textView.movementMethod = ClickableLinkMovement.getInstance()
                b.textView.text = line(user, notify.msg)
                val translated = notify.getTranslation()
                // This follows the same rule as chat lines, comparing the translation against the
                // introduction's msg.
                b.tvTranslated.isVisible = !translated.isNullOrEmpty() && translated != notify.msg
                b.tvTranslated.text = translated
            }
        }
    }

    companion object {
        /**
         * The cap applies both to replaced lists and to lines added one by one. The oldest line is
         * dropped first.
         */
        private const val MAX_ITEMS = 200
    }
}
