/*
 * Hosts the main screen's top tabs: a ViewPager2 of feed pages, whose list depends on a
 * client-config feature flag, is linked to a TabLayout inside a header. Pull gestures from the
 * swipe layout drive RefreshHeaderHelper, which fades the header controls and slides in a notice
 * and a spinner. The refresh itself is handed to the selected page when it implements
 * ChildBackHandler; the page-change callback keeps that page in childPageHost and its index in
 * pageIndex. The header's light or dark tint follows the selected page's theme mode, and pages are
 * rebuilt each time the login LiveData emits. Each resume may also show a daily check-in page and
 * a home card dialog to a logged-in user.
 */
package com.dormelor.app.main.maintab

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.HomeTabBinding
import app.binding.MainTabBinding
import refresh.ChildBackHandler
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.CheckInInfoData
import com.dormelor.app.data.model.PopupHomePageData
import com.dormelor.app.game.GameCenterFragment
import com.dormelor.app.main.HomePopCardsDialog
import com.dormelor.app.main.MainTabFollowsFragment
import com.dormelor.app.main.PopupMiniProgramActivity
import com.dormelor.app.rank.RankActivity
import com.dormelor.app.search.SearchActivity
import com.dormelor.app.widget.SwipeRefreshLayout
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.ConcurrentActivityResultLauncher
import app.common.safeApiCall
import app.common.scaleTouchSlop
import app.common.todayDateString
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.notify.dpToPx
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import app.res.ColorIds
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils
import theme.ChildNightModeListener
import theme.NightModeAware
import theme.ThemeMode
import theme.ThemeModeHelper
import app.main.viewmodel.MainActivityViewModel

