/*
 * Shows or hides the first-recharge badge in the toolbar each time the observed flag changes.
 * While the badge is shown and a config is stored, a coroutine counts down to the config's expiry.
 * It refreshes the text once a second and hides it once the time has passed.
 */
package com.dormelor.app.live.room

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import app.common.ClockOffsetEstimator
import app.common.formatElapsedHms
import app.core.FirstRechargeStore
import app.res.DrawableIds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

internal class FirstRechargeObserver(private val fragment: LiveUIFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        updateEventVisibility(value)
    }

    private fun updateEventVisibility(isShow: Boolean) {
        fragment.binding.toolBar.flEventFirstRecharge.visibility =
            if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            // With no stored config, only the badge visibility changes and no countdown starts.
            FirstRechargeStore.state.value?.let { config ->
                fragment.binding.toolBar.ivEventFirstRecharge.load(DrawableIds.ani_first_recharge)
                // Each true value launches another coroutine. repeatOnLifecycle restarts the block
                // on each return to RESUMED and cancels it when the fragment leaves that state.
                fragment.viewLifecycleScope.launch {
                    // Ticks the remaining time once per second while the event is active
                    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        // expireAt is treated as seconds and scaled to milliseconds, for example
                        // 1700 becomes 1700000, before being compared with estimatedServerTime().
                        var expireAt = config.expireAt * 1000L
                        // The loop ends as soon as the store's live data stops being true.
                        while (FirstRechargeStore.state.liveData.value == true) {
                            val duration = expireAt - ClockOffsetEstimator.estimatedServerTime()
                            // Once expiry has passed, the time text is hidden and the loop stops.
                            // A restart on resume just hides it again.
                            if (duration < 0) {
                                fragment.binding.toolBar.tvEventFirstRecharge.visibility =
                                    View.GONE
                                break
                            } else {
                                fragment.binding.toolBar.tvEventFirstRecharge.text =
                                    formatElapsedHms(duration)
                            }
                            delay(1.seconds)
                        }
                    }
                }
            }
        }
    }
}
