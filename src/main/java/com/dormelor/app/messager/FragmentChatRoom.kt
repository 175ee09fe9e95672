/*
 * Shows a chat room as a bottom-sheet dialog for one ChatRoomInfo that newInstance stores as Moshi
 * JSON in the arguments and parseRoomInfo reads back lazily. onViewCreated fills the header, binds
 * the info to the activity-scoped ChatRoomViewModel and hosts a FragmentConversation child. Header
 * taps call openUserPage, and users emitted on userPageFlow open UserPageActivity unless the live
 * state blocks it. A window-insets listener pads the content for the keyboard, registered in
 * onResume and removed in onPause.
 */
package com.dormelor.app.messager

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import app.binding.ChatRoomBinding
import app.common.ClientHolder
import app.common.Logger2
import app.live.vm.LiveCommonViewModel
import app.res.StringIds
import app.res.StyleIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.messager.vm.ChatRoomViewModel
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.widget.Avatar
import com.squareup.moshi.adapter
import kotlinx.coroutines.launch
import kotlin.reflect.typeOf

class FragmentChatRoom : BindingBottomSheetFragment2<ChatRoomBinding>() {
    /**
     * Both view models are scoped to the activity, so their state is shared with other fragments
     * of that activity.
     */
    private val chatViewModel: ChatRoomViewModel by activityViewModels()
    private val stateViewModel: LiveCommonViewModel by activityViewModels()

    /**
     * Decoded on first access; a missing argument or failed decode throws, since both paths end in
     * !!.
     */
    private val roomInfo by lazy { parseRoomInfo() }

    private fun parseRoomInfo(): ChatRoomViewModel.ChatRoomInfo {
        val jsonString = arguments?.getString("extra_chat_room_id")!!
        // Decode errors are logged and become null, so the !! below throws NullPointerException
        // instead of the Moshi exception.
        val info = try {
            ClientHolder.getMoshi().adapter<ChatRoomViewModel.ChatRoomInfo>(typeOf<ChatRoomViewModel.ChatRoomInfo>()).fromJson(jsonString)
        } catch (e: Exception) {
            Logger2.error("JSON", "fromJson Error", e)
            null
        }
        return info!!
    }

    override fun isPeekEnabled(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener(::onCloseClick)
        binding.btnMore.setOnClickListener { onBlockClick(view, it) }
        binding.avatar.setOnClickListener(::onFollowClick)
        binding.title.setOnClickListener(::onChatClick)

        binding.avatar.setUser(roomInfo.user)
        binding.title.text = roomInfo.user.nickname
        // System-notice rooms show the tag and hide the more button; other rooms do the reverse.
        binding.tag.visibility = if (roomInfo.isSystemNotice) View.VISIBLE else View.GONE
        binding.btnMore.visibility = if (!roomInfo.isSystemNotice) View.VISIBLE else View.GONE

        chatViewModel.bindChatRoomInfo(roomInfo)
        // After recreation the fragment manager restores the existing child itself, so adding it
        // only on a fresh start avoids a second conversation fragment.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, FragmentConversation()).commit()
        }
        // Runs for the view's lifetime; system-notice rooms ignore emissions, and while the live
        // state is in preview or open a toast replaces navigation.
        viewLifecycleScope.launch {
            chatViewModel.userPageFlow.collect { user ->
                if (!roomInfo.isSystemNotice) {
                    if (stateViewModel.preview || stateViewModel.isOpen.value == true) {
                        toastStringRes(StringIds.living_anchor_cannot_skip_page)
                    } else {
                        // If the fragment is detached, context is null and nothing launches.
                        context?.let { UserPageActivity.launch(it, user) }
                    }
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChatRoomBinding {
        return ChatRoomBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), StyleIds.FragmentChatRoomTheme)
    }

    override fun onPause() {
        // The decor view belongs to the activity, so the listener is removed here to stop it
        // touching this fragment's binding once paused.
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView, null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView, ::applyImeInsets)
    }

    // Pads the content so it stays above the soft keyboard.
    private fun applyImeInsets(v: View, windowInserts: WindowInsetsCompat): WindowInsetsCompat {
        val imeInsets = windowInserts.getInsets(WindowInsetsCompat.Type.ime())
        val gestureNavMargin = windowInserts.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Example: IME bottom 900 and navigation bar 120 give 780; with the keyboard hidden, 0
        // minus 120 is negative and the else branch pads by 0.
        val padding = imeInsets.bottom - gestureNavMargin

        if (padding > 0) {
            binding.fragmentContainer.setPadding(0, 0, 0, padding)
        } else {
            binding.fragmentContainer.setPadding(0, 0, 0, imeInsets.bottom)
        }
        // CONSUMED keeps these insets from being dispatched further down the view tree.
        return WindowInsetsCompat.CONSUMED
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onBlockClick(rootView: View, view: View) {
        // The view model receives both callbacks; when each is invoked is decided there.
        chatViewModel.showMenu(
            rootView.context,
            roomInfo.user,
            ::onBlockResult,
            ::dismissAfterBlock
        )
    }

    private fun onBlockResult(result: Boolean) {
        // true means the user is now blocked, false unblocked.
        if (result) {
            toastStringRes(StringIds.conversation_menu_toast_blocked)
        } else {
            toastStringRes(StringIds.conversation_menu_toast_unblocked)
        }
    }

    private fun dismissAfterBlock() {
        dismiss()
    }

    private fun onFollowClick(view: View) {
        if (!roomInfo.isSystemNotice) {
            chatViewModel.openUserPage(roomInfo.user)
        }
    }

    private fun onChatClick(view: View) {
        if (!roomInfo.isSystemNotice) {
            chatViewModel.openUserPage(roomInfo.user)
        }
    }

    companion object {
        /**
         * Must use the same key and adapter type as parseRoomInfo, or the lazy decode fails.
         */
        fun newInstance(roomInfo: ChatRoomViewModel.ChatRoomInfo): FragmentChatRoom {
            val fragment = FragmentChatRoom()
            val args = Bundle()
            val prefs = ClientHolder.getMoshi().adapter<ChatRoomViewModel.ChatRoomInfo>(typeOf<ChatRoomViewModel.ChatRoomInfo>())
            args.putString("extra_chat_room_id", prefs.toJson(roomInfo))
            fragment.arguments = args
            return fragment
        }
    }
}
