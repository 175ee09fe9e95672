/*
 * Walks host certification from the certification button on LiveStreamStartFragment. startPage
 * waits for the set-up page to be resumed with that button visible and its label filled, so the
 * label reflects the host's state. The first test records a video, runs the submit screen, and
 * hands its result back to LiveStreamActivity by hand. It then checks the apply body and the
 * uploaded video in BackendStub.ossObjects. The second test logs Carla in, whose application is
 * under review, and sends a picture from MediaPicker.
 */
package com.dormelor.app.stream

import com.dormelor.app.stream.LiveStreamTest.Companion.waitFor
import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.res.StringIds
import app.res.ViewIds
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.live.stream.LiveStreamActivity
import com.dormelor.app.live.stream.LiveStreamStartFragment
import com.dormelor.app.live.stream.cert.DialogHostCertStarter
import com.dormelor.app.live.stream.cert.HostCertRecordingFragment
import com.dormelor.app.live.stream.cert.HostCertSubmitActivity
import com.dormelor.app.stream.LiveStreamTest.Companion.openLiveStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendStub
import java.time.Duration
import androidx.core.view.isVisible
import com.dormelor.app.features.Features
import com.dormelor.app.features.MediaStoreStandIn
import com.jalnorix.picker.MediaPicker
import org.junit.Assert.assertArrayEquals

/** Host certification: from the set-up screen's certification entry, record a video, upload it and apply. */
@RunWith(RobolectricTestRunner::class)
class HostCertTest : SignedInAnchor() {
    private fun startPage(live: LiveStreamActivity) = waitFor {
        // The label must be non-empty as well as visible, since its text is filled in after the
        // page shows.
        live.supportFragmentManager.fragments.filterIsInstance<LiveStreamStartFragment>().firstOrNull()
            ?.takeIf { it.isResumed && it.binding.btnCertGo.visibility == View.VISIBLE && it.binding.tvBtnCertGo.text.isNotEmpty() }
    }

    @Test
    fun uncertifiedHostRecordsAVideoAndAppliesForCertification() {
        val live = openLiveStream()
        val start = startPage(live)
        // u1 is not certified, so the label offers to get certified.
        assertEquals(live.getString(StringIds.btn_host_cert_get_certified), start.binding.tvBtnCertGo.text.toString())
        start.binding.btnCertGo.performClick()
        // The starter sheet is found by its TAG among the start page's child fragments.
        val sheet = waitFor { (start.childFragmentManager.findFragmentByTag(DialogHostCertStarter.TAG) as? DialogHostCertStarter)?.takeIf { it.isResumed } }
        sheet.binding.btnCertGo.performClick()
        waitFor { live.supportFragmentManager.fragments.filterIsInstance<HostCertRecordingFragment>().firstOrNull()?.takeIf { it.isResumed } }
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(ViewIds.btn_start_recording) }.performClick()
        // The host's certification asks for 15 seconds of video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(ViewIds.btn_next) }.performClick()
        // The submit screen is started for a result, which Robolectric only records, so it is
        // built from that recorded intent.
        val submit = waitFor { shadowOf(live).nextStartedActivityForResult }
        val screen = Robolectric.buildActivity(HostCertSubmitActivity::class.java, submit.intent).setup().get()
        // Clicks the screen's root view, the first child of android.R.id.content.
        screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
        AppStart.waitFor("application accepted", 5000) { screen.isFinishing }
        // Robolectric does not pass results between activities built separately, so the screen's
        // result code and data are handed to LiveStreamActivity here.
        shadowOf(live).receiveResult(submit.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val apply = BackendStub.posted["anchor/evaluation/v2/apply"]!!.single() as Map<*, *>
        // The apply body carries attachment cert-u1, and its video value must be a key present in
        // ossObjects.
        assertEquals("cert-u1", apply["attachment"])
        assertTrue(BackendStub.ossObjects.containsKey(apply["video"]))
        // Back on the set-up screen, the certification is under review.
        val again = startPage(live)
        AppStart.waitFor("in review", 5000) { again.binding.tvBtnCertGo.text.toString() == live.getString(StringIds.btn_host_cert_in_certifying) }
    }

    /** Carla's certification is under review and takes more proof: a picture from the media picker, uploaded to storage and sent with the application. */
    @Test
    fun hostUnderReviewSubmitsAProofPicture() {
        // Installed before Carla logs in and the page opens, so the picker lists
        // MediaStoreStandIn.picture.
        MediaStoreStandIn.install()
        Session.login("u3", "Carla")
        val live = openLiveStream()
        val start = startPage(live)
        start.binding.btnCertGo.performClick()
        val sheet = waitFor { (start.childFragmentManager.findFragmentByTag(DialogHostCertStarter.TAG) as? DialogHostCertStarter)?.takeIf { it.isResumed } }
        // Carla's sheet opens in its reviewing state, which offers btnSubmitProof.
        assertTrue(sheet.binding.llReviewing.isVisible)
        sheet.binding.btnSubmitProof.performClick()
        // The picker is nested: a MediaPicker among the child fragments of the fragment tagged
        // media_picker, itself in the sheet's child manager.
        val picker = waitFor { sheet.childFragmentManager.findFragmentByTag("media_picker")?.childFragmentManager?.fragments?.filterIsInstance<MediaPicker>()?.firstOrNull()?.takeIf { it.isResumed } }
        // runCatching turns any exception from Features.row into null, so the wait retries until
        // the row can be found.
        waitFor { runCatching { Features.row(picker.requireView(), "") }.getOrNull() }.performClick()
        val sent = waitFor { BackendStub.posted["anchor/evaluation/v2/replenish"]?.singleOrNull() as Map<*, *>? }
        // The object stored under the attachment key must match the picture's bytes exactly, and
        // the body sends no video.
        assertArrayEquals(MediaStoreStandIn.picture.readBytes(), BackendStub.ossObjects[sent["attachment"]])
        assertEquals(null, sent["video"])
        // After the replenish, the sheet stays in review and does not fall back to uncertified.
        AppStart.waitFor("still in review", 5000) { sheet.binding.llReviewing.isVisible && !sheet.binding.llUncertified.isVisible }
    }
}
