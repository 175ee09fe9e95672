/*
 * Drives the live-room chat input bar: a text field capped at 200 characters, an emoji and sticker
 * board that takes the soft keyboard's place, and a bar of three paid message types. onCreate
 * wires the click, text and editor-action listeners, so the owner must register this as a
 * lifecycle observer before any input is handled. selectedPayChat is shared by sendMessage, which
 * passes it to sendCallback, and selectPayChat, which styles the buttons and the hint.
 * panelVisible links togglePanel, showEmojiPanel and onSoftKeyboardVisibilityChanged, which
 * decides whether the board shows once the keyboard goes away.
 */
package app.gift

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.User
import com.dormelor.app.widget.emoji.Emoji
import com.dormelor.app.widget.emoji.EmojiAndStickerBoard
import app.binding.LiveUiInputBinding
import kotlinx.coroutines.launch
import app.emoji.EmojiRenderer
import app.prefs.PrefKey
import app.prefs.activityPrefs
import app.prefs.contextPrefs
import app.res.DrawableIds
import app.res.Drawables
import app.res.StringIds
import app.notify.dpToPx

class InputViewController(
    private val activity: BindingActivity<*>,
    private val binding: LiveUiInputBinding,
) : DefaultLifecycleObserver {

    /**
     * Receives the paid type (0 when none is selected), the trimmed text and the mentioned users
     * still present in it; when this is null, sendMessage still clears the field.
     */
    var sendCallback: ((payChatType: Int, text: String, users: List<User>?) -> Unit)? = null
    var emojiListener: ((emoji: Emoji) -> Unit)? = null

    private var panelVisible = false
    /**
     * 0 means plain chat; 1 to 3 are the paid types highlighted on btnPayChat1 to btnPayChat3.
     */
    private var selectedPayChat = 0

    fun insertMention(user: User) {
        binding.editText.insertMention(user, 200)
    }

    val isPanelVisible get() = panelVisible

    /**
     * Re-runs selectPayChat only for the type already selected, so the buttons and the free-count
     * hint are rebuilt from fresh profile data without changing the choice.
     */
    fun reselectPayChat(payChat: Int) {
        if (selectedPayChat == payChat) {
            selectPayChat(payChat)
        }
    }

    fun sendMessage() {
        // Blank or whitespace-only input sends nothing and leaves the field as it is.
        val text = binding.editText.getSendingText().trim()
        if (text.isBlank()) {
            // 空消息，无需发送
        } else {
            // When there are no quoted users this stays null and null is passed to the callback.
            val quotedUsers = binding.editText.getQuoteUsers()
            // 只保留本次发送文本中仍包含的被引用用户
            val allQuotedUsers = quotedUsers?.filter { text.indexOf(with(EmojiRenderer) { it.mentionText() }) != -1 }
            sendCallback?.invoke(selectedPayChat, text, allQuotedUsers)
            // Cleared after the callback returns, even when sendCallback is null.
            binding.editText.text?.clear()
        }
    }

    fun showEmojiPanel() {
        val prefs = activity.activityPrefs
        // Uses the keyboard height stored by onSoftKeyboardVisibilityChanged under the same key,
        // or 254 dp before any is stored, so the board matches the keyboard it replaces.
        val height: Int = prefs.get(PrefKey.inputViewHeightKey, binding.root.context.dpToPx(254))
        binding.emojiBoard.setCurrentPage(0)
        binding.emojiBoard.layoutParams.height = height
        binding.emojiBoard.visibility = View.VISIBLE
        binding.navBarHolder.visibility = View.VISIBLE
        // Starts the bar shifted down by half the board height, e.g. 127 dp for the default, then
        // slides it back to 0 over 150 ms.
        binding.root.translationY = (height / 2).toFloat()
        binding.root.animate()
            .translationY(0f)
            .setDuration(150L)
            .start()
        panelVisible = true
    }

    // 自行弹出键盘
    fun showKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editText, 0)
    }

    /**
     * Only flips panelVisible and the keyboard; the board itself appears when
     * onSoftKeyboardVisibilityChanged reports the keyboard hidden with panelVisible true.
     */
    fun togglePanel() {
        if (panelVisible) {
            panelVisible = false
            showKeyboard()
        } else {
            panelVisible = true
            hideKeyboard()
        }
    }

    /**
     * Opening the bar preselects type 3; closing it resets to 0, so sendMessage no longer passes a
     * paid type.
     */
    fun togglePayChatBar() {
        if (binding.flPayChatMessage.visibility == View.VISIBLE) {
            binding.flPayChatMessage.visibility = View.GONE
            binding.btnPayChat.setImageResource(DrawableIds.icon_message_pay_chat_unselect)
            selectPayChat(0)
        } else {
            binding.flPayChatMessage.visibility = View.VISIBLE
            binding.btnPayChat.setImageResource(DrawableIds.icon_message_pay_chat)
            selectPayChat(3)
        }
    }

    fun selectPayChat(payChatType: Int) {
        selectedPayChat = payChatType

        // Each button gets the accent outline and selected background only when its number
        // matches; any other value, including 0, clears all three.
        binding.btnPayChat1.foreground =
            when (payChatType) {
                1 -> ResourcesCompat.getDrawable(
                    binding.btnPayChat1.resources,
                    Drawables.outline_round_accent_1dp_r8,
                    null
                )

                else -> null
            }
        binding.btnPayChat2.foreground =
            when (payChatType) {
                2 -> ResourcesCompat.getDrawable(
                    binding.btnPayChat2.resources,
                    Drawables.outline_round_accent_1dp_r8,
                    null
                )

                else -> null
            }
        binding.btnPayChat3.foreground =
            when (payChatType) {
                3 -> ResourcesCompat.getDrawable(
                    binding.btnPayChat3.resources,
                    Drawables.outline_round_accent_1dp_r8,
                    null
                )

                else -> null
            }

        binding.btnPayChat1.setBackgroundResource(
            if (payChatType == 1) Drawables.message_input_pay_chat_bg_selected
            else Drawables.message_input_pay_chat_bg
        )
        binding.btnPayChat2.setBackgroundResource(
            if (payChatType == 2) Drawables.message_input_pay_chat_bg_selected
            else Drawables.message_input_pay_chat_bg
        )
        binding.btnPayChat3.setBackgroundResource(
            if (payChatType == 3) Drawables.message_input_pay_chat_bg_selected
            else Drawables.message_input_pay_chat_bg
        )

        // A missing profile or free-quota object counts as zero free messages. For example, type 2
        // with type2 = 3 shows the type-2 free hint formatted with 3.
        var freeCount = when (payChatType) {
            1 -> ProfileManager.requireInstance().getProfile()?.freePayChat?.type1
            2 -> ProfileManager.requireInstance().getProfile()?.freePayChat?.type2
            3 -> ProfileManager.requireInstance().getProfile()?.freePayChat?.type3
            else -> null
        } ?: 0
        if (freeCount > 0) {
            binding.editText.hint = when (payChatType) {
                1 -> binding.root.context.getString(StringIds.live_input_hint_pay_chat_1_free, freeCount)
                2 -> binding.root.context.getString(StringIds.live_input_hint_pay_chat_2_free, freeCount)
                3 -> binding.root.context.getString(StringIds.live_input_hint_pay_chat_3_free, freeCount)
                else -> binding.root.context.getString(StringIds.live_message_input_hint)
            }
        } else {
            // Without free messages the plain hint for the type is used; a resource id of 0 is
            // skipped, leaving the current hint in place.
            when (payChatType) {
                1 -> StringIds.live_input_hint_pay_chat_1
                2 -> StringIds.live_input_hint_pay_chat_2
                3 -> StringIds.live_input_hint_pay_chat_3
                else -> StringIds.live_message_input_hint
            }.takeIf { it != 0 }?.let { binding.editText.hint = binding.editText.resources.getString(it) }
        }
    }

    fun hideKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.editText.windowToken, 0)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        binding.btnEmoji.setOnClickListener { togglePanel() }

        binding.btnPayChat.setOnClickListener { togglePayChatBar() }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Text beyond 200 characters is cut to the first 200, the cursor moved to the end and
            // a toast shown. setText calls this watcher again, but the text is then exactly 200
            // long so it stops there.
            override fun afterTextChanged(s: Editable?) {
                val text = s ?: return
                if (text.length > 200) {
                    binding.editText.setText(s.subSequence(0, 200).toString())
                    binding.editText.setSelection(binding.editText.length())
                    activity.showToastRes(StringIds.live_input_max_length)
                }
            }
        })

        binding.emojiBoard.onClickListener = object : EmojiAndStickerBoard.OnItemClickListener {
            override fun onEmojiClicked(emoji: Emoji) {
                // insertEmoji is given the same 200 limit; when it returns false nothing is
                // inserted here and only the toast is shown.
                if (!binding.editText.insertEmoji(emoji, 200)) {
                    activity.showToastRes(StringIds.live_input_max_length)
                }
            }

            // Stickers are not put into the text; they go to emojiListener, and the board returns
            // to its first page.
            override fun onStickerClicked(emoji: Emoji) {
                emojiListener?.invoke(emoji)
                binding.emojiBoard.setCurrentPage(0)
            }
        }

        binding.recentEmojiBoard.onEmojiClickListener = { emoji ->
            if (!binding.editText.insertEmoji(emoji, 200)) {
                activity.showToastRes(StringIds.live_input_max_length)
            }
        }

        // Any editor action sends the message, and returning true consumes the event.
        binding.editText.setOnEditorActionListener { _, _, _ ->
            sendMessage()
            true
        }

        binding.sendButton.setOnClickListener { sendMessage() }

        binding.btnPayChat1.setOnClickListener { selectPayChat(1) }
        binding.btnPayChat2.setOnClickListener { selectPayChat(2) }
        binding.btnPayChat3.setOnClickListener { selectPayChat(3) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun onSoftKeyboardVisibilityChanged(shown: Boolean, height: Int) {
        // A shown keyboard replaces the board: panelVisible is cleared and the keyboard height is
        // stored so showEmojiPanel opens the board at the same size.
        if (shown) {
            panelVisible = false
            binding.emojiBoard.visibility = View.GONE
            binding.navBarHolder.visibility = View.GONE
            binding.emojiBoard.layoutParams.height = height
            binding.emojiBoard.context.contextPrefs.set(PrefKey.inputViewHeightKey, height)
            // A coroutine in the view's lifecycle scope asks ProfileManager to refresh; if it did
            // and a paid type is selected, the hint is rebuilt with the new free counts. Nothing
            // runs when the view has no lifecycle owner.
            binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                val profileManager = ProfileManager.requireInstance()
                val refreshed = profileManager.maybeRefreshProfile(binding.root.context)
                if (refreshed && selectedPayChat != 0) {
                    reselectPayChat(selectedPayChat)
                }
            }
        } else {
            // On hide, the board shows only if panelVisible is set, so hiding the keyboard through
            // togglePanel reveals it while a plain dismiss does not.
            if (panelVisible) {
                binding.emojiBoard.visibility = View.VISIBLE
                binding.navBarHolder.visibility = View.VISIBLE
            } else {
                binding.emojiBoard.visibility = View.GONE
                binding.navBarHolder.visibility = View.GONE
            }
        }
    }
}
