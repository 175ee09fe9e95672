package com.dormelor.app.live.stream

import com.dormelor.app.data.model.PKConfirmResultNotify
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmResultCollector(private val fragment: PkMatchingFragment) : FlowCollector<PKConfirmResultNotify> {
    override suspend fun emit(value: PKConfirmResultNotify) {
        // Only result 1 dismisses; any other value, including 0, resets the row via setNotInvited.
        if (value.result != 1) {
            this.fragment.adapter.setNotInvited(value.user.userId, 0)
        } else {
            this.fragment.dismiss()
        }
    }
}
