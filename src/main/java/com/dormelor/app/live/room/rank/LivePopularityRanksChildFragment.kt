/*
 * Shows a room's popularity ranking. Each time the fragment resumes, or is refreshed while
 * resumed, it fetches the ranking for the current room's owner. It then forwards the period's
 * remaining seconds to the shared rank view model and renders the list plus the viewer's own
 * entry. renderRanks turns the flat rank list into a list of lists: ranks 1 to 3 share one list,
 * each later rank gets its own, and empty lists pad the result to at least six rows. The adapter
 * picks a holder by row position alone. Every avatar tap goes through handleRankClick, which opens
 * a live page or a user card and closes the ranking panel.
 */
package com.dormelor.app.live.room.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormelor.app.data.api.ApiClient
import coil.load
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.RankListDetailRankInfo
import com.dormelor.app.data.model.RankListHourDetailData
import com.dormelor.app.data.model.User
import com.dormelor.app.live.common.UserCardFragment
import app.common.AppEnv
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.MultipleBindingRecyclerViewAdapter.BindingViewHolder
import app.common.formatCompactCount
import app.common.safeApiCall
import app.binding.LiveHourRankItemBinding
import app.binding.LiveHourRanksChildTopBinding
import app.binding.LiveHourRanksHourChildBinding
import app.binding.LiveRankPopularityItemBinding
import gift.LiveRankViewModel
import kotlinx.coroutines.launch
import app.live.pkmatch.AnchorViewModel
import app.refresh.Refreshable
import app.res.ColorIds
import app.res.DrawableIds
import app.res.Drawables
import app.res.StringIds
import app.settings.launchLiveOrUserPage
import util.GuildMemberUtil
import com.dormelor.app.data.model.ResponseUtils
import app.live.vm.LiveCommonViewModel

