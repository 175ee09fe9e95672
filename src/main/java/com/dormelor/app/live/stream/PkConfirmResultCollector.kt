/*
 * Turns PK confirm notifications into a refusal toast that names the other user through a
 * formatted string resource.
 */
package com.dormelor.app.live.stream

import app.res.StringIds
import com.dormelor.app.data.model.PKConfirmResultNotify
import kotlinx.coroutines.flow.FlowCollector

class PkConfirmResultCollector(private val fragment: LiveStreamingUiFragment) :
    FlowCollector<PKConfirmResultNotify> {
    override suspend fun emit(value: PKConfirmResultNotify) =
        onPkConfirm(value)

    suspend fun onPkConfirm(notify: PKConfirmResultNotify) {
        // Only result 1 stays silent; any other value, such as 0, shows the refusal toast.
        if (notify.result != 1) {
            val refused =
                fragment.getString(
                    StringIds.s_pk_refused,
                    notify.user.nickname,
                )
            fragment.showToast(
                refused,
            )
        }
    }
}
