/*
 * Extension that installs a RefreshListener on the layout, so callers supply only the scope and
 * the suspend action.
 */
package com.dormelor.app.widget

import androidx.lifecycle.LifecycleCoroutineScope

/**
 * 下拉刷新时在 lifecycleScope 中执行 action，结束后（包括抛出异常时）复位子 View 并停止刷新动画
 */
fun SwipeRefreshLayout.onRefresh(lifecycleScope: LifecycleCoroutineScope, action: suspend () -> Unit) {
    setOnRefreshListener(RefreshListener(this, lifecycleScope, action))
}
