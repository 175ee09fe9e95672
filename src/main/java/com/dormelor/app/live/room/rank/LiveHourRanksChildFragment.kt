/*
 * Shows the hourly rank list for the current room's host. Data is loaded when the fragment
 * resumes, on onRefresh while it is resumed, and whenever the anchor view model's rank list emits
 * a refresh. loadData fetches the hour detail, pushes the remaining period seconds into the shared
 * rank view model, and binds the result. The ranks go into a RecyclerView as a list of groups:
 * first ranks 1 to 3 together, then one group per later rank, then empty groups as padding. The
 * owner's own rank fills a separate meItem row. Every avatar tap ends in showRankUserCard, which
 * opens a user card or a page jump and then closes a parent bottom sheet.
 */
package com.dormelor.app.live.room.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LiveHourRankChildBinding
import app.binding.LiveHourRanksChildBinding
import app.binding.LiveHourRanksChildTopBinding
import app.binding.LiveHourRanksHourChildBinding
import app.common.AppEnv
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.formatCount
import app.common.safeApiCall
import app.live.pkmatch.AnchorViewModel
import app.live.vm.LiveCommonViewModel
import com.dormelor.app.data.api.ApiClient
import app.refresh.Refreshable
import app.res.ColorIds
import app.res.DrawableIds
import app.res.Drawables
import app.res.StringIds
import app.settings.launchLiveOrUserPage
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import coil.load
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.RankListDetailRankInfo
import com.dormelor.app.data.model.RankListHourDetailData
import com.dormelor.app.data.model.User
import com.dormelor.app.live.common.UserCardFragment
import gift.LiveRankViewModel
import kotlinx.coroutines.launch
import util.GuildMemberUtil

class LiveHourRanksChildFragment : BindingFragment<LiveHourRanksHourChildBinding>(), Refreshable {

    inner class HourRankAdapter : MultipleBindingRecyclerViewAdapter<List<RankListDetailRankInfo>>() {
        // Row 0 holds the top three, row 1 the fourth place, every later row a normal entry.
        override fun getItemViewType(position: Int): Int {
            // Every position from 2 on maps to type 2, so all ordinary rows share one recycled
            // holder type; position 7, for example, gives 2.
            return position.coerceAtMost(2)
        }

        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MultipleBindingRecyclerViewAdapter.BindingViewHolder<List<RankListDetailRankInfo>, *> {
            // Type 0 uses the top-three layout, type 1 the fourth-place layout, and type 2 the
            // normal row layout.
            return when (viewType) {
                0 -> {
                    val binding = LiveHourRanksChildTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    TopThreeRankHolder(binding)
                }

                1 -> {
                    val binding = LiveHourRankChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    FourRankHolder(binding)
                }

                else -> {
                    val binding = LiveHourRanksChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    NormalRankHolder(binding)
                }
            }
        }
    }

    inner class TopThreeRankHolder(binding: LiveHourRanksChildTopBinding) :
        MultipleBindingRecyclerViewAdapter.BindingViewHolder<List<RankListDetailRankInfo>, LiveHourRanksChildTopBinding>(binding) {
        override fun bindData(data: List<RankListDetailRankInfo>) {
            // The extra text fields are hidden on every bind, so a recycled top row never shows
            // them.
            binding.ext1Text.visibility = View.GONE
            binding.ext2Text.visibility = View.GONE
            binding.ext3Text.visibility = View.GONE

            binding.top1Background.setBackgroundResource(Drawables.bg_item_fragment_live_hour_ranks_hour_child_1)
            binding.top2Background.setBackgroundResource(Drawables.bg_item_fragment_live_hour_ranks_hour_child_2)
            binding.top3Background.setBackgroundResource(Drawables.bg_item_fragment_live_hour_ranks_hour_child_2)

            // The first place is read unconditionally, while places two and three may be missing
            // from the group.
            val top1 = data.first()
            val top2 = data.getOrNull(1)
            val top3 = data.getOrNull(2)

            binding.nickname1Text.text = top1.user?.nickname
            binding.score1Text.text = formatCount(top1.score)
            binding.avatar1.user = top1.user
            binding.avatar1.setOnClickListener { onFirstClick(top1, it) }

            // A missing place gets the placeholder nickname, a cleared avatar and a hidden score.
            binding.score2Text.visibility = if (top2 == null) View.GONE else View.VISIBLE
            if (top2 == null) {
                binding.nickname2Text.setText(StringIds.empty_place)
                binding.avatar2.user = null
            } else {
                binding.nickname2Text.text = top2.user?.nickname
                binding.score2Text.text = formatCount(top2.score)
                binding.avatar2.user = top2.user
            }
            // The listener is set even when top2 is null, which replaces any listener from an
            // earlier bind; the callback then does nothing.
            binding.avatar2.setOnClickListener { onSecondClick(top2, it) }

            binding.score3Text.visibility = if (top3 == null) View.GONE else View.VISIBLE
            if (top3 == null) {
                binding.nickname3Text.setText(StringIds.empty_place)
                binding.avatar3.user = null
            } else {
                binding.nickname3Text.text = top3.user?.nickname
                binding.score3Text.text = formatCount(top3.score)
                binding.avatar3.user = top3.user
            }
            binding.avatar3.setOnClickListener { onThirdClick(top3, it) }
        }

        private fun onFirstClick(top1: RankListDetailRankInfo, it: View) {
            showRankUserCard(top1)
        }

        private fun onSecondClick(top2: RankListDetailRankInfo?, it: View) {
            top2?.let { showRankUserCard(it) }
        }

        private fun onThirdClick(top3: RankListDetailRankInfo?, it: View) {
            top3?.let { showRankUserCard(it) }
        }
    }

