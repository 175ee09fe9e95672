/*
 * Passes each (user id, switch state) pair from a flow to both PK controllers, so both stay in
 * step.
 */
package com.dormelor.app.live.room

import kotlinx.coroutines.flow.FlowCollector

private class StatusPairCollector(
    private val fragment: LiveUIFragment
) : FlowCollector<Pair<String, Boolean>> {
    /**
     * First is the id and second the checked state, applied to pkController and then to
     * pkLinkedController.
     */
    override suspend fun emit(value: Pair<String, Boolean>): Unit = updateStatus(value)

    private fun updateStatus(it: Pair<String, Boolean>) {
        fragment.pkController.updateUserSwitch(it.first, it.second)
        fragment.pkLinkedController.setAnchorChecked(it.first, it.second)
    }
}
