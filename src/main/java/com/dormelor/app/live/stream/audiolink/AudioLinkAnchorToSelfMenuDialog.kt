/*
 * A bottom-sheet menu with two actions for the current user in a voice link: toggling their own
 * mute, and taking or giving up the room's lead role. The mute state comes from an AnchorViewModel
 * shared at activity scope. The current lead's id comes from the fragment arguments set by
 * newInstance. onViewCreated picks labels and icons once from these values. The click handlers
 * then act on them: mute goes through the view model, and the lead role goes through a network
 * request.
 */
package com.dormelor.app.live.stream.audiolink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dormelor.app.data.api.ApiClient
import app.binding.AudioLinkMenuBinding2
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.RoomIdUserIdReq
import kotlinx.coroutines.launch
import app.common.safeApiCall
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils
import app.live.pkmatch.AnchorViewModel

/**
 * * 静音
 * * 主播
 */
class AudioLinkAnchorToSelfMenuDialog :
    BindingBottomSheetFragment2<AudioLinkMenuBinding2>() {

    companion object {

        /**
         * 创建 Fragment 实例
         *
         * @param roomId 房间ID
         */
        fun newInstance(roomId: String, protagonistId: String?): AudioLinkAnchorToSelfMenuDialog {
            return AudioLinkAnchorToSelfMenuDialog().apply {
                // Arguments go into the Bundle, so they are still there when the fragment is
                // recreated. A null protagonistId is stored as null, and that later hides the lead
                // button.
                arguments = Bundle().apply {
                    putString("arg_room_id", roomId)
                    putString("arg_protagonist_id", protagonistId)
                }
            }
        }
    }

    private val viewModel: AnchorViewModel by activityViewModels()

    /**
     * If the argument is missing, the room id is an empty string, and that value is sent unchanged
     * in the lead request.
     */
    private val roomId by lazy { arguments?.getString("arg_room_id") ?: "" }
    val protagonistId by lazy { arguments?.getString("arg_protagonist_id") }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): AudioLinkMenuBinding2 {
        return AudioLinkMenuBinding2.inflate(inflater, container, attach)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null mute state counts as unmuted, so the menu then offers to mute.
        val isProtagonist = viewModel.isMuted.value ?: false
        // 静音
        binding.btnMuteText.setText(
            if (isProtagonist) StringIds.audio_link_menu_mute_cancel else StringIds.audio_link_menu_mute
        )
        binding.btnMuteIcon.setImageResource(if (isProtagonist) Drawables.ic_voice else Drawables.ic_mute)
        // 主播
        if (null != protagonistId && protagonistId!!.isNotEmpty()) {
            // This value is computed once here and captured by the click listener, so the button's
            // action matches the label shown when the menu opened.
            val isMyselfProtagonist = protagonistId == ProfileManager.requireInstance().getUserId()
            binding.btnProtagonist.visibility = View.VISIBLE
            binding.btnProtagonistIcon.setImageResource(
                if (isMyselfProtagonist) Drawables.icon_audio_link_protagonist_off else Drawables.icon_audio_link_protagonist
            )
            binding.btnProtagonistText.setText(
                if (isMyselfProtagonist) StringIds.audio_link_menu_protagonist_off else StringIds.audio_link_menu_protagonist
            )
            binding.btnProtagonist.setOnClickListener { onProtagonistClick(isMyselfProtagonist, it) }
        } else {
            binding.btnProtagonist.visibility = View.GONE
        }

        // 静音 取消
        binding.btnMute.setOnClickListener {
            onMuteClick(it)
        }
    }


    /**
     * 静音 取消
     */
    private fun onMuteClick(view: View) {
        // The state is read again at click time instead of reusing the value from onViewCreated,
        // so the toggle acts on the current mute state.
        val isProtagonist = viewModel.isMuted.value ?: false
        if (isProtagonist) {
            viewModel.unmute()
        } else {
            viewModel.mute()
        }
        dismiss()
    }

    /**
     * 主播 取消
     */
    private fun onProtagonistClick(isMyProtagonist: Boolean, view: View) {
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.linkPartyLeaderSet(
                    RoomIdUserIdReq(
                        roomId = roomId,
                        // 自己已经是主播则传 null 取消，否则设置为自己
                        userId = if (isMyProtagonist) null else ProfileManager.requireInstance().getUserId(),
                    )
                )
            }
            // A failure stays open with the response's message as a toast; success closes the
            // dialog.
            if (!ResponseUtils.isSuccess(resp)) {
                // On failure the dialog stays open so the user can try again.
                resp.handleResponse { toastText(it) }
            } else {
                dismiss()
            }
        }
    }
}
