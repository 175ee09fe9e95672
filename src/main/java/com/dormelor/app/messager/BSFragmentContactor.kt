/*
 * Inflates ContactorBottomSheetBinding into a bottom sheet that closes itself when the chat view
 * model emits on any of three flows. Both view models are scoped to the host activity, so
 * emissions triggered elsewhere in that activity drive this sheet. onViewCreated starts one
 * collector per flow, and every handler ends with dismiss().
 */
package com.dormelor.app.messager

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.ContactorBottomSheetBinding
import app.live.vm.LiveCommonViewModel
import app.res.StyleIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.live.common.UserCardFragment
import com.dormelor.app.live.room.SingleInstanceLiveActivity
import com.dormelor.app.messager.vm.MessagerViewModel
import kotlinx.coroutines.launch

class BSFragmentContactor : BindingBottomSheetFragment2<ContactorBottomSheetBinding>() {

    /**
     * activityViewModels returns the activity's instance, shared with its other fragments, not a
     * per-fragment one.
     */
    private val chatViewModel: MessagerViewModel by activityViewModels()

    private val contactViewModel: LiveCommonViewModel by activityViewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): ContactorBottomSheetBinding {
        return ContactorBottomSheetBinding.inflate(inflater, container, attachToParent)
    }

    companion object {
    }

    override fun isPeekEnabled(): Boolean {
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog with the given style id instead of the default bottom sheet theme.
        return BottomSheetDialog(requireContext(), StyleIds.TransparentBottomSheetDialogTheme2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener {
            dismiss()
        }

        viewLifecycleScope.launch {
            // Any emission closes the sheet; the emitted value is ignored.
            chatViewModel.chatRoomInfo
                .collect {
                    dismiss()
                }
        }
        viewLifecycleScope.launch {
            chatViewModel.userInfoFlow
                .collect {
                    // Shown through parentFragmentManager rather than this fragment's own, because
                    // this sheet is dismissed right after.
                    UserCardFragment.newInstance(it, true).show(parentFragmentManager)
                    dismiss()
                }
        }
        viewLifecycleScope.launch {
            chatViewModel.user2LiveFlow
                .collect {
                    // Open the user card if previewing, otherwise jump to the user's live room
                    if (contactViewModel.preview) {
                        UserCardFragment.newInstance(it, true).show(parentFragmentManager)
                    } else {
                        // Only the emitted value's userId is passed to the live activity.
                        SingleInstanceLiveActivity.launchWithRefresh(requireActivity(), it.userId)
                    }
                    dismiss()
                }
        }
    }
}
