/*
 * A bottom sheet that shows the results of one audio link session from an `AudioLinkSummary`.
 * `newInstance` stores the summary under `KEY`, and the first read loads it lazily.
 * `onViewCreated` fills the statistic fields and the top user's avatar. Tapping the user-count row
 * opens a ranking dialog for that session's link id.
 */
package com.dormelor.app.live.room.audiolink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.AudioLinkViewerBinding
import coil.load
import coil.transform.CircleCropTransformation
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.AudioLinkSummary
import com.dormelor.app.live.common.AudioLinkUserRankingFragmentDialog
import app.common.formatCompactCount
import app.common.formatElapsedHms
import app.res.StringIds
import util.GuildMemberUtil

class AudioLinkViewerScoredDialog : BindingBottomSheetFragment2<AudioLinkViewerBinding>() {


    /**
     * Throws `IllegalArgumentException` on first read if the fragment was not built through
     * `newInstance`.
     */
    private val summaryLazy by lazy {
        requireArguments().getParcelable<AudioLinkSummary>(
            KEY
        ) ?: throw IllegalArgumentException("AudioLinkViewerScoredDialog data is null")
    }

    private val summary get() = summaryLazy

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): AudioLinkViewerBinding {
        return AudioLinkViewerBinding.inflate(inflater, container, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The user-count row is shown only when `top1` exists; its click listener is attached
        // either way.
        binding.userCountContainer.isVisible = summary.top1 != null
        binding.userCount.text =
            getString(StringIds.audio_link_viewer_socred_data_user_count, summary.rankUserCount)

        binding.tvData1.text = formatCompactCount(summary.luckyGift)
        binding.tvData2.text = formatCompactCount(summary.exclusiveGift)
        // The duration is multiplied by 1000 before formatting, e.g. 90 becomes 90000L.
        binding.tvData3.text = formatElapsedHms(summary.duration * 1000L)
        binding.tvData4.text = formatCompactCount(summary.fansIncrease)
        binding.tvData6.text = formatCompactCount(summary.giftUserCount)

        // The avatar is loaded only when `top1` is present; otherwise the view keeps its layout
        // image.
        summary.top1?.let {
            binding.avatar.load(it.avatar) {
                transformations(CircleCropTransformation())
            }
        }

        binding.userCountContainer.setOnClickListener {
            // This requires a loaded profile, since a null profile base throws here; the dialog is
            // shown through the child fragment manager.
            AudioLinkUserRankingFragmentDialog.newInstance(
                "",
                GuildMemberUtil.toUser(ProfileManager.requireInstance().getProfileBase()!!),
                summary.linkId,
            ).show(
                childFragmentManager
            )
        }
    }

    companion object {
        private const val KEY = "AudioLinkViewerScoredDialog_data_key"

        /**
         * Use this factory, because the summary must be in the arguments before the first call to
         * `summary`.
         */
        fun newInstance(data: AudioLinkSummary): AudioLinkViewerScoredDialog {
            return AudioLinkViewerScoredDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY, data)
                }
            }
        }
    }
}
