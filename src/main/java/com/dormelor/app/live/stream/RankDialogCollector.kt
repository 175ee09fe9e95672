/*
 * Opens the ranks dialog each time a rank type is emitted, using the user id of the current room.
 * Emissions that arrive while the room or its user is missing are dropped.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.live.room.rank.LiveRanksFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * =================================================================================
 * Helper Class: Handling Rank Dialog (RankDialogCollector)
 * Shows the ranks dialog for the room owner
 * =================================================================================
 */
internal class RankDialogCollector(private val fragment: LiveStreamingUiFragment) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        showRanks(value)
    }

    private fun showRanks(type: Int) {
        // If the room or its user is still null, nothing is shown for this emission.
        val userId = fragment.liveRoomViewModel.room.value
            ?.user?.userId ?: return
        val dialog = LiveRanksFragment.newInstance(userId, type)
        // The dialog is placed on the child fragment manager, so it is bound to this fragment's
        // lifecycle.
        dialog.show(fragment.childFragmentManager)
    }
}
