/*
 * Lets the user send either a text message or an image to users found by a search. newInstance
 * stores exactly one payload in the arguments, and onViewCreated reads it back, loads users for an
 * empty query and then searches again 300 ms after the text stops changing. Each row's share
 * button sends the payload to that user on lifecycleScope. Per-user progress is kept in
 * sendStatus, keyed by userId, and refreshItem re-binds the row so its button shows that state.
 */
package com.dormelor.app.share

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.base.BindingBottomSheetFragment
import com.dormelor.app.data.model.User
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.MultipleBindingRecyclerViewAdapter.BindingViewHolder
import app.common.safeApiCall
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.showError
import app.binding.BottomSheetShareByImBinding
import app.binding.ShareLiveRoomToUsersItemBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.messager.utils.ConversationHelper
import app.res.StringIds

class ShareByIMBottomSheet : BindingBottomSheetFragment<BottomSheetShareByImBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        BottomSheetShareByImBinding.inflate(inflater, container, attachToRoot)

    /** Shares a link (text + url, from the share menu of [user]'s page) or an image in a chat message. */
    companion object {
        private const val EXTRA_SHARE_TEXT = "share_text"
        private const val EXTRA_SHARE_IMAGE = "share_image"

        // Drops empty parts before joining with a space, so text "Hi" and url "" give "Hi", while
        // both non-empty give "Hi" followed by a space and the url.
        fun newInstance(text: String, url: String, user: User) = ShareByIMBottomSheet().apply {
            arguments = bundleOf(EXTRA_SHARE_TEXT to listOf(text, url).filter { it.isNotEmpty() }.joinToString(" "), "user" to user)
        }

        // Only the image key is set, so shareText stays null for this sheet and only the image
        // branch of sendToUser runs.
        fun newInstance(image: Uri) = ShareByIMBottomSheet().apply { arguments = bundleOf(EXTRA_SHARE_IMAGE to image) }
    }

    private val userAdapter = UserListAdapter(this)

    private enum class SendStatus {
        NONE,
        SENDING,
        SENT,
        FAILED,
    }

    /**
     * A missing entry is treated as NONE; entries live as long as this fragment instance.
     */
    private val sendStatus = mutableMapOf<String, SendStatus>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Allows the sheet to be dismissed with back or an outside tap.
        isCancelable = true
    }

    private var shareText: String? = null
    private var imageUri: Uri? = null
    private var searchJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Either value is null when its key was not supplied by newInstance.
        shareText = requireArguments().getString(EXTRA_SHARE_TEXT)
        imageUri = requireArguments().getParcelable(EXTRA_SHARE_IMAGE)

        binding.btnClearSearch.setOnClickListener {
            binding.searchEditText.setText("")
        }
        binding.rvUsers.adapter = userAdapter
        binding.rvUsers.layoutManager = LinearLayoutManager(requireContext())

        // Every text change cancels the pending search job before starting a new one, and the
        // clear button shows only while there is text.
        binding.searchEditText.addTextChangedListener(onTextChanged = { text, _, _, _ ->
            binding.btnClearSearch.isVisible = !text.isNullOrEmpty()
            searchJob?.cancel()
            searchJob = lifecycleScope.launch {
                onSearchQuery(text?.toString().orEmpty())
            }
        })
        binding.btnSearchCancel.setOnClickListener {
            // Clearing the field fires the text listener, which reloads the list for an empty
            // query.
            binding.searchEditText.text = null
        }

        // Kept in searchJob so that the first keystroke cancels this initial load if it is still
        // running.
        searchJob = lifecycleScope.launch { load("") }
    }

    private suspend fun load(query: String) {
        val resp = loadUsers(query)
        if (resp.isSuccess()) {
            // A missing list clears the results instead of failing.
            userAdapter.setItems(resp.data().list.orEmpty())
        } else {
            // On failure the current list stays as it is and the error is shown as a toast.
            resp.showError { toastText(it) }
        }
    }

    private suspend fun loadUsers(keywords: String) =
        safeApiCall { ApiClient.service.searchUsers(keyword = keywords) }

    private suspend fun onSearchQuery(keywords: String) {
        // Shown as soon as a search starts, before the debounce delay ends.
        binding.btnSearchCancel.isVisible = true
        // Each keystroke launches its own coroutine that waits 300 ms and then searches. Later
        // typing cancels an earlier pending search, so only the latest text change issues a request.
        delay(300L)
        load(keywords)
    }


    private inner class UserListAdapter(private val fragment: ShareByIMBottomSheet) :
        MultipleBindingRecyclerViewAdapter<User>() {
        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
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

        override fun bind(item: User, position: Int) {
            binding.avatar.setUser(item)
            binding.nickname.text = item.nickname
            updateSendStatus(item)
            // Runs on lifecycleScope, so a send still in progress is cancelled when the fragment's
            // lifecycle ends.
            binding.btnShare.setOnClickListener {
                lifecycleScope.launch { sendToUser(item) }
            }
        }

        private fun updateSendStatus(user: User) {
            val state = sendStatus[user.userId] ?: SendStatus.NONE
            // Sending and sent disable the button (one send per user while this sheet lives); failed allows a retry.
            binding.btnShare.isEnabled = state == SendStatus.NONE || state == SendStatus.FAILED
            binding.btnShare.setText(
                when (state) {
                    SendStatus.NONE -> StringIds.share
                    SendStatus.SENDING -> StringIds.conversation_message_status_sending
                    SendStatus.SENT -> StringIds.conversation_message_status_success
                    SendStatus.FAILED -> StringIds.conversation_message_status_failed
                }
            )
        }
    }

    /**
     * Marks the user SENDING and redraws the row first, which disables its button while the send
     * is pending. A text send and then an image send are tried, each only when its payload is
     * present, and success comes from the last send that ran. If neither payload is set, nothing
     * is sent and the row ends as FAILED.
     */
    private suspend fun sendToUser(user: User) {
        sendStatus[user.userId] = SendStatus.SENDING
        userAdapter.refreshItem(user)
        var success = false
        shareText?.let {
            success = ConversationHelper.sendTextMessage(user = user, text = it)
        }
        imageUri?.let {
            success = ConversationHelper.sendImageMessage(
                context = requireContext(),
                user = user,
                uri = it,
            )
        }
        // Failure shows a toast and re-enables the button for a retry; success leaves it disabled
        // showing the sent label.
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
