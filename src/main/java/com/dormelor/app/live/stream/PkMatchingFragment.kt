/*
 * Bottom sheet that lists a single random-matching header row above a deduplicated list of users
 * the anchor can invite to a PK. loadPkState pulls the state from the activity-scoped
 * PkMatchingViewModel and feeds both adapters. Every button action goes through request, which
 * lets one call run at a time and then reloads via SecondLoadCoroutine. onViewCreated launches
 * InitialLoadCoroutine once. It runs PeriodicRefreshCoroutine, ConfirmNotifyFlowCollection and
 * ConfirmResultFlowCollection inside repeatOnLifecycle(STARTED), so those three stop when the view
 * drops below STARTED and restart when it returns.
 */
package com.dormelor.app.live.stream

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFragmentPkInviteItemBinding
import app.binding.PkInviteBinding
import app.binding.PkInviteHeaderBinding
import app.common.DiffRecyclerViewAdapter.BindingViewHolder
import app.common.DiffRecyclerViewAdapter
import app.common.safeApiCall
import app.live.pkmatch.PkMatchingViewModel
import app.res.ColorIds
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.PkInviteReq
import com.dormelor.app.data.model.PkMatchUser
import com.dormelor.app.data.model.PkMatchingData
import com.dormelor.app.data.model.UserIdReq
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import kotlinx.coroutines.launch

/**
 * The anchor's PK invite sheet: random matching on top, then invited users, friends and
 * recommendations; refreshed every second while shown and closed once a PK is confirmed.
 */
class PkMatchingFragment : BindingBottomSheetFragment2<PkInviteBinding>() {

    /**
     * Scoped to the hosting activity, so the same instance is shared with other fragments of that
     * activity rather than recreated with this sheet.
     */
    private val pkViewModel: PkMatchingViewModel by activityViewModels()
    val adapter = PkMatchingAdapter()
    private val headerAdapter = HeaderAdapter()
    /**
     * Set while a request call is running; further taps are dropped, not queued.
     */
    private var requestInProgress = false

