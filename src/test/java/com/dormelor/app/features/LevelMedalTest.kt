/*
 * Drives the Me tab's level and medal entries against the backend stub and checks what those
 * screens render from the stubbed data. Each test builds the main screen, switches to tab 4,
 * clicks a menu entry, and reads the binding of the activity that Features.next returns.
 */
package com.dormelor.app.features

import android.view.View
import com.dormelor.app.features.Features.find
import com.dormelor.app.level.MyLevelActivity
import com.dormelor.app.level.MyLevelFragment
import com.dormelor.app.medal.MedalDetailActivity
import com.dormelor.app.medal.MedalsActivity
import com.dormelor.app.metab.FragmentMeTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

/** The Me tab's level and medal entries. */
@RunWith(RobolectricTestRunner::class)
class LevelMedalTest {
    /**
     * The stub must be running before Features.main builds any screen, so each test sees the
     * stubbed data and an empty record of posted requests; down stops it before the next test.
     */
    @Before fun up() { BackendStub.start() }
    @After fun down() { BackendStub.stop() }

    /** My level page: level and experience from my profile, privileges split at my level. */
    @Test
    fun levelPageShowsMyLevel() {
        val main = Features.main()
        Features.tab(main, 4)
        Features.get<FragmentMeTab>(main).binding.menuFrame1.performClick()
        val b = Features.get<MyLevelFragment>(Features.next(main) as MyLevelActivity).binding
        assertEquals("Lv.12", b.tvLevel.text.toString())
        // Using startsWith instead of equality allows text after the "300/1,000" figure; the
        // actual text is the assertion message, so a failure shows it.
        assertTrue(b.tvExp.text.toString(), b.tvExp.text.toString().startsWith("300/1,000"))
        assertEquals(View.VISIBLE, b.lyContent.visibility)
    }

    /** My medals: achievements listed with the count I hold; a medal opens its detail at my level. */
    @Test
    fun medalsListAndDetail() {
        val main = Features.main()
        Features.tab(main, 4)
        Features.get<FragmentMeTab>(main).binding.menuFrame2.performClick()
        val medals = Features.next(main) as MedalsActivity
        assertEquals("1", medals.binding.gainedMedalsCount.text.toString())
        Features.row(medals.binding.achievementList, "Chatterbox").performClick()
        val detail = Features.next(medals) as MedalDetailActivity
        assertEquals("Chatterbox", detail.binding.medalName.text.toString())
        assertEquals("M1", detail.binding.medalLevel.text.toString())
        assertEquals("Send 10 messages", detail.binding.medalDesc.text.toString())
        // single() fails unless exactly one medals/view request was posted, so opening the detail
        // must report one view with the medal's id.
        assertEquals(mapOf("id" to "m1"), BackendStub.posted["medals/view"]!!.single())
    }
}
