/*
 * Shows a bottom-sheet search for PK opponents: the TextWatcher stores typed text in keyword, a
 * polling coroutine notices the change and runs search, and the inner adapter lists the results.
 * Each row's button sends or cancels an invite through pkInvite or pkInviteCancel, which flip the
 * item's invited flag and redraw that row on success. The activity-scoped PkMatchingViewModel is
 * shared state: it marks results already matched, disables buttons while matchReady, and its
 * confirmResultEvents either dismiss the sheet or reset one row's invited flag.
 */
package com.dormelor.app.live.stream

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentPkInviteSearchBinding
import app.binding.PkInviteSearchItemBinding
import app.common.DiffRecyclerViewAdapter
import app.common.safeApiCall
import app.core.withFlags
import app.live.pkmatch.PkMatchingViewModel
import app.notify.NoChangeItemAnimator
import app.res.ColorIds
import app.res.Drawables
import app.res.StringIds
import app.res.StyleIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.ListData
import com.dormelor.app.data.model.PKSearchItem
import com.dormelor.app.data.model.PkInviteReq
import com.dormelor.app.data.model.UserIdReq
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.KeyboardUtils

class PkInviteSearchFragment : BindingBottomSheetFragment2<FragmentPkInviteSearchBinding>() {

    /**
     * Allows one invite request at a time: it is set before the coroutine starts and cleared on
     * both the success and failure paths, so taps during the 200 ms delay and the request are
     * ignored.
     */
    var inviteInProgress = false
    /**
     * Same guard for cancel requests, kept separate from inviteInProgress, so an invite and a
     * cancel can overlap.
     */
    var cancelInProgress = false

    /**
     * Scoped to the activity, so this sheet reads and reacts to the same matching state as the
     * activity's other screens.
     */
    private val viewModel: PkMatchingViewModel by activityViewModels()

    /**
     * lastKeyword holds the value last passed to search, and keyword is written by the
     * TextWatcher; both start equal, so no search runs until the text first changes.
     */
    private var lastKeyword = ""
    private var keyword = ""
    private val adapter = PkInviteSearchAdapter()

    private fun onCloseClick() {
        dismiss()
    }

    /**
     * Whitespace-only text counts as blank, so a tap then closes the sheet instead of clearing;
     * clearing real text lets the poll loop search again with the emptied keyword.
     */
    private fun onClearClick() {
        val keyword = binding.editText.text
        if (!keyword.isBlank()) {
            binding.editText.setText(null)
        } else {
            dismiss()
        }
    }

    /**
     * A failed response empties the list before the error toast, so results from an earlier
     * keyword are not left on screen.
     */
    private suspend fun search(keyword: String) {
        val response = safeApiCall {
            ApiClient.service.pkSearch(keyword)
        }
        if (!response.isSuccess()) {
            adapter.clearItems()
            response.handleResponse { showErrorMessage(it) }
            return
        }
        val data = response.data<ListData<PKSearchItem>>()
        // Marks users the view model already reports as matched, so their rows bind with the
        // cancel label instead of the invite label.
        data.list.forEach { item ->
            item.invited = viewModel.isMatchedUser(item.user.userId)
        }
        adapter.replaceItemsWithDiff(data.list)
    }

