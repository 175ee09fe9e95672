/*
 * Suspends until the effect sheet is dismissed, then calls the layout animation hook before
 * restoring the start constraints.
 */
package com.dormelor.app.live.stream

suspend fun LiveStreamStartFragment.showEffectConfigSheet() {
    val fragment = EffectConfigFragment.create()
    fragment.showAndWaitDismiss(childFragmentManager)
    onAnimateLayoutRequested()
    startConstraints.applyTo(binding.root)
}
