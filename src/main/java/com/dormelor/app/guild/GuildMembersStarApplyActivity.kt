/*
 * Hosts two ViewPager2 tabs for one guild: applicable members and apply records. Both tabs'
 * fragments are built from the "id" extra written by start. TabLayoutMediator sets the base tab
 * titles. After each successful load, the first tab's fragment calls updateApplicableCount, which
 * appends the member count to that tab's title. A help button opens the rules page through
 * SchemeProxy.
 */
package com.dormelor.app.guild

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import app.base.BindingActivity
import app.binding.GuildMembersStarApplyBinding
import com.dormelor.app.core.SchemeProxy
import app.core.toWebLink
import com.dormelor.app.core.WebUrls
import app.res.StringIds

class GuildMembersStarApplyActivity : BindingActivity<GuildMembersStarApplyBinding>() {

    /**
     * A missing extra yields 0, and that value is passed on to both fragments.
     */
    private val guildId: Int by lazy {
        intent.getIntExtra("id", 0)
    }
    /**
     * Holds the latest count passed to updateApplicableCount.
     */
    private var pendingApplyCount: Int? = null

    override fun inflateBinding(inflater: LayoutInflater): GuildMembersStarApplyBinding =
        GuildMembersStarApplyBinding.inflate(inflater)

    /**
     * Rewrites only tab 0. For example, a count of 4 gives "<applicable label> (4)". If the tab
     * does not exist yet, getTabAt returns null and only the stored count changes.
     */
    fun updateApplicableCount(count: Int) {
        pendingApplyCount = count
        val tab = binding.tabLayout.getTabAt(0)
        tab?.text = getString(StringIds.guild_member_tab_applicable) + " ($count)"
    }

    // Opens the rules page for star host applications.
    fun openApplyRule() {
        SchemeProxy.handleScheme(
            this,
            WebUrls.applyStarHostRuleUrl.toWebLink()
        )
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnHelp.setOnClickListener { openApplyRule() }
        // With only two pages, a limit of 2 keeps the other page laid out alongside the current
        // one, so the records fragment is built without being visited.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            // Position 0 must stay the applicable fragment because updateApplicableCount writes to
            // tab 0.
            override fun createFragment(position: Int) = when (position) {
                0 -> GuildMembersStarApplicableFragment.newInstance(guildId)
                else -> GuildMembersStarApplyRecordFragment.newInstance(guildId)
            }

            // This count must match the positions handled in createFragment and in the mediator's
            // title mapping.
            override fun getItemCount() = 2
        }
        // The mediator needs the adapter set before attach, which is why it comes after the
        // adapter assignment.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(StringIds.guild_member_tab_applicable)
                else -> getString(StringIds.guild_member_tab_apply_records)
            }
        }.attach()
    }

    companion object {
        /**
         * Writes the "id" extra that guildId reads back.
         */
        fun start(activity: Context, id: Int) {
            val intent = Intent(activity, GuildMembersStarApplyActivity::class.java)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }
}
