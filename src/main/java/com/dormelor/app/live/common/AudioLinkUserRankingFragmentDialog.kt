/*
 * A bottom sheet titled with the given user's nickname that hosts one of two child pages in its
 * container. With no linkId it shows the room ranking list for that user; with a linkId it shows
 * the viewer-scored page for that link. All inputs come from the arguments set in newInstance.
 */
package com.dormelor.app.live.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LiveAudioLinkRankingBinding
import app.res.StringIds
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.User

class AudioLinkUserRankingFragmentDialog : BindingBottomSheetFragment2<LiveAudioLinkRankingBinding>() {
    private val roomId: String by lazy { requireArguments().getString("roomId")!! }
    /**
     * A null value picks the ranking page in onViewCreated.
     */
    val linkId: String? by lazy { requireArguments().getString("linkId") }
    private val user: User by lazy { requireArguments().getParcelable("user")!! }

    override fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean,
    ): LiveAudioLinkRankingBinding {
        return LiveAudioLinkRankingBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is set on every view creation, including recreation, because the child page is
        // restored while the view itself is rebuilt.
        binding.title.text = getString(StringIds.dialog_audio_link_rank_title, user.nickname)

        // On recreation the fragment manager restores the child page already added.
        if (savedInstanceState != null) return

        // commitNow adds the child at once, before onViewCreated returns, and each page gets its
        // own tag.
        if (linkId == null) {
            childFragmentManager.beginTransaction()
                .add(
                    binding.container.id,
                    AudioLinkUserRankingFragment.newInstance(roomId, user.userId),
                    "AudioLinkUserRankingFragment",
                )
                .commitNow()
        } else {
            childFragmentManager.beginTransaction()
                .add(
                    binding.container.id,
                    AudioLinkViewerScoredFragment.newInstance(linkId!!),
                    "AudioLinkViewerScoredFragment",
                )
                .commitNow()
        }
    }

    companion object {
        /**
         * linkId defaults to null, and putString stores that null, so the dialog opens the ranking
         * page.
         */
        fun newInstance(roomId: String, user: User, linkId: String? = null): AudioLinkUserRankingFragmentDialog {
            val fragment = AudioLinkUserRankingFragmentDialog()
            val args = Bundle()
            args.putString("roomId", roomId)
            args.putParcelable("user", user)
            args.putString("linkId", linkId)
            fragment.arguments = args
            return fragment
        }
    }
}
