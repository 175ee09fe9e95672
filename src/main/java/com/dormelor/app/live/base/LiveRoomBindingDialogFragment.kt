/*
 * Base full-width dialog for live-room screens that shares the activity's LiveCommonViewModel and
 * dismisses itself when the room changes. After the binding is created, and only while the
 * fragment is added and the hook allows it, it watches both the room and the room status flow.
 */
package com.dormelor.app.live.base

import androidx.annotation.StyleRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.core.PermissionFlags
import app.live.vm.LiveCommonViewModel
import app.res.StyleIds
import com.dormelor.app.base.BindingDialogFragment
import kotlinx.coroutines.launch

//便捷的直播间dialog,自动观察直播间状态
abstract class LiveRoomBindingDialogFragment<T: ViewBinding>(@StyleRes themeResId: Int = StyleIds.FullWidthNoDimDialogTheme) : BindingDialogFragment<T>(themeResId) {
    val viewModel by activityViewModels<LiveCommonViewModel>()

    open fun shouldObserveRoomStatus(): Boolean {
        return true
    }

    //不允许用户切换房间,当切换则dismiss弹窗
    fun observeIfLiveRoomChangedThenDismiss() {
        // Captured once. If no room is loaded yet, this is null and any later non-null room ID
        // counts as a change.
        val roomId = viewModel.room.value?.roomId
        viewModel.room.observe(this) { newValue ->
            if (newValue.roomId != roomId || !PermissionFlags.hasBit0(newValue.status)) {
                dismiss()
            }
        }
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any emission dismisses, whatever its value. Collection restarts each time the
                // view lifecycle reaches STARTED.
                viewModel.roomStatusFlow.collect {
                    dismiss()
                }
            }
        }
    }

    override fun onBindingCreated(binding: T) {
        if (isAdded && shouldObserveRoomStatus()) {
            observeIfLiveRoomChangedThenDismiss()
        }
    }
}
