/*
 * Opens the relationships screen from the Me tab, expects it on page 2 with the fans list, and
 * unfollows Bruno from his row. It checks the posted request and that the button label changed.
 */
package com.dormelor.app.features

import android.view.View
import com.dormelor.app.features.Features.find
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub
import app.binding.ItemFragmentRelationshipFollowingBinding
import com.dormelor.app.metab.FragmentMeTab
import com.dormelor.app.relationship.RelationshipActivity
import com.dormelor.app.relationship.FollowerRelationshipFragment

@RunWith(RobolectricTestRunner::class)
class RelationshipTest {
    @Before fun up() { BackendStub.start() }
    @After fun down() { BackendStub.stop() }

    /** My fans from the Me tab: Bruno is listed as followed; tapping the button unfollows him on the server. */
    @Test
    fun fansListUnfollowsAFan() {
        val main = Features.main()
        Features.tab(main, 4)
        find<FragmentMeTab>(main)!!.binding.walletContainer.performClick()
        val page = Features.next(main) as RelationshipActivity
        assertEquals(2, page.binding.viewPager.currentItem)
        val fans = find<FollowerRelationshipFragment>(page)!!.requireView()
        // The row is bound afresh at each call, so the text read after the click comes from the
        // row as it is laid out then.
        val row = { ItemFragmentRelationshipFollowingBinding.bind(Features.row(fans, "Bruno")) }
        val following = row().btn.text.toString()
        row().btn.performClick()
        Features.idle(1000)
        assertEquals(mapOf("userId" to "u2"), BackendStub.posted["user/unfollow"]!!.single())
        // Comparing with the label from before the click avoids depending on the exact unfollowed
        // wording.
        assertTrue(row().btn.text.toString() != following)
    }
}
