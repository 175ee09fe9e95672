/*
 * Shows one user's following and follower lists as two ViewPager2 pages, reading type, userId and
 * title from the launching intent. Both pages are created for userId, and TabLayoutMediator labels
 * the tabs by position. type picks the starting page without animation, and start is what puts
 * these extras in place.
 */
package com.dormelor.app.relationship

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BindingActivity
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.GuestRelationshipBinding
import app.res.StringIds

/**
 * Shows another user's following and follower lists in two tabs.
 */
class GuestRelationshipActivity : BindingActivity<GuestRelationshipBinding>() {

    /**
     * Each lazy value is read on first access, after the intent is available; a missing type falls
     * back to 1, the following tab.
     */
    private val type by lazy { intent.getIntExtra("type", 1) }
    /**
     * The !! makes a missing userId throw when the first page is created, not when the activity
     * starts.
     */
    private val userId by lazy { intent.getStringExtra("userId")!! }
    /**
     * A missing title gives null, which leaves the title text empty.
     */
    private val title by lazy { intent.getStringExtra("title") }

    override fun inflateBinding(layoutInflater: LayoutInflater) = GuestRelationshipBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.titleText.text = title
        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not recreate
        // either fragment.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            // FOLLOWING is position 0 and FOLLOWERS position 1.
            override fun createFragment(position: Int) = if (position == 0) {
                FollowRelationshipFragment.newInstance(true, userId)
            } else {
                FollowerRelationshipFragment.newInstanceWithUser(true, userId)
            }

            override fun getItemCount(): Int {
                return 2
            }
        }
        // The mediator needs the adapter that was set above before attach is called.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            // Only ever two tabs, so `position` maps straight to FOLLOWING / FOLLOWERS.
            tab.text = if (position == 0) {
                getString(StringIds.main_tab_title_follows)
            } else {
                getString(StringIds.follower)
            }
        }.attach()
        // Any other type, such as 0 or 3, leaves the pager on its default page 0, the following
        // tab.
        when (type) {
            1 -> binding.viewPager.setCurrentItem(0, false)
            2 -> binding.viewPager.setCurrentItem(1, false)
        }
    }

    companion object {

        /**
         * Opens the relationship lists of the user with [userId] under [title]; [type] 1 selects
         * the following tab and 2 the followers tab.
         */
        fun start(context: Context, type: Int, userId: String, title: String) {
            // The extra keys must match the ones the lazy properties read.
            val intent = Intent(context, GuestRelationshipActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("userId", userId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
