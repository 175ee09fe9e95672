/*
 * Shows one of two feed child fragments in a single container and swaps them whenever the
 * activity-scoped view model's mode changes. On view creation it starts observing the mode, then
 * sets the mode from a stored preference (true gives Flow, false gives FullScreen), so the
 * observer builds the first child. Each switch writes the choice back to the preference. Refresh,
 * refresh-state and night-mode queries are forwarded to the child held in currentFragment, and a
 * refresh is requested whenever the login observer sees a logged-in value.
 */
package com.dormelor.app.main.maintab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import app.main.viewmodel.ForYouMode
import app.main.viewmodel.MainActivityViewModel
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.main.ForYouFeedListFragment
import com.dormelor.app.main.ForYouFeedPagerFragment
import app.binding.FragmentContainerBinding
import theme.ChildNightModeListener
import theme.NightModeAware
import theme.ThemeModeHelper
import theme.ThemeMode
import refresh.ChildBackHandler

class MainTabForYouFragment :
    BindingFragment<FragmentContainerBinding>(),
    ChildBackHandler,
    NightModeAware,
    ChildNightModeListener {

    private val viewModel: MainActivityViewModel by activityViewModels()

    /**
     * Set only by onTabChanged; while it is null, isRefreshing returns false and onRefresh does
     * nothing.
     */
    override var currentFragment: Fragment? = null

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentContainerBinding {
        return FragmentContainerBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every mode change, including the one set just below, goes through onTabChanged.
        viewModel.mode.observe(viewLifecycleOwner) {
            onTabChanged(it)
        }
        // The preference defaults to true, so with nothing stored the Flow list is shown.
        viewModel.setMode(
            if (fragmentPrefs.get(PrefKey.recommendTabNormalModeKey, true)) {
                ForYouMode.Flow
            } else {
                ForYouMode.FullScreen
            },
        )
        ProfileManager.requireInstance().loggedInLive.observe(viewLifecycleOwner) { isLoggedIn ->
            if (isLoggedIn) {
                onRefresh()
            }
        }
    }

    override fun onChildUiNightModeChanged(
        child: ChildNightModeListener,
        uiNightMode: ThemeMode,
    ) {
        // Re-notifies no matter which child reported the change.
        notifyChildNightModeChanged()
    }

    override fun isRefreshing(): Boolean {
        // Gives false when there is no child or the child is not a ChildBackHandler.
        return (currentFragment as? ChildBackHandler)?.isRefreshing() ?: false
    }

    override fun onRefresh(done: (() -> Unit)?) {
        if (currentFragment is ChildBackHandler) {
            (currentFragment as ChildBackHandler).onRefresh(done)
        }
    }

    override val uiNightMode: ThemeMode
        get() = ThemeModeHelper.modeOf(currentFragment)

    private fun onTabChanged(mode: ForYouMode?) {
        // Default keeps the current child and the stored preference as they are.
        if (mode == ForYouMode.Default) {
            return
        }
        currentFragment =
            if (mode == ForYouMode.Flow) {
                ForYouFeedListFragment.newInstance()
            } else {
                ForYouFeedPagerFragment.newInstance()
            }
        // Replace removes the previous child from the container, so only one feed is attached at a
        // time.
        childFragmentManager.beginTransaction()
            .replace(binding.root.id, currentFragment!!)
            .commit()
        // Stores true only for Flow, which makes the next view creation restore the same mode.
        fragmentPrefs.set(PrefKey.recommendTabNormalModeKey, mode == ForYouMode.Flow)
        // The child has changed, so the night mode it reports may differ.
        notifyChildNightModeChanged()
    }
}
