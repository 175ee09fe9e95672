/*
 * Shows a bottom-sheet menu that a host opens on one linked audio user, offering follow, mute,
 * gifting, user-card and decline actions, plus video, emoji and protagonist controls in party
 * mode. newInstance stores the user as JSON together with the room id, protagonist id and party
 * flag in the arguments, and lazy properties read them back on first use. onViewCreated loads the
 * user card to show the follow state, fills the labels from the parsed user and wires each button
 * to a handler. Most handlers call the API inside the view-lifecycle scope, toast any error, and
 * dismiss on success. Choosing the user card sends the user back as JSON through a fragment
 * result, which show routes to its onClick callback.
 */
package com.dormelor.app.live.stream.audiolink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.binding.AudioLinkAnchorToUserMenuBinding
import app.binding.AudioLinkEmojiItemBinding
import coil.load
import app.common.ClientHolder
import app.common.Logger2
import app.common.safeApiCall
import app.gift.AudioLinkViewModel
import app.live.vm.LiveCommonViewModel
import app.res.Drawables
import app.res.StringIds
import app.ui.sheet.DialogUtils
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.AssetManager
import com.dormelor.app.core.UsersManager
import com.dormelor.app.data.model.AudioLinkAnchorMuteReq
import com.dormelor.app.data.model.AudioLinkEmojiSendReq
import com.dormelor.app.data.model.AudioLinkThemeEmoji
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.data.model.RoomIdUserIdReq
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserCard
import com.dormelor.app.data.model.UserIdReq
import com.squareup.moshi.adapter
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import kotlinx.coroutines.launch

/**
 *
 * 描述　: 连麦主播业务菜单
 */
