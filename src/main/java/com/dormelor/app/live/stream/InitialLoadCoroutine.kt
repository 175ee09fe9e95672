/*
 * Runs the fragment's loadPkState once, with nothing before or after it.
 */
package com.dormelor.app.live.stream

internal class InitialLoadCoroutine(private val fragment: PkMatchingFragment) {
    suspend operator fun invoke() {
        this.fragment.loadPkState()
    }
}
