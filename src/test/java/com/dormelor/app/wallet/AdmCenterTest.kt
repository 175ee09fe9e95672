/*
 * Drives user u3's agency-manager screens through Nav. Each test opens the me tab and waits for
 * its MeTabInfoFragment. It then clicks one of that fragment's included items and reads the
 * bindings of the page or dialog that opens. BackendStub runs only between the start and stop of
 * each test.
 */
package com.dormelor.app.wallet

import android.content.ClipboardManager
import android.content.Context
import app.binding.AdmCenterAgencyItemBinding
import app.binding.AgencyListItemBinding
import com.dormelor.app.adm.ActivityAdmCenter
import com.dormelor.app.metab.MeTabInfoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendStub

/** The agency-manager centre (Carla is an ADM): identity and invite code, overview, agency lists by filter, and the invite info card. */
@RunWith(RobolectricTestRunner::class)
class AdmCenterTest {
    @Before fun start() { BackendStub.start() }
    @After fun stop() { BackendStub.stop() }

    /**
     * Opens the me tab as u3 and takes its first MeTabInfoFragment child; first() throws if none
     * is attached. The 800 ms idle gives the fragment time to load before any click.
     */
    private fun info(): MeTabInfoFragment {
        val me = Nav.meTab("u3", "Carla")
        val info = me.childFragmentManager.fragments.filterIsInstance<MeTabInfoFragment>().first()
        Nav.idle(800)
        return info
    }

    @Test
    fun centreShowsItsAgenciesByFilter() {
        val info = info()
        Nav.click(info.binding.includedItem1.root)
        val adm = Nav.next(info.requireActivity(), ActivityAdmCenter::class.java)
        assertTrue(Nav.until { adm.binding.inviteCodeText.text.toString() == "ADM777" })
        val rows = adm.binding.recyclerView
        // A RecyclerView lays out only rows near its visible range, so scrolling to position 2
        // brings the agency block into the children searched below.
        rows.scrollToPosition(2)
        Nav.idle()
        // Binding a row of another layout throws, so runCatching drops those rows. first() still
        // throws while no agency block is laid out, which is why the wait below wraps the call in
        // runCatching.
        fun agencies() = (0 until rows.childCount).mapNotNull { runCatching { AdmCenterAgencyItemBinding.bind(rows.getChildAt(it)) }.getOrNull() }.first()
        fun names(list: androidx.recyclerview.widget.RecyclerView) = (0 until list.childCount).map { AgencyListItemBinding.bind(list.getChildAt(it)).guildNameText.text.toString() }
        assertTrue(Nav.until { runCatching { names(agencies().allList) == listOf("Sunset Agency", "Moon Agency") }.getOrDefault(false) })
        Nav.click(agencies().tabUncompleted)
        assertTrue(Nav.until { agencies().uncompletedList.isShown && names(agencies().uncompletedList) == listOf("Moon Agency") })
        // Nav.texts returns whole strings and List.contains matches exactly, so a text such as
        // 200.00 would not pass.
        assertTrue("estimated income shown", "200" in Nav.texts(adm))
    }

    @Test
    fun inviteCardShowsTheCodeAndCopiesTheLink() {
        val info = info()
        Nav.click(info.binding.includedItem6.root, 800)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(Nav.texts(dialog.window!!.decorView).any { "ADM777" in it })
        Nav.click(dialog.findViewById<android.view.View>(com.dormelor.app.R.id.btn_copy)!!)
        val clip = info.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("web/adm/invite.html?code=ADM777", clip.primaryClip!!.getItemAt(0).text.toString())
    }
}