    private fun showErrorMessage(msg: String) {
        toastText(msg)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentPkInviteSearchBinding {
        return FragmentPkInviteSearchBinding.inflate(inflater, container, attachToRoot)
    }

    private fun pkInvite(item: PKSearchItem) {
        if (inviteInProgress) return
        inviteInProgress = true
        viewLifecycleScope.launch {
            delay(200)
            val response = safeApiCall {
                val req = PkInviteReq(item.user.userId, 3)
                ApiClient.service.pkInvite(req)
            }
            if (!response.isSuccess()) {
                response.handleResponse { showErrorMessage(it) }
                inviteInProgress = false
                return@launch
            }
            // Mutates the object the adapter holds, then replaceItem finds it by userId and
            // redraws only that row.
            item.invited = true
            adapter.replaceItem(item)
            inviteInProgress = false
        }
    }

    private fun pkInviteCancel(item: PKSearchItem) {
        if (cancelInProgress) return
        cancelInProgress = true
        viewLifecycleScope.launch {
            delay(200)
            val response = safeApiCall {
                ApiClient.service.pkInviteCancel(UserIdReq(item.user.userId))
            }
            if (!response.isSuccess()) {
                response.handleResponse { showErrorMessage(it) }
                cancelInProgress = false
                return@launch
            }
            // Mirrors the invite path: the flag flips back only after the server accepts the
            // cancel.
            item.invited = false
            adapter.replaceItem(item)
            cancelInProgress = false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), StyleIds.NoFloatingTransparentBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener { onCloseClick() }
        binding.btnCancel.setOnClickListener { onClearClick() }
        binding.editText.requestFocus()
        KeyboardUtils.showKeyboard(view.context, binding.editText)

        binding.recyclerView.itemAnimator = NoChangeItemAnimator()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                keyword = s.toString()
            }
        })

        // Polls the typed keyword and searches again whenever it changes
        viewLifecycleScope.launch {
            // Example: typing "ab" within one 100 ms tick causes a single search for "ab"; after
            // each search the loop waits 400 ms plus 100 ms, so keystrokes in that window merge
            // into the next search. The loop ends only when viewLifecycleScope is cancelled.
            while (true) {
                if (lastKeyword != keyword) {
                    lastKeyword = keyword
                    search(keyword)
                    delay(400)
                }
                delay(100)
            }
        }

        viewLifecycleScope.launch {
            // Events are collected only while STARTED, and collection restarts each time the view
            // returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.confirmResultEvents.collect { notify ->
                    if (notify.result != 1) {
                        adapter.setNotInvited(notify.user.userId, 0)
                    } else {
                        dismiss()
                    }
                }
            }
        }
    }

    inner class PkInviteSearchAdapter : DiffRecyclerViewAdapter<PKSearchItem, PkInviteSearchItemBinding>() {

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PkInviteSearchItemBinding {
            return PkInviteSearchItemBinding.inflate(inflater, parent, attachToParent)
        }

        /**
         * Text colour and background are reset first because rows are recycled and only the two
         * invitable branches set their own styling.
         */
        override fun bindItem(binding: PkInviteSearchItemBinding, item: PKSearchItem, position: Int) {
            binding.avatar.setUser(item.user)
            binding.tvTitle.text = item.user.nickname
            binding.tvSubtitle.text = getString(StringIds.fans_count_s, item.user.followers.toString())
            binding.tvId.text = getString(StringIds.momo_id_s, item.user.showId)
            binding.btn.setTextColor(Color.GRAY)
            binding.btn.background = null
            // Branches are tested in order and the first match wins: failing hasBit0 gives the
            // no-live label; otherwise hasBit4 beats hasBit1, and the last branch is reached only
            // when hasBit0 holds but neither of the others does.
            item.liveStatus.status.withFlags { liveFlags ->
                if (!hasBit0(liveFlags)) {
                    binding.btn.text = getString(StringIds.pk_no_live)

                } else if (hasBit4(liveFlags)) {
                    binding.btn.text = getString(StringIds.pk_linking)

                } else if (hasBit1(liveFlags)) {
                    binding.btn.text = getString(StringIds.pk_pking)

                } else if (hasBit0(liveFlags)) {
                    if (item.invited) {
                        binding.btn.text = getString(StringIds.pk_invite_cancel)
                        binding.btn.setTextColor(resources.getColor(ColorIds.colorAccent))
                        binding.btn.setBackgroundResource(Drawables.bg_btn_red_outline)

                    } else {
                        binding.btn.text = getString(StringIds.pk_invite)
                        binding.btn.setTextColor(Color.WHITE)
                        binding.btn.setBackgroundResource(Drawables.bg_btn_selector_red_check_able)
                        binding.btn.isEnabled = !viewModel.matchReady
                    }
                }
            }
            binding.btn.setOnClickListener { onItemClick(item) }
            // While matchReady is true every button ends up disabled, whichever label the branches
            // chose.
            if (viewModel.matchReady) {
                binding.btn.isEnabled = false
            }
        }

        private fun onItemClick(item: PKSearchItem) {
            // The click is decided by isJoinable, not by the label shown, so a button that looks
            // active can still do nothing.
            if (!item.isJoinable) return
            if (item.invited) {
                pkInviteCancel(item)
            } else {
                pkInvite(item)
            }
        }

        fun replaceItem(item: PKSearchItem) {
            // Looks up by userId rather than position, so the right row is found even if a newer
            // search replaced the list while the request ran; if the user is no longer listed
            // nothing happens.
            val index = items.indexOfFirst { it.user.userId == item.user.userId }
            if (index != -1) {
                items[index] = item
                notifyItemChanged(index)
            }
        }

        fun setNotInvited(userId: String, code: Int) {
            // Clears the flag in place and redraws one row; does nothing when the user is not in
            // the current results.
            val index = items.indexOfFirst { it.user.userId == userId }
            if (index != -1) {
                items[index].invited = false
                notifyItemChanged(index)
            }
        }
    }
}
