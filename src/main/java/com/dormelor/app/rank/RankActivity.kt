/*
 * Shows two ranking pages in a ViewPager2 linked to tabs, plus a top bar for the current zone.
 * Zones arrive through ZoneViewModel's LiveData, and each update refreshes the bar from the option
 * marked selected. Tapping the bar opens a full-screen popup listing the zones below the toolbar.
 * Picking one stores it as the view model's selectedZone and calls reload on each RankFragment
 * held by the fragment manager.
 */
package com.dormelor.app.rank

import coil.request.ImageRequest
import coil.Coil
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.base.BindingActivity
import app.binding.FragmentMainTabPopularPopupItemBinding
import app.binding.PopularPopupBinding
import app.binding.RankActivityBinding
import app.common.CheckableData
import app.common.DiffRecyclerViewAdapter
import com.dormelor.app.data.model.FeedDiscoverZoneOption
import app.res.Drawables
import app.res.StringIds
import app.res.StyleIds
import app.zone.ZoneViewModel

class RankActivity : BindingActivity<RankActivityBinding>() {
    /**
     * Serves two fixed pages: position 0 is RankFragment.newInstance(true) and position 1 is
     * newInstance(false), matching the tab labels set in onCreate.
     */
    class PagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
        /**
         * Built once, so createFragment returns the same instance for a position each time it is
         * asked.
         */
        val fragments by lazy { createFragments() }

        private fun createFragments(): List<RankFragment> {
            return listOf(
                RankFragment.newInstance(true),
                RankFragment.newInstance(false)
            )
        }

        /**
         * Must stay equal to the size of the fragments list, or createFragment would index past
         * its end.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, RankActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): RankActivityBinding {
        return RankActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: ZoneViewModel by viewModels()
    private val pagerAdapter by lazy { newPagerAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.backButton.setOnClickListener(::close)

        viewModel.zones.observe(this) {
            onZonesLoaded(it)
        }

        // With only two pages, a limit of 2 keeps both pages alive instead of rebuilding them on
        // each tab switch.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.adapter = pagerAdapter

        // Position 0 gets the rank_anchor label and any other position gets rank_user, in line
        // with the adapter's page order.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.setText(
                if (position == 0) this@RankActivity.getString(StringIds.rank_anchor)
                else this@RankActivity.getString(StringIds.rank_user)
            )
        }.attach()

        binding.topBar.setOnClickListener(::onTopBarClicked)
    }

    private fun newPagerAdapter(): PagerAdapter {
        return PagerAdapter(supportFragmentManager, lifecycle)
    }

    private fun close(view: View) {
        finish()
    }

    private fun onZonesLoaded(zones: List<FeedDiscoverZoneOption>) {
        updateTopBar(zones)
    }

    private fun updateTopBar(zones: List<FeedDiscoverZoneOption>) {
        val selected = zones.find { it.selected }
        // If no option is marked selected, the label becomes null and the image request gets null
        // data.
        binding.topBarName.text = selected?.isoAlpha2
        // The icon is loaded from the option's countryName value, and icon_more is shown when that
        // load fails.
        Coil.imageLoader(binding.topBarIcon.context).enqueue(
            ImageRequest.Builder(binding.topBarIcon.context)
                .data(selected?.countryName)
                .target(binding.topBarIcon)
                .error(Drawables.icon_more)
                .build()
        )
        // The bar is hidden when there are zero zones or one zone, since there is nothing to
        // choose between.
        binding.topBar.visibility = if (zones.size > 1) View.VISIBLE else View.GONE
    }

    private fun onTopBarClicked(view: View) {
        showZonePopup()
    }

    private fun showZonePopup() {
        // Reads the latest LiveData value, so nothing opens before zones have loaded or when the
        // list is empty.
        val options = viewModel.zones.value
        if (options.isNullOrEmpty()) {
            return
        }
        // Full-screen, focusable and unclipped with no background, so the inflated root covers the
        // screen; a tap outside the list reaches the root listener set below, which dismisses the
        // popup.
        val popup = PopupWindow(this)
        popup.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            isFocusable = true
            isClippingEnabled = false
            setBackgroundDrawable(null)
        }

        // This local binding shadows the activity's own, which is reached as this.binding further
        // down.
        val binding = PopularPopupBinding.inflate(LayoutInflater.from(this))
        val adapter = object: DiffRecyclerViewAdapter<CheckableData<FeedDiscoverZoneOption>, FragmentMainTabPopularPopupItemBinding>() {
            override fun createBinding(
                layoutInflater: LayoutInflater,
                parent: ViewGroup,
                attachToParent: Boolean
            ): FragmentMainTabPopularPopupItemBinding {
                return FragmentMainTabPopularPopupItemBinding.inflate(layoutInflater, parent, attachToParent)
            }

            override fun bindItem(
                binding: FragmentMainTabPopularPopupItemBinding,
                data: CheckableData<FeedDiscoverZoneOption>,
                position: Int
            ) {
                binding.tvName.text = data.data.name
                Coil.imageLoader(binding.ivIcon.context).enqueue(
                    ImageRequest.Builder(binding.ivIcon.context)
                        .data(data.data.countryName)
                        .target(binding.ivIcon)
                        .build()
                )
                // Resource 0 clears the image, so unchecked rows show no mark.
                binding.checkboxView.setImageResource(if (data.checked) Drawables.icon_radio_checked else 0)
                // The list is not refreshed after a pick, because a new list is built from
                // viewModel.zones each time the popup opens.
                binding.root.setOnClickListener {
                    selectZone(data.data)
                    popup.dismiss()
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Each option is wrapped with its own selected flag as the checked state, so the current
        // zone shows the radio mark.
        adapter.replaceItemsWithDiff(options.map { CheckableData(it, it.selected) })

        binding.root.setOnClickListener {
            popup.dismiss()
        }
        popup.contentView = binding.root
        popup.animationStyle = StyleIds.Animation_Fade_Fast

        // Places the popup's top-left at the toolbar's screen x and just below its bottom edge: a
        // toolbar at y=80 with height 56 puts the popup top at y=136.
        val location = intArrayOf(0, 0)
        this.binding.toolBar.getLocationOnScreen(location)
        popup.showAtLocation(this.binding.root, Gravity.TOP or Gravity.START, location[0], location[1] + this.binding.toolBar.height);

    }

    private fun selectZone(value: FeedDiscoverZoneOption) {
        setZoneAndReload(value)
    }

    private fun setZoneAndReload(zone: FeedDiscoverZoneOption) {
        // Every RankFragment currently held by supportFragmentManager is told to reload after the
        // zone is stored, which covers both pages once the pager has created them.
        viewModel.selectedZone = zone
        supportFragmentManager.fragments.filterIsInstance<RankFragment>().forEach {
            it.reload()
        }
    }

}
