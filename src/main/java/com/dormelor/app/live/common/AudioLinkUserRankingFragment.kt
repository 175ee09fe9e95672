/*
 * Shows a vertical ranking of users for one room and user, loaded once per view, plus a pinned row
 * holding the caller's own entry. onViewCreated attaches a RankAdapter to the RecyclerView, then
 * fetches getAudioLinkUserRank through safeApiCall inside the view lifecycle scope. On success,
 * showRankData diffs the list into the adapter and binds data.mine into meItem through bindRank.
 * Both bindRank and RankAdapter.bindItem colour the rank text by value, with 0, 1 and 2 each
 * getting their own colour and every other value sharing one, and a tap on any row opens a user
 * card in this fragment's child fragment manager.
 */
package com.dormelor.app.live.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentLiveAudienceOnlineBinding
import app.binding.OnlineAudienceItemBinding
import app.common.BadgeDrawables
import app.common.DiffRecyclerViewAdapter
import app.common.formatCount
import app.common.safeApiCall
import app.res.ColorIds
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.data.model.AudioLinkRank
import com.dormelor.app.data.model.AudioLinkRankData
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.isSuccess

class AudioLinkUserRankingFragment : BindingFragment<FragmentLiveAudienceOnlineBinding>() {
    /**
     * Read lazily and force-unwrapped, so a fragment built without newInstance only throws when
     * the request in onViewCreated first reads these ids.
     */
    private val roomId: String by lazy { requireArguments().getString("roomId")!! }
    private val userId: String by lazy { requireArguments().getString("userId")!! }
    /**
     * The adapter keeps this fragment to reach its resources and its child fragment manager.
     */
    val adapter: RankAdapter by lazy { RankAdapter(this) }

