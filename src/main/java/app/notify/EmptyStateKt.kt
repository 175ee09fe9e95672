/*
 * Toggles one shared empty-state layout between an empty message, an error with an optional retry
 * button, and hidden. Each show call makes the root visible and falls back to a string resource
 * when no title is given.
 */
package app.notify

import android.view.View
import app.binding.EmptyStateBinding
import app.res.StringIds

fun EmptyStateBinding.showEmptyState(title: String? = null) {
    root.visibility = View.VISIBLE
    tvEmptySubtitle.visibility = View.VISIBLE
    if (title != null) {
        tvEmptyTitle.text = title
    } else {
        tvEmptyTitle.setText(StringIds.me_tab_list_empty)
    }
    // INVISIBLE rather than GONE, so the button keeps its space in the layout.
    btnReload.visibility = View.INVISIBLE
}

fun EmptyStateBinding.showErrorState(title: String? = null, listener: View.OnClickListener? = null) {
    root.visibility = View.VISIBLE
    tvEmptySubtitle.visibility = View.INVISIBLE
    if (title != null) {
        tvEmptyTitle.text = title
    } else {
        tvEmptyTitle.setText(StringIds.network_error)
    }
    btnReload.setOnClickListener(listener)
    // Without a listener the button stays hidden, and passing null also clears any earlier click
    // listener.
    btnReload.visibility = if (listener != null) View.VISIBLE else View.INVISIBLE
}

fun EmptyStateBinding.hideEmptyState() {
    root.visibility = View.GONE
}
