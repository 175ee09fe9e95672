package com.dormelor.app.stream

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.view.View
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.live.stream.LiveStreamingUiFragment
import com.dormelor.app.live.stream.audiolink.AudioLinkAnchorBSF
import com.dormelor.app.stream.LiveStreamTest.Companion.goLive
import com.dormelor.app.stream.LiveStreamTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub

/** Audio link as the anchor: the link button's sheet lists requests; accepting one. */
@RunWith(RobolectricTestRunner::class)
class AudioLinkAnchorTest : SignedInAnchor() {
    @Test
    fun linkSheetListsRequesterAndAcceptsHer() {
        val live = goLive("Ana sings")
        val ui = live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()
        ui.binding.toolBar.btnAudioLink.performClick()
        val sheet = waitFor { ui.childFragmentManager.fragments.filterIsInstance<AudioLinkAnchorBSF>().firstOrNull()?.takeIf { it.isResumed } }
        // Row 0 is the requests header, row 1 Carla's request.
        val row = waitFor { sheet.binding.recyclerView.findViewHolderForAdapterPosition(1)?.itemView }
        val accept = row.findViewById<View>(app.res.ViewIds.btn)!!
        accept.performClick()
        waitFor { BackendStub.posted["link/streamer/accept"] }
        assertEquals("u3", (BackendStub.posted["link/streamer/accept"]!!.single() as Map<*, *>)["userId"])
        waitFor { accept.takeIf { !it.isEnabled } }
        assertFalse(accept.isEnabled)
    }
}
