/*
 * Routes user taps in the chat message list to the fragment, posting each as a 50 ms delayed task:
 * avatar clicks request the user card, long clicks call onUserLongPressed.
 */
package com.dormelor.app.live.stream

import app.live.chat.MessageViewController
import com.dormelor.app.data.model.User

class UserActionListener(private val fragment: LiveStreamingUiFragment) : MessageViewController.UserActionCallback {
    /**
     * Always answers false to the message view's menu query.
     */
    override fun canShowMenu(): Boolean = false

    override fun onUserAvatarClick(user: User) {
        fragment.postDelayedToRootAt({ showUserCard(fragment, user) }, 50L)
    }

    override fun onUserLongClick(user: User) {
        fragment.postDelayedToRootAt({ showUserMenu(fragment, user) }, 50L)
    }

    companion object {
        private fun showUserCard(fragment: LiveStreamingUiFragment, user: User) {
            fragment.onUserCardRequested(user)
        }

        private fun showUserMenu(fragment: LiveStreamingUiFragment, user: User) {
            fragment.onUserLongPressed(user)
        }
    }
}
