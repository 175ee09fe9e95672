/*
 * Shows the outcome of a PK match for one anchor in a bottom sheet. It fills in both sides'
 * avatars, scores and win/lose/draw tags, a proportional score bar, and a ranked list of top
 * users. newInstance stores the anchor id in the arguments, and the lazy anchorId reads it back.
 * onViewCreated installs the list adapter first, then fetches the result in a coroutine tied to
 * the view lifecycle and fills the sheet when it answers. The header view is inflated once,
 * wrapped in RootBinding and handed to the adapter as its header row.
 */
package com.dormelor.app.live.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.dormelor.app.data.api.ApiClient
import app.binding.PkResultBinding
import app.binding.PkResultBinding2
import app.binding.PkResultHeaderBinding
import app.common.HeaderRecyclerViewAdapter
import app.common.formatCount
import app.common.safeApiCall
import app.common.setTextColorRes
import app.notify.dpToPx
import app.res.ColorIds
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.PkResultData
import com.dormelor.app.widget.Avatar
import androidx.core.view.doOnLayout
import kotlinx.coroutines.launch

class FragmentPkResult : BindingBottomSheetFragment2<PkResultBinding2>() {
    companion object {
        /**
         * Build the fragment here, because anchorId reads "anchorId" with a non-null assertion and
         * a fragment without this argument throws on first use.
         */
        fun newInstance(anchorId: String) = FragmentPkResult().apply {
            arguments = Bundle().apply { putString("anchorId", anchorId) }
        }
    }

    /**
     * Adapts an already inflated view to the ViewBinding interface so the header adapter can
     * accept it as a header binding.
     */
    inner class RootBinding(private val root: View) : ViewBinding {
        override fun getRoot() = root
    }

    private val anchorId: String by lazy { arguments?.getString("anchorId")!! }
    /**
     * Inflated from the fragment's own layoutInflater without a parent, and only on first access
     * through rootViewHolder.
     */
    private val binding2: PkResultHeaderBinding by lazy { PkResultHeaderBinding.inflate(layoutInflater) }
    private val rootViewHolder: RootBinding by lazy { RootBinding(binding2.root) }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ) = PkResultBinding2.inflate(inflater, container, attachToRoot)

    private val topUserAdapter =
        object : HeaderRecyclerViewAdapter<PkResultData.TopPkUser, PkResultBinding>() {
            // Returns the same RootBinding on every call, so the single header view is reused
            // rather than inflated again.
            override fun createHeaderBinding(
                inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean
            ) = rootViewHolder
            override fun createItemBinding(
                inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean
            ) = PkResultBinding.inflate(inflater, parent, attachToRoot)
            // The rank text and its color both come from the position passed in; getRankColorRes
            // maps that position to a color.
            override fun bindItem(binding: PkResultBinding, item: PkResultData.TopPkUser, position: Int) {
                binding.avatar.setUser(item.user)
                binding.nickname.text = item.user.nickname
                binding.rank.text = position.toString()
                binding.score.text = formatCount(item.score)
                binding.rank.setTextColorRes(getRankColorRes(position))
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = topUserAdapter

        // Read with requireContext() before the coroutine suspends; the value is compared against
        // container.width in the layout callback below, so both are in the same units.
        val marginDp = requireContext().dpToPx(36)
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.pkResult(anchorId)
            }
            // On failure, handleResponse toasts the message and nothing in the sheet is filled.
            if (!resp.isSuccess()) {
                resp.handleResponse { toastText(it) }
                return@launch
            }
            val data = resp.data!!
            // The anchor's own entry becomes the left side and the first other user the right; any
            // further users are ignored. If either side is missing, the coroutine stops without
            // showing any message.
            val left = data.users.firstOrNull { it.user.userId == anchorId } ?: return@launch
            val right = data.users.firstOrNull { it.user.userId != anchorId } ?: return@launch
            // Two zero scores would divide zero by zero, so a fixed share is used instead.
            // Example: scores 300 and 100 give 300 / 400 = 0.75.
            val percent = if (left.score + right.score == 0L)
                0.52f
            else
                (left.score.toFloat() / (left.score + right.score).toFloat())
            // Reads the binding property once so the layout callback and all the updates below use
            // the same instance.
            val binding = binding
            val params = binding.loadingView.layoutParams
            // On a 400px container, 0.75 gives 300px. The clamp keeps at least marginDp visible on
            // each side. coerceIn throws if the container is narrower than twice marginDp; an
            // answer that comes before the sheet's first layout waits for it.
            binding.progressContainer.doOnLayout { container ->
                params.width = (container.width * percent).toInt()
                    .coerceIn(marginDp, container.width - marginDp)
                binding.loadingView.requestLayout()
            }
            binding.ivAvatarA.setUser(left.user)
            binding.tvLeftScore.text = left.score.toString()
            binding.ivAvatarB.setUser(right.user)
            binding.tvRightScore.text = right.score.toString()
            // A blank winner means a draw on both sides. A winner equal to the left id marks the
            // left side as winner, and any other non-blank value marks the right side as winner.
            if (data.winner.isBlank()) {
                binding.tvPkResultLeft.text = getText(StringIds.draw)
                binding.tvPkResultLeft.setTextColorRes(ColorIds.pk_result_draw)
                binding.tvPkResultLeft.setBackgroundResource(Drawables.tag_pk_result_draw)
                binding.tvPkResultRight.text = getText(StringIds.draw)
                binding.tvPkResultRight.setTextColorRes(ColorIds.pk_result_draw)
                binding.tvPkResultRight.setBackgroundResource(Drawables.tag_pk_result_draw)
            } else if (data.winner == left.user.userId) {
                binding.tvPkResultLeft.text = getText(StringIds.win)
                binding.tvPkResultLeft.setTextColorRes(ColorIds.pk_result_win)
                binding.tvPkResultLeft.setBackgroundResource(Drawables.tag_pk_result_win)
                binding.tvPkResultRight.text = getText(StringIds.lose)
                binding.tvPkResultRight.setTextColorRes(ColorIds.pk_result_lose)
                binding.tvPkResultRight.setBackgroundResource(Drawables.tag_pk_result_lose)
            } else {
                binding.tvPkResultLeft.text = getText(StringIds.lose)
                binding.tvPkResultLeft.setTextColorRes(ColorIds.pk_result_lose)
                binding.tvPkResultLeft.setBackgroundResource(Drawables.tag_pk_result_lose)
                binding.tvPkResultRight.text = getText(StringIds.win)
                binding.tvPkResultRight.setTextColorRes(ColorIds.pk_result_win)
                binding.tvPkResultRight.setBackgroundResource(Drawables.tag_pk_result_win)
            }
            // Only null hides the list; a non-null but empty list still shows the RecyclerView and
            // keeps the empty view hidden.
            if (data.top != null) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.loadEmptyView.visibility = View.GONE
                topUserAdapter.replaceItems(data.top)
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.loadEmptyView.visibility = View.VISIBLE
                topUserAdapter.clearItems()
            }
        }
    }

    /**
     * Positions 0 and 1 share the first color, 2 and 3 take the next two, and every position from
     * 4 up takes the last.
     */
    private fun getRankColorRes(position: Int) = when (position) {
        0 -> ColorIds.light_rank_0
        1 -> ColorIds.light_rank_0
        2 -> ColorIds.light_rank_1
        3 -> ColorIds.light_rank_2
        else -> ColorIds.light_rank_3
    }
}