class AudioLinkAnchorToUserMenuDialog : BindingBottomSheetFragment2<AudioLinkAnchorToUserMenuBinding>() {
    /**
     * Both view models are activity-scoped, so state set on them survives the dismissal that
     * follows most actions.
     */
    private val audioLinkViewModel: AudioLinkViewModel by activityViewModels()
    private val roomViewModel: LiveCommonViewModel by activityViewModels()
    /**
     * Decoded once, on first access, from the KEY_USER argument; every handler reads it, so an
     * unparsable argument throws at the first touch.
     */
    private val user by lazy { parseUser() }
    /**
     * A missing room id falls back to an empty string instead of failing.
     */
    private val roomId by lazy { requireArguments().getString(KEY_ROOM_ID) ?: "" }
    /**
     * Null when no protagonist is set; no user id then matches it below.
     */
    private val protagonistId by lazy { requireArguments().getString(KEY_PROTAGONIST_ID) }
    private val isPartyMode by lazy { requireArguments().getBoolean(KEY_PARTY_MODE) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 检查关注状态
        val viewBinding = binding
        // The follow button stays hidden until this request succeeds; on an error the coroutine
        // returns and the button is never shown.
        viewLifecycleScope.launch {
            val res = safeApiCall {
                ApiClient.service.userCard(user.user.userId, roomId)
            }

            if (res.isError()) {
                return@launch
            }

            // Kept as a local var captured by the click listener, so each click starts from the
            // state the previous successful click left behind.
            var isFollowed = (res.data() as UserCard).isFollowing
            // 显示关注按钮
            viewBinding.btnFollow.isVisible = true
            updateFollowButton(isFollowed)

            viewBinding.btnFollow.setOnClickListener {
                viewLifecycleScope.launch {
                    // With isFollowed false, target is true and the call follows. The local value
                    // changes only after success, so a failed call leaves the label as it was.
                    val target = !isFollowed
                    val res = UsersManager.followOrUnfollow(user.user.userId, target, roomId)
                    if (res.isError()) {
                        res.handleResponse {
                            toastText(it)
                        }
                        return@launch
                    }

                    isFollowed = target
                    updateFollowButton(isFollowed)
                }
            }
        }

        binding.tvNickname.text = getString(StringIds.to_nickname, user.user.nickname)
        // Each label shows the action opposite to the current state: a muted user gets the
        // cancel-mute text and voice icon, an unmuted one the mute text and mute icon.
        binding.btnMuteText.setText(
            if (user.mute) {
                StringIds.audio_link_menu_mute_cancel
            } else {
                StringIds.audio_link_menu_mute
            },
        )
        binding.btnMuteIcon.setImageResource(
            if (user.mute) {
                Drawables.ic_voice
            } else {
                Drawables.ic_mute
            },
        )

        binding.btnSendGift.setOnClickListener { onBlockClicked() }

        // Outside party mode, the else branch hides the video and protagonist buttons and the
        // whole emoji section, including its divider and title.
        if (isPartyMode) {
            // 派对游戏模式中, 支持"视频"、"表情"和"主角设置"面版
            binding.btnVideo.isVisible = true
            binding.ivVideo.setImageResource(
                if (user.video?.on == true) {
                    Drawables.icon_audio_link_video_off
                } else {
                    Drawables.icon_audio_link_video
                },
            )
            binding.tvVideo.setText(
                if (user.video?.on == true) {
                    StringIds.audio_link_anchor_turn_off_video
                } else {
                    StringIds.audio_link_anchor_ask_video
                },
            )
            binding.btnVideo.setOnClickListener { onVideoToggleClicked() }

            // 表情
            val themeEmojis =
                AssetManager.getAudioLinks()
                    ?.emojis
                    ?.filter { it.display }
            // If the asset config or its emoji list is null, nothing is inflated and the panel
            // stays empty; a list in which no emoji is flagged display gives the same result.
            if (themeEmojis != null) {
                val layoutInflater = LayoutInflater.from(binding.root.context)
                for (emoji in themeEmojis) {
                    // attachToRoot is true, so each item is added straight into fblEmoji in the
                    // config's order.
                    val item = AudioLinkEmojiItemBinding.inflate(layoutInflater, binding.fblEmoji, true)
                    item.root.load(emoji.url) {
                        crossfade(true)
                    }
                    item.root.setOnClickListener {
                        onEmojiClicked(emoji)
                    }
                }
            }

            // 主角设置
            val isMainLinkUser = protagonistId == user.user.userId
            // isMainLinkUser compares the nullable protagonist id with this user's id, so a null
            // id always yields false and shows the set option.
            binding.btnProtagonist.isVisible = true
            binding.btnProtagonistIcon.setImageResource(
                if (isMainLinkUser) {
                    Drawables.icon_audio_link_protagonist_off
                } else {
                    Drawables.icon_audio_link_protagonist
                },
            )
            binding.btnProtagonistText.setText(
                if (isMainLinkUser) {
                    StringIds.audio_link_menu_protagonist_off
                } else {
                    StringIds.audio_link_menu_protagonist
                },
            )
            binding.btnProtagonist.setOnClickListener {
                // The flag is captured when the view is built; a successful change dismisses the
                // dialog, so it is never reused after the state flips.
                onProtagonistClicked(isMainLinkUser)
            }
        } else {
            binding.btnVideo.isVisible = false
            binding.dividerEmoji.isVisible = false
            binding.tvEmojiTitle.isVisible = false
            binding.fblEmoji.isVisible = false
            binding.btnProtagonist.isVisible = false
        }
        // This button is wired to onVideoClicked, which sends the mute toggle.
        binding.btnMute.setOnClickListener { onVideoClicked() }
        binding.btnUserCard.setOnClickListener { onUserSelected() }
        binding.btnDecline.setOnClickListener { onDeclineClicked() }
    }

    /** 更新关注按钮显示状态 */
    private fun updateFollowButton(isFollowed: Boolean) {
        // Called both after the initial load and after each successful toggle, so the text and
        // icon always match the local follow state.
        binding.btnFollowText.setText(
            if (isFollowed) {
                StringIds.followed
            } else {
                StringIds.follow
            },
        )
        binding.btnFollowIcon.setImageResource(
            if (isFollowed) {
                Drawables.ic_follow_by
            } else {
                Drawables.ic_follow
            },
        )
    }

    private fun onEmojiClicked(emoji: AudioLinkThemeEmoji) {
        // Sends the chosen emoji for this user in this room. On success the dialog stays open, so
        // more emojis can be sent; only errors give feedback.
        viewLifecycleScope.launch {
            val res =
                safeApiCall {
                    ApiClient.service.audioLinkEmojiSend(
                        AudioLinkEmojiSendReq(
                            roomId = roomId,
                            emojiId = emoji.id,
                            userId = user.user.userId,
                        ),
                    )
                }

            if (res.isError()) {
                res.handleResponse {
                    toastText(it)
                }
                return@launch
            }
        }
    }

