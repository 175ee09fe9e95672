/*
 * Shows a guild's star-host application records in a pull-to-refresh list. The fragment reads the
 * guild id from its arguments, fetches the records through the API client and passes the list to
 * the nested adapter, whose view holder renders each record. Loading runs once when the view is
 * created and again on every swipe refresh, both in the view lifecycle scope. Each row shows the
 * applicant, the apply time, a colored review status and an optional badge, plus the audit details
 * once the record is no longer pending; tapping a row opens the applicant's user page.
 */
package com.dormelor.app.guild

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.GuildStarHostApplyRecord
import com.dormelor.app.data.model.data
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.widget.onRefresh
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.formatDateTime
import app.common.safeApiCall
import app.binding.GuildMemberStarApplyRecordBinding
import app.binding.RefreshableRecyclerBinding
import app.notify.SpacingItemDecoration
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.DimenIds
import app.res.StringIds
import com.dormelor.app.data.model.isError

class GuildMembersStarApplyRecordFragment : BindingFragment<RefreshableRecyclerBinding>() {
    companion object {
        /**
         * Stores the guild id in the arguments bundle under "id", where guildId reads it back, so
         * the id is kept when the fragment is recreated.
         */
        fun newInstance(id: Int): GuildMembersStarApplyRecordFragment {
            return GuildMembersStarApplyRecordFragment().apply {
                arguments = Bundle().apply {
                    putInt("id", id)
                }
            }
        }
    }

