/*
 * Reports Bruno from his user page through every report screen: the menu dialog, the type list,
 * the detail form with a picked picture, and the done page. MediaStoreStandIn supplies the picture
 * the picker lists. BackendStub records the uploaded object and the report commit. The
 * Features.idle waits cover the dialog, the picker's load and the upload before each result is
 * read.
 */
package com.dormelor.app.features

import android.view.View
import com.dormelor.app.R
import com.dormelor.app.metab.FragmentMeTab
import com.dormelor.app.relationship.FollowerRelationshipFragment
import com.dormelor.app.relationship.RelationshipActivity
import com.dormelor.app.report.ReportActivity
import com.dormelor.app.report.ReportDetailActivity
import com.dormelor.app.report.ReportDoneActivity
import com.dormelor.app.userPage.UserPageActivity
import com.jalnorix.picker.MediaPicker
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    @Before fun up() { BackendStub.start(); MediaStoreStandIn.install() }
    @After fun down() { BackendStub.stop() }

    /** Report a user from their page's menu: type, detail with a picture (uploaded to OSS), then the done page. */
    @Test
    fun userIsReportedWithAPicture() {
        val main = Features.main()
        Features.tab(main, 4)
        Features.get<FragmentMeTab>(main).binding.walletContainer.performClick()
        val list = Features.next(main) as RelationshipActivity
        Features.row(Features.get<FollowerRelationshipFragment>(list).requireView(), "Bruno").performClick()
        val page = Features.next(list) as UserPageActivity
        page.binding.btnMenu.performClick()
        Features.idle(300)
        // The page menu is a dialog, so its report entry is found through the latest dialog
        // Robolectric has shown.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.fl_report)!!.performClick()
        val report = Features.next(page) as ReportActivity
        Features.row(report.binding.recyclerView, "Spam").performClick()
        report.binding.button.performClick()
        val detail = Features.next(report) as ReportDetailActivity
        detail.binding.descriptionInput.setText("sends ads")
        detail.binding.addImageCard.performClick()
        Features.idle(1000)
        Features.row(Features.get<MediaPicker>(detail).requireView(), "").performClick()
        Features.idle(500)
        detail.binding.submitButton.performClick()
        Features.idle(3000)
        val key = BackendStub.ossObjects.keys.single()
        assertArrayEquals(MediaStoreStandIn.picture.readBytes(), BackendStub.ossObjects[key])
        val sent = BackendStub.posted["report/commit"]!!.single() as Map<*, *>
        // One list compares all fields at once: the image is the uploaded key, Bruno's id "u2"
        // fills both target fields, and reportTarget 4 and reportTypeId 1 are the numbers sent for
        // a user reported as Spam.
        assertEquals(listOf("sends ads", listOf(key), 4L, "u2", "u2", 1L),
            listOf(sent["desc"], sent["images"], sent["reportTarget"], sent["reportTargetId"], sent["reportTargetUserId"], sent["reportTypeId"]))
        // After submitting, the detail screen must start the done page next.
        assertEquals(ReportDoneActivity::class.java, Features.next(detail).javaClass)
    }
}