    fun streamViewModel(): PkMatchingViewModel = pkViewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): PkInviteBinding {
        return PkInviteBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * On failure the error is toasted and both adapters keep their old content. On success
     * invitees are flagged as invited, then invitees, friends and recommends are joined in that
     * order and filtered by userId, keeping the first copy: invitees [A], friends [A, B] and
     * recommends [B, C] give A (invited), B, C.
     */
    suspend fun loadPkState() {
        val response = pkViewModel.loadData()
        if (!response.isSuccess()) {
            response.handleResponse { toastText(it) }
            return
        }
        val data = response.data<PkMatchingData>()
        // onEach sets the flag on the response objects themselves, so these rows bind with the
        // cancel style.
        val invitees = data.invitees.orEmpty().onEach { it.isInvited = true }
        val seen = HashSet<String>()
        adapter.replaceItemsWithDiff((invitees + data.friends + data.recommends).filter { seen.add(it.userId) })
        headerAdapter.data = data
        // The header is always a single row, so a full rebind is enough to switch its button
        // between start and stop.
        headerAdapter.notifyDataSetChanged()
    }

    /** Runs one request at a time, then reloads the state. */
    private fun request(call: suspend () -> com.dormelor.app.data.model.Resp<*>) {
        if (requestInProgress) return
        requestInProgress = true
        viewLifecycleScope.launch {
            val response = call()
            // A failed call is toasted, but the flag is still cleared and the state reloaded.
            if (!response.isSuccess()) response.handleResponse { toastText(it) }
            // Cleared before the reload, so taps are accepted again while it runs.
            requestInProgress = false
            SecondLoadCoroutine(this@PkMatchingFragment)()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSearch.setOnClickListener { PkInviteSearchFragment().show(childFragmentManager, "PkInviteSearchFragment") }
        binding.btnSetting.setOnClickListener { PkSettingsFragment().show(childFragmentManager, "PkSettingsFragment") }
        binding.btnTime.setOnClickListener { PkRecordFragment().show(childFragmentManager, "PkRecordFragment") }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // ConcatAdapter puts the header at position 0 and the user rows after it.
        binding.recyclerView.adapter = ConcatAdapter(headerAdapter, adapter)

        // Runs once per view because it sits outside the repeatOnLifecycle block below.
        viewLifecycleScope.launch { InitialLoadCoroutine(this@PkMatchingFragment)() }
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { PeriodicRefreshCoroutine(this@PkMatchingFragment)() }
                launch { ConfirmNotifyFlowCollection(this@PkMatchingFragment)() }
                launch { ConfirmResultFlowCollection(this@PkMatchingFragment)() }
            }
        }
    }

    /**
     * Exactly one row, even before data arrives; with data null the button offers to start a
     * random match.
     */
    inner class HeaderAdapter : RecyclerView.Adapter<BindingViewHolder<PkInviteHeaderBinding>>() {
        var data: PkMatchingData? = null

        override fun getItemCount() = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingViewHolder(PkInviteHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder<PkInviteHeaderBinding>, position: Int) {
            val binding = holder.binding
            // A null data or a null matching counts as not matching.
            val matching = data?.matching == true
            binding.titleView.text = getString(StringIds.pk_random)
            binding.subtitleView.text = getString(StringIds.pk_matching_subtitle)
            binding.sendButton.text = getString(if (matching) StringIds.pk_matching else StringIds.pk_send_random)
            // The listener captures matching as it was when bound: a tap stops matching if the
            // label said so and starts it otherwise, and the reload in request rebinds the label.
            binding.sendButton.setOnClickListener {
                request { if (matching) safeApiCall { ApiClient.service.pkMatchingStop() } else safeApiCall { ApiClient.service.pkMatchingStart() } }
            }
        }
    }

    inner class PkMatchingAdapter : DiffRecyclerViewAdapter<PkMatchUser, ItemFragmentPkInviteItemBinding>() {

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemFragmentPkInviteItemBinding {
            return ItemFragmentPkInviteItemBinding.inflate(inflater, parent, attachToParent)
        }

        override fun bindItem(binding: ItemFragmentPkInviteItemBinding, item: PkMatchUser, position: Int) {
            binding.avatar.setUser(item)
            binding.tvNickname.text = item.nickname
            // Shown only for a positive online value.
            binding.tvOnline.visibility = if (item.online > 0) View.VISIBLE else View.GONE
            if (item.isInvited) {
                binding.btnInvite.text = getString(StringIds.pk_invite_cancel)
                binding.btnInvite.setTextColor(resources.getColor(ColorIds.colorAccent))
                binding.btnInvite.setBackgroundResource(Drawables.bg_btn_red_outline)
            } else {
                binding.btnInvite.text = getString(StringIds.pk_invite)
                binding.btnInvite.setTextColor(Color.WHITE)
                binding.btnInvite.setBackgroundResource(Drawables.bg_btn_selector_red_check_able)
            }
            // Read at bind time: while the view model reports matchReady every invite button is
            // disabled, and a change to matchReady shows only after the rows are rebound.
            binding.btnInvite.isEnabled = item._canInvite && !pkViewModel.matchReady
            binding.btnInvite.setOnClickListener {
                // isInvited is read at tap time, so a row turned back by setNotInvited sends a new
                // invite with the row's _source.
                if (item.isInvited) request { safeApiCall { ApiClient.service.pkInviteCancel(UserIdReq(item.userId)) } }
                else request { safeApiCall { ApiClient.service.pkInvite(PkInviteReq(item.userId, item._source)) } }
            }
        }

        /** A refused or expired invite (any result but 1) turns the row back to "invite". */
        fun setNotInvited(userId: String, code: Int) {
            // Positions here are the child adapter's own, and ConcatAdapter shifts them past the
            // header row. An unknown userId changes nothing.
            val index = items.indexOfFirst { it.userId == userId }
            if (index != -1) {
                items[index].isInvited = false
                notifyItemChanged(index)
            }
        }
    }
}