    override fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean,
    ): FragmentLiveAudienceOnlineBinding {
        return FragmentLiveAudienceOnlineBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * The card is shown through the given fragment's child fragment manager, so it is tied to that
     * fragment's lifecycle.
     */
    private fun showUserCard(
        rank: AudioLinkRank, fragment: AudioLinkUserRankingFragment, view: View,
    ) {
        val card = UserCardFragment.newInstance(rank.user, true)
        card.show(fragment.childFragmentManager)
    }

    /**
     * Binds the pinned own-entry row, not a list row. It differs from bindItem in two ways: the
     * level badge is appended inline after the nickname while extText stays hidden, and a negative
     * rank prints "-". For example, rank 0 gets light_rank_0 and the text "0", while rank -1 falls
     * to the else colour light_rank_3 and shows "-".
     */
    fun bindRank(binding: OnlineAudienceItemBinding, rank: AudioLinkRank) {
        when (rank.rank) {
            0 -> {
                binding.rank.setTextColor(
                    ResourcesCompat.getColor(resources, ColorIds.light_rank_0, null),
                )
            }

            1 -> {
                binding.rank.setTextColor(
                    ResourcesCompat.getColor(resources, ColorIds.light_rank_1, null),
                )

            }

            2 -> {
                binding.rank.setTextColor(
                    ResourcesCompat.getColor(resources, ColorIds.light_rank_2, null),
                )

            }

            else -> {
                binding.rank.setTextColor(
                    ResourcesCompat.getColor(resources, ColorIds.light_rank_3, null),
                )
            }
        }

        binding.extText.visibility = View.GONE
        val nicknameBuilder = SpanBuilderFactory.createSpanBuilder()
        nicknameBuilder.append(rank.user.nickname)
        // A level of 0 or below adds no badge, leaving only the nickname.
        if (rank.user.level > 0) {
            val drawable = BadgeDrawables.getLevelBadge(
                binding.root.resources, rank.user.level
            )
            nicknameBuilder.appendDrawable(drawable)
        }
        binding.nickname.text = nicknameBuilder.getText()

        binding.avatar.setUser(rank.user, showBadge = true)
        binding.score.text = formatCount(rank.score)
        binding.rank.text = if (rank.rank < 0) "-" else rank.rank.toString()
        binding.badgeAdmin.visibility = if (rank.user.isAdmin) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.root.setOnClickListener { view ->
            showUserCard(rank, this@AudioLinkUserRankingFragment, view)
        }
    }

    fun showRankData(data: AudioLinkRankData) {
        adapter.replaceItemsWithDiff(data.list)
        // An empty list shows the empty view with its main layout hidden, and this method never
        // sets them back.
        if (data.list.isEmpty()) {
            binding.emptyView.root.visibility = View.VISIBLE
            binding.emptyView.layoutMain.visibility = View.GONE
        }

        // The own entry is bound whether or not the list is empty.
        val rank = data.mine
        bindRank(binding.meItem, rank)
    }

    /**
     * Bound list rows come from replaceItemsWithDiff, which passes the new list to the
     * DiffRecyclerViewAdapter base.
     */
    class RankAdapter(private val fragment: AudioLinkUserRankingFragment) :
        DiffRecyclerViewAdapter<AudioLinkRank, OnlineAudienceItemBinding>() {
        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean,
        ): OnlineAudienceItemBinding {
            return OnlineAudienceItemBinding.inflate(inflater, parent, attachToParent)
        }

        @SuppressLint("SetTextI18n")
        override fun bindItem(binding: OnlineAudienceItemBinding, data: AudioLinkRank, position: Int) {
            when (data.rank) {
                0 -> {
                    binding.rank.setTextColor(
                        ResourcesCompat.getColor(fragment.resources, ColorIds.light_rank_0, null),
                    )
                }

                1 -> {
                    binding.rank.setTextColor(
                        ResourcesCompat.getColor(fragment.resources, ColorIds.light_rank_1, null),
                    )

                }

                2 -> {
                    binding.rank.setTextColor(
                        ResourcesCompat.getColor(fragment.resources, ColorIds.light_rank_2, null),
                    )

                }

                else -> {
                    binding.rank.setTextColor(
                        ResourcesCompat.getColor(fragment.resources, ColorIds.light_rank_3, null),
                    )
                }
            }
            binding.nickname.text = data.user.nickname
            binding.avatar.setUser(data.user, showBadge = true)
            binding.score.text = formatCount(data.score)
            binding.rank.text = data.rank.toString()
            binding.badgeAdmin.visibility = if (data.user.isAdmin) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Hidden for level 0 or below. Its text is then left from an earlier bind but cannot
            // be seen.
            binding.extText.visibility = if (data.user.level > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (data.user.level > 0) {
                binding.extText.text = SpanBuilderFactory.createSpanBuilder().appendDrawable(
                    BadgeDrawables.getLevelBadge(
                        binding.root.resources, data.user.level,
                    )
                ).toSpannable()
            }
            // The listener is replaced on each bind, so a recycled row opens the card for the item
            // it shows now.
            binding.root.setOnClickListener { view ->
                showUserCard(data, fragment, view)
            }
        }

        private fun showUserCard(
            rank: AudioLinkRank, fragment: AudioLinkUserRankingFragment, view: View,
        ) {
            val card = UserCardFragment.newInstance(rank.user, true)
            card.show(fragment.childFragmentManager)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                requireContext(), LinearLayoutManager.VERTICAL, false
            )
        )
        binding.recyclerView.adapter = adapter

        // The request runs in the view's lifecycle scope, so it is cancelled if the view is
        // destroyed before it completes. Success and error are checked separately, and a response
        // that is neither changes nothing.
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.getAudioLinkUserRank(roomId, userId)
            }

            if (ResponseUtils.isSuccess(resp)) {
                val data = ResponseUtils.data(resp)
                showRankData(data)
            }

            if (ResponseUtils.isError(resp)) {
                // The failure message goes only to a toast, and the list stays as it was.
                resp.handleResp { message ->
                    showToast(message)
                }
            }
        }
    }

    companion object {
        /**
         * Both ids go into the arguments Bundle, which the lazy properties read back.
         */
        fun newInstance(roomId: String, userId: String): AudioLinkUserRankingFragment {
            val fragment = AudioLinkUserRankingFragment()
            val args = Bundle()
            args.putString("roomId", roomId)
            args.putString("userId", userId)
            fragment.arguments = args
            return fragment
        }
    }
}
