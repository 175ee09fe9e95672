/*
 * Checks that the Me tab fills its header and follow counter from the stubbed profile, and that
 * clicking the counter starts the relationships screen with type 1.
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
import com.dormelor.app.metab.FragmentMeTab
import com.dormelor.app.relationship.RelationshipActivity

@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    @Before fun up() { BackendStub.start() }
    @After fun down() { BackendStub.stop() }

    /** The Me tab: my header and counters from the profile, the follow counter opens my relationships. */
    @Test
    fun meTabShowsMyProfileAndOpensRelationships() {
        val main = Features.main()
        Features.tab(main, 4)
        val b = find<FragmentMeTab>(main)!!.binding
        assertTrue(b.richText.text.toString(), b.richText.text.toString().contains("Ana"))
        assertTrue(b.nameText.text.toString().contains("100001"))
        assertEquals("1", b.followLabel.text.toString())
        b.followContainer.performClick()
        // nextStartedActivity only returns the intent that was started, so the test checks the
        // target class and extra without running the relationships screen; the -1 default makes a
        // missing "type" extra fail.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(RelationshipActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("type", -1))
    }
}
