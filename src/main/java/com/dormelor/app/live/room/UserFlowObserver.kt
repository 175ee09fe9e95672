package com.dormelor.app.live.room

/**
 * Opens the user card for each user emitted, after closing the activity's open dialogs. It
 * suspends for as long as the flow runs.
 */
suspend fun observeUserFlow(fragment: LiveUIFragment) {
    fragment.liveViewModel
        .userCard
        .collect { user ->
            fragment.activity?.supportFragmentManager?.let {
                fragment.dismissDialogs(it)
            }
            fragment.userCardViewModel.openUser(user)
        }
}
