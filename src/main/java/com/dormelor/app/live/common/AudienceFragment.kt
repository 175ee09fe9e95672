/*
 * Shows a bottom sheet that pages between three audience lists for one room: online viewers, the
 * daily ranking and the weekly ranking. A ViewPager2 creates each child fragment by position and
 * passes along the room id taken from this sheet's own arguments. A TabLayoutMediator labels the
 * tabs using the same position mapping, and a help button opens a web page inside the sheet.
 */
package com.dormelor.app.live.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.WebUrls
import app.binding.LiveAudienceBinding
import app.live.vm.LiveCommonViewModel
import app.res.StringIds

class AudienceFragment: BindingBottomSheetFragment2<LiveAudienceBinding>() {
    companion object {
        fun newInstance(roomId: String): AudienceFragment {
            val fragment = AudienceFragment()
            val args = Bundle()
            args.putString("roomId", roomId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?,
                                attachToParent: Boolean): LiveAudienceBinding {
        return LiveAudienceBinding.inflate(inflater, container, attachToParent)
    }

    private val viewModel by activityViewModels<LiveCommonViewModel>()
    /**
     * newInstance puts "roomId" into the arguments; a sheet created any other way fails here with
     * a NullPointerException on first access.
     */
    private val roomId: String by lazy { requireArguments().getString("roomId")!! }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.helpButton.setOnClickListener {
            val fragment = LiveRoomFansClubWebFragment.newInstance(WebUrls.onlineAudienceRankUrl,
                requireHigh = 594)
            fragment.show(childFragmentManager)
        }
        // Passing childFragmentManager makes the pages children of this sheet.
        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                // This count must match the cases in createFragment and the tab titles below:
                // positions 0 and 1 are handled explicitly, and every other index gets the weekly
                // ranking.
                return 3
            }

            override fun createFragment(position: Int): Fragment {
                if (position == 0) {
                    return AudienceOnlineFragment.newInstance(roomId)
                } else if (position == 1) {
                    return AudienceDayRankFragment.newInstance(roomId)
                }
                return AudienceWeekRankFragment.newInstance(roomId)
            }
        }
        // attach() reads the pager's adapter, so it has to run after the adapter is assigned.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            // Set the tab title based on the position
            when (position) {
                0 -> tab.text = getString(StringIds.online_audience)
                1 -> tab.text = getString(StringIds.day_rank)
                else -> tab.text = getString(StringIds.week_rank)
            }
        }.attach()
    }
}
