/*
 * Shows the extra-actions bottom sheet of a live room. Each row either opens another screen or
 * dialog, or sets a flag in a shared view model. Room data comes from the activity-scoped
 * LiveCommonViewModel, and the clear-screen flag goes to the activity-scoped ChatViewModel, so the
 * host activity sees both. Most rows dismiss the sheet right after acting, but sharing dismisses
 * only after its request succeeds.
 */
package com.dormelor.app.live.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import gift.ChatViewModel
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.live.room.manage.RoomManageFragment
import com.dormelor.app.report.ReportActivity
import com.dormelor.app.setting.SettingLangDialog
import com.dormelor.app.share.ShareHelper
import app.binding.LiveExtMenuBinding
import app.settings.SettingsBottomSheet
import kotlinx.coroutines.launch
import app.live.vm.LiveCommonViewModel
import app.live.room.LiveRoomFragmentFactory
import com.dormelor.app.data.api.ApiClient
import app.common.safeApiCall
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils
import util.PermissionHelper

class RoomExtMenuFragment : BindingBottomSheetFragment2<LiveExtMenuBinding>() {
    companion object {
        fun newInstance(): RoomExtMenuFragment {
            return RoomExtMenuFragment()
        }
    }

    /**
     * Activity-scoped, so this reads the same room state that the host activity holds.
     */
    private val feedViewModel: LiveCommonViewModel by activityViewModels()
    private val menuViewModel: ChatViewModel by activityViewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): LiveExtMenuBinding {
        return LiveExtMenuBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Does nothing without a loaded room and roomId. If the request fails, the sheet stays open
     * and shows no message.
     */
    fun share() {
        feedViewModel.room.value?.let {
            val roomId = it.roomId
            if (null != roomId) {
                // Runs in the view's lifecycle scope, so the request is cancelled if the sheet's
                // view is destroyed before it returns.
                viewLifecycleScope.launch {
                    val result = safeApiCall { ApiClient.service.entranceShare(roomId, "live") }
                    if (ResponseUtils.isSuccess(result)) {
                        val shareData = ResponseUtils.data(result)
                        // The room is read again after the call, because it may have changed while
                        // the request was in flight.
                        feedViewModel.room.value?.let {
                            val user = it.user
                            if (null != user) {
                                ShareHelper.shareLink(requireActivity(),
                                    getString(StringIds.app_name), shareData.title, shareData.url, user)
                            }
                        }
                        // Runs on any successful response, even when no share sheet opened because
                        // the room had no user.
                        dismiss()
                    }
                }
            }
        }
    }

    fun showConfirmDialog() {
        // Built from a Context rather than shown through a fragment manager, so it stays up after
        // this sheet dismisses.
        val data = SettingsBottomSheet(requireContext())
        data.show()
    }

    fun showLanguageDialog() {
        val data = SettingLangDialog.newInstance()
        data.show(parentFragmentManager, "SettingLangSelectDialog")
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Evaluated once, when the view is created; a null seat value is treated as 0.
        binding.manageLayout.visibility = if (PermissionHelper.canManage(feedViewModel.getRoomSeats() ?: 0)) View.VISIBLE else View.GONE
        binding.manageLayout.setOnClickListener { _ ->
            RoomManageFragment.newInstance(feedViewModel.getRoomId(), feedViewModel.getRoomSeats() ?: 0).show(parentFragmentManager)
            dismiss()
        }

        binding.shareLayout.setOnClickListener { _ ->
            share()
        }

        binding.clearLayout.setOnClickListener { _ ->
            menuViewModel.setClearScreen(true)
            dismiss()
        }

        // 语言切换
        binding.translateLayout.setOnClickListener { _ ->
            showLanguageDialog()
        }

        binding.reportLayout.setOnClickListener { _ ->
            feedViewModel.room.value?.let {
                // If the room is null, nothing opens, but the sheet still dismisses.
                ReportActivity.start(requireContext(), 2, it.roomId, it.user)
            }
            dismiss()
        }

        binding.tasksLayout.setOnClickListener { _ ->
            LiveRoomFragmentFactory.createRoomFragment().show(parentFragmentManager)
            dismiss()
        }

        // The settings sheet opens first, then this sheet closes.
        binding.liveConfigLayout.setOnClickListener { _ ->
            showConfirmDialog()
            dismiss()
        }
    }
}
