/*
 * A bottom sheet that a viewer opens on another user in an audio-link room, offering a user card,
 * a gift shortcut, a follow toggle and, in party mode, a set of emoji to send to that user.
 * newInstance packs the user as Moshi JSON together with the room id and the party flag into the
 * arguments, and lazy properties read them back once the fragment is running. onViewCreated wires
 * the buttons and fetches the user card to learn the starting follow state. It keeps that state in
 * a local variable, which each follow click changes only after the server accepts the request.
 */
package com.dormelor.app.live.room.audiolink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.gift.AudioLinkViewModel
import coil.load
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.AssetManager
import com.dormelor.app.core.UsersManager
import com.dormelor.app.data.model.AudioLinkEmojiSendReq
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.live.common.UserCardFragment
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.Logger2
import app.common.safeApiCall
import app.binding.AudioLinkEmojiItemBinding
import app.binding.AudioLinkViewerUserMenuBinding
import kotlinx.coroutines.launch
import app.live.vm.LiveCommonViewModel
import com.dormelor.app.data.api.ApiClient
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.showError

class AudioLinkViewerToUserMenuDialog :
    BindingBottomSheetFragment2<AudioLinkViewerUserMenuBinding>() {

    // 使用懒加载（lazy），确保只读取一次
    val user: AudioLinkUser by lazy {
        val str = requireArguments().getString("user") ?: ""
        try {
            ClientHolder.getMoshi().adapter<AudioLinkUser>().fromJson(str)
        } catch (e: Exception) {
            Logger2.e("JSON", "fromJson Error", e)
            null
        }!!
    }
    /**
     * A missing room id falls back to an empty string, which is passed unchanged to the card,
     * follow and emoji requests.
     */
    private val roomId: String by lazy { requireArguments().getString("roomId") ?: "" }
    /**
     * getBoolean returns false when the key is absent, so in that case the emoji section is
     * hidden.
     */
    val partyMode: Boolean by lazy { requireArguments().getBoolean("partyMode") }

    /**
     * Both view models are scoped to the activity, so the user selected here outlives this sheet
     * once it dismisses itself.
     */
    private val followViewModel by activityViewModels<AudioLinkViewModel>()
    private val emojiViewModel by activityViewModels<LiveCommonViewModel>()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
        attachToRoot: Boolean
    ) = AudioLinkViewerUserMenuBinding.inflate(layoutInflater, group, attachToRoot)

    override fun onViewCreated(view: View, bundle : Bundle?) {
        super.onViewCreated(view, bundle)
        with(binding) {
            tvNickname.text = getString(StringIds.to_nickname, user.user.avatar)
            // The card is shown on the parent fragment manager before this sheet dismisses itself,
            // so it does not depend on this fragment staying open.
            btnUserCard.setOnClickListener {
                val f = UserCardFragment.newInstance(user.user)
                f.show(parentFragmentManager)
                dismiss()
            }
            btnSendGift.setOnClickListener {
                // The recipient is selected before the gift panel is opened.
                followViewModel.selectUser(user.user)
                emojiViewModel.openGiftPanel()
                dismiss()
            }

            // This block makes btnFollow visible only after the card request succeeds; on an error
            // it returns early and never touches the button.
            viewLifecycleScope.launch {
                val resp = safeApiCall {
                    ApiClient.service.userCard(user.user.userId, roomId)
                }
                if (resp.isError()) {
                    return@launch
                }
                val card = resp.data()
                // The click listener captures this variable. For example, if the card reports
                // false, a click requests true; on success the variable becomes true and the
                // button shows followed, and on error it stays false and a toast appears.
                var followOn = card.isFollowing
                btnFollow.visibility = View.VISIBLE
                setFollowState(followOn)
                btnFollow.setOnClickListener {
                    viewLifecycleScope.launch {
                        // Request the opposite of the current state; apply it locally only on success
                        val target = !followOn
                        val followResp = UsersManager.followOrUnfollow(
                            user.user.userId,
                            target,
                            roomId
                        )
                        if (followResp.isError()) {
                            followResp.showError(resources) { toastText(it) }
                        } else {
                            followOn = target
                            setFollowState(followOn)
                        }
                    }
                }
            }
            if (partyMode) {
                // Only emojis with display set are inflated, and each is attached directly to
                // fblEmoji; a null asset object or emoji list adds nothing.
                AssetManager.getAudioLinks()?.emojis?.filter { it.display }?.forEach { emoji ->
                    val itemView = AudioLinkEmojiItemBinding
                        .inflate(
                            LayoutInflater.from(binding.root.context),
                            binding.fblEmoji,
                            true
                        ).root
                    itemView.load(emoji.url) {
                        crossfade(true)
                    }
                    itemView.setOnClickListener {
                        viewLifecycleScope.launch {
                            val resp = safeApiCall {
                                ApiClient.service.audioLinkEmojiSend(
                                    AudioLinkEmojiSendReq(
                                        roomId,
                                        emoji.id,
                                        user.user.userId
                                    )
                                )
                            }
                            // A successful send gives no feedback here; only errors are toasted.
                            if (resp.isError()) {
                                resp.showError(resources) { toastText(it) }
                            }
                        }
                    }
                }
            } else {
                binding.dividerEmoji.visibility = View.GONE
                binding.tvEmojiTitle.visibility = View.GONE
                binding.fblEmoji.visibility = View.GONE
            }
        }
    }

    fun setFollowState(followOn: Boolean) {
        // The text and the icon both switch on the same flag, so they always change together.
        binding.btnFollowText.setText(
            if (followOn) StringIds.followed else StringIds.follow
        )
        binding.btnFollowIcon.setImageResource(
            if (followOn) Drawables.ic_follow_by else Drawables.ic_follow
        )
    }

    companion object {
        fun newInstance(user: AudioLinkUser, roomId: String, partyMode: Boolean) =
            AudioLinkViewerToUserMenuDialog().apply {
                // These keys must match the ones the lazy properties read.
                arguments = Bundle().apply {
                    putString("user", ClientHolder.getMoshi().adapter<AudioLinkUser>().toJson(user))
                    putString("roomId", roomId)
                    putBoolean("partyMode", partyMode)
                }
            }
    }

}
