/*
 * Base bottom sheet for live-room panels that share the activity's LiveCommonViewModel and close
 * themselves when their room context goes away. On view creation it dismisses at once if no room
 * is loaded or if bit 0 of the room status is clear. It keeps observing afterwards, so a later
 * status without bit 0 or a different room ID also dismisses.
 */
package com.dormelor.app.live.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.common.Logger2
import app.core.PermissionFlags
import app.live.vm.LiveCommonViewModel
import com.dormelor.app.base.BindingBottomSheetFragment2

abstract class LiveRoomBindingBottomSheetFragment<T : ViewBinding> : BindingBottomSheetFragment2<T>() {
    val viewModel by activityViewModels<LiveCommonViewModel>()
    open fun observeRoomInfo() = true
    open fun observeRoomStatus() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This snapshot is the baseline for the room-ID comparison below.
        val roomInfo = viewModel.room.value
        if (roomInfo == null) {
            Logger2.error("LiveRoomBindingBottomSheetFragment", "roomInfo is null")
            dismiss()
            return
        }
        // Subclasses can override either hook to skip the matching check.
        if (observeRoomStatus()) {
            if (!PermissionFlags.hasBit0(roomInfo.status)) {
                dismiss()
                return
            }
            viewModel.roomStatus.observe(this) {
                if (!PermissionFlags.hasBit0(it.status)) {
                    dismiss()
                }
            }
        }
        if (observeRoomInfo()) {
            viewModel.room.observe(this) { newValue ->
                if (roomInfo.roomId != newValue.roomId) {
                    dismiss()
                }
            }
        }

    }
}
