/*
 * Routes audio-link anchor callbacks to the live streaming fragment: a linked user opens a ranking
 * dialog, while unlinking and invite taps go to fragment handlers.
 */
package com.dormelor.app.live.stream

import audiolink.AudioLinkAnchorViewController
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.live.common.AudioLinkUserRankingFragmentDialog

class AudioLinkUserListener(private val fragment: LiveStreamingUiFragment) :
    AudioLinkAnchorViewController.AudioLinkCallbacks {
    override fun onUserLinked(user: AudioLinkUser) {
        // The dialog is tied to the current room id and hosted by the fragment's child fragment
        // manager.
        val dialog =
            AudioLinkUserRankingFragmentDialog.newInstance(
                fragment.liveRoomViewModel.getRoomId(),
                user.user,
            )
        dialog.show(fragment.childFragmentManager)
    }

    override fun onUserUnlinked(user: AudioLinkUser) {
        fragment.onAudioLinkUserClick(user)
    }

    override fun onInviteClick() {
        fragment.onAudioLinkAnchorRequested()
    }
}
