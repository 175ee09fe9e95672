package com.dormelor.app.share

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.base.BindingBottomSheetFragment
import com.dormelor.app.data.model.User
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.MultipleBindingRecyclerViewAdapter.BindingViewHolder
import app.binding.BottomSheetShareByImBinding
import app.binding.ShareLiveRoomToUsersItemBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.messager.utils.ConversationHelper
import app.res.StringIds

class ShareByIMBottomSheet : BindingBottomSheetFragment<BottomSheetShareByImBinding>() {

    override fun inflateBinding(): BottomSheetShareByImBinding = BottomSheetShareByImBinding.inflate(inflater)

    companion object : ShareLiveRoomFragment.Launcher() {
    }

    override fun useWrapContentHeightByDefault(): Boolean = false

    private val userAdapter = UserListAdapter(this)

    private enum class SendStatus {
        NONE,
        SENDING,
        SENT,
        FAILED,
    }

    /**
     * Send state per userId, kept apart from the adapter items. It survives list replacement, so a
     * user who reappears in new search results shows their earlier state.
     */
    private val sendStatus = mutableMapOf<Long, SendStatus>()

    override fun createView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        usePeekHeightOnOpen = true
        isCancelable = true
    }

    private var shareSource: ShareTaskSource? = null
    private var imageUri: Uri? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shareSource = requireArguments().getParcelable(ShareLiveRoomFragment.Launcher.EXTRA_SHARE_SOURCE)
        imageUri = requireArguments().getParcelable(ShareLiveRoomFragment.Launcher.EXTRA_SHARE_IMAGE)

        binding.btnClearSearch.setOnClickListener {
            binding.searchEditText.setText("")
        }
        binding.rvUsers.adapter = userAdapter
        binding.rvUsers.layoutManager = LinearLayoutManager(requireContext())

        binding.searchEditText.addTextChangedListener(onTextChanged = { text, _, _, _ ->
            binding.btnClearSearch.isVisible = !text.isNullOrEmpty()
            lifecycleScope.launch {
                onSearchQuery(text?.toString().orEmpty())
            }
        })
        binding.btnSearchCancel.setOnClickListener {
            // Clearing the text fires the text listener, which reloads the results with an empty
            // query.
            binding.searchEditText.text = null
        }

        // The sheet opens by loading with an empty query.
        lifecycleScope.launch { load("") }
    }

    private suspend fun load(query: String) {
        val resp = loadUsers(query)
        if (resp.success) {
            // A missing entity or list clears the results instead of failing.
            userAdapter.replaceItemsWithDiff(resp.entity?.data?.list.orEmpty())
        } else {
            showErrorMsg(resp)
        }
    }

    private suspend fun loadUsers(keywords: String) =
        ApiClient.service.searchUsers(keywords = keywords, limit = 3)

    private suspend fun onSearchQuery(keywords: String) {
        binding.btnSearchCancel.isVisible = true
        // Each keystroke launches its own coroutine that waits 300 ms and then searches. Later
        // typing does not cancel an earlier pending search, so every text change issues a request.
        delay(300L)
        load(keywords)
    }


    private inner class UserListAdapter(private val fragment: ShareByIMBottomSheet) :
        MultipleBindingRecyclerViewAdapter<User>() {
        override fun createBindingViewHolder(
            parent: ViewGroup,
            itemType: Int
        ): BindingViewHolder<User, *> {
            return ItemViewHolder(
                ShareLiveRoomToUsersItemBinding.inflate(
                    fragment.layoutInflater,
                    parent,
                    false
                )
            )
        }
    }


    private inner class ItemViewHolder(binding: ShareLiveRoomToUsersItemBinding) :
        BindingViewHolder<User, ShareLiveRoomToUsersItemBinding>(binding) {

        override fun bind(item: User, index: Int) {
            // An empty avatar URL is passed as null rather than an empty string.
            binding.avatarIv.setImageURI(item.avatar?.takeIf { it.isNotEmpty() })
            binding.userNameTv.text = item.nickname
            updateSendStatus(item)
            binding.sendBtn.setOnClickListener {
                lifecycleScope.launch { sendToUser(item) }
            }
        }

        private fun updateSendStatus(user: User) {
            // A user with no entry is treated as NONE and shows the send button.
            val state = sendStatus[user.userId] ?: SendStatus.NONE
            when (state) {
                SendStatus.NONE -> {
                    binding.sendBtn.isVisible = true
                    binding.progressBar.isVisible = false
                    binding.statusText.isVisible = false
                }

                SendStatus.SENDING -> {
                    binding.sendBtn.isVisible = false
                    binding.progressBar.isVisible = true
                    binding.statusText.isVisible = true
                    binding.statusText.setText(com.dormelor.app.R.string.conversation_message_sending)
                }

                // Hiding the button after success allows one send per user while this sheet lives.
                SendStatus.SENT -> {
                    binding.sendBtn.isVisible = false
                    binding.progressBar.isVisible = false
                    binding.statusText.isVisible = true
                    binding.statusText.setText(com.dormelor.app.R.string.conversation_message_sent)
                }

                // The send button stays visible after a failure so the same user can be tried
                // again.
                SendStatus.FAILED -> {
                    binding.sendBtn.isVisible = true
                    binding.progressBar.isVisible = false
                    binding.statusText.isVisible = true
                    binding.statusText.setText(com.dormelor.app.R.string.conversation_message_failed)
                }
            }
        }
    }

    /**
     * The row switches to SENDING before any send so its progress shows. If both a share source
     * and an image are present, both are sent and the result reflects only the image send. With
     * neither, success stays false and the row ends as FAILED.
     */
    private suspend fun sendToUser(user: User) {
        sendStatus[user.userId] = SendStatus.SENDING
        userAdapter.refreshItem(user)
        var success = false
        shareSource?.let {
            success = ConversationHelper.sendLiveRoomMessage(
                user = user,
                text = it.text.ifEmpty { it.title },
                liveRoomUserId = it.sender.userId,
            )
        }
        imageUri?.let {
            success = ConversationHelper.sendImageMessage(
                context = requireContext(),
                user = user,
                uri = it,
            )
        }
        if (!success) {
            toastStringRes(StringIds.conversation_message_status_failed)
            sendStatus[user.userId] = SendStatus.FAILED
            userAdapter.refreshItem(user)
        } else {
            sendStatus[user.userId] = SendStatus.SENT
            userAdapter.refreshItem(user)
        }
    }
}
