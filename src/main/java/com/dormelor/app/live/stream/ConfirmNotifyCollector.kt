/*
 * Closes the PK matching fragment for each confirm notification received, ignoring what the
 * notification contains.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.PKConfirmNotify
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmNotifyCollector(private val fragment: PkMatchingFragment) : FlowCollector<PKConfirmNotify> {
    override suspend fun emit(value: PKConfirmNotify) {
        this.fragment.dismiss()
    }
}