class LivePopularityRanksChildFragment :
    BindingFragment<LiveHourRanksHourChildBinding>(), Refreshable {

    override fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): LiveHourRanksHourChildBinding {
        return LiveHourRanksHourChildBinding.inflate(inflater, parent, attachToParent)
    }

    private val rankViewModel: LiveRankViewModel by activityViewModels()

    private val feedViewModel: LiveCommonViewModel by activityViewModels()

    private val anchorViewModel: AnchorViewModel by activityViewModels()

    /**
     * Each adapter item is a whole row's list of ranks rather than one rank, so a single row can
     * carry the podium. The adapter is lazy and owned by the fragment, so it outlives each view.
     */
    val adapter: MultipleBindingRecyclerViewAdapter<List<RankListDetailRankInfo>> by lazy {
        object : MultipleBindingRecyclerViewAdapter<List<RankListDetailRankInfo>>() {
            // 0 为前三，1 为第四名，其余为普通排行
            override fun getItemViewType(position: Int): Int = position.coerceAtMost(2)

            /**
             * The view type comes from the row position only: row 0 gets TopThreeHolder, row 1
             * ContributorHolder, and rows 2 and beyond NormalHolder, whatever the lists contain.
             */
            override fun createBindingViewHolder(
                parent: ViewGroup, viewType: Int
            ): BindingViewHolder<List<RankListDetailRankInfo>, *> {
                return when (viewType) {
                    0 -> TopThreeHolder(
                        LiveHourRanksChildTopBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )

                    1 -> ContributorHolder(
                        LiveRankPopularityItemBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )

                    else -> NormalHolder(
                        LiveHourRankItemBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )
                }
            }
        }
    }

    /**
     * The list's first, second and third entries fill podium slots 1, 2 and 3. When the list is
     * shorter, slots 2 and 3 show a placeholder nickname, no avatar, a hidden score and a hidden
     * contributor count.
     */
    inner class TopThreeHolder(binding: LiveHourRanksChildTopBinding) :
        BindingViewHolder<List<RankListDetailRankInfo>, LiveHourRanksChildTopBinding>(binding) {
        override fun bindData(data: List<RankListDetailRankInfo>) {
            binding.top1Background.setBackgroundResource(Drawables.bg_item_fragment_live_hour_ranks_hour_child_1_p)
            binding.top2Background.setBackgroundResource(Drawables.bg_item_fragment_live_hour_ranks_hour_child_2_p)
            binding.top3Background.setBackgroundResource(Drawables.bg_item_fragment_live_hour_ranks_hour_child_2_p)

            // first() throws on an empty list, so this row needs at least one entry; slot 1 has no
            // placeholder branch.
            data.first().let { rankInfo ->
                binding.nickname1Text.text = rankInfo.user?.nickname
                binding.score1Text.text = formatCompactCount(rankInfo.score)
                binding.avatar1.user = rankInfo.user
                binding.ext1Text.text = getString(
                    StringIds.live_popularity_contributor_num,
                    (rankInfo.contributorNum ?: 0)
                )

                binding.avatar1.setOnClickListener {
                    handleRankClick(rankInfo)
                }
            }

            val rankInfo2 = data.getOrNull(1)
            binding.score2Text.isVisible = rankInfo2 != null

            if (rankInfo2 != null) {
                binding.nickname2Text.text = rankInfo2.user?.nickname
                binding.score2Text.text = formatCompactCount(rankInfo2.score)
                binding.avatar2.user = rankInfo2.user
                binding.ext2Text.isVisible = true
                binding.ext2Text.text = getString(
                    StringIds.live_popularity_contributor_num,
                    (rankInfo2.contributorNum ?: 0)
                )
            } else {
                binding.nickname2Text.setText(StringIds.empty_place)
                binding.avatar2.user = null
                binding.ext2Text.isVisible = false
            }

            // The listener is set even for an empty slot and then does nothing, so tapping a
            // placeholder avatar neither opens a page nor dismisses the sheet.
            binding.avatar2.setOnClickListener {
                rankInfo2?.also {
                    handleRankClick(it)
                }
            }

            val rankInfo3 = data.getOrNull(2)
            binding.score3Text.isVisible = rankInfo3 != null

            if (rankInfo3 != null) {
                binding.nickname3Text.text = rankInfo3.user?.nickname
                binding.score3Text.text = formatCompactCount(rankInfo3.score)
                binding.avatar3.user = rankInfo3.user
                binding.ext3Text.isVisible = true
                binding.ext3Text.text = getString(
                    StringIds.live_popularity_contributor_num,
                    (rankInfo3.contributorNum ?: 0)
                )
            } else {
                binding.nickname3Text.setText(StringIds.empty_place)
                binding.avatar3.user = null
                binding.ext3Text.isVisible = false
            }

            binding.avatar3.setOnClickListener {
                rankInfo3?.also {
                    handleRankClick(it)
                }
            }
        }
    }

    /**
     * Binds rows from position 2 onward, one rank per row. Padding rows keep the normal background
     * with their content hidden, so at least six rows show while ranks exist.
     */
    inner class NormalHolder(binding: LiveHourRankItemBinding) :
        BindingViewHolder<List<RankListDetailRankInfo>, LiveHourRankItemBinding>(binding) {
        override fun bindData(data: List<RankListDetailRankInfo>) {
            // An empty padding list gives null here, which hides the content block and skips the
            // text and click binding.
            data.firstOrNull().let { rankInfo ->
                binding.content.isVisible = rankInfo != null
                binding.root.setBackgroundResource(
                    DrawableIds.bg_item_fragment_live_hour_ranks_hour_child_normal_p
                )

                if (rankInfo != null) {
                    binding.nickname.text = rankInfo.user?.nickname
                    binding.avatar.user = rankInfo.user
                    binding.score.text = formatCompactCount(rankInfo.score)
                    binding.rank.text = "${rankInfo.index}"
                    binding.ext.text = getString(
                        StringIds.live_popularity_contributor_num,
                        (rankInfo.contributorNum ?: 0)
                    )

                    binding.avatar.setOnClickListener {
                        handleRankClick(rankInfo)
                    }
                }
            }
        }
    }

    /**
     * Binding matches NormalHolder apart from the fourth-place background. It serves row 1, which
     * holds rank 4 when the podium group comes first.
     */
    inner class ContributorHolder(binding: LiveRankPopularityItemBinding) :
        BindingViewHolder<List<RankListDetailRankInfo>, LiveRankPopularityItemBinding>(binding) {
        override fun bindData(data: List<RankListDetailRankInfo>) {
            data.firstOrNull().let { rankInfo ->
                binding.content.isVisible = rankInfo != null
                binding.root.setBackgroundResource(
                    DrawableIds.bg_item_fragment_live_hour_ranks_hour_child_four_p
                )
                if (rankInfo != null) {
                    binding.nickname.text = rankInfo.user?.nickname
                    binding.avatar.user = rankInfo.user
                    binding.score.text = formatCompactCount(rankInfo.score)
                    binding.rank.text = "${rankInfo.index}"
                    binding.ext.text = getString(
                        StringIds.live_popularity_contributor_num,
                        (rankInfo.contributorNum ?: 0)
                    )

                    binding.avatar.setOnClickListener {
                        handleRankClick(rankInfo)
                    }
                }
            }
        }
    }

    /**
     * Holds the viewer's own rank from the last successful load. The own-row avatar listener set
     * in onViewCreated reads it at tap time, so it follows each reload without being set again.
     */
    var rankInfo: RankListDetailRankInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setBackgroundResource(Drawables.bg_fragment_live_hour_ranks_hour_child_popular)

        // Loads the header image from the configured storage base URL with a crossfade.
        binding.background.load(
            "${AppEnv.activeConfig.ossUrl}app/res/bg_rank_popular_header.png"
        ) {
            crossfade(true)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        binding.meItem.avatar.setOnClickListener {
            rankInfo?.also { handleRankClick(it) }
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter, because it lives as long as the fragment while the RecyclerView is
        // destroyed with the view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning to this page refreshes the ranks.
        loadRanks()
    }

    /**
     * Prevents overlapping requests. It is set before the coroutine starts and cleared only in the
     * coroutine's completion handler.
     */
    private var loading: Boolean = false

    override fun onRefresh() {
        // When the fragment is not resumed the request is skipped, since the next onResume loads
        // anyway.
        if (isResumed) {
            loadRanks()
        }
    }

    private fun loadRanks() {
        if (!loading) {
            loading = true

            // The job is tied to the view lifecycle. invokeOnCompletion runs on success, failure
            // and cancellation alike, so loading is reset even if the view goes away mid-request.
            viewLifecycleScope.launch {
                // Requests the ranking for the owner of the room held in the shared room view
                // model.
                val response = safeApiCall { ApiClient.service.rankListPopularity(feedViewModel.room.value?.user?.userId ?: "") }

                if (ResponseUtils.isSuccess(response)) {
                    val data = ResponseUtils.data(response)

                    // Hands the current ranking period's remaining seconds to the activity-scoped
                    // rank view model, where the hosting panel can read them.
                    rankViewModel.setPeriodRemainSeconds(data.periodRemainSeconds)

                    renderRanks(data)
                } else {
                    // A failed response only shows its message as a toast; the rows already on
                    // screen stay as they were.
                    response.handleResp {
                        showToast(it)
                    }
                }

            }.invokeOnCompletion {
                loading = false
            }
        }
    }

    private fun renderRanks(rankListHourDetailData: RankListHourDetailData?) {
        // Returns when no view binding exists, since the load coroutine can finish around view
        // teardown.
        if (!hasBinding) return

        // Groups ranks into rows keyed by view type: indices 1 to 3 share key 0, and every other
        // rank is keyed by its own index. mutableMapOf keeps insertion order, so ranks 1 to 5 give
        // {0: [1, 2, 3], 4: [4], 5: [5]}, and rows follow the order in which keys first appear.
        // Two entries with the same index above 3 land in one list, and the holders show only its
        // first.
        val items = rankListHourDetailData?.ranks?.let { ranks ->
            val itemViewType = mutableMapOf<Int, MutableList<RankListDetailRankInfo>>()

            for (item in ranks) {
                val viewType = when {
                    // 前 3
                    item.index <= 3 -> 0
                    else -> item.index
                }
                val list = itemViewType.getOrPut(viewType) { mutableListOf() }
                list.add(item)
            }

            itemViewType.values.toMutableList()
        }

        // 填充使满 6
        val rest = (6 - (items?.size ?: 0))
        // With the three rows from the example, rest is 6 - 3 = 3, so three empty lists are
        // appended; seven or more rows make rest negative and nothing is added. A null ranks field
        // leaves items null, and the adapter gets an empty list.
        if (rest > 0 && items != null) {
            for (index in 0 until rest) {
                items.add(mutableListOf())
            }
        }

        adapter.setItems(items ?: emptyList())

        // Visibility follows the raw rank count, not the padded row count. An empty ranks list
        // therefore shows the empty view even though six padding rows were set.
        val size = rankListHourDetailData?.ranks?.size ?: 0
        if (size > 0) {
            binding.recyclerView.isVisible = true
            binding.emptyView.isVisible = false
        } else {
            binding.recyclerView.isVisible = false
            binding.emptyView.isVisible = true
            binding.emptyView.setDesc(resources.getString(StringIds.rank_empty_desc))
        }

        // 我的排行
        rankInfo = rankListHourDetailData?.ownerRank
        rankInfo?.also {
            binding.meItem.avatar.user = it.user
            binding.meItem.nickname.text = it.user?.nickname
            binding.meItem.score.text = formatCompactCount(it.score)
            // A positive score shows the index, capped as "100+" above 100: index 57 shows "57"
            // and index 130 shows "100+". A score of zero or less shows "-".
            if (it.score > 0) {
                binding.meItem.rank.text = if (it.index <= 100) "${it.index}" else "100+"
            } else {
                binding.meItem.rank.text = "-"
            }
            // The colour follows the index even when the text shows "-" or "100+".
            when (it.index) {
                // 排序前三特殊颜色
                1 -> binding.meItem.rank.setTextColor(
                    ResourcesCompat.getColor(resources, ColorIds.light_rank_0, null)
                )

                2 -> binding.meItem.rank.setTextColor(
                    ResourcesCompat.getColor(resources, ColorIds.light_rank_1, null)
                )

                3 -> binding.meItem.rank.setTextColor(
                    ResourcesCompat.getColor(resources, ColorIds.light_rank_2, null)
                )

                else -> binding.meItem.rank.setTextColor(
                    ResourcesCompat.getColor(resources, ColorIds.black_80, null)
                )
            }
            binding.meItem.root.isVisible = true
        } ?: run {
            // Without an own rank the whole own-rank row is hidden.
            binding.meItem.root.isVisible = false
        }
    }

    /**
     * For a user who is live or online in chat, a tap is refused with a toast while the anchor
     * view model holds a current anchor. If that user owns the current room, a user card is shown;
     * otherwise the tap goes to launchLiveOrUserPage. Any other user gets a user card. The returns
     * inside the inline also leave the whole method, so those two cases skip the dismissal at the
     * end. Every other path, including a rank with no user, ends by dismissing the parent when it
     * is a BindingBottomSheetFragment2.
     */
    private fun handleRankClick(rankInfo: RankListDetailRankInfo) {
        // 用户卡片
        rankInfo.user?.also { user ->

            if (GuildMemberUtil.isLive(user) || GuildMemberUtil.isChatOnline(user)) {
                if (anchorViewModel.currentAnchor.value != null) {
                    showToastRes(StringIds.living_anchor_cannot_skip_page)
                    return
                }

                if (feedViewModel.room.value?.user?.userId == user.userId) {
                    // 点击的是当前直播间的主播，展示其用户卡
                    UserCardFragment.newInstance(user).show(requireActivity().supportFragmentManager)
                    rankViewModel.closeLiveHourRanks()
                    return
                }

                // closeLiveHourRanks runs only when the callback reports true. The parent
                // dismissal after this block happens either way.
                handleUserAction(user) {
                    rankViewModel.closeLiveHourRanks()
                }
            } else {
                UserCardFragment.newInstance(user).show(requireActivity().supportFragmentManager)
                rankViewModel.closeLiveHourRanks()
            }
        }
        (parentFragment as? BindingBottomSheetFragment2<*>)?.dismiss()
    }

    /**
     * Passes the current room to launchLiveOrUserPage and runs block only when its callback
     * reports true.
     */
    private fun handleUserAction(user: User, block: () -> Unit) {
        user.launchLiveOrUserPage(
            requireActivity(),
            feedViewModel.room.value
        ) {
            if (it) block()
        }
    }
}
