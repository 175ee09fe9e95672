/*
 * Shows the fan club members of the current room's anchor in a scrolling list, fetched page by
 * page from a cursor-based remote source. onViewCreated fills in today's join count, attaches the
 * adapter and a scroll listener, then calls load for the first page. Scrolling near the end calls
 * loadMore for the following pages. Both loads share the loading flag, so only one request runs at
 * a time, and each coroutine clears the flag when it finishes. Tapping a row opens that member's
 * user card.
 */
package com.dormelor.app.live.common.fanclub

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.data.api.ApiClient
import coil.load
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.data.model.FanClubMember
import com.dormelor.app.data.model.RoomUser
import com.dormelor.app.live.common.UserCardFragment
import app.common.AppEnv
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.formatCount
import app.common.safeApiCall
import app.binding.FragmentFanClubAnchorMemberBinding
import app.binding.ItemFanClubAnchorMemberBinding
import kotlinx.coroutines.launch
import data.paging.CursorRemoteData
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils
import app.live.vm.LiveCommonViewModel

class MemberFragment : BindingFragment<FragmentFanClubAnchorMemberBinding>() {
    /**
     * Set before each request is launched and cleared by the completion handlers; a call to load
     * or loadMore that arrives while it is true is dropped rather than queued.
     */
    var loading = false

    companion object {
        fun newInstance(todayJoin: Long): MemberFragment {
            val fragment = MemberFragment()
            val args = Bundle()
            args.putLong("todayJoin", todayJoin)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read lazily from the arguments that newInstance writes; requireArguments throws if the
     * fragment was created without them.
     */
    private val todayJoin by lazy { requireArguments().getLong("todayJoin") }
    private val viewModel by activityViewModels<LiveCommonViewModel>()
    /**
     * Built on first use, so the anchor id is read from the view model's room once and then reused
     * for every later page.
     */
    private val remoteData by lazy { createRemoteData() }
    private inner class FanClubAdapter : MultipleBindingRecyclerViewAdapter<FanClubMember>() {
        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MultipleBindingRecyclerViewAdapter.BindingViewHolder<FanClubMember, *> {
            val binding = ItemFanClubAnchorMemberBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MemberViewHolder(binding)
        }
    }

    private val adapter by lazy {
        FanClubAdapter()
    }

    private inner class MemberViewHolder(binding: ItemFanClubAnchorMemberBinding) :
        MultipleBindingRecyclerViewAdapter.BindingViewHolder<FanClubMember, ItemFanClubAnchorMemberBinding>(binding) {
        override fun bindData(data: FanClubMember) {
            binding.button.text = formatCount(data.intimacy)
            binding.avatar.set(data.user)
            // Level and inactive flag are wrapped in a RoomUser so the span builder can draw the
            // member's badge next to the name, in black text.
            binding.title.text = SpanBuilderFactory.ChatUserSpanBuilder(resources).appendUserDetails(data.user, RoomUser(data.level,data.inactive),Color.BLACK).getText()
            binding.root.setOnClickListener {
                // Shown through childFragmentManager, which ties the card to this fragment.
                UserCardFragment
                    .newInstance(data.user, true, UserCardFragment.Source.FromFanClub)
                    .show(childFragmentManager)
            }
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentFanClubAnchorMemberBinding {
        return FragmentFanClubAnchorMemberBinding.inflate(layoutInflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMemberCount.text = getString(StringIds.fan_club_member_today_join_s, todayJoin)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Fetch the next page once the list is scrolled close to its end
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val itemCount = adapter.itemCount
                // With 20 items, this fires when the last visible position is 16 to 19. The
                // itemCount check keeps an empty list from paging. It runs only when the scroll
                // state changes, not on every scrolled pixel.
                if (lastVisibleItemPosition > itemCount - 5 && itemCount > 0) {
                    loadMore()
                }
            }
        })
        load()
    }

    private fun load() {
        if (loading) return
        loading = true
        // On a failed response handleResp shows a toast and the list stays as it was.
        viewLifecycleScope.launch {
            val resp = remoteData.getFirst()
            if (!ResponseUtils.isSuccess(resp)) {
                resp.handleResp { showToast(it) }
                return@launch
            }
            val data = ResponseUtils.data(resp)
            adapter.setItems(data.list)
            // The empty view appears only when the first page is empty; a later empty page does
            // not show it.
            if (data.list.isEmpty()) {
                showEmpty()
            }
        }.invokeOnCompletion(this::resetLoading)
    }

    /**
     * The cause is ignored, so the flag is cleared after success, a failed response or
     * cancellation alike.
     */
    private fun resetLoading(cause: Throwable?) {
        loading = false
    }

    private fun loadMore() {
        if (loading) return
        loading = true
        viewLifecycleScope.launch {
            val resp = remoteData.getNext()
            if (!ResponseUtils.isSuccess(resp)) {
                resp.handleResp { showToast(it) }
                return@launch
            }
            val data = ResponseUtils.data(resp)
            // New items are appended after the current ones; an empty page adds nothing and does
            // not stop later requests.
            adapter.addItems(data.list)
        }.invokeOnCompletion(this::resetLoadingMore)
    }

    private fun resetLoadingMore(cause: Throwable?) {
        loading = false
    }

    private fun showEmpty() {
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyViewIcon.load(AppEnv.activeConfig.ossUrl + "app/res/fan_club_anchor_member_empty.png") {
            crossfade(true)
        }
    }

    private fun createRemoteData(): CursorRemoteData<Int, FanClubMember> {
        val anchorUserId = viewModel.room.value?.user?.userId ?: ""
        return CursorRemoteData<Int, FanClubMember>(fetchBlock = { page ->
            safeApiCall {
                ApiClient.service.fansClubMembers(anchorUserId, page)
            }
        }).apply {
            // Tells the remote data how to recognise the same member, matching by user id.
            itemComparator = this@MemberFragment::isSameMember
        }
    }

    /**
     * Two entries count as the same member when their user ids are equal, even if intimacy or
     * level differ.
     */
    private fun isSameMember(old: FanClubMember, item: FanClubMember): Boolean {
        return old.user.userId == item.user.userId
    }
}
