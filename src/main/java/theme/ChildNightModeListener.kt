package theme

import androidx.fragment.app.Fragment

/** A child page that tells its NightModeAware host which night mode it wants. */
interface ChildNightModeListener {
    val uiNightMode: ThemeMode

    /** Tells the parent fragment, else the activity, that this page's mode may have changed. */
    fun notifyChildNightModeChanged() {
        val fragment = this as? Fragment ?: return
        val host = fragment.parentFragment as? NightModeAware ?: fragment.activity as? NightModeAware
        host?.onChildUiNightModeChanged(this, uiNightMode)
    }
}
