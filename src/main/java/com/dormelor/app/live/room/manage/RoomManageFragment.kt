/*
 * Builds the room management sheet from its arguments: newInstance packs the room id, the
 * permission bits and a start tab name, and the sheet reads them lazily once its view exists. The
 * permission bits pick which tabs appear, in enum order. Each tab's page is a list fragment for
 * the same room. The pager then opens on the requested tab if that tab was kept.
 */
package com.dormelor.app.live.room.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.RoomManageBinding
import app.res.StringIds
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.google.android.material.tabs.TabLayoutMediator
import util.PermissionHelper

/**
 * Room management sheet of the anchor or a room manager: one tab per list the permission bits
 * ([PermissionHelper]) allow (muted users, blocked users, banned words), opened on a chosen tab.
 */
class RoomManageFragment : BindingBottomSheetFragment2<RoomManageBinding>() {

    /** The tabs in sheet order, each with its title and the permission bit it needs. */
    enum class StreamViewModel(val title: Int, val perm: Int) {
        MuteChat(StringIds.fragment_room_manage_mute_chat_title, PermissionHelper.MUTE),
        Block(StringIds.fragment_room_manage_block_title, PermissionHelper.BLOCK),
        BanWord(StringIds.room_manage_ban_word_title, PermissionHelper.BAN_WORDS),
    }

    private val roomId by lazy { requireArguments().getString("roomId").orEmpty() }
    private val tabs by lazy {
        // A tab is kept when its bit is set in perm. With only the MUTE and BAN_WORDS bits set,
        // tabs is [MuteChat, BanWord], so BanWord sits at position 1. If none of the bits are set,
        // the list is empty and the pager has no pages.
        val perm = requireArguments().getInt("perm")
        StreamViewModel.entries.filter { (perm and it.perm) != 0 }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        RoomManageBinding.inflate(inflater, container, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int): Fragment = when (tabs[position]) {
                StreamViewModel.MuteChat -> RoomManageMuteChatFragment.newInstance(roomId)
                StreamViewModel.Block -> RoomManageBlockFragment.newInstance(roomId)
                StreamViewModel.BanWord -> RoomManageBanWordFragment.newInstance(roomId)
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(tabs[position].title)
        }.attach()
        // indexOfFirst gives -1 when the named tab was filtered out. The check start > 0 skips
        // that case and also index 0, which the pager already shows.
        val start = tabs.indexOfFirst { it.name == requireArguments().getString("tab") }
        if (start > 0) binding.viewPager.setCurrentItem(start, false)
    }

    companion object {
        fun newInstance(roomId: String, perm: Int, tab: StreamViewModel = StreamViewModel.MuteChat) =
            RoomManageFragment().apply {
                arguments = Bundle().apply {
                    putString("roomId", roomId)
                    putInt("perm", perm)
                    putString("tab", tab.name)
                }
            }
    }
}
