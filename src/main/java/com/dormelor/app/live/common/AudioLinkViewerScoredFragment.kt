/*
 * Shows the audio-link participants of one link ranked by score. When the view is created, it asks
 * the API for that link's scored ranking and, on success, passes the list to a diffing adapter
 * that draws each row with a rank colour, avatar, score and level badge. The link id travels in
 * the fragment arguments, so instances should come from newInstance. An empty list reveals the
 * empty view without its retry button, an error response shows a toast, and tapping a row opens a
 * user card.
 */
package com.dormelor.app.live.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormelor.app.data.api.ApiClient
import app.binding.FragmentLiveAudienceOnlineBinding
import app.binding.OnlineAudienceItemBinding
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.AudioLinkRank
import com.dormelor.app.data.model.AudioLinkRankScoredData
import app.common.BadgeDrawables
import com.dormelor.app.core.SpanBuilderFactory
import app.common.DiffRecyclerViewAdapter
import app.common.safeApiCall
import app.common.formatCount
import kotlinx.coroutines.launch
import com.dormelor.app.data.model.ResponseUtils
import app.res.ColorIds

/**
 * 按得分排名的音频连线观众列表
 */
class AudioLinkViewerScoredFragment : BindingFragment<FragmentLiveAudienceOnlineBinding>() {

    companion object {
        /**
         * The id is stored under the same "linkId" key that linkId reads back.
         */
        fun newInstance(linkId: String): AudioLinkViewerScoredFragment {
            return AudioLinkViewerScoredFragment().apply {
                arguments = Bundle().apply {
                    putString("linkId", linkId)
                }
            }
        }
    }

    private val linkId by lazy {
        // The !! makes a fragment built without newInstance throw the first time linkId is read,
        // which happens inside the request coroutine.
        requireArguments().getString("linkId")!!
    }

    class AudioLinkRankAdapter(private val fragment: AudioLinkViewerScoredFragment)
        : DiffRecyclerViewAdapter<AudioLinkRank, OnlineAudienceItemBinding>() {

        @SuppressLint("SetTextI18n")
        override fun bindItem(binding: OnlineAudienceItemBinding, data: AudioLinkRank, position: Int) {
            // Ranks 0, 1 and 2 each get their own colour, and every other value falls to
            // light_rank_3; for example, rank 7 or rank -1 both use light_rank_3.
            binding.rank.setTextColor(
                when (data.rank) {
                    0 -> ResourcesCompat.getColor(fragment.resources, ColorIds.light_rank_0, null)
                    1 -> ResourcesCompat.getColor(fragment.resources, ColorIds.light_rank_1, null)
                    2 -> ResourcesCompat.getColor(fragment.resources, ColorIds.light_rank_2, null)
                    else -> ResourcesCompat.getColor(fragment.resources, ColorIds.light_rank_3, null)
                }
            )

            binding.nickname.text = data.user.nickname
            binding.avatar.setUser(data.user)
            binding.score.text = formatCount(data.score)
            binding.rank.text = data.rank.toString()
            binding.badgeAdmin.isVisible = data.user.isAdmin
            // Visibility is set on every bind, so a reused row that showed a badge hides it for a
            // level-0 user; the old text is left but not shown.
            binding.extText.visibility = if (data.user.level > 0) View.VISIBLE else View.GONE
            if (data.user.level > 0) {
                binding.extText.text = SpanBuilderFactory.createSpanBuilder().appendDrawable(BadgeDrawables.getLevelBadge(binding.root.resources, data.user.level)).toSpannable()
            }
            // The listener is replaced on each bind so that it captures the user of the row's
            // current item.
            binding.root.setOnClickListener {
                val card = UserCardFragment.newInstance(data.user, true)
                card.show(fragment.childFragmentManager)
            }
        }

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ) =
            OnlineAudienceItemBinding.inflate(layoutInflater, parent, attachToParent)
    }

    /**
     * Lazy means one adapter per fragment instance, which onViewCreated attaches to the
     * RecyclerView.
     */
    private val adapter by lazy {
        AudioLinkRankAdapter(this)
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentLiveAudienceOnlineBinding.inflate(layoutInflater, container, attachToParent)

    private fun applyRankData(doc: AudioLinkRankScoredData) {
        adapter.replaceItemsWithDiff(doc.list)
        // Only the empty case touches the empty view here; a non-empty list leaves it as the
        // layout set it.
        if (doc.list.isEmpty()) {
            binding.emptyView.root.visibility = View.VISIBLE
            binding.emptyView.btnRetry.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // A request is launched on each view creation, so a recreated view fetches the ranking
        // again.
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.getAudioLinkUserRankScored(linkId)
            }
            // Success and error are checked separately, so a response matching neither changes
            // nothing on screen.
            if (ResponseUtils.isSuccess(resp)) {
                applyRankData(ResponseUtils.data(resp))
            }
            if (ResponseUtils.isError(resp)) {
                resp.handleResp { msg -> showToast(msg) }
            }
        }
    }
}