class MainTabFragment : BindingFragment<MainTabBinding>(),
    ChildBackHandler,
    NightModeAware,
    ChildNightModeListener
{
    companion object {
        fun create(): MainTabFragment = MainTabFragment()
    }

    private val viewModel by activityViewModels<MainActivityViewModel>()

    // Set only by onPageSelected; it is null when the selected page does not implement
    // ChildBackHandler, and both refresh paths then finish at once without a spinner.
    private var childPageHost: ChildBackHandler? = null

    // Kept so setupPages can detach the old mediator before it builds a new one for the rebuilt
    // page list.
    private var tabMediator: TabLayoutMediator? = null

    private var pageIndex = 0
    private var fragments: List<Fragment> = emptyList()

    // Created on first use from the header binding; it also holds the isRefreshing flag that stops
    // showRefreshing from restarting a spinner that is already running.
    private val headerHelper: RefreshHeaderHelper by lazy { RefreshHeaderHelper(requireActivity().window, binding.header) }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): MainTabBinding =
        MainTabBinding.inflate(inflater, container, attachToRoot)

    /**
     * 基础页面设置
     */
    fun setupPages()
    {
        // Both pages are kept in locals so the default tab can be found with indexOf on these
        // exact instances further down.
        val for_you = MainTabForYouFragment()
        val hot = MainTabPopularFragment2()

        val config = ClientConfigManager.getClientConfigOrDefault()
        // With the mini-game flag the order is game, hot, follows, for-you; without it, hot,
        // follows, for-you. Tab titles come from configureTab, which maps each page's class.
        val fragments = if (config.features.miniGame) listOf(GameCenterFragment(), hot, MainTabFollowsFragment.create(), for_you) else listOf(hot, MainTabFollowsFragment.create(), for_you)

        this.fragments = fragments

        binding.viewPager.adapter = TabPagerAdapter(childFragmentManager, lifecycle, fragments)
        // Detaching first stops the previous mediator from still driving the same TabLayout and
        // pager after the adapter is replaced.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.header.topTab, binding.viewPager) { tab, i ->
            configureTab(fragments, tab, i)
        }.apply { attach() }

        // Worked case: with homePage "foryou" and mini games enabled, for_you is at index 3; with
        // games off it is at 2. Any other value picks hot, at index 1 or 0.
        val defaultTabIndex = if (ClientConfigManager.getClientConfigOrDefault().initProfile.homePage == "foryou") fragments.indexOf(for_you) else fragments.indexOf(hot)
        binding.viewPager.setCurrentItem(defaultTabIndex, false)
        // Deferred with post so the indicator scroll runs after the tab strip has had a chance to
        // lay out the newly attached tabs.
        binding.header.topTab.post {
            setTabScrollPosition(defaultTabIndex)
        }
    }

    // elementAtOrNull returns null instead of throwing when pageIndex is past the end of a
    // shorter, rebuilt list.
    override val currentFragment: Fragment? get() = fragments.elementAtOrNull(pageIndex)

    override fun onChildUiNightModeChanged(child: ChildNightModeListener, uiNightMode: ThemeMode)
    {
        updateNightMode()
        notifyChildNightModeChanged()
    }

    override fun isRefreshing(): Boolean = childPageHost?.isRefreshing() ?: false

    // The callback runs only after the child reports it is done when a child is present, has a
    // binding and is not already refreshing. Otherwise it runs at once, even if a child refresh is
    // still in progress.
    override fun onRefresh(callback: (() -> Unit)?)
    {
        if (null != childPageHost)
        {
            if (hasBinding && false == childPageHost?.isRefreshing())
            {
                headerHelper.showRefreshing()
                childPageHost?.onRefresh { onRetryDone(callback) }
                return
            }
            callback?.invoke()
        }
        else
        {
            callback?.invoke()
        }
    }

    override val uiNightMode: ThemeMode get() = ThemeModeHelper.modeOf(currentFragment)

    // Example: a page whose mode is Undefined, on a device whose configuration has
    // UI_MODE_NIGHT_YES, resolves to Night, so the header gets the dark colours; any mode other
    // than Night, after this fallback, gives the light ones.
    private fun updateNightMode(uiNightMode: ThemeMode? = null)
    {
        val uiMode = uiNightMode ?: ThemeModeHelper.modeOf(currentFragment)
        val dark = if (uiMode == ThemeMode.Undefined)
        {
            val isNightMode = (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            if (isNightMode) ThemeMode.Night else ThemeMode.Light
        }
        else
        {
            uiMode
        } == ThemeMode.Night
        headerHelper.applyTheme(dark)
    }

    override fun onConfigurationChanged(newConfig: Configuration)
    {
        super.onConfigurationChanged(newConfig)
        updateNightMode()
    }

    override fun onResume()
    {
        super.onResume()
        updateNightMode()
        // Runs on every resume, so the once-per-day guard inside checkPopup is what stops the
        // check-in page from appearing again.
        checkPopup()
    }

    fun checkPopup()
    {
        if (!ProfileManager.requireInstance().isLoggedIn()) return

        viewLifecycleScope.launch {
            // The short delay and the repeated login checks let a logout that happens meanwhile
            // cancel the popups.
            delay(100)

            // check login again
            if (!ProfileManager.requireInstance().isLoggedIn()) return@launch

            val popupHomepageDeferred = async { safeApiCall { ApiClient.service.popupHomepage() } }
            val checkInInfoDeferred = async { safeApiCall { ApiClient.service.checkInInfo() } }
            // Waited on together with both requests, so the popups appear no sooner than about 400
            // ms after the requests start, even when the network answers faster.
            val popupDelayDeferred = async { delay(400) }

            val popupHomepageResult = popupHomepageDeferred.await()
            val checkInInfoResult = checkInInfoDeferred.await()
            popupDelayDeferred.await()

            // check login again
            if (!ProfileManager.requireInstance().isLoggedIn()) return@launch

            if (false == isAdded) return@launch // 如果Fragment被销毁，那么应该跳过。

            val userPrefs = fragmentPrefs
            val key = PrefKey.checkInShownInfoKey
            // Worked key: the day's date string, then "_", then the user id. A second resume on
            // the same day by the same user matches the stored key and skips the check-in page,
            // while a different user or a new day shows it again.
            val nowKey = todayDateString() + "_" + ProfileManager.requireInstance().getUserId()
            val dataCheckInInfo = checkInInfoResult.data
            val hasPopup = nowKey == userPrefs.get(key, null)
            if (false == hasPopup && null != dataCheckInInfo && dataCheckInInfo.checkinList.any { it.isToday && false == it.received })
            {
                // The key is saved before launching, so a failed or dismissed launch is not
                // retried that day.
                userPrefs.set(key, nowKey)
                val launcher = ConcurrentActivityResultLauncher(this@MainTabFragment)
                // The whole check-in payload is serialized to JSON with Moshi and passed to the
                // popup activity as its message, together with the "checkin" page name.
                val message = ClientHolder.getMoshi().adapter<CheckInInfoData>().toJson(dataCheckInInfo)
                val page = "checkin"

                val intent = PopupMiniProgramActivity.createIntent(requireContext(), page, message)
                launcher.launch(intent)
            }

            // Checked again because the check-in launch above may have run; requireContext and
            // childFragmentManager below need the fragment to be attached.
            if (false == isAdded) return@launch // 如果Fragment被销毁，那么应该跳过。
            if (ResponseUtils.isSuccess(popupHomepageResult))
            {
                val popupHomepageData = ResponseUtils.data<PopupHomePageData>(popupHomepageResult)
                HomePopCardsDialog.showIfNeeded(requireContext(), childFragmentManager, popupHomepageData)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // keep the screen on while the page is resumed
        lifecycle.addObserver(object : DefaultLifecycleObserver
        {
            override fun onResume(owner: LifecycleOwner)
            {
                view.keepScreenOn = true
            }

            override fun onPause(owner: LifecycleOwner)
            {
                view.keepScreenOn = false
            }
        })

        binding.swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.SwipeRefreshListener
        {
            // Lets headerHelper restart the spinner animation only on the first onPull of a
            // gesture; onRelease and onRefresh clear it for the next gesture.
            private var isPulling = false
            override fun onPull(swipeRefreshLayout: SwipeRefreshLayout, progress: Float, total: Float)
            {
                headerHelper.onPull(isPulling, progress, total)
                isPulling = true
            }

            override fun onRelease(swipeRefreshLayout: SwipeRefreshLayout)
            {
                headerHelper.onRelease()
                isPulling = false
            }

            override fun onRefresh(swipeRefreshLayout: SwipeRefreshLayout)
            {
                // The swipe layout's own refreshing state is cleared straight away; from here on,
                // progress is shown only by the header spinner, which hideRefreshing removes when
                // the child finishes.
                binding.swipeRefreshLayout.setRefreshing(false)
                headerHelper.hideTabs()

                if (null != childPageHost)
                {
                    if (hasBinding && false == childPageHost?.isRefreshing())
                    {
                        headerHelper.showRefreshing()
                        childPageHost?.onRefresh { headerHelper.hideRefreshing() }
                    }
                    else
                    {
                        headerHelper.hideRefreshing()
                    }
                }
                else
                {
                    headerHelper.hideRefreshing()
                }
                isPulling = false
            }
        })
        binding.header.rightIcon.setOnClickListener(::onSearchClick)
        binding.header.leftIcon.setOnClickListener(::onRankClick)
        // The pager's insets are handed to the header root as a copy and returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewPager, ::onApplyInsets)
        binding.viewPager.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            offscreenPageLimit = 1
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Uses scaleTouchSlop with the value 4 on the pager.
            scaleTouchSlop(4)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback()
            {
                private val indicatorFromClickable = ResourcesCompat.getDrawable(this@MainTabFragment.resources, Drawables.indicator_main_tab_clickable, null)
                private val indicatorNormal = ResourcesCompat.getDrawable(this@MainTabFragment.resources, Drawables.indicator_main_tab, null)
                override fun onPageSelected(position: Int)
                {
                    pageIndex = position
                    (fragments[pageIndex] as? ChildBackHandler).let { childPageHost = it }

                    val title = binding.header.topTab.getTabAt(position)?.text
                    binding.header.topTab.setSelectedTabIndicator(
                        if (title == this@MainTabFragment.resources.getString(StringIds.main_tab_title_recommend)) indicatorFromClickable else indicatorNormal
                    )
                    updateNightMode()
                    notifyChildNightModeChanged()
                }
            })
        }
        binding.header.topTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener
        {
            override fun onTabSelected(tab: TabLayout.Tab)
            {
            }

            override fun onTabUnselected(tab: TabLayout.Tab)
            {
            }

            override fun onTabReselected(tab: TabLayout.Tab)
            {
                // The tag is set only on the for-you tab in configureTab, so reselecting that tab
                // alone calls cycleMode.
                if (tab.tag == StringIds.main_tab_title_recommend)
                {
                    viewModel.cycleMode()
                }
            }
        })

        ProfileManager.requireInstance().loggedInLive.observe(viewLifecycleOwner, ::onLoginStateChanged)
        updateNightMode()
    }

    private fun onLoginStateChanged(loggedIn: Boolean?)
    {
        // Each emission rebuilds the page instances and the adapter from scratch and resets the
        // pager to the default tab, whatever the login value is.
        setupPages()
    }

    private fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat
    {
        ViewCompat.dispatchApplyWindowInsets(binding.header.root, WindowInsetsCompat(insets))
        return insets
    }

    // Logged-out users are sent through the view model's login action instead of opening the
    // search screen; onRankClick follows the same gate.
    private fun onSearchClick(view: View)
    {
        if (false == ProfileManager.requireInstance().isLoggedIn())
        {
            viewModel.clickLoginButton()
            return
        }
        SearchActivity.start(requireActivity())
    }

    private fun onRankClick(view: View)
    {
        if (false == ProfileManager.requireInstance().isLoggedIn())
        {
            viewModel.clickLoginButton()
            return
        }
        RankActivity.launch(requireActivity())
    }

    private fun onRetryDone(callback: (() -> Unit)?)
    {
        // Hides the spinner before the caller's callback, so the header is already settled when
        // the caller continues.
        headerHelper.hideRefreshing()
        callback?.invoke()
    }

    class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, val fragmentList: List<Fragment>) : FragmentStateAdapter(fragmentManager, lifecycle)
    {
        override fun getItemCount(): Int = fragmentList.size
        /**
         * Hands back the pre-built instance at that position rather than creating a new fragment.
         */
        override fun createFragment(position: Int): Fragment = fragmentList[position]
    }

    private fun configureTab(list: List<Fragment>, tab: TabLayout.Tab, position: Int)
    {
        tab.apply {
            // Matching is by exact class, so a page whose class is not listed here leaves the tab
            // with no text.
            val fragmentType = list[position]::class
            when (fragmentType)
            {
                MainTabPopularFragment2::class -> text = resources.getString(StringIds.main_tab_title_hot)
                MainTabFollowsFragment::class -> text = resources.getString(StringIds.main_tab_title_follows)
                GameCenterFragment::class -> text = resources.getString(StringIds.main_tab_title_game)
                MainTabForYouFragment::class ->
                {
                    text = resources.getString(StringIds.main_tab_title_recommend)
                    tag = StringIds.main_tab_title_recommend
                }
            }
        }
    }

    private fun setTabScrollPosition(position: Int)
    {
        binding.header.topTab.setScrollPosition(position, 0f, true)
    }

    private class RefreshHeaderHelper(val window: Window, private val binding: HomeTabBinding)
    {
        private val pullDistance = window.context.dpToPx(30)
        private var isRefreshing: Boolean = false

        /**
         * Fades the spinner to half opacity after a 200 ms delay, then hides it and fades the
         * right icon back in. The spinner's drawable animation is stopped when the fade starts.
         */
        fun playIntroAnimation()
        {
            binding.rightIcon.alpha = 0f
            val indicator = binding.refreshIndicator
            indicator.animate().alpha(0.5f).setDuration(150).setStartDelay(200)
                .withEndAction()
                {
                    binding.rightIcon.animate().alpha(1f).setDuration(140).start()

                    indicator.visibility = View.INVISIBLE
                }
                .withStartAction { binding.refreshIndicator.stopDrawableAnimation() }
                .start()
        }

        /**
         * The right icon is hidden while the spinner is shown in its place at its resting
         * position.
         */
        fun showRefreshing()
        {
            if (isRefreshing) return

            isRefreshing = true
            binding.rightIcon.alpha = 0f
            binding.refreshIndicator.translationY = 0f
            binding.refreshIndicator.alpha = 1f
            binding.refreshIndicator.visibility = View.VISIBLE
            binding.refreshIndicator.startDrawableAnimation()
        }

        fun hideRefreshing()
        {
            isRefreshing = false
            playIntroAnimation()
        }

        fun onPull(isPulling: Boolean, progress: Float, total: Float)
        {
            // Worked case: progress 15 with total 30 gives 0.5, so the tabs and icons are at half
            // opacity and the notice and spinner sit at -pullDistance/2, halfway down from
            // -pullDistance. Pulling past total keeps the factor at 1.
            val factor = (progress / total).coerceAtMost(1f)
            binding.topTab.alpha = 1 - factor
            binding.leftIcon.alpha = 1 - factor
            binding.rightIcon.alpha = 1 - factor

            binding.refreshNotice.translationY = -this.pullDistance + this.pullDistance * factor
            binding.refreshNotice.alpha = factor
            binding.refreshNotice.visibility = View.VISIBLE

            binding.refreshIndicator.translationY = -this.pullDistance + this.pullDistance * factor
            binding.refreshIndicator.alpha = factor
            binding.refreshIndicator.visibility = View.VISIBLE

            if (!isPulling)
            {
                binding.refreshIndicator.restartAnimation()
            }
        }

        /**
         * Ends a pull gesture: it restores the tabs through hideTabs, fades the right icon in, and
         * slides the spinner back up to -pullDistance before hiding it.
         */
        fun onRelease()
        {
            this.hideTabs()
            binding.rightIcon.animate().alpha(1f).setDuration(200).start()

            val indicator = binding.refreshIndicator
            indicator.animate().alpha(0f).translationY(-pullDistance.toFloat()).setStartDelay(0).setDuration(150)
                .withEndAction()
                {
                    indicator.visibility = View.INVISIBLE
                }.start()
        }

        /**
         * Brings the top tab and left icon back to full opacity and slides the refresh notice back
         * up before making it invisible.
         */
        fun hideTabs()
        {
            binding.topTab.animate().alpha(1f).setDuration(200).start()
            binding.leftIcon.animate().alpha(1f).setDuration(200).start()

            val notice = binding.refreshNotice
            notice.animate().alpha(0f).translationY(-pullDistance.toFloat()).setDuration(150)
                .withEndAction()
                {
                    notice.visibility = View.INVISIBLE
                }.start()
        }

        fun applyTheme(dark: Boolean)
        {
            val context = binding.root.context
            val textColor = if (dark) context.getColor(ColorIds.text_normal_dark) else context.getColor(ColorIds.text_normal_light)
            // The half-strength variant is passed as the unselected tab text colour, and the full
            // colour is used for the selected tab, the icons, the indicator and the notice.
            val textStrokeColor = if (dark) context.getColor(ColorIds.text_normal_dark_50) else context.getColor(ColorIds.text_normal_light_50)
            binding.apply {
                leftIcon.imageTintList = ColorStateList.valueOf(textColor)
                rightIcon.imageTintList = ColorStateList.valueOf(textColor)
                topTab.setTabTextColors(textStrokeColor, textColor)
                topTab.setSelectedTabIndicatorColor(textColor)
                refreshNotice.setTextColor(textColor)
            }
        }
    }
}
