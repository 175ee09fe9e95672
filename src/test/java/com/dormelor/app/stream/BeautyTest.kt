/*
 * Opens the live set-up screen and moves the whiten slider in the beauty sheet, then checks three
 * things. The value reaches RtcEffectHelper's configs at once, no video frame source exists, and
 * after going live the choice is saved under beautyConfigKey as JSON text. The sheet is closed
 * through llBar before the title is typed and start is tapped.
 */
package com.dormelor.app.stream

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.view.View
import app.anchor.RtcPlaybackManager
import app.prefs.PrefKey
import app.prefs.contextPrefs
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.live.stream.BeautyConfigFragment
import com.dormelor.app.live.stream.LiveStreamStartFragment
import com.dormelor.app.stream.LiveStreamTest.Companion.openLiveStream
import com.dormelor.app.stream.LiveStreamTest.Companion.waitFor
import effect2.RtcEffectHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub

/** Beauty settings on the set-up screen; the effects SDK has no licence, so nothing renders them. */
@RunWith(RobolectricTestRunner::class)
class BeautyTest : SignedInAnchor() {
    @Test
    fun whitenSliderIsKeptAndSavedWhenGoingLiveWithoutLicence() {
        val live = openLiveStream()
        val start = waitFor { live.supportFragmentManager.fragments.filterIsInstance<LiveStreamStartFragment>().firstOrNull()?.takeIf { it.isResumed } }
        start.binding.flLiveStartBeauty.performClick()
        val sheet = waitFor { start.childFragmentManager.fragments.filterIsInstance<BeautyConfigFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // Position 2 in the beauty list is the whiten item. Tapping it shows the seek bar.
        val whiten = waitFor { sheet.binding.recyclerView.findViewHolderForAdapterPosition(2)?.itemView }
        whiten.performClick()
        assertEquals(View.VISIBLE, sheet.binding.seekBar.visibility)
        // Progress 80 must show up as 0.8 (within 0.01) in the whiten config, so the bar's
        // progress is scaled by 1/100.
        sheet.binding.seekBar.updateProgress(80, true)
        val config = RtcEffectHelper.getEffectConfigs().beautyConfigs.first { it.key == "whiten" }
        assertEquals(0.8f, config.value, 0.01f)
        // No licence: the effects engine never starts, the choice waits for it.
        assertNull(RtcPlaybackManager.videoFrameSource)

        sheet.binding.llBar.performClick()
        start.binding.editTextLiveTitle.setText("Ana sings")
        start.binding.btnStartLiveStream.performClick()
        // Polls the saved preference, null until written, for the substring "whiten":0.8 in its
        // JSON text.
        waitFor { live.contextPrefs.get(PrefKey.beautyConfigKey, null as String?)?.takeIf { it.contains("\"whiten\":0.8") } }
    }
}
