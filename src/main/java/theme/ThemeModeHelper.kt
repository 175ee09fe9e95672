package theme

import androidx.fragment.app.Fragment

object ThemeModeHelper {
    /** The mode a fragment asks for; fragments that don't say are Undefined. */
    fun modeOf(fragment: Fragment?): ThemeMode =
        (fragment as? ChildNightModeListener)?.uiNightMode ?: ThemeMode.Undefined
}
