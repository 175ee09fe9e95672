/*
 * Hides the empty views, then asks the refresh controller to reload with true.
 */
package com.dormelor.app.main

class ReloadRunnable(private val fragment: MainTabFollowsFragment) : Runnable {
    override fun run() {
        fragment.hideEmptyViews()
        fragment.refreshController.reload(true)
    }
}
