/*
 * Shows a bottom sheet listing past PK matches and lets the user invite an opponent to a new PK,
 * or cancel that invite, from each row. On view creation the history is fetched once and handed to
 * the adapter. Row taps go back into the fragment's private invite and cancel calls, and each
 * successful call flips the row's isInvited flag through updateInviteStatus, which rebinds the
 * row. Confirm-result events from the activity-shared PkMatchingViewModel either clear a row's
 * invite flag or close the sheet.
 */
package com.dormelor.app.live.stream

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.notify.NoChangeItemAnimator
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.PKRecordItem
import com.dormelor.app.data.model.PkInviteReq
import com.dormelor.app.data.model.UserIdReq
import app.common.DiffRecyclerViewAdapter
import app.common.formatDate
import app.common.safeApiCall
import app.common.setTextColorRes
import app.core.withFlags
import app.binding.PkRecordBinding
import app.binding.PkRecordBinding2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.live.pkmatch.PkMatchingViewModel
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.DrawableIds
import app.res.Drawables
import app.res.StringIds
import util.GuildMemberUtil
import com.dormelor.app.data.model.ResponseUtils
import app.live.vm.LiveCommonViewModel

class PkRecordFragment: BindingBottomSheetFragment2<PkRecordBinding2>() {

    private val liveViewModel: LiveCommonViewModel by activityViewModels()
    private val pkViewModel: PkMatchingViewModel by activityViewModels()

