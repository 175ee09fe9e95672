package com.dormelor.app.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.MainActivityBinding
import app.main.viewmodel.MainActivityViewModel
import app.widget.TabNavigator
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.live.room.LiveActivity
import com.dormelor.app.live.stream.LiveStreamActivity
import com.dormelor.app.login.LoginMenuFragment
import com.dormelor.app.main.maintab.MainTabFragment
import com.dormelor.app.messager.FragmentMessagerTab
import com.dormelor.app.metab.FragmentMeTab
import com.dormelor.app.trendtab.FragmentTrendTab
import kotlinx.coroutines.launch
import refresh.ChildBackHandler
import theme.ChildNightModeListener
import theme.NightModeAware
import theme.ThemeMode
import theme.ThemeModeHelper

/**
 * Main screen: home, trend, a centre "go live" button, messages and me, switched by the bottom
 * tab bar. Opened by LoginActivity (splash) and by notifications, whose clickAction arrives as
 * intent data and is routed by MainParentActivity's deep-link handling.
 */
class MainActivity : MainParentActivity<MainActivityBinding>(), NightModeAware {

    object Launcher {
        fun start(context: Context, clickAction: String?) {
            val intent = Intent(context, MainActivity::class.java)
            if (!clickAction.isNullOrEmpty()) {
                intent.data = Uri.parse(clickAction)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<MainActivityViewModel>()
    private lateinit var tabNavigator: TabNavigator

    override val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag(tagOf(tabNavigator.getSelectedIndex()))

    override fun inflateBinding(inflater: LayoutInflater): MainActivityBinding =
        MainActivityBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MainParentActivity finishes early when it only relayed a deep link.
        if (isFinishing) return

        tabNavigator = TabNavigator(binding.llTab)
        tabNavigator.setTabListener(::onTabClicked)
        val restored = savedInstanceState?.getInt(KEY_TAB, TAB_HOME) ?: TAB_HOME
        showTab(restored)
        tabNavigator.setSelectedIndex(restored)
        updateNightMode()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A feed page's live preview asks to enter its room, which opens swipeable through that feed.
                launch { viewModel.selectedFeed.collect { LiveActivity.openPreview(this@MainActivity, it.feedItem, it.formPreview, true, it.feedType, it.cover) } }
                viewModel.loginEvents.collect { showLoginMenu() }
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back from another tab returns home first; from home the task goes to the
                // background so the splash is not shown again on return.
                if (tabNavigator.getSelectedIndex() != TAB_HOME) {
                    tabNavigator.selectTab(TAB_HOME)
                } else {
                    moveTaskToBack(true)
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::tabNavigator.isInitialized) outState.putInt(KEY_TAB, tabNavigator.getSelectedIndex())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateNightMode()
    }

    override fun onChildUiNightModeChanged(child: ChildNightModeListener, uiNightMode: ThemeMode) {
        if (child === currentFragment) updateNightMode()
    }

    /** Returns true when the tab becomes the selected one. */
    private fun onTabClicked(index: Int): Boolean {
        if (index == TAB_CENTER) {
            // The centre button opens the live broadcast screen; it never becomes selected.
            if (requireLogin()) LiveStreamActivity.launch(this)
            return false
        }
        val current = supportFragmentManager.findFragmentByTag(tagOf(index))
        if (current != null && current.isVisible) {
            // Tapping the shown tab again refreshes it.
            (current as? ChildBackHandler)?.let { if (!it.isRefreshing()) it.onRefresh() }
            return true
        }
        showTab(index)
        binding.root.post { updateNightMode() }
        return true
    }

    private fun requireLogin(): Boolean {
        if (ProfileManager.requireInstance().isLoggedIn()) return true
        viewModel.clickLoginButton()
        return false
    }

    private fun showLoginMenu() {
        if (isFinishing || isDestroyed) return
        if (supportFragmentManager.findFragmentByTag(LOGIN_MENU_TAG) != null) return
        LoginMenuFragment().show(supportFragmentManager, LOGIN_MENU_TAG)
    }

    private fun showTab(index: Int) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        for (i in 0 until TAB_COUNT) {
            if (i == index) continue
            fm.findFragmentByTag(tagOf(i))?.let { transaction.hide(it) }
        }
        val target = fm.findFragmentByTag(tagOf(index))
        if (target == null) {
            transaction.add(binding.container.id, createTab(index), tagOf(index))
        } else {
            transaction.show(target)
        }
        transaction.commitNow()
    }

    private fun createTab(index: Int): Fragment = when (index) {
        TAB_TREND -> FragmentTrendTab()
        TAB_MESSAGE -> FragmentMessagerTab()
        TAB_ME -> FragmentMeTab()
        else -> MainTabFragment.create()
    }

    /** The tab bar follows the page's own mode, or the system setting when it has none. */
    private fun updateNightMode() {
        if (!::tabNavigator.isInitialized) return
        val dark = when (ThemeModeHelper.modeOf(currentFragment)) {
            ThemeMode.Night -> true
            ThemeMode.Light -> false
            ThemeMode.Undefined -> (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
        }
        tabNavigator.setDark(dark)
    }

    private fun tagOf(index: Int) = "main_tab_$index"

    companion object {
        private const val TAB_HOME = 0
        private const val TAB_TREND = 1
        private const val TAB_CENTER = 2
        private const val TAB_MESSAGE = 3
        private const val TAB_ME = 4
        private const val TAB_COUNT = 5
        private const val KEY_TAB = "main_tab"
        private const val LOGIN_MENU_TAG = "LoginMenuFragment"
    }
}
