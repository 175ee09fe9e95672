/*
 * Bottom-anchored chat input dialog for a live stream that lets the user type text, insert emoji
 * and pick one of three paid message tiers before sending through the owning fragment.
 * onBindingReady wires every control once the binding exists. The chosen tier lives in
 * selectedPayChat, which selectPayChat updates together with the button highlights and the input
 * hint. Sending by button or keyboard action passes that tier and the edit text to the fragment
 * and then dismisses the dialog. The root starts transparent in createViewBinding and fades in
 * after binding, while the emoji board and the soft keyboard swap visibility.
 */
package com.dormelor.app.live.stream

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.User
import com.dormelor.app.widget.emoji.Emoji
import app.ui.sheet.BaseAlertDialog
import kotlinx.coroutines.launch
import app.res.DrawableIds
import app.res.Drawables
import app.res.StringIds
import util.KeyboardUtils
import app.binding.LiveUiInputBinding

/**
 * A non-null user is inserted as a mention when the dialog opens, and fragment receives sends and
 * toasts.
 */
class MessageInputDialog(
    private val fragment: LiveStreamingUiFragment,
    private val user: User?,
    context: Context,
    themeResId: Int
) : BaseAlertDialog<LiveUiInputBinding>(context, themeResId) {

    /**
     * 0 means a regular message and 1 to 3 name the paid tier buttons. It is read at send time, so
     * whatever is selected when the user sends is what goes out.
     */
    internal var selectedPayChat = 0

    override fun onBindingReady(binding: LiveUiInputBinding) {
        super.onBindingReady(binding)
        // The dialog is made full width with content height and pinned to the bottom of the
        // screen, applied only when it has a window.
        val window = window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
        // Fades in from the alpha 0 set in createViewBinding: it waits 100 ms, then animates over
        // 200 ms.
        binding.root.animate().alpha(1f).setStartDelay(100).setDuration(200).start()

        binding.editText.requestFocus()
        KeyboardUtils.showKeyboard(binding.root.context, binding.editText)

        if (user != null) {
            // Prefills a mention of the given user; nothing is inserted when the dialog opens
            // without one.
            binding.editText.insertMention(user, 200)
        }
        // The keyboard is requested again 200 ms later through the companion helper, which
        // refocuses the field first.
        binding.editText.postDelayed({
            showKeyboard(binding)
        }, 200)

        binding.editText.addTextChangedListener(InputLengthWatcher(binding, fragment))

        // A recent-emoji pick that cannot be inserted shows the max-length toast instead.
        binding.recentEmojiBoard.onEmojiClickListener = { emoji ->
            onEmojiSelected(binding, fragment, emoji)
        }
        binding.emojiBoard.onClickListener = EmojiSelectionListener(binding, fragment, this)
        binding.btnEmoji.setOnClickListener {
            toggleEmojiBoard(binding)
        }

        binding.btnPayChat.setOnClickListener {
            togglePayChatMessage(binding)
        }

        binding.btnPayChat1.setOnClickListener {
            selectPayChat(binding, 1)
        }
        binding.btnPayChat2.setOnClickListener {
            selectPayChat(binding, 2)
        }
        binding.btnPayChat3.setOnClickListener {
            selectPayChat(binding, 3)
        }

        // Any editor action sends and closes, whatever its action id or event; returning true
        // consumes it.
        binding.editText.setOnEditorActionListener { _, _, _ ->
            onSendClick(fragment, selectedPayChat, binding)
            dismiss()
            return@setOnEditorActionListener true
        }
        binding.sendButton.setOnClickListener {
            onSendClick(fragment, selectedPayChat, binding)
            dismiss()
        }

        // The check runs in the dialog's lifecycle scope, so it is cancelled when that lifecycle
        // is destroyed.
        lifecycleScope.launch { SendPermissionCheckJob(binding, this@MessageInputDialog).run() }
    }

    /**
     * The emoji board and the soft keyboard are kept mutually exclusive: opening the board hides
     * the keyboard, and closing it brings the keyboard back.
     */
    private fun toggleEmojiBoard(binding: LiveUiInputBinding) {
        if (binding.emojiBoard.isVisible) {
            binding.emojiBoard.isVisible = false
            showSoftKeyboard(binding)
        } else {
            binding.emojiBoard.isVisible = true
            hideSoftKeyboard(binding)
        }
    }

    /**
     * Opening the tier panel preselects tier 3, and closing it resets to 0 so the next send is a
     * regular message.
     */
    private fun togglePayChatMessage(binding: LiveUiInputBinding) {
        if (binding.flPayChatMessage.isVisible) {
            binding.flPayChatMessage.isVisible = false
            binding.btnPayChat.setImageResource(DrawableIds.icon_message_pay_chat_unselect)
            selectPayChat(binding, 0)
        } else {
            binding.flPayChatMessage.isVisible = true
            binding.btnPayChat.setImageResource(DrawableIds.icon_message_pay_chat)
            selectPayChat(binding, 3)
        }
    }

    /**
     * Updates the state and UI for payChat 0 to 3. Only the matching button gets the accent
     * outline and selected background, so 0 clears all three.
     */
    internal fun selectPayChat(binding: LiveUiInputBinding, payChat: Int) {
        selectedPayChat = payChat
        binding.btnPayChat1.foreground = if (payChat == 1) {
            ResourcesCompat.getDrawable(binding.btnPayChat1.resources, Drawables.outline_round_accent_1dp_r8, null)
        } else {
            null
        }
        binding.btnPayChat2.foreground = if (payChat == 2) {
            ResourcesCompat.getDrawable(binding.btnPayChat2.resources, Drawables.outline_round_accent_1dp_r8, null)
        } else {
            null
        }
        binding.btnPayChat3.foreground = if (payChat == 3) {
            ResourcesCompat.getDrawable(binding.btnPayChat3.resources, Drawables.outline_round_accent_1dp_r8, null)
        } else {
            null
        }

        binding.btnPayChat1.setBackgroundResource(if (payChat == 1) Drawables.message_input_pay_chat_bg_selected else Drawables.message_input_pay_chat_bg)
        binding.btnPayChat2.setBackgroundResource(if (payChat == 2) Drawables.message_input_pay_chat_bg_selected else Drawables.message_input_pay_chat_bg)
        binding.btnPayChat3.setBackgroundResource(if (payChat == 3) Drawables.message_input_pay_chat_bg_selected else Drawables.message_input_pay_chat_bg)

        // Remaining free messages of the selected pay chat type
        val payChatCount = when (payChat) {
            // A missing profile or missing free-pay-chat data counts as 0 free messages, and tier
            // 0 always counts as 0.
            1 -> ProfileManager.requireInstance().getProfile()?.freePayChat?.type1
            2 -> ProfileManager.requireInstance().getProfile()?.freePayChat?.type2
            3 -> ProfileManager.requireInstance().getProfile()?.freePayChat?.type3
            else -> 0
        } ?: 0

        // Example: payChat 2 with type2 = 3 shows the tier 2 free hint formatted with 3. With
        // type2 = 0 it falls through to the plain tier 2 hint.
        if (payChatCount > 0) {
            binding.editText.hint = when(payChat) {
                1 -> binding.root.context.getString(StringIds.live_input_hint_pay_chat_1_free, payChatCount)
                2 -> binding.root.context.getString(StringIds.live_input_hint_pay_chat_2_free, payChatCount)
                3 -> binding.root.context.getString(StringIds.live_input_hint_pay_chat_3_free, payChatCount)
                else -> binding.root.context.getString(StringIds.live_message_input_hint)
            }
        } else {
            val hintResId = when (payChat) {
                1 -> StringIds.live_input_hint_pay_chat_1
                2 -> StringIds.live_input_hint_pay_chat_2
                3 -> StringIds.live_input_hint_pay_chat_3
                else -> StringIds.live_message_input_hint
            }
            // A zero resource id leaves the current hint in place.
            if (hintResId != 0) {
                binding.editText.hint = binding.editText.resources.getString(hintResId)
            }
        }
    }

    private fun showSoftKeyboard(binding: LiveUiInputBinding) {
        // This goes through the fragment's activity, so if the fragment has no activity, nothing
        // happens.
        val imm = fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.editText, 0)
    }

    private fun hideSoftKeyboard(binding: LiveUiInputBinding) {
        val imm = fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.editText.windowToken, 0)
    }

    override fun createViewBinding(layoutInflater: LayoutInflater): LiveUiInputBinding {
        // The root starts fully transparent so the fade-in in onBindingReady has a starting point.
        return LiveUiInputBinding.inflate(layoutInflater).apply {
            root.alpha = 0f
        }
    }

    override fun shouldClipToOutline() = false

    /**
     * These helpers take the binding and fragment as parameters rather than reading the dialog's
     * fields.
     */
    private companion object {
        private fun showKeyboard(binding: LiveUiInputBinding) {
            binding.editText.requestFocus()
            KeyboardUtils.showKeyboard(binding.root.context, binding.editText)
        }

        private fun onEmojiSelected(
            binding: LiveUiInputBinding,
            fragment: LiveStreamingUiFragment,
            emoji: Emoji
        ) {
            // insertEmoji gets the same 200 that is passed to insertMention, and a false return
            // shows the max-length toast.
            if (!binding.editText.insertEmoji(emoji, 200)) {
                fragment.showToastRes(StringIds.live_input_max_length)
            }
        }

        private fun onSendClick(
            fragment: LiveStreamingUiFragment,
            selectedPayChat: Int,
            binding: LiveUiInputBinding
        ) {
            // The EditText itself is handed over rather than its text, so the fragment reads its
            // content.
            fragment.onEmojiSend(
                selectedPayChat,
                binding.editText
            )
        }
    }
}
