/*
 * Performs one call to the fragment's loadPkState, the same body as InitialLoadCoroutine.
 */
package com.dormelor.app.live.stream

internal class SecondLoadCoroutine(private val fragment: PkMatchingFragment) {
    suspend operator fun invoke() {
        this.fragment.loadPkState()
    }
}
