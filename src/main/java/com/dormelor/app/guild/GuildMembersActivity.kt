/*
 * Shows a guild's members in two ViewPager2 tabs, star hosts first and all members second, with an
 * invite dialog for sharing the guild's display ID. The member ID and display ID come from the
 * "id" and "showId" extras written by start and are read lazily, then passed to both fragments.
 * updateMemberBadge can set or clear a count badge on the second tab.
 */
package com.dormelor.app.guild

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import app.base.BindingActivity
import app.binding.GuildInviteBinding
import app.binding.GuildMembersBinding
import app.common.copyToClipboard
import app.res.ColorIds
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog

class GuildMembersActivity : BindingActivity<GuildMembersBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): GuildMembersBinding {
        return GuildMembersBinding.inflate(inflater)
    }

    /**
     * A missing extra gives 0 here and an empty string for showId below.
     */
    private val memberId: Int by lazy { readMemberIdExtra(this) }

    private val showId: String by lazy { readShowIdExtra(this) }

    fun updateMemberBadge(count: Int) {
        // Any positive count shows its number on the all-members tab; zero or negative removes the
        // badge, and a missing tab makes both branches do nothing.
        if (count > 0) {
            binding.tabLayout.getTabAt(1)?.orCreateBadge?.apply {
                number = count
                backgroundColor = getColor(ColorIds.colorAccent)
            }
        } else {
            binding.tabLayout.getTabAt(1)?.removeBadge()
        }
    }

    private fun showInviteDialog() {
        val dialog = object : BaseAlertDialog<GuildInviteBinding>(this) {
            override fun createViewBinding(inflater: LayoutInflater): GuildInviteBinding {
                val binding = GuildInviteBinding.inflate(inflater)
                binding.tvContent.text = getString(StringIds.guild_invite_dialog_content, showId)
                binding.btnCopy.setOnClickListener {
                    // Copy copies the display ID, toasts a confirmation and closes the dialog.
                    copyToClipboard(this@GuildMembersActivity, showId)
                    val tips = resources.getString(StringIds.copy_guild_id_success_msg, showId)
                    this@GuildMembersActivity.showToast(tips)
                    dismiss()
                }
                return binding
            }
        }

        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnBack.setOnClickListener { finish() }
        binding.btnInvite.setOnClickListener { showInviteDialog() }

        binding.viewPager.run {
            // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
            offscreenPageLimit = 2
            adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int = 2
                override fun createFragment(position: Int): Fragment {
                    // Position 0 is the star-host page; any other position gets the all-members
                    // page.
                    return if (position == 0) GuildMemberStarFragment.newInstance(memberId, showId)
                    else GuildMemberAllFragment.newInstance(memberId, showId)
                }
            }
        }

        // Attached after the adapter is set, as the mediator needs the adapter to build tabs;
        // titles follow the same position order as createFragment.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = if (position == 0) getString(StringIds.guild_member_tab_star_host) else getString(StringIds.guild_member_tab_all_members)
        }.attach()
    }

    companion object {
        private fun readMemberIdExtra(activity: GuildMembersActivity):Int{
            return activity.intent.getIntExtra("id", 0)
        }

        private fun readShowIdExtra(activity: GuildMembersActivity): String{
            return activity.intent.getStringExtra("showId") ?: ""
        }

        fun start(
            activity: AppCompatActivity,
            id: Int,
            showId: String
        ) {
            val intent = Intent(activity, GuildMembersActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("showId", showId)
            activity.startActivity(intent)
        }
    }
}
