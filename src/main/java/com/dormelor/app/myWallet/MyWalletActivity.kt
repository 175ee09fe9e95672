/*
 * Hosts a two-page wallet pager, with the diamond page at position 0 and the fruit page at
 * position 1. TabLayoutMediator keeps the tabs in sync with the pager. onCreate sets the adapter
 * before attaching the mediator, which then calls configureTab once per page to give each tab a
 * bold title. The back button just finishes the activity.
 */
package com.dormelor.app.myWallet

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BindingActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.MyWalletBinding
import app.res.StringIds

class MyWalletActivity : BindingActivity<MyWalletBinding>() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MyWalletActivity::class.java))
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        MyWalletBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called ahead of super.onCreate, so it takes effect before the base class's onCreate
        // logic runs.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The adapter gets the activity's own fragment manager and lifecycle, so the activity owns
        // the page fragments.
        binding.viewPager.setAdapter(
            WalletPagerAdapter(
                supportFragmentManager,
                lifecycle
            )
        )

        // 创建 mediator
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab: TabLayout.Tab, position: Int -> this.configureTab(tab, position) }
            .attach() // 记得调用 attach()

        setupBackButton()
        setupPlaceholder()
    }

    private fun setupPlaceholder() {
    }

    private fun setupBackButton() {
        binding.btnBack.setOnClickListener(this::onBackClick)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Positions other than 0 and 1 leave the tab text unset, so this must change together with
     * getItemCount. Each StyleSpan runs from 0 to the title's length, so the whole title is bold.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> {
                // 我的钻石
                val title = resources.getString(StringIds.my_diamond)
                val spannable = SpannableString(title)
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    title.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                tab.text = spannable
            }

            1 -> {
                // 我的果实
                val title = resources.getString(StringIds.my_fruit)
                val spannable = SpannableString(title)
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    title.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                tab.text = spannable
            }
        }
    }

    /**
     * getItemCount fixes the page count at two. createFragment maps 1 to MyFruitFragment and every
     * other position to MyDiamondMixedFragment, so position 0 is the diamond page.
     */
    class WalletPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            if (position == 1) {
                return MyFruitFragment()
            } else {
                return MyDiamondMixedFragment()
            }
        }
    }

}
