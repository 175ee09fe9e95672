/*
 * Exercises diamond recharge along two routes: the wallet's mixed diamond page reached through
 * Nav, and the recharge sheet a live room opens when the balance runs short for a gift. Tests that
 * need web payer channels turn on the payermax feature in BackendStub's client/config answer
 * before the first screen loads. Each web order is checked in BackendStub.posted and by the
 * PayMoneyActivity started for a result. Play channels are checked by the absence of any
 * playstore/order post. Saved pay prefs are cleared before each test, and the live room is closed
 * after it.
 */
package com.dormelor.app.wallet

import android.view.View
import com.dormelor.app.myWallet.MyDiamondFragment
import com.dormelor.app.myWallet.MyDiamondGoogleFragment
import com.dormelor.app.myWallet.MyDiamondMixedFragment
import com.dormelor.app.myWallet.MyWalletActivity
import app.binding.CountryItemBinding
import app.prefs.PrefKey
import app.prefs.PrefStore
import com.dormelor.app.recharge.PayMoneyActivity
import com.dormelor.app.recharge.RechargeCountryFragment
import com.dormelor.app.recharge.RechargeCustomFragment
import com.dormelor.app.AppStart
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.live.LiveRoom
import com.dormelor.app.live.room.LiveUIFragment
import com.dormelor.app.live.room.giftpanel.GiftPanelFragment
import com.dormelor.app.live.room.giftpanel.RegularGiftPanelTabContentFragment
import com.dormelor.app.recharge.RechargeFragment
import com.dormelor.app.recharge.RechargeGoogleFragment
import com.dormelor.app.recharge.RechargeMixedFragment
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
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendStub

/** Recharge from the wallet and from the live room's sheet: Play Store products (no store here: unpaid), web payment channels ending in the server's answer, fruit exchange. */
@RunWith(RobolectricTestRunner::class)
class RechargeTest {
    @Before fun start() {
        BackendStub.start()
        // The app's pref store is a process-wide singleton that outlives Robolectric's per-test application: start as a fresh install.
        PrefStore.getInstance(RuntimeEnvironment.getApplication()).removeAll(listOf(PrefKey.payCountryKey, PrefKey.rechargeChannelKey, PrefKey.rechargeDiamondKey))
    }
    @After fun stop() { LiveRoom.close(); BackendStub.stop() }

    /**
     * Opens the wallet from the me tab's menuFrame5 and returns it with its
     * MyDiamondMixedFragment, which holds the channel chips and the goods pages.
     */
    private fun diamonds(): Pair<MyWalletActivity, MyDiamondMixedFragment> {
        val me = Nav.meTab()
        Nav.click(me.binding.menuFrame5)
        val w = Nav.next(me.requireActivity(), MyWalletActivity::class.java)
        return w to Nav.fragments(w).filterIsInstance<MyDiamondMixedFragment>().first()
    }

