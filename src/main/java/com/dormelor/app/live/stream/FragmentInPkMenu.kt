/*
 * Bottom sheet that fetches the current user's PK status when its view is created. It fills the
 * title, info tag, duration text and button label from that status and keeps the result in
 * pkStatus for the two buttons. The again button posts a restart for the stored session. The exit
 * button hands the session id to FragmentInPkExitMenu. Both buttons do nothing until a load has
 * stored a status. An activity-scoped room status observer closes the sheet once neither flag
 * checked in onRoomStatusChanged is set.
 */
package com.dormelor.app.live.stream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.live.pkmatch.AnchorViewModel
import com.dormelor.app.data.api.ApiClient
import app.common.safeApiCall
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.PKStatusData
import com.dormelor.app.data.model.RoomStatusNotify
import com.dormelor.app.data.model.SessionIdReq
import app.binding.InPkMenuBinding
import kotlinx.coroutines.launch
import app.core.PermissionFlags
import app.live.vm.LiveCommonViewModel
import app.res.StringIds

class FragmentInPkMenu : BindingBottomSheetFragment2<InPkMenuBinding>() {

    companion object {
        fun create(): FragmentInPkMenu = FragmentInPkMenu()
    }

    private val statusViewModel by activityViewModels<LiveCommonViewModel>()
    private val pkViewModel by activityViewModels<AnchorViewModel>()

    /**
     * Set only by a successful load; it stays null after a failed one, so both click handlers
     * return early until then.
     */
    private var pkStatus: PKStatusData? = null

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): InPkMenuBinding {
        return InPkMenuBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnExit.setOnClickListener { onExitClick(it) }
        binding.btnAgain.setOnClickListener { onStartClick(it) }
        // Bound to viewLifecycleOwner so callbacks stop with the view; because the view model is
        // shared with the activity, this may fire as soon as observing starts and close the sheet
        // at once.
        statusViewModel.roomStatus.observe(viewLifecycleOwner) { onRoomStatusChanged(it) }
        loadData()
    }

    private fun loadData() {
        viewLifecycleScope.launch {
            val response = safeApiCall {
                ApiClient.service.pkStatus(ProfileManager.requireInstance().getUserId())
            }
            // On failure the error is shown and the sheet closes, leaving pkStatus null.
            if (!response.isSuccess()) {
                response.handleResponse { msg -> toastText(msg) }
                dismiss()
                return@launch
            }
            val data = response.data()
            pkStatus = data
            // This one flag picks every variant below: the status text, whether the tag is hidden,
            // configDuration versus pkDuration, and the start versus restart label.
            val isFree = PermissionFlags.hasBit4(data.status)
            // The opponent is the first participant that is not the current user
            val target = data.users.find { it.userId != ProfileManager.requireInstance().getUserId() } ?: return@launch
            binding.title.text = binding.title.context.getString(
                StringIds.live_in_pk_menu_title,
                target.nickname,
                binding.title.context.getString(
                    if (isFree) StringIds.live_in_pk_menu_title_status_2
                    else StringIds.live_in_pk_menu_title_status_1
                )
            )
            binding.pkInfoTag.isVisible = !isFree
            binding.pkInfoSubtitle.text = binding.pkInfoSubtitle.context.getString(
                StringIds.live_in_pk_menu_duration,
                if (isFree) data.configDuration else data.pkDuration,
            )
            binding.btnAgain.text = binding.btnAgain.context.getText(
                if (isFree) StringIds.live_in_pk_menu_btn_start
                else StringIds.live_in_pk_menu_btn_restart
            )
        }
    }

    private fun onStartClick(view: View) {
        val pk = pkStatus ?: return
        viewLifecycleScope.launch {
            val response = safeApiCall {
                ApiClient.service.pkRestart(SessionIdReq(pk.sessionId))
            }
            if (!response.isSuccess()) {
                response.handleResponse { msg -> toastText(msg) }
                return@launch
            }
            toastStringRes(StringIds.live_in_pk_restart_invited)
            // The sheet is dismissed only on success; on failure it stays open so the user can try
            // again.
            dismiss()
        }
    }

    private fun onExitClick(view: View) {
        val pk = pkStatus ?: return
        // Shown on parentFragmentManager rather than this sheet's child manager, so it stays up
        // after the dismiss below.
        FragmentInPkExitMenu.create(pk.sessionId)
            .show(parentFragmentManager, "pk_exit_menu")
        dismiss()
    }

    private fun onRoomStatusChanged(status: RoomStatusNotify) {
        // The sheet stays open while bit 4 or bit 1 is set; a status with only bit 1 keeps it, and
        // one with neither closes it.
        if (PermissionFlags.hasBit4(status.status) || PermissionFlags.hasBit1(status.status)) return
        dismiss()
    }

}
