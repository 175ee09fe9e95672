/*
 * Mirrors the playback state pair (banned, muted) onto the input bar's audio switch.
 */
package com.dormelor.app.live.room

import kotlinx.coroutines.flow.FlowCollector

class RoomStateCollector(private val fragment: LiveUIFragment) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        val (isBanned, isMuted) = value
        with(fragment) {
            binding.input.inputActionsLayout.apply {
                audioSwitch.isChecked = !isMuted
                // Banned takes precedence over muted. For example, (true, false) gives progress 2
                // while isChecked stays true.
                if (isBanned) {
                    audioSwitch.progress = 2
                } else if (isMuted) {
                    audioSwitch.progress = 1
                } else {
                    audioSwitch.progress = 0
                }
            }
        }
    }
}