    inner class NormalRankHolder(binding: LiveHourRanksChildBinding) :
        MultipleBindingRecyclerViewAdapter.BindingViewHolder<List<RankListDetailRankInfo>, LiveHourRanksChildBinding>(binding) {
        override fun bindData(data: List<RankListDetailRankInfo>) {
            val info = data.firstOrNull()
            // Padding groups are empty, so their rows keep the background but hide the content.
            binding.content.visibility = if (info == null) View.GONE else View.VISIBLE
            binding.root.setBackgroundResource(DrawableIds.bg_item_fragment_live_hour_ranks_hour_child_normal)
            if (info != null) {
                binding.nickname.text = info.user?.nickname
                binding.avatar.user = info.user
                binding.score.text = formatCount(info.score)
                binding.rank.text = info.index.toString()
                binding.avatar.setOnClickListener { onItemClick(info, it) }
            }
        }

        private fun onItemClick(info: RankListDetailRankInfo, it: View) {
            showRankUserCard(info)
        }
    }

    inner class FourRankHolder(binding: LiveHourRankChildBinding) :
        MultipleBindingRecyclerViewAdapter.BindingViewHolder<List<RankListDetailRankInfo>, LiveHourRankChildBinding>(binding) {
        override fun bindData(data: List<RankListDetailRankInfo>) {
            val info = data.firstOrNull()
            binding.content.visibility = if (info == null) View.GONE else View.VISIBLE
            binding.root.setBackgroundResource(DrawableIds.bg_item_fragment_live_hour_ranks_hour_child_four)
            if (info != null) {
                binding.nickname.text = info.user?.nickname
                binding.avatar.user = info.user
                binding.score.text = formatCount(info.score)
                binding.rank.text = info.index.toString()
                binding.avatar.setOnClickListener { onItemClick(info, it) }
            }
        }

        private fun onItemClick(info: RankListDetailRankInfo, it: View) {
            showRankUserCard(info)
        }
    }