    // 主角/取消主角设置
    private fun onProtagonistClicked(isMainLinkUser: Boolean) {
        viewLifecycleScope.launch {
            val res =
                safeApiCall {
                    // When this user already is the protagonist, the user id is null, which clears
                    // the role. Otherwise this user's id is sent to take the role.
                    ApiClient.service.linkPartyLeaderSet(
                        RoomIdUserIdReq(
                            roomId,
                            if (isMainLinkUser) {
                                null
                            } else {
                                user.user.userId
                            },
                        ),
                    )
                }

            if (res.isError()) {
                res.handleResponse {
                    toastText(it)
                }
                return@launch
            }

            dismiss()
        }
    }

    // 禁言/取消禁言
    private fun onVideoClicked() {
        viewLifecycleScope.launch {
            val res =
                safeApiCall {
                    // Requests the opposite of user.mute. Because user is the snapshot from the
                    // arguments, the success toast is picked from the old state: a user whose mute
                    // was false gets the mute-success message.
                    ApiClient.service.audioLinkStreamerMute(
                        AudioLinkAnchorMuteReq(user.user.userId, !user.mute),
                    )
                }
            if (res.isError()) {
                res.handleResponse {
                    toastText(it)
                }
                return@launch
            }
            toastText(
                if (user.mute) {
                    getString(
                        StringIds.audio_link_menu_mute_anchor_cancel_success,
                        user.user.nickname,
                    )
                } else {
                    getString(StringIds.audio_link_menu_mute_anchor_success, user.user.nickname)
                },
            )
            dismiss()
        }
    }

    // 拒绝连麦
    private fun onDeclineClicked() {
        // Only opens a confirmation; the unlink call waits for onConfirm.
        DialogUtils.ShowTwoButtonAlertDialog(
            binding.root.context,
            message = getString(StringIds.audio_link_decline_confirm, user.user.nickname),
            onConfirm = ::onDeclineConfirmed,
        )
    }

    // 确认拒绝连麦
    private fun onDeclineConfirmed(dialog: DialogInterface) {
        // The confirm callback can fire after this menu has been removed or its view destroyed. It
        // returns first, before touching viewLifecycleScope or binding, and leaves the alert open.
        if (!isAdded || !hasBinding) {
            return
        }
        viewLifecycleScope.launch {
            val res = safeApiCall { ApiClient.service.audioLinkStreamerUnLink(UserIdReq(user.user.userId)) }

            if (res.isError()) {
                res.handleResponse {
                    toastText(it)
                }
                // The alert is dismissed on both the failure and the success path; only success
                // also closes this menu.
                dialog.dismiss()
                return@launch
            }
            toastText(
                getString(StringIds.audio_link_decline_success, user.user.nickname),
            )
            dialog.dismiss()

            // dismiss AudioLinkAnchorToUserMenuDialog
            dismiss()
        }
    }

    private fun onBlockClicked() {
        // The user is handed to the activity-scoped view model before the gift panel opens. That view
        // model outlives this dialog, which is dismissed right after.
        audioLinkViewModel.selectUser(user.user)
        roomViewModel.openGiftPanel()
        dismiss()
    }

    // 开启/关闭用户摄像头
    private fun onVideoToggleClicked() {
        // Branches on the video state from the arguments: on leads to disable, while off or null
        // leads to a request. Each branch dismisses only on success.
        if (user.video?.on == true) {
            // 主播将连麦用户视频支持关闭
            viewLifecycleScope.launch {
                val res =
                    safeApiCall {
                        ApiClient.service.audioLinkStreamerVideoDisable(
                            RoomIdUserIdReq(roomId, user.user.userId),
                        )
                    }

                if (res.isError()) {
                    res.handleResponse {
                        toastText(it)
                    }
                    return@launch
                }

                dismiss()
            }
        } else {
            viewLifecycleScope.launch {
                val res =
                    safeApiCall {
                        ApiClient.service.audioLinkStreamerVideoRequest(
                            RoomIdUserIdReq(roomId, user.user.userId),
                        )
                    }

                if (res.isError()) {
                    res.handleResponse {
                        toastText(it)
                    }
                    return@launch
                }

                dismiss()
            }
        }
    }