    /**
     * Holds the fragment so rows can read both shared view models and call the private invite and
     * cancel methods.
     */
    private val adapter: PkRecordAdapter by lazy {
        PkRecordAdapter(this@PkRecordFragment)
    }
    /**
     * Set before a request and cleared when it ends, whether it succeeds or fails, so repeated taps
     * send one request at a time.
     */
    private var cancelInFlight: Boolean = false
    /**
     * Kept apart from cancelInFlight, so one invite and one cancel can be in flight at the same
     * time.
     */
    private var inviteInFlight: Boolean = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ) = PkRecordBinding2.inflate(inflater, parent, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { dismiss() }
        binding.recyclerView.apply {
            itemAnimator = NoChangeItemAnimator()
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PkRecordFragment.adapter
        }
        // Runs once per view. When the response has no data, the list stays unchanged and the
        // empty view's visibility is left untouched.
        viewLifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.pkHistory(0) }
            if (ResponseUtils.hasData(resp)) {
                val rawList = ResponseUtils.data(resp).list
                adapter.replaceItemsWithDiff(rawList)
                binding.emptyView.root.isVisible = rawList.isEmpty()
            }
        }

        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pkViewModel.confirmResultEvents.collect {
                    // Any result other than 1 resets that user's row to the plain invite button. A
                    // result of 1 closes the sheet.
                    if(it.result != 1) {
                        adapter.updateInviteStatus(it.user.userId, false)
                        return@collect
                    }
                    dismiss()
                }
            }
        }
    }

    private fun pkInvite(item: PKRecordItem) {
        if(inviteInFlight) return
        inviteInFlight = true
        viewLifecycleScope.launch {
            // The flag is already set at this point, so taps during the wait and the request are
            // dropped.
            delay(200)
            val req = PkInviteReq(item.userId, 3)
            val response = safeApiCall { ApiClient.service.pkInvite(req) }

            // On failure the server message is shown as a toast and the flag is reset. The row
            // keeps its current button.
            if (!ResponseUtils.isSuccess(response)) {
                response.handleResponse { toastText(it) }
                inviteInFlight = false
                return@launch
            }
            adapter.updateInviteStatus(item.userId, true)
            inviteInFlight = false
        }
    }

    private fun pkInviteCancel(item: PKRecordItem) {
        if(cancelInFlight) return
        cancelInFlight = true

        // Mirrors pkInvite, but on success it clears the row's invite flag.
        viewLifecycleScope.launch {
            delay(200)

            val req = UserIdReq(item.userId)
            val response = safeApiCall { ApiClient.service.pkInviteCancel(req) }

            if (!ResponseUtils.isSuccess(response)) {
                response.handleResponse { toastText(it) }
                cancelInFlight = false
                return@launch
            }
            adapter.updateInviteStatus(item.userId, false)
            cancelInFlight = false
        }
    }

    private class PkRecordAdapter(
        private val fragment: PkRecordFragment
    ) : DiffRecyclerViewAdapter<PKRecordItem, PkRecordBinding>() {
        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToRoot: Boolean
        ) = PkRecordBinding.inflate(inflater, parent, attachToRoot)

        override fun bindItem(
            binding: PkRecordBinding,
            item: PKRecordItem,
            position: Int
        ) {
            binding.avatar.setUser(item)
            binding.tvTitle.text = item.nickname
            // startAt is multiplied by 1000 before formatting, for example 90 becomes 90000.
            binding.tvSubtitle.text = formatDate(item.startAt.times(1000), "yyyy-MM-dd HH:mm:ss")
            // Rows are recycled, so the gray, backgroundless, enabled default is reset on every
            // bind. Only the live-and-free branch restyles it.
            binding.btn.setTextColor(Color.GRAY)
            binding.btn.background = null
            binding.btn.isEnabled = true
            // An empty winner shows the draw icon. A winner other than the row's userId shows win,
            // and a winner equal to that userId shows lose.
            if(item.winner.isEmpty()) binding.ivResultIcon.setImageResource(DrawableIds.ic_pk_record_draw)
            else binding.ivResultIcon.setImageResource(
                if(item.winner != item.userId)
                    DrawableIds.ic_pk_record_win
                else DrawableIds.ic_pk_record_lose)
            // Button text and style follow the opponent's live status
            item.liveStatus.status.withFlags { status ->
                if(!hasBit0(status)) {
                    // Checks run in order and the first match wins. A status that passes both
                    // hasBit4 and hasBit1 shows the linking text, and only a status failing both
                    // reaches the invite branch.
                    binding.btn.text = fragment.getString(StringIds.pk_no_live)
                }else if(hasBit4(status)){
                    binding.btn.text = fragment.getString(StringIds.pk_linking)
                }else if(hasBit1(status)){
                    binding.btn.text = fragment.getString(StringIds.pk_pking)
                }else if(hasBit0(status)) {
                    if (item.isInvited) {
                        binding.btn.text = fragment.getString(StringIds.pk_invite_cancel)
                        binding.btn.setTextColorRes(ColorIds.colorAccent)
                        binding.btn.setBackgroundResource(Drawables.bg_btn_red_outline)
                    } else {
                        binding.btn.text = fragment.getString(StringIds.pk_invite)
                        binding.btn.setTextColor(Color.WHITE)
                        binding.btn.setBackgroundResource(Drawables.bg_btn_selector_red_check_able)
                        // matchReady is read only at bind time, so a later change to it does not
                        // affect rows already shown until they are rebound.
                        binding.btn.isEnabled = !fragment.pkViewModel.matchReady
                    }
                }
            }
            // Listeners are reattached on each bind so they capture the item now bound to this
            // recycled row.
            binding.btn.setOnClickListener { onInviteButtonClick(item, fragment, it) }
            binding.avatar.setOnClickListener { onAvatarClick(fragment, item, it) }
        }

        private fun onAvatarClick(
            fragment: PkRecordFragment,
            item: PKRecordItem,
            it: View
        ) {
            fragment.liveViewModel.openUserCard(GuildMemberUtil.toUser(item))
            // Replaces the arguments with a bundle holding result 1 before dismissing. The back
            // button and the confirm-event dismissal leave the arguments as they were.
            fragment.arguments = Bundle().apply {
                putInt("result", 1)
            }
            fragment.dismiss()
        }

        private fun onInviteButtonClick(
            item: PKRecordItem,
            fragment: PkRecordFragment,
            it: View
        ) {
            // Non-joinable rows ignore the tap even when the button is enabled. Otherwise the
            // current isInvited value decides between cancel and invite.
            if (!item.isJoinable)
                return
            if(item.isInvited)
                fragment.pkInviteCancel(item)
            else fragment.pkInvite(item)
        }

        fun updateInviteStatus(userId: String, isInvited: Boolean) {
            // Every item whose userId matches is updated, so duplicate rows change together, and a
            // userId with no match changes nothing. Each matching item is changed in place and
            // then notified, which reruns bindItem to restyle its button.
            items.forEachIndexed { i, it ->
                if(it.userId != userId) return@forEachIndexed
                items[i] = it.apply { it.isInvited = isInvited }
                notifyItemChanged(i)
            }
        }
    }

    companion object
}
