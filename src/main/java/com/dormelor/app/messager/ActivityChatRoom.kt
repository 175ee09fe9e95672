/*
 * Shows one chat conversation. The room info arrives as a JSON string in the launching Intent and
 * is parsed once, on first use. It then fills the header (avatar, nickname, tag, more button) and
 * is bound to the view model before the conversation fragment is added. Callers use start or
 * startWithInfo, which serialize the info with the same Moshi adapter the activity reads it with.
 * Header taps go to the view model, and the activity collects userPageFlow to open the user page.
 */
package com.dormelor.app.messager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.ChatRoomActivityBinding
import com.dormelor.app.data.model.User
import com.dormelor.app.messager.vm.ChatRoomViewModel
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.widget.Avatar
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.Logger2
import kotlinx.coroutines.launch
import app.res.StringIds

class ActivityChatRoom : BindingActivity<ChatRoomActivityBinding>() {
    private val viewModel: ChatRoomViewModel by viewModels()
    /**
     * Parsed lazily from the extra. A missing extra or bad JSON both end in a NullPointerException
     * from the non-null assertions, so the screen crashes instead of showing an empty room. A
     * parse failure is logged first.
     */
    private val roomInfo: ChatRoomViewModel.ChatRoomInfo by lazy {
        val stringExtra = intent.getStringExtra(EXTRA_CHAT_ROOM_ID)!!
        val info = try {
            ClientHolder.getMoshi().adapter(ChatRoomViewModel.ChatRoomInfo::class.java).fromJson(stringExtra)
        } catch (e: Exception) {
            Logger2.error("JSON", "fromJson Error", e)
            null
        }
        info!!
    }


    companion object {
        private const val EXTRA_CHAT_ROOM_ID: String = "extra_chat_room_id"

        fun start(context: Context, user: User) {
            startWithInfo(context, ChatRoomViewModel.ChatRoomInfo(user))
        }

        /**
         * The info travels as a JSON string extra, so the key here must match the one roomInfo
         * reads.
         */
        fun startWithInfo(context: Context, chatRoomInfo: ChatRoomViewModel.ChatRoomInfo) {
            val intent = Intent(context, ActivityChatRoom::class.java)
            val s = ClientHolder.getMoshi().adapter(ChatRoomViewModel.ChatRoomInfo::class.java).toJson(chatRoomInfo)
            intent.putExtra(EXTRA_CHAT_ROOM_ID, s)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ChatRoomActivityBinding {
        return ChatRoomActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding.backButton.setOnClickListener {
            this.onBackClick(it)
        }
        // The toast reflects the new block state reported back, and ending the conversation closes
        // this screen.
        fun onBlockClick(v: View) {
            viewModel.showMenu(
                context = this,
                user = roomInfo.user,
                onBlockedChanged = { isBlocked ->
                    val resButHolder = if (isBlocked) StringIds.conversation_menu_toast_blocked else StringIds.conversation_menu_toast_unblocked
                    showToastRes(resButHolder)
                },
                onConversationOver = {
                    finish()
                }
            )
        }
        fun onAvatarClick(v: View) {
            // System notice rooms have no user page, so avatar and name taps do nothing for them.
            if (roomInfo.isSystemNotice) return
            viewModel.openUserPage(roomInfo.user)
        }

        fun onNameClick(v: View) {
            if (roomInfo.isSystemNotice) return
            viewModel.openUserPage(roomInfo.user)
        }

        binding.moreButton.setOnClickListener { onBlockClick(it) }
        binding.avatar.setOnClickListener { onAvatarClick(it) }
        binding.titleText.setOnClickListener { onNameClick(it) }
        val user = roomInfo.user
        binding.avatar.setUser(user)
        binding.titleText.text = user.nickname
        // System notices show the tag and hide the more button, so the block menu cannot be opened
        // for them.
        binding.tagText.visibility = if (roomInfo.isSystemNotice) View.VISIBLE else View.GONE
        binding.moreButton.visibility = if (roomInfo.isSystemNotice) View.GONE else View.VISIBLE

        // Binding runs on every creation, including after recreation. The fragment is added only
        // when there is no saved state, because the fragment manager restores it otherwise and a
        // second replace would rebuild it.
        viewModel.bindChatRoomInfo(roomInfo);
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, FragmentConversation()).commit()
        }

        // This collector lives as long as lifecycleScope. It repeats the system notice check, so
        // an emission for such a room opens nothing.
        lifecycleScope.launch {
            viewModel.userPageFlow.collect { user ->
                if (!roomInfo.isSystemNotice) UserPageActivity.launch(this@ActivityChatRoom, user)
            }
        }

    }

    private fun onBackClick(v: View) {
        this.finish()
    }

}
