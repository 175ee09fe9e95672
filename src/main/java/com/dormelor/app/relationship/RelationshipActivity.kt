/*
 * Hosts friends, follows and followers lists as three ViewPager2 tabs and can also act as a picker
 * that returns a chosen User to its caller. type chooses the starting tab, and asSelector is
 * passed to every page fragment. start opens it for browsing, while createIntent builds an intent
 * for use as a picker. setResultAndFinish sends the picked user back with RESULT_OK.
 */
package com.dormelor.app.relationship

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BindingActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.dormelor.app.data.model.User
import app.binding.RelationshipBinding
import app.res.StringIds

class RelationshipActivity : BindingActivity<RelationshipBinding>() {

    /**
     * A missing type falls back to 0, the friends tab.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }
    /**
     * This is false unless the intent from createIntent set it to true.
     */
    private val asSelector by lazy { intent.getBooleanExtra("asSelector", false) }

    override fun inflateBinding(layoutInflater: LayoutInflater) = RelationshipBinding.inflate(layoutInflater)

    /**
     * The user goes into the "user" extra of the result intent, so User must be a type an Intent
     * extra can hold.
     */
    fun setResultAndFinish(user: User) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("user", user)
            }
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            // Positions other than 0 and 1 get the followers page; with a count of 3, only
            // position 2 reaches that branch.
            override fun createFragment(position: Int) = when (position) {
                0 -> FriendRelationshipFragment.newInstance(asSelector)
                1 -> FollowRelationshipFragment.newSelectorInstance(asSelector)
                else -> FollowerRelationshipFragment.newInstance(asSelector)
            }

            override fun getItemCount(): Int {
                return 3
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(StringIds.friend)
                1 -> getString(StringIds.main_tab_title_follows)
                else -> getString(StringIds.follower)
            }
        }.attach()
        // Type 0 matches the default page, and values outside 0 to 2 also leave the pager on page
        // 0.
        when (type) {
            0 -> binding.viewPager.setCurrentItem(0, false)
            1 -> binding.viewPager.setCurrentItem(1, false)
            2 -> binding.viewPager.setCurrentItem(2, false)
        }
    }

    companion object {
        /**
         * This always opens the lists for browsing, never as a selector.
         */
        fun start(context: Context, type: Int) {
            context.startActivity(
                Intent(context, RelationshipActivity::class.java).apply {
                    putExtra("type", type)
                    putExtra("asSelector", false)
                }
            )
        }

        /**
         * This always starts on the friends tab; the caller receives the chosen user through
         * setResultAndFinish.
         */
        fun createIntent(context: Context, asSelector: Boolean): Intent {
            return Intent(context, RelationshipActivity::class.java).apply {
                putExtra("type", 0)
                putExtra("asSelector", asSelector)
            }
        }
    }
}
