/*
 * Opens the me tab as u3 and waits until both badge icons show. It then follows the first badge to
 * ActivityIdentityCert and reads the card from its FragmentIdentityCert.
 */
package com.dormelor.app.wallet

import com.dormelor.app.adm.ActivityIdentityCert
import com.dormelor.app.adm.FragmentIdentityCert
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

/** Identity certificates from the me tab's badges: the seller and agency-manager cards the server holds for the user. */
@RunWith(RobolectricTestRunner::class)
class IdentityCertTest {
    @Before fun start() { BackendStub.start() }
    @After fun stop() { BackendStub.stop() }

    @Test
    fun managerBadgeOpensTheAgencyManagerCertificate() {
        val me = Nav.meTab("u3", "Carla")
        // Both badges must show, but only iconView1 is followed; its card must read Agency manager
        // with its time row visible.
        assertTrue(Nav.until { me.binding.iconView1.isShown && me.binding.iconView4.isShown })
        Nav.click(me.binding.iconView1)
        val cert = Nav.next(me.requireActivity(), ActivityIdentityCert::class.java)
        val card = Nav.fragments(cert).filterIsInstance<FragmentIdentityCert>().first()
        assertTrue(Nav.until { card.binding.tvIdentityDesc.text.toString() == "Agency manager" })
        assertTrue(card.binding.tvIdentityTime.isShown)
    }
}