    /**
     * Lazy, so the bundle is read on first use; requireArguments throws if the fragment was built
     * without newInstance.
     */
    private val guildId by lazy { requireArguments().getInt("id") }
    /**
     * The adapter keeps a reference to the fragment so its view holders can resolve strings
     * through it.
     */
    private val adapter by lazy { Adapter(this) }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): RefreshableRecyclerBinding {
        return RefreshableRecyclerBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Shows the spinner, fetches the records, then replaces the adapter items and toggles the
     * empty view to match the new list.
     */
    private suspend fun load() {
        try {
            binding.swipeRefresh.isRefreshing = true
            val resp = safeApiCall {
                ApiClient.service.guildStarHostApplyRecords(guildId)
            }
            // On an error response the message is shown as a toast and the method returns early,
            // leaving the previous list and empty view unchanged.
            if (resp.isError()) {
                resp.handleResp {
                    showToast(it)
                }
                return
            }
            val rState = resp.data()
            adapter.setItems(rState.list)
            if (rState.list.isEmpty()) {
                binding.emptyView.root.visibility = View.VISIBLE
            } else {
                binding.emptyView.root.visibility = View.GONE
            }
        } finally {
            // Runs on success, on the early error return and on cancellation, so the spinner never
            // stays on.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val padding = requireContext().resources.getDimensionPixelSize(DimenIds.dp16)
        // With no item animator, replacing the whole list on refresh does not play change
        // animations.
        binding.recyclerView.itemAnimator = null
        // Only left and right padding; the item decoration uses the same 16dp value for spacing
        // between rows.
        binding.recyclerView.setPadding(padding, 0, padding, 0)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(padding))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Pull-to-refresh reloads in the view lifecycle scope, so the load stops when the view is
        // destroyed.
        binding.swipeRefresh.onRefresh(viewLifecycleScope) {
            load()
        }
        viewLifecycleScope.launch {
            load()
        }
    }

    class Adapter(private val frag: GuildMembersStarApplyRecordFragment) :
        MultipleBindingRecyclerViewAdapter<GuildStarHostApplyRecord>() {

        class ViewHolder(
            private val frag: GuildMembersStarApplyRecordFragment,
            binding: GuildMemberStarApplyRecordBinding
        ) : MultipleBindingRecyclerViewAdapter.BindingViewHolder<GuildStarHostApplyRecord, GuildMemberStarApplyRecordBinding>(binding) {

            override fun bindData(data: GuildStarHostApplyRecord) {
                binding.avatar.set(data.user)
                binding.tvNickname.text = data.user.nickname
                binding.tvId.text = context.getString(StringIds.id_s, data.user.showId)
                // applyTime is multiplied by 1000 before formatting, so a value of 1700000000 is
                // passed as 1700000000000.
                binding.tvApplyTime.text =
                    frag.getString(StringIds.guild_members_star_apply_time, context.formatDateTime(data.applyTime * 1000))
                // Maps the status code to a label and color; any code outside the four known
                // statuses only clears the text.
                when (data.status) {
                    GuildStarHostApplyRecord.Status2.Pending.code -> {
                        binding.tvReviewStatus.text = frag.getString(StringIds.guild_members_star_review_status_pending)
                        // The 8-digit hex value is ARGB, so the 99 prefix makes this gray text
                        // partly transparent.
                        binding.tvReviewStatus.setTextColor(Color.parseColor("#99161616"))
                    }
                    GuildStarHostApplyRecord.Status2.Approved.code -> {
                        binding.tvReviewStatus.text = frag.getString(StringIds.guild_members_star_review_status_approved)
                        binding.tvReviewStatus.setTextColor(Color.parseColor("#00D804"))
                    }
                    GuildStarHostApplyRecord.Status2.NotApproved.code -> {
                        binding.tvReviewStatus.text = frag.getString(StringIds.guild_members_star_review_status_not_approved)
                        binding.tvReviewStatus.setTextColor(Color.parseColor("#FF9A27"))
                    }
                    GuildStarHostApplyRecord.Status2.Rejected.code -> {
                        binding.tvReviewStatus.text = frag.getString(StringIds.guild_members_star_review_status_rejected)
                        binding.tvReviewStatus.setTextColor(Color.parseColor("#FF3232"))
                    }
                    else -> {
                        binding.tvReviewStatus.text = ""
                    }
                }
                // 勋章
                if (data.grade.isNullOrEmpty()) {
                    binding.llBadge.visibility = View.GONE
                } else {
                    binding.llBadge.visibility = View.VISIBLE
                    // Badge text joins the star-host label and the grade with " - ".
                    binding.tvBadge.text = frag.getString(StringIds.live_start_cert_info_msg_star_host) + " - " + data.grade
                }
                // 是否已经通过或驳回审核
                if (data.status == GuildStarHostApplyRecord.Status2.Pending.code) {
                    // Pending records have no audit yet, so the divider and the review info are
                    // hidden.
                    binding.divider2.visibility = View.GONE
                    binding.tvReviewInfo.visibility = View.GONE
                } else {
                    binding.divider2.visibility = View.VISIBLE
                    binding.tvReviewInfo.visibility = View.VISIBLE
                    // When a reason is present it goes on a second line under the review time.
                    if (!data.reason.isNullOrEmpty()) {
                        binding.tvReviewInfo.text = frag.getString(
                            StringIds.guild_members_star_review_time,
                            context.formatDateTime((data.auditedAt ?: 0L) * 1000)
                        ) + "\n" +
                                frag.getString(StringIds.guild_members_star_review_reason, data.reason)
                    } else {
                        // A null auditedAt falls back to 0, which is formatted as time zero.
                        binding.tvReviewInfo.text = frag.getString(
                            StringIds.guild_members_star_review_time,
                            context.formatDateTime((data.auditedAt ?: 0L) * 1000)
                        )
                    }
                }
                // The listener is set again on every bind, so a recycled row opens the user of the
                // record it now shows.
                binding.root.setOnClickListener {
                    UserPageActivity.launch(context, data.user)
                }
            }
        }

        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MultipleBindingRecyclerViewAdapter.BindingViewHolder<GuildStarHostApplyRecord, *> {
            // Only one view type exists, so viewType is ignored; the view is inflated with attach
            // set to false because RecyclerView attaches it itself.
            return ViewHolder(
                this.frag,
                GuildMemberStarApplyRecordBinding.inflate(
                    LayoutInflater.from(this.frag.context),
                    parent,
                    false
                )
            )
        }

    }

}
