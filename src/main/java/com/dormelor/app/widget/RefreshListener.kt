/*
 * Pulling moves every child down in step with the gesture. A refresh runs the suspend action in
 * the lifecycle scope, and afterwards, even if the action throws, the children animate back and
 * the spinner stops.
 */
package com.dormelor.app.widget

import androidx.core.view.children
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch

class RefreshListener(
    private val layout: SwipeRefreshLayout,
    private val scope: LifecycleCoroutineScope,
    private val action: suspend () -> Unit
) : SwipeRefreshLayout.SwipeRefreshListener {

    fun animateChildrenBack() {
        layout.children.forEach { child ->
            child.animate().translationY(0f).start()
        }
    }

    override fun onPull(layout: SwipeRefreshLayout, distance: Float, threshold: Float) {
        // Clamping keeps children from moving past the threshold: distance 150 with threshold 100
        // gives scale 1 and an offset of 100.
        val scale = (distance / threshold).coerceIn(0f, 1f)
        this.layout.children.forEach { child ->
            child.translationY = scale * threshold
        }
    }

    override fun onRefresh(layout: SwipeRefreshLayout) {
        scope.launch {
            try {
                action()
            } finally {
                animateChildrenBack()
                this@RefreshListener.layout.isRefreshing = false
            }
        }
    }

    override fun onCancel(layout: SwipeRefreshLayout) {
        animateChildrenBack()
    }
}