    /**
     * These view models are scoped to the activity, so their state is shared with the other
     * fragments of the same activity.
     */
    private val rankViewModel by activityViewModels<LiveRankViewModel>()
    private val roomViewModel by activityViewModels<LiveCommonViewModel>()
    private val anchorViewModel by activityViewModels<AnchorViewModel>()

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ): LiveHourRanksHourChildBinding {
        return LiveHourRanksHourChildBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Holds ownerRank from the last bind so a tap on the meItem avatar can open that entry's card.
     */
    private var currentRankInfo: RankListDetailRankInfo? = null

    /**
     * The follow-up action runs only when the launch callback reports true.
     */
    private fun runIfConfirmed(then: () -> Unit, result: Boolean) {
        if (result) then()
    }

    /**
     * Hands the user and the current room to launchLiveOrUserPage, and runs then only if that flow
     * reports success.
     */
    fun checkAndShowUserCard(user: User, then: () -> Unit) {
        user.launchLiveOrUserPage(requireActivity(), roomViewModel.room.value) {
            runIfConfirmed(then, it)
        }
    }

    private var loading = false
    private fun loadData() {
        // Stops overlapping requests; the flag is cleared only in onLoadFinished.
        if (loading) return
        loading = true
        // The job is tied to the view lifecycle, so it is cancelled when the view is destroyed.
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.rankListHourDetail(
                    roomViewModel.room.value?.user?.userId ?: ""
                )
            }
            if (resp.isSuccess()) {
                val data = resp.data<RankListHourDetailData>()
                // The remaining seconds go to the shared view model before the list is bound.
                rankViewModel.setPeriodRemainSeconds(data.periodRemainSeconds)
                this@LiveHourRanksChildFragment.bindHourData(data)
            } else {
                resp.handleResp { showToast(it) }
            }
        }.invokeOnCompletion {
            onLoadFinished(it)
        }
    }

    private fun onLoadFinished(throwable: Throwable?) {
        loading = false
    }

    private fun resetRankState() {
        rankViewModel.closeLiveHourRanks()
    }

    private fun onSelfCardClick(view: View) {
        currentRankInfo?.let { showRankUserCard(it) }
    }

    override fun onRefresh() {
        // Refreshes that arrive while the fragment is not resumed are dropped; the next onResume
        // loads anyway.
        if (isResumed) loadData()
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onDestroyView() {
        // The adapter is a lazy fragment field that outlives the view, so it is unhooked here to
        // let the old RecyclerView go.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundResource(Drawables.bg_fragment_live_hour_ranks_hour_child_hour)
        // The header image path is appended to the configured ossUrl base and loaded with a
        // crossfade.
        val url = AppEnv.activeConfig.ossUrl + "app/res/bg_rank_hour_header.png"
        binding.background.load(url) {
            crossfade(true)
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.meItem.avatar.setOnClickListener { onSelfCardClick(it) }
        // Collection stops with the view lifecycle, so refresh signals only reach a live view.
        viewLifecycleOwner.lifecycleScope.launch { anchorViewModel.rankBoard.rankList.refreshes.collect { onRefresh() } }
    }

    private fun showRankUserCard(rankListDetailRankInfo: RankListDetailRankInfo) {
        val user = rankListDetailRankInfo.user
        if (user != null) {
            // A user who is neither live nor chat-online only gets a plain user card, and the rank
            // panel is closed.
            if (!GuildMemberUtil.isLive(user) && !GuildMemberUtil.isChatOnline(user)) {
                val dialogFragment = UserCardFragment.newInstance(user)
                dialogFragment.show(requireActivity().supportFragmentManager)
                this.rankViewModel.closeLiveHourRanks()
            } else {
                // While an anchor is set, jumping elsewhere is refused with a toast. The early
                // return also skips dismissing the parent sheet.
                if (anchorViewModel.currentAnchor.value != null) {
                    showToastRes(StringIds.living_anchor_cannot_skip_page)
                    return
                }
                // Tapping the room's own host opens a card instead of navigating to the room the
                // viewer is already in.
                if (roomViewModel.room.value?.user?.userId == user.userId) {
                    val dialogFragment = UserCardFragment.newInstance(user)
                    dialogFragment.show(requireActivity().supportFragmentManager)
                    rankViewModel.closeLiveHourRanks()
                    return
                }
                // Other live or online users go through the launch flow, and the rank panel closes
                // only if that flow confirms.
                checkAndShowUserCard(user) {
                    resetRankState()
                }
            }
        }

        // Reached for a null user, for the offline card branch and after checkAndShowUserCard; the
        // anchor and own-host branches return before this.
        parentFragment?.run {
            if (this is BindingBottomSheetFragment2<*>) dismiss()
        }
    }

    private fun bindHourData(response: RankListHourDetailData?) {
        // The response arrives asynchronously, so the view may already be gone by the time it is
        // bound.
        if (!hasBinding) return

        // The top three share one row; every other rank gets a row of its own.
        val datas = response?.ranks
            ?.groupBy {
                // For indices 1, 2, 3, 4, 5 this gives the groups [1,2,3], [4] and [5]. Group
                // order follows the order of first appearance in the response.
                if (it.index <= 3) 0 else it.index
            }?.values?.toMutableList()
        // Pad with empty rows so the list always shows at least six rows.
        if (datas != null) {
            // With 3 groups, three empty ones are added to make 6. Lists that already have 6 or
            // more groups are left as they are.
            if (datas.size < 6) {
                repeat(6 - datas.size) {
                    datas.add(emptyList())
                }
            }
        }
        // A null response clears the adapter to an empty list.
        this.adapter.setItems(datas ?: emptyList())

        // Visibility depends on the raw rank count, not the padded group count, so padding alone
        // never hides the empty view.
        if ((response?.ranks?.size ?: 0) > 0) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyView.setDesc(resources.getString(StringIds.rank_empty_desc))
        }

        val rankListDetailRankInfo = response?.ownerRank
        this.currentRankInfo = rankListDetailRankInfo
        if (rankListDetailRankInfo != null) {
            binding.meItem.avatar.user = rankListDetailRankInfo.user
            binding.meItem.nickname.text = rankListDetailRankInfo.user?.nickname
            binding.meItem.score.text = formatCount(rankListDetailRankInfo.score)
            // A score of 0 or less shows "-". A positive score with index 150 shows "100+", and
            // one with index 42 shows "42".
            if (rankListDetailRankInfo.score > 0) {
                binding.meItem.rank.text =
                    if (rankListDetailRankInfo.index <= 100) rankListDetailRankInfo.index.toString() else "100+"
            } else {
                binding.meItem.rank.text = "-"
            }
            // Ranks 1 to 3 get their own highlight colors; every other index uses black_80.
            val color = when (rankListDetailRankInfo.index) {
                1 -> ColorIds.light_rank_0
                2 -> ColorIds.light_rank_1
                3 -> ColorIds.light_rank_2
                else -> ColorIds.black_80
            }
            binding.meItem.rank.setTextColor(
                ResourcesCompat.getColor(
                    resources, color, null
                )
            )
            binding.meItem.root.visibility = View.VISIBLE
        } else {
            binding.meItem.root.visibility = View.GONE
        }
    }

    /**
     * Created on first access and reused across view recreations; onViewCreated attaches it to
     * each new RecyclerView.
     */
    val adapter by lazy { HourRankAdapter() }

}