    @Test
    fun playProductsStayUnpaidWithoutAStore() {
        val (_, mixed) = diamonds()
        val google = mixed.childFragmentManager.fragments.filterIsInstance<MyDiamondGoogleFragment>().first()
        // Nav.until triples its limit, so this waits up to 15 s for the toast of the failed
        // purchase query.
        assertTrue(Nav.until(5000) { ShadowToast.getTextOfLatestToast()?.startsWith("GooglePay processPurchases failed") == true })
        assertEquals(0, google.binding.recyclerView.adapter!!.itemCount)
        Nav.click(google.binding.btnRecharge)
        // With no product listed, the recharge click sends no Play order.
        assertNull(BackendStub.posted["playstore/order"])
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun webChannelOrderOpensThePayPageAndEndsInTheServersAnswer() {
        ((BackendStub.answers()["client/config"] as MutableMap<String, Any?>)["features"] as MutableMap<String, Any?>)["payermax"] = true
        // The flag is changed before any screen opens; with it on, the wallet lists one channel.
        val (w, mixed) = diamonds()
        assertTrue(Nav.until { mixed.binding.recyclerViewChannel.adapter!!.itemCount == 1 })
        val goods = mixed.childFragmentManager.fragments.filterIsInstance<MyDiamondFragment>().first()
        assertTrue(Nav.until { goods.binding.btnRecharge.visibility == View.VISIBLE })
        Nav.click(goods.binding.btnRecharge, 1000)
        val order = BackendStub.posted["payment/order"]!!.single() as Map<String, Any?>
        // With the pay prefs cleared and nothing chosen, the order goes out for country BR, method
        // pix and product d100.
        assertEquals(listOf("BR", "pix", "d100"), listOf(order["country"], order["method"], order["sku"]))
        // The pay page is started for a result, so it is read from nextStartedActivityForResult
        // and built by hand.
        val payIntent = shadowOf(w).nextStartedActivityForResult
        assertEquals(PayMoneyActivity::class.java.name, payIntent.intent.component!!.className)
        val pay = Robolectric.buildActivity(PayMoneyActivity::class.java, payIntent.intent).setup().get()
        Nav.click(pay.binding.btnBack)
        // Robolectric does not carry a result between activities built separately, so the pay
        // page's result code and data are handed to the wallet here.
        shadowOf(w).receiveResult(payIntent.intent, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
        val failed = RuntimeEnvironment.getApplication().getString(app.res.StringIds.recharge_error_msg)
        assertTrue(Nav.until { ShadowToast.getTextOfLatestToast() == failed })
        // The wallet then queries the order by its trade number t1; last() takes the newest if it
        // queried more than once.
        assertEquals("t1", (BackendStub.posted["payment/query"]!!.last() as Map<*, *>)["tradeNo"])
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun anotherCountrysChannelTakesACustomAmountOrder() {
        ((BackendStub.answers()["client/config"] as MutableMap<String, Any?>)["features"] as MutableMap<String, Any?>)["payermax"] = true
        val (_, mixed) = diamonds()
        assertTrue(Nav.until { mixed.binding.recyclerViewChannel.adapter!!.itemCount == 1 })
        Nav.click(mixed.binding.lyCountrySelect, 800)
        val panel = mixed.childFragmentManager.fragments.filterIsInstance<RechargeCountryFragment>().first()
        val countries = panel.binding.recyclerView
        // Two countries are served, and picking United States switches both the channel and the
        // goods.
        assertTrue(Nav.until { countries.childCount == 2 })
        Nav.click((0 until countries.childCount).map { CountryItemBinding.bind(countries.getChildAt(it)) }.first { it.tvName.text.toString() == "United States" }.root, 800)
        // A lambda, so every use looks up the MyDiamondFragment attached at that moment instead of
        // keeping one instance.
        val goods = { mixed.childFragmentManager.fragments.filterIsInstance<MyDiamondFragment>().first() }
        assertTrue(Nav.until { goods().binding.recyclerView.childCount == 2 })
        // Child 1 of the goods list opens RechargeCustomFragment with its number keys.
        Nav.click(goods().binding.recyclerView.getChildAt(1), 800)
        val custom = goods().childFragmentManager.fragments.filterIsInstance<RechargeCustomFragment>().first()
        // Keys 1, 5 and 0 enter 150, which the order below carries as its sku, with currency USD.
        listOf(custom.binding.key1, custom.binding.key5, custom.binding.key0).forEach { Nav.click(it, 50) }
        Nav.click(custom.binding.rechargeButton, 1000)
        val order = BackendStub.posted["payment/order"]!!.single() as Map<String, Any?>
        assertEquals(listOf("US", "card", "USD", "150"), listOf(order["country"], order["method"], order["currency"], order["sku"]))
    }

    /** In a live room (payer channels on): the Rocket from the gift panel, then the fast-gift button until the diamonds run short, which asks for the recharge sheet. */
    @Suppress("UNCHECKED_CAST")
    private fun liveRechargeSheet(): Pair<com.dormelor.app.live.room.LiveActivity, RechargeMixedFragment> {
        ((BackendStub.answers()["client/config"] as MutableMap<String, Any?>)["features"] as MutableMap<String, Any?>)["payermax"] = true
        val room = LiveRoom.enter()
        // frames come as the clock advances (the fast-gift countdown runs frame by frame for 20 s of real time)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val ui = LiveRoom.find(room, LiveUIFragment::class.java)!!
        Nav.click(ui.binding.toolBar.giftButton, 800)
        val gifts = LiveRoom.find(room, RegularGiftPanelTabContentFragment::class.java)!!.binding.recyclerView
        Nav.click((0 until gifts.childCount).map(gifts::getChildAt).first { "Rocket" in Nav.texts(it) })
        Nav.click(LiveRoom.find(room, GiftPanelFragment::class.java)!!.binding.btnSend, 800)
        // After the Rocket and two fast-gift taps, the live wallet holds 0 diamonds and the latest
        // toast is the low-balance one.
        repeat(2) { Nav.click(ui.binding.fastGift.ivGift, 800) }
        assertEquals(0L, ProfileManager.requireInstance().walletInfoLive.value!!.diamond)
        assertEquals(room.getString(app.res.StringIds.not_enough_balance), ShadowToast.getTextOfLatestToast())
        // The sheet is looked up repeatedly until it is found or 3000 ms pass.
        AppStart.waitFor("the recharge sheet", 3000) { LiveRoom.find(room, RechargeMixedFragment::class.java) != null }
        val sheet = LiveRoom.find(room, RechargeMixedFragment::class.java)!!
        // Unlike the wallet, the sheet lists two channels: a Play chip at position 0, and pix,
        // which starts selected.
        AppStart.waitFor("Play and pix channels", 3000) { sheet.binding.recyclerViewChannel.adapter!!.itemCount == 2 }
        return room to sheet
    }

    @Test
    fun liveRoomRechargeSheetOrdersThroughTheWebChannel() {
        val (room, sheet) = liveRechargeSheet()
        val web = { LiveRoom.find(room, RechargeFragment::class.java) }
        AppStart.waitFor("the pix goods", 3000) { web()?.binding?.btnRecharge?.visibility == View.VISIBLE }
        Nav.click(web()!!.binding.btnRecharge, 1000)
        val order = BackendStub.posted["payment/order"]!!.single() as Map<String, Any?>
        assertEquals(listOf("BR", "pix", "d100"), listOf(order["country"], order["method"], order["sku"]))
        assertEquals(PayMoneyActivity::class.java.name, shadowOf(room).nextStartedActivityForResult.intent.component!!.className)
        // After a web order the sheet is no longer added, whereas on the Play route it stays.
        assertTrue(!sheet.isAdded)
    }

    @Test
    fun liveRoomRechargeSheetsPlayChannelStaysUnpaid() {
        val (room, sheet) = liveRechargeSheet()
        val chips = sheet.binding.recyclerViewChannel
        chips.scrollToPosition(0) // the row scrolled to the selected pix chip: back to the first one
        Nav.idle(300)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, hence the
        // scroll and the idle first.
        Nav.click(chips.findViewHolderForAdapterPosition(0)!!.itemView, 800)
        AppStart.waitFor("the Play page", 3000) { LiveRoom.find(room, RechargeGoogleFragment::class.java) != null }
        val google = LiveRoom.find(room, RechargeGoogleFragment::class.java)!!
        AppStart.waitFor("the store's answer", 5000) { ShadowToast.getTextOfLatestToast()?.startsWith("GooglePay processPurchases failed") == true }
        assertEquals(0, google.binding.recyclerView.adapter!!.itemCount)
        Nav.click(google.binding.btnRecharge)
        assertNull(BackendStub.posted["playstore/order"])
        // With no Play order sent, the sheet stays added.
        assertTrue(sheet.isAdded)
    }

    @Test
    fun liveRoomRechargeSheetExchangesFruitForDiamonds() {
        val (room, sheet) = liveRechargeSheet()
        Nav.click(sheet.binding.lyExchange, 800)
        val ex = LiveRoom.find(room, com.dormelor.app.myWallet.ExchangeDiamondFragment::class.java)!!
        // Balances are compared in the form app.common.formatLong renders them, so the number
        // format itself does not matter to the test.
        AppStart.waitFor("the fruit balance", 3000) { ex.binding.tvFruitBalance.text.toString() == app.common.formatLong(50) }
        ex.binding.editText.setText("30")
        Nav.click(ex.binding.btnExchangeNow)
        // The exchange asks for confirmation in a dialog, whose btn_confirm sends it.
        Nav.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(com.dormelor.app.R.id.btn_confirm)!!, 500)
        // Starting from 0 diamonds, exchanging 30 fruit leaves the sheet's balance at 30.
        AppStart.waitFor("the sheet's new balance", 3000) { sheet.binding.amount.text.toString() == app.common.formatLong(30) }
    }
}
