/*
 * Shows a bottom sheet that turns events from the shared MessagerViewModel into child dialogs: a
 * chat room, a user card, or a live room. Both view models are activity-scoped, so they are shared
 * with the activity and its other fragments. The clear and search buttons mark all messages read
 * or open the contact sheet. Each collector runs only while the view is resumed.
 */
package com.dormelor.app.messager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding.MessagerBottomSheetBinding
import app.common.safeApiCall
import app.live.vm.LiveCommonViewModel
import app.settings.openLiveRoom
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.api.ApiServiceHelper
import com.dormelor.app.live.common.UserCardFragment
import com.dormelor.app.messager.vm.MessagerViewModel
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.showError
import kotlinx.coroutines.launch

class FragmentMessagerBottomSheet :
    BindingBottomSheetFragment2<MessagerBottomSheetBinding>() {

    private val messagerViewModel by activityViewModels<MessagerViewModel>()

    /**
     * Only its preview flag is read here, to choose between showing a user card and opening a live
     * room.
     */
    private val stateViewModel by activityViewModels<LiveCommonViewModel>()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = MessagerBottomSheetBinding.inflate(layoutInflater, container, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.clearButton.setOnClickListener { messagerViewModel.markAllAsRead() }
        // Using childFragmentManager ties the shown sheet to this fragment, not to the activity.
        binding.searchButton.setOnClickListener { BSFragmentContactor().show(childFragmentManager) }

        // repeatOnLifecycle cancels collection when the view drops below RESUMED and restarts it
        // on resume, so no dialog is shown while paused.
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                messagerViewModel.chatRoomInfo.collect { chatRoomInfo ->
                    FragmentChatRoom.newInstance(chatRoomInfo).show(childFragmentManager)
                }
            }
        }

        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                messagerViewModel.userInfoFlow.collect { user ->
                    UserCardFragment.newInstance(user, true).show(childFragmentManager)
                }
            }
        }

        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each user is handled fully before the next, since the network call below
                // suspends inside collect.
                messagerViewModel.user2LiveFlow.collect { user ->
                    if (stateViewModel.preview) {
                        UserCardFragment.newInstance(user, true).show(childFragmentManager)
                    } else {
                        // 获取直播相关数据
                        val resp = safeApiCall { ApiServiceHelper.liveRoomExtendedByUser(ApiClient.service, user) }
                        // On error, a toast is shown and collection simply moves on to the next
                        // emitted user.
                        if (resp.isError()) {
                            resp.showError(resources) { toastText(it) }
                        } else {
                            val data = resp.data()
                            // The room data passes through mergeMe before it is handed to
                            // openLiveRoom on the host activity.
                            requireActivity().openLiveRoom(data.mergeMe())
                        }
                    }
                }
            }
        }
    }
}
