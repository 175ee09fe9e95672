/*
 * Robolectric tests of withdrawing from the wallet's fruit page (Nav.wallet with page 1), each run
 * between BackendStub.start and stop. For the default user, withdraw leads through a confirm
 * dialog to AliveDetectActivity, which finishes with isPassed false; nothing else may start and
 * nothing may post to face/check. For u2, who has a payee, a withdrawal is posted and its record
 * opens. The third test meets the same gate, then saves a new payee on a method page opened
 * through methodPage().
 */
package com.dormelor.app.wallet

import android.content.Intent
import app.common.formatLong
import com.dormelor.app.aliveDetect.AliveDetectActivity
import com.dormelor.app.myWallet.MyFruitFragment
import com.dormelor.app.withdraw.WithDrawActivity
import com.dormelor.app.withdraw.WithdrawBankSelectActivity
import com.dormelor.app.withdraw.WithdrawDetailActivity
import com.dormelor.app.withdraw.WithdrawMethodActivity
import com.dormelor.app.withdraw.WithdrawRecordActivity
import com.dormelor.app.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** Withdraw from the fruit page: the liveness gate (never passes here), amount and confirm, records and a record's detail. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    @Before fun start() { BackendStub.start() }
    @After fun stop() { BackendStub.stop() }

    @Test
    fun withoutPayeeTheLivenessGateIsNotPassedAndNothingOpens() {
        // CAMERA is granted on the shadow application before the flow starts, as the third test
        // also does before it reaches the liveness check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val w = Nav.wallet(page = 1)
        val fruit = Nav.fragments(w).filterIsInstance<MyFruitFragment>().first()
        Nav.click(fruit.binding.btnWithdraw)
        Nav.click(ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.dormelor.app.R.id.btn_confirm)!!)
        val check = shadowOf(w).nextStartedActivityForResult
        assertEquals(AliveDetectActivity::class.java.name, check.intent.component!!.className)
        // The check is built from its recorded intent and has finished itself within 500 ms.
        // getBooleanExtra defaults to true here, so a missing isPassed extra also fails the
        // assert.
        val alive = Robolectric.buildActivity(AliveDetectActivity::class.java, check.intent).setup().get()
        Nav.idle(500)
        assertTrue(alive.isFinishing)
        assertEquals(false, shadowOf(alive).resultIntent.getBooleanExtra("isPassed", true))
        // The check's result code and intent are handed back to the wallet, as a real result would
        // be.
        shadowOf(w).receiveResult(check.intent, shadowOf(alive).resultCode, shadowOf(alive).resultIntent)
        Nav.idle()
        // generateSequence drains the started-intent queue until it returns null. The check's own
        // start is still in that queue, so a list of just that class name shows nothing else
        // opened.
        val opened = generateSequence { shadowOf(w).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(AliveDetectActivity::class.java.name), opened)
        assertNull(BackendStub.posted["face/check"])
    }

    @Test
    fun payeeWithdrawsARoundedAmountAndSeesItsRecord() {
        val w = Nav.wallet("u2", "Bruno", page = 1)
        val fruit = Nav.fragments(w).filterIsInstance<MyFruitFragment>().first()
        Nav.idle(1000)
        Nav.click(fruit.binding.btnWithdraw)
        val wd = Nav.next(w, WithDrawActivity::class.java)
        assertTrue(Nav.until { wd.binding.tvAccountName.text.toString() == "Bruno Souza" })
        wd.binding.editText.setText("250")
        Nav.click(wd.binding.btnWithdrawNow, 800)
        // Entering 250 leaves 200 in the field before the confirm dialog. That 200 is what gets
        // posted, and the balance must then read formatLong(700).
        assertEquals("200", wd.binding.editText.text.toString())
        Nav.click(ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.dormelor.app.R.id.btn_confirm)!!, 800)
        assertTrue(Nav.until { wd.binding.tvFruitBalance.text.toString() == formatLong(700) })
        assertEquals(200L, (BackendStub.posted["wallet/withdraw/submit"]!!.single() as Map<*, *>)["amount"])
        Nav.click(wd.binding.btnRecord)
        val records = Nav.next(wd, WithdrawRecordActivity::class.java)
        assertTrue(Nav.until { "Withdraw" in Nav.texts(records) })
        val rows = records.binding.recyclerView
        // Only laid-out positions give a view holder, and mapNotNull drops the rest. The first
        // whose recordLayout is visible is opened; first() throws if there is none.
        val row = (0 until rows.adapter!!.itemCount).mapNotNull { rows.findViewHolderForAdapterPosition(it) }
            .map { app.binding.WithdrawRecordBinding.bind(it.itemView).recordLayout }.first { it.visibility == android.view.View.VISIBLE }
        Nav.click(row)
        val detail = Nav.next(records, WithdrawDetailActivity::class.java)
        assertTrue(Nav.until { detail.binding.tvTradeNo.text.toString() == "WD-w1" })
    }

    /** The payee screens open only from a passed liveness check: a payee's "modify method" meets the gate, which does not pass here, and the payee stays.
     * The method page (as a passed check opens it, with its ticket) shows the payee, picks a bank from the country's banks, saves; opened again it shows the new payee. */
    @Test
    fun payeesModifyMethodMeetsTheLivenessGateAndTheMethodPageSavesThePayee() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val w = Nav.wallet("u2", "Bruno", page = 1)
        Nav.idle(1000)
        Nav.click(Nav.fragments(w).filterIsInstance<MyFruitFragment>().first().binding.btnWithdraw)
        val wd = Nav.next(w, WithDrawActivity::class.java)
        AppStart.waitFor("the payee", 3000) { wd.binding.tvAccountName.text.toString() == "Bruno Souza" }
        // The same gate guards changing the payee. After it fails, only the check's start is
        // recorded, the shown payee stays, and nothing posts to wallet/withdraw/payee.
        Nav.click(wd.binding.btnModifyWithdrawMethod)
        Nav.click(ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.dormelor.app.R.id.btn_confirm)!!)
        val check = shadowOf(wd).nextStartedActivityForResult
        assertEquals(AliveDetectActivity::class.java.name, check.intent.component!!.className)
        val alive = Robolectric.buildActivity(AliveDetectActivity::class.java, check.intent).setup().get()
        Nav.idle(500)
        assertTrue(alive.isFinishing)
        shadowOf(wd).receiveResult(check.intent, shadowOf(alive).resultCode, shadowOf(alive).resultIntent)
        Nav.idle()
        assertEquals(listOf(AliveDetectActivity::class.java.name), generateSequence { shadowOf(wd).nextStartedActivity }.map { it.component?.className }.toList())
        assertEquals("Bruno Souza", wd.binding.tvAccountName.text.toString())
        assertNull(BackendStub.posted["wallet/withdraw/payee"])
        val method = methodPage()
        assertEquals(listOf("Brazil", "PIX", "bruno@pix"), listOf(method.binding.countryLabel.text.toString(), method.binding.bankLabel.text.toString(), method.binding.accountEditText.text.toString()))
        Nav.click(method.binding.bankButton)
        val pick = shadowOf(method).nextStartedActivityForResult
        // The bank list is built from the recorded intent and must hold two banks. Position 1, the
        // second bank, is picked, and its result goes back to the method page.
        val banks = Robolectric.buildActivity(WithdrawBankSelectActivity::class.java, pick.intent).setup().get()
        val rows = banks.binding.recyclerView
        assertTrue(Nav.until { rows.adapter!!.itemCount == 2 && Nav.texts(banks).containsAll(listOf("PIX", "Banco do Brasil")) })
        Nav.click(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        shadowOf(method).receiveResult(pick.intent, shadowOf(banks).resultCode, shadowOf(banks).resultIntent)
        method.binding.accountNameEditText.setText("Bruno S. Souza")
        method.binding.accountEditText.setText("0001-998877")
        method.binding.identityEditText.setText("123.456.789-00")
        method.binding.mobileEditText.setText("+5511999990002")
        Nav.click(method.binding.submitButton, 800)
        // Submitting must finish the page. A fresh page then shows the second bank and the four
        // typed values, so the save reached the stub.
        assertTrue(Nav.until { method.isFinishing })
        val again = methodPage()
        assertEquals(listOf("Banco do Brasil", "Bruno S. Souza", "0001-998877", "123.456.789-00", "+5511999990002"), listOf(again.binding.bankLabel, again.binding.accountNameEditText,
            again.binding.accountEditText, again.binding.identityEditText, again.binding.mobileEditText).map { it.text.toString() })
    }

    /** The withdraw method page with a passed liveness check's ticket, its payee loaded. */
    private fun methodPage(): WithdrawMethodActivity {
        // Built directly with the ticket extra "t1", because the check does not pass in these
        // tests.
        val page = Robolectric.buildActivity(WithdrawMethodActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WithdrawMethodActivity::class.java).putExtra("ticket", "t1")).setup().get()
        // Returns only once the account name is non-empty, so callers read loaded fields rather
        // than a blank form.
        assertTrue(Nav.until { page.binding.accountNameEditText.text.toString().isNotEmpty() })
        return page
    }
}
