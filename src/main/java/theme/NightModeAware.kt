package theme

import androidx.fragment.app.Fragment

/** A host (activity or fragment) whose bars follow the night mode of its current child page. */
interface NightModeAware {
    val currentFragment: Fragment?

    fun onChildUiNightModeChanged(child: ChildNightModeListener, uiNightMode: ThemeMode)
}
