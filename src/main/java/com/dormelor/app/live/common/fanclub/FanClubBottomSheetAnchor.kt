/*
 * Shows a bottom sheet built from a FanClubAnchorInfo passed in the fragment arguments, with the
 * current profile's avatar and nickname, a rank line and a two-tab pager. The lazily read info
 * feeds the header, the pager pages and the tab titles. A help icon opens a rules web page in
 * another sheet. The main button asks the shared view model to open the gift panel and then closes
 * this sheet.
 */
package com.dormelor.app.live.common.fanclub

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.FanClubBottomSheetAnchorBinding
import app.common.formatApproxCount
import app.res.StringIds
import app.res.StyleIds
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.FanClubAnchorInfo
import com.dormelor.app.data.model.UserInfo2
import com.dormelor.app.live.base.LiveRoomBindingBottomSheetFragment
import com.dormelor.app.live.common.LiveRoomFansClubWebFragment

class FanClubBottomSheetAnchor : LiveRoomBindingBottomSheetFragment<FanClubBottomSheetAnchorBinding>() {

    companion object {

        /**
         * Build the sheet only through this method: the lazy info reads the "data" key from the
         * arguments and throws if the arguments or the value are missing.
         */
        fun newInstance(info: FanClubAnchorInfo): FanClubBottomSheetAnchor {
            val fragment = FanClubBottomSheetAnchor()
            fragment.arguments = bundleOf("data" to info)
            return fragment
        }
    }

    /**
     * Declared inner so createFragment can read the outer info. Position 0 gives the task page and
     * every other position gives the member page, so the count must stay 2.
     */
    inner class FanClubPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> TaskFragment.create(info.tasks)
                else -> MemberFragment.newInstance(info.todayJoin)
            }
        }
    }

    private val info: FanClubAnchorInfo by lazy {
        requireArguments().getParcelable<FanClubAnchorInfo>("data")!!
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FanClubBottomSheetAnchorBinding {
        return FanClubBottomSheetAnchorBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), StyleIds.TransparentBottomSheetDialogTheme2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user : UserInfo2? = ProfileManager.requireInstance().getProfileBase()
        binding.avatar.set(user)
        binding.tvTitle.text = getString(StringIds.fan_club_member_joined_title_s,user?.nickname)
        // Rank 0 and any rank above 100 both show "100+". For example, 150 shows "100+" and 37
        // shows "37".
        binding.tvRank2.text = if(info.rankInfo.rank > 100 || info.rankInfo.rank == 0) "100+" else
            info.rankInfo.rank.toString()
        // Rank 1 uses desc_1 and ranks 2 to 100 use desc_2. Every other rank, including 0, uses
        // desc_3. Each branch formats gapScore with formatApproxCount.
        binding.tvRankDesc.text = if (info.rankInfo.rank == 1) {
            getString(StringIds.fan_club_rank_desc_1,
                formatApproxCount(info.rankInfo.gapScore))
        } else if (info.rankInfo.rank in 2..100){
            getString(StringIds.fan_club_rank_desc_2,
                formatApproxCount(info.rankInfo.gapScore))
        }else{
            getString(StringIds.fan_club_rank_desc_3,formatApproxCount(info.rankInfo.gapScore))
        }

        binding.viewPager.apply {
            // The adapter uses childFragmentManager, so the pages are child fragments of this
            // sheet.
            adapter = FanClubPagerAdapter(childFragmentManager, lifecycle)
        }

        // Attach only after the adapter is set, because TabLayoutMediator needs an adapter when it
        // attaches. The title for tab 1 includes the member count.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when(position) {
                0 -> getString(StringIds.fanclub_anchor_tab_title_task)
                1 -> getString(StringIds.fanclub_anchor_tab_title_member_s, info.members)
                else -> ""
            }
        }.attach()

        // web
        binding.ivHelp.setOnClickListener {
            LiveRoomFansClubWebFragment.newInstance(WebUrls.fansClubRuleUrl, requireHigh = 568)
                .show(parentFragmentManager)
        }

        binding.button.setOnClickListener {
            // dismissAllowingStateLoss closes the sheet without throwing if its state has already
            // been saved.
            viewModel.openGiftPanel(1)
            dismissAllowingStateLoss()
        }
    }
}
