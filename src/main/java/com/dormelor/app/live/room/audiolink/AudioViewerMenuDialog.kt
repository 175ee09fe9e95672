/*
 * Shows a bottom sheet of link controls for an audio-link user: toggle mute, leave the link, and
 * switch between audio-only and video. `newInstance` packs the room id, the video flag and the
 * user into the fragment arguments, which the lazy properties read back. `onViewCreated` paints
 * the current mode and mute label from that user, then wires each button to a server call made
 * through `safeApiCall` in `viewLifecycleScope`. Mute and leave close the sheet whatever the
 * result. The video switches keep it open and repaint the highlight only after success.
 */
package com.dormelor.app.live.room.audiolink

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dormelor.app.base.BindingBottomSheetFragment2
import app.binding.AudioLinkMenuBinding
import app.common.safeApiCall
import app.core.PermissionType
import app.core.PermissionRationale
import com.dormelor.app.data.model.AudioLinkPartyGuestVideoSwitchReq
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.data.model.AudioLinkViewerMuteReq
import com.dormelor.app.data.model.RoomIdReq
import app.res.ColorIds
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.showError
import kotlinx.coroutines.launch

class AudioViewerMenuDialog : BindingBottomSheetFragment2<AudioLinkMenuBinding>() {

    /**
     * Non-null asserted, so a missing "roomId" argument throws on first access; being lazy, it is
     * read only after the arguments are attached.
     */
    private val roomId: String by lazy { requireArguments().getString("roomId")!! }
    /**
     * `Bundle.getBoolean` returns false when the key is absent, so video controls stay hidden by
     * default.
     */
    val allowVideo by lazy { requireArguments().getBoolean("allowVideo") }
    private val user by lazy { requireArguments().getParcelable<AudioLinkUser>("user")!! }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. If any requested permission is denied, the rationale is shown.
     * The video switch is never retried here, so the user must tap again after granting.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.values.any { !it }) {
                PermissionRationale.showPermissionRationale(
                    requireContext(),
                    PermissionType.Live_AUDIO_LINK
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val r = binding.root.context.resources
        // A null `video` counts as off, so the sheet opens in audio mode.
        if (user.video?.on == true) {
            highlightVideoMode()
        } else {
            highlightAudioMode()
        }

        // Only visibility depends on `allowVideo`; the mode highlight above is painted either way.
        binding.btnMode.isVisible = allowVideo

        // The label names the action a tap performs, so a muted user sees the cancel-mute text.
        binding.textMute.setText(if (user.mute) StringIds.audio_link_menu_mute_cancel else StringIds.audio_link_menu_mute)
        binding.iconMute.setImageResource(if (user.mute) Drawables.ic_voice else Drawables.ic_mute)

        binding.btnMute.setOnClickListener {
            viewLifecycleScope.launch {
                // Sends the inverse of the argument snapshot, e.g. `mute = true` sends false.
                // `user` is never updated, so the success text below is chosen from the original
                // state.
                val resp = safeApiCall {
                    ApiClient.service
                        .audioLinkUserMute(AudioLinkViewerMuteReq(roomId, !user.mute))
                }
                if (resp.isError()) {
                    resp.showError(r, ::toastText)
                } else {
                    toastText(
                        binding.root.context.getString(
                            if (user.mute) StringIds.audio_link_menu_mute_cancel_success else StringIds.audio_link_menu_mute_success
                        )
                    )
                }
                // Runs on both error and success, so every tap closes the sheet.
                dismiss()
            }
        }

        binding.btnDecline.setOnClickListener {
            viewLifecycleScope.launch {
                val resp = safeApiCall {
                    ApiClient.service.audioLinkUserUnLink(RoomIdReq(roomId))
                }
                if (resp.isError()) {
                    resp.showError(r, ::toastText)
                } else {
                    toastText(binding.root.context.getString(StringIds.audio_link_menu_decline_success))
                }
                dismiss()
            }
        }

        // Turning video off needs no camera permission, so the request is sent at once.
        binding.iconVideoOff.setOnClickListener {
            viewLifecycleScope.launch {
                val resp = safeApiCall {
                    ApiClient.service.linkPartyGuestVideoSwitch(
                        AudioLinkPartyGuestVideoSwitchReq(
                            roomId, false
                        )
                    )
                }
                if (resp.isError()) {
                    resp.showError(r, ::toastText)
                    // On failure the highlight stays on the previous mode.
                    return@launch
                }
                highlightAudioMode()
            }
        }
        binding.iconVideoOn.setOnClickListener {
            // Without camera permission, the launcher asks for it and no server call is made on
            // this tap.
            if (!hasPermission(Manifest.permission.CAMERA)) {
                permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
                return@setOnClickListener
            }

            viewLifecycleScope.launch {
                val resp =
                    safeApiCall {
                        ApiClient.service.linkPartyGuestVideoSwitch(
                            AudioLinkPartyGuestVideoSwitchReq(
                                roomId, true
                            )
                        )
                    }
                if (resp.isError()) {
                    resp.showError(r, ::toastText)
                    return@launch
                }
                highlightVideoMode()
            }

        }
    }


    fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(
            binding.root.context,
            permission
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * The selected icon gets the accent circle and a white tint. Resource id 0 clears the other
     * icon's background, and that icon takes the muted text tint. `highlightVideoMode` is the
     * mirror image.
     */
    fun highlightAudioMode() {
        val c = binding.root.context
        binding.iconVideoOff.setBackgroundResource(Drawables.circle_accent)
        binding.iconVideoOff.imageTintList = ContextCompat.getColorStateList(c, ColorIds.white)
        binding.iconVideoOn.setBackgroundResource(0)
        binding.iconVideoOn.imageTintList =
            ContextCompat.getColorStateList(c, ColorIds.text_normal_80)
    }

    fun highlightVideoMode() {
        val c = binding.root.context
        binding.iconVideoOn.setBackgroundResource(Drawables.circle_accent)
        binding.iconVideoOn.imageTintList = ContextCompat.getColorStateList(c, ColorIds.white)
        binding.iconVideoOff.setBackgroundResource(0)
        binding.iconVideoOff.imageTintList =
            ContextCompat.getColorStateList(c, ColorIds.text_normal_80)
    }

    companion object {
        /**
         * These keys must match the ones read by the lazy getters above, or those getters throw or
         * fall back to defaults.
         */
        fun newInstance(
            roomId: String,
            allowVideo: Boolean,
            user: AudioLinkUser
        ): AudioViewerMenuDialog {
            return AudioViewerMenuDialog().apply {
                arguments = Bundle().apply {
                    putString("roomId", roomId)
                    putBoolean("allowVideo", allowVideo)
                    putParcelable("user", user)
                }
            }
        }
    }

    /**
     * Hook that the base class calls to create `binding`.
     */
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) = AudioLinkMenuBinding.inflate(layoutInflater, container, attachToRoot)
}