    /**
     * 发送消息到主播选中了连麦的用户
     */
    private fun onUserSelected() {
        val bundle = Bundle()
        // Serialized with the User adapter, not AudioLinkUser, because dispatchUserResult decodes
        // the bundle with the User adapter.
        val s = ClientHolder.getMoshi().adapter<User>().toJson(user.user)
        bundle.putString(KEY_USER, s)
        setFragmentResult(KEY_RESULT, bundle)
        dismiss()
    }

    private fun parseUser(): AudioLinkUser {
        // A missing argument becomes an empty string, so it goes down the same failure path as
        // malformed JSON.
        val s = requireArguments().getString(KEY_USER) ?: ""
        val parsed =
            try {
                ClientHolder.getMoshi().adapter<AudioLinkUser>().fromJson(s)
            } catch (e: Exception) {
                Logger2.error("JSON", "fromJson Error", e)
                null
            }
        // If decoding throws or returns null, this throws a NullPointerException after the error
        // has been logged.
        return parsed!!
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): AudioLinkAnchorToUserMenuBinding {
        return AudioLinkAnchorToUserMenuBinding.inflate(inflater, container, attachToRoot)
    }

    companion object {
        /**
         * KEY_RESULT pairs setFragmentResult with the listener in show. KEY_USER names both the
         * argument entry, which holds AudioLinkUser JSON, and the result entry, which holds User
         * JSON.
         */
        private const val KEY_RESULT = "AudioLinkAnchorToUserMenuDialogResult"
        private const val KEY_USER = "user"
        private const val KEY_ROOM_ID = "roomId"
        private const val KEY_PROTAGONIST_ID = "protagonistId"
        private const val KEY_PARTY_MODE = "partyMode"

        private fun dispatchUserResult(
            onClick: (User) -> Unit,
            requestKey: String,
            bundle: Bundle,
        ) {
            // A missing string, or a decode that fails or gives null, returns without calling
            // onClick.
            val s = bundle.getString(KEY_USER) ?: return
            val user =
                try {
                    ClientHolder.getMoshi().adapter<User>().fromJson(s)
                } catch (e: Exception) {
                    Logger2.error("JSON", "fromJson Error", e)
                    null
                } ?: return
            onClick(user)
        }

        /**
         * Everything goes into the arguments bundle, so a recreated dialog can rebuild its state;
         * the user is stored as JSON because it is a model object.
         */
        fun newInstance(
            user: AudioLinkUser,
            roomId: String,
            protagonistId: String?,
            partyMode: Boolean,
        ): AudioLinkAnchorToUserMenuDialog {
            val args =
                Bundle().apply {
                    this.putString(
                        KEY_USER,
                        ClientHolder.getMoshi().adapter<AudioLinkUser>().toJson(user),
                    )
                    this.putString(KEY_ROOM_ID, roomId)
                    // A null protagonistId is stored as null and reads back as null through
                    // protagonistId.
                    this.putString(KEY_PROTAGONIST_ID, protagonistId)
                    this.putBoolean(KEY_PARTY_MODE, partyMode)
                }
            return AudioLinkAnchorToUserMenuDialog().apply {
                arguments = args
            }
        }

        fun show(
            fragmentManager: FragmentManager,
            user: AudioLinkUser,
            roomId: String,
            protagonistId: String?,
            partyMode: Boolean,
            onClick: (User) -> Unit,
        ) {
            val dialog =
                newInstance(
                    user = user,
                    roomId = roomId,
                    protagonistId = protagonistId,
                    partyMode = partyMode,
                )
            // The tag includes the user id, so menus for different users get distinct tags.
            dialog.show(fragmentManager, "AudioLinkAnchorToUserMenuDialog_${user.user.userId}")
            // The null check skips registration when the dialog has no manager yet; onClick is
            // then never called for this dialog.
            if (dialog.fragmentManager != null) {
                // The dialog is the lifecycle owner, so the listener is active only while it
                // lives. Both the result and this listener are keyed by KEY_RESULT.
                dialog.setFragmentResultListener(KEY_RESULT) { requestKey, bundle ->
                    dispatchUserResult(onClick, requestKey, bundle)
                }
            }
        }
    }
}
