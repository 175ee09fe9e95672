/*
 * Robolectric tests of a viewer's live-room extras: the gift panel tabs, the combo button, a gift
 * to several receivers, red packets and the PK bar. Each test enters Bruno's room r2 through
 * LiveRoom.enter with BackendStub running, and closes it afterwards. ui and panel look their
 * fragments up on every use, since the panel exists only after the gift button is tapped. Room
 * state comes from room-status pushes built by pushStatus and pkPush. Every tap waits with
 * AppStart.waitFor on what a user would see first, and the checks read bodies recorded in
 * BackendStub.posted.
 */
package com.dormelor.app.live

import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.AppStart
import com.dormelor.app.R
import com.dormelor.app.live.common.InnerPkAudienceFragment
import com.dormelor.app.live.common.anchorredpacket.AnchorRedPacketFragment
import com.dormelor.app.live.room.LiveActivity
import com.dormelor.app.live.room.LiveUIFragment
import com.dormelor.app.live.room.RedPacketConfigContentFragment
import com.dormelor.app.live.room.RedPacketConfigPanelFragment
import com.dormelor.app.live.room.giftpanel.BackpackGiftPanelTabContentFragment
import com.dormelor.app.live.room.giftpanel.GiftPanelFragment
import com.dormelor.app.live.room.giftpanel.InteractionGiftPanelTabContentFragment
import com.dormelor.app.live.room.giftpanel.MultipleUserSentGiftAlertDialog
import com.dormelor.app.live.room.giftpanel.RegularGiftPanelTabContentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

/** A viewer's gift panel beyond the regular tab (backpack, interaction, combo), red packets and PK as a viewer. */
@RunWith(RobolectricTestRunner::class)
class GiftPanelTest {
    /**
     * Set in enter() before each test. LiveRoom keeps the matching controller that close() tears
     * down.
     */
    private lateinit var room: LiveActivity
    /**
     * A getter, not a stored value. It searches the room's nested fragments on each access and
     * throws if none exists yet.
     */
    private val ui get() = LiveRoom.find(room, LiveUIFragment::class.java)!!
    /**
     * Same as ui, so it throws when read before the gift button has opened the panel.
     */
    private val panel get() = LiveRoom.find(room, GiftPanelFragment::class.java)!!

    @Before fun enter() { BackendStub.start(); room = LiveRoom.enter() }
    /**
     * The room is closed before BackendStub stops, the reverse of the order in enter().
     */
    @After fun stop() { LiveRoom.close(); BackendStub.stop() }

    /** Opens the gift panel on tab [tab] and waits for that page's first item. */
    private fun <T : androidx.fragment.app.Fragment> openTab(tab: Int, cls: Class<T>): RecyclerView {
        ui.binding.toolBar.giftButton.performClick()
        // as a user sees the panel: its tabs, and the pager laid out with its first page (a tab tapped before that
        // smooth-scrolls a pager with no page, which stays settling)
        AppStart.waitFor("gift tabs", 3000) { panel.binding.tabLayout.tabCount == 3 && (panel.binding.tabViewpager.getChildAt(0) as RecyclerView).childCount > 0 }
        panel.binding.tabLayout.getTabAt(tab)!!.select()
        // find returns the first fragment of this class anywhere in the room, and the wait ends
        // once that page's first list has rows.
        AppStart.waitFor("page $tab", 3000) { LiveRoom.find(room, cls)?.view?.let { LiveRoom.views(it, RecyclerView::class.java).first().childCount > 0 } == true }
        // Returns the first RecyclerView under the page, which the tests tap by child index.
        return LiveRoom.views(LiveRoom.find(room, cls)!!.requireView(), RecyclerView::class.java).first()
    }

    @Test fun backpackTabSendsAPropAndItsCountGoesDown() {
        // Tab 1 holds the backpack props. One tap on the first item, then send, uses one prop.
        val list = openTab(1, BackpackGiftPanelTabContentFragment::class.java)
        list.getChildAt(0).performClick()
        panel.binding.btnSend.performClick()
        // The wait polls the first row's shown texts until its count reads 2 after one send.
        AppStart.waitFor("prop count", 3000) { LiveRoom.texts(list.getChildAt(0)).contains("2") }
        // single() demands one props send for one tap, naming prop p1 and room r2.
        val sent = BackendStub.posted["props/gift/send"]!!.single() as Map<*, *>
        assertEquals("p1", sent["propId"])
        assertEquals("r2", sent["roomId"])
    }

    @Test fun interactionTabSendsASticker() {
        val list = openTab(2, InteractionGiftPanelTabContentFragment::class.java)
        list.getChildAt(0).performClick()
        panel.binding.btnSend.performClick()
        AppStart.waitFor("sticker sent", 3000) { BackendStub.posted["gift/sticker/send"] != null }
        // yidunToken is left out of the comparison, so only the gift id 2 and room r2 are checked.
        assertEquals(mapOf("giftId" to 2L, "roomId" to "r2"), (BackendStub.posted["gift/sticker/send"]!!.single() as Map<*, *>).filterKeys { it != "yidunToken" })
    }

    @Test fun comboButtonSendsTheSameGiftAgainInItsCombo() {
        val list = openTab(0, RegularGiftPanelTabContentFragment::class.java)
        list.getChildAt(1).performClick() // Heart: a quick-send combo gift
        panel.binding.btnSend.performClick()
        // The combo button is expected only after the first send, and tapping it makes the second
        // send.
        AppStart.waitFor("combo button", 3000) { ui.binding.fastGift.ivGift.isShown }
        ui.binding.fastGift.ivGift.performClick()
        AppStart.waitFor("second send", 3000) { BackendStub.posted["gift/send"]?.size == 2 }
        val (first, second) = BackendStub.posted["gift/send"]!!.map { it as Map<*, *> }
        // Destructuring needs at least two entries, and the wait made it exactly two. Both sends
        // must carry the same comboId.
        assertEquals(first["comboId"], second["comboId"])
    }

    @Test fun aGiftGoesToTheAnchorAndAPickedAudioLinkGuest() {
        // This link status has Carla (u3) as the only linked guest, so the panel header can list
        // her beside the anchor.
        pushStatus(1, "linkStatus" to mapOf("requesters" to emptyList<Any>(), "anchorScore" to 0, "linked" to listOf(mapOf("user" to LiveRoom.carla, "rtcUid" to "u3", "mute" to false, "score" to 0)),
            "connectSetting" to mapOf("allowAudience" to true, "allowGuestVideo" to false, "layout" to 0, "mode" to 0, "themeId" to 0)))
        val list = openTab(0, RegularGiftPanelTabContentFragment::class.java)
        // The header slot where the test expects Carla.
        val guest = panel.binding.header.item2
        AppStart.waitFor("guest in the header", 3000) { guest.nickname.text.toString() == "Carla" }
        assertEquals(android.view.View.GONE, guest.selected.visibility) // the anchor alone is picked at first
        guest.root.performClick()
        // The tap picks Carla in addition to the anchor, which is why a confirmation follows the
        // send.
        assertEquals(android.view.View.VISIBLE, guest.selected.visibility)
        list.getChildAt(0).performClick()
        panel.binding.btnSend.performClick()
        AppStart.waitFor("confirmation", 3000) { LiveRoom.find(room, MultipleUserSentGiftAlertDialog::class.java)?.view != null }
        assertEquals(null, BackendStub.posted["gift/send"]) // nothing goes before the confirmation
        LiveRoom.find(room, MultipleUserSentGiftAlertDialog::class.java)!!.binding.btnConfirm.performClick()
        AppStart.waitFor("gift sent", 3000) { BackendStub.posted["gift/send"] != null }
        // Receivers are listed anchor first: Bruno (u2), then the picked guest Carla (u3).
        assertEquals(listOf("u2", "u3"), (BackendStub.posted["gift/send"]!!.single() as Map<*, *>)["receivers"])
        AppStart.waitFor("wallet", 3000) { panel.binding.myDiamonds.text.toString() == "998" } // one diamond for each
    }

    @Test fun redPacketIsConfiguredAndSentFromTheInteractionTab() {
        val list = openTab(2, InteractionGiftPanelTabContentFragment::class.java)
        // The second item of the interaction tab opens the red packet sheet on send instead of
        // posting a gift.
        list.getChildAt(1).performClick()
        panel.binding.btnSend.performClick()
        AppStart.waitFor("red packet sheet", 3000) { LiveRoom.find(room, RedPacketConfigPanelFragment::class.java)?.view != null }
        val sheet = LiveRoom.find(room, RedPacketConfigPanelFragment::class.java)!!
        // A lambda, so each call searches again. Only a page whose view is shown counts, so an
        // off-screen page of the same class is skipped.
        val page = { type: String -> LiveRoom.fragments(room).filterIsInstance<RedPacketConfigContentFragment>().firstOrNull { it.redPacketType.name == type && it.view?.isShown == true } }
        // Both tabs and rows on the Gift page must be there before the Coin tab is picked.
        AppStart.waitFor("red packet profile", 3000) { sheet.binding.tabLayout.tabCount == 2 && (page("Gift")?.binding?.recyclerViewCount?.childCount ?: 0) > 0 }
        sheet.binding.tabLayout.getTabAt(1)!!.select()
        AppStart.waitFor("coin page", 3000) { (page("Coin")?.binding?.recyclerViewCoinTotal?.childCount ?: 0) > 0 }
        page("Coin")!!.binding.btnCreateRedpacket.performClick()
        AppStart.waitFor("red packet sent", 3000) { BackendStub.posted["redpacket2/create"] != null }
        val sent = BackendStub.posted["redpacket2/create"]!!.single() as Map<*, *>
        // Nothing on the Coin page was changed, so the body carries what the page starts with: 100
        // coins in 5 parts, for room r2.
        assertEquals(listOf("r2", 100L, 5L), listOf(sent["roomId"], sent["coins"], sent["count"]))
        // 900 is the 1000 diamonds the wallet starts with, as LiveRoomTest shows, less the 100
        // coins of the packet.
        AppStart.waitFor("wallet", 3000) { panel.binding.myDiamonds.text.toString() == "900" }
    }

    @Test fun grabbedRedPacketListsItsWinners() {
        // Returns the first shown child of the short-time reach group, or null while none shows.
        // It is evaluated again on each poll.
        val icon = { ui.binding.shortTimeReach.secondary.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.firstOrNull { it.isShown } } }
        // The packet may come up on its own or only as an icon, so either ends the wait. The icon
        // is tapped only when the fragment is not there yet.
        AppStart.waitFor("red packet", 8000) { icon() != null || LiveRoom.find(room, AnchorRedPacketFragment::class.java) != null }
        if (LiveRoom.find(room, AnchorRedPacketFragment::class.java) == null) icon()!!.performClick()
        AppStart.waitFor("red packet dialog", 3000) { LiveRoom.find(room, AnchorRedPacketFragment::class.java)?.view != null }
        val packet = LiveRoom.find(room, AnchorRedPacketFragment::class.java)!!
        packet.binding.openFrame.performClick()
        // The record text shows only after the packet has been opened, so this wait allows the
        // opening request more time.
        AppStart.waitFor("record button", 5000) { packet.binding.openedRecordText.isShown }
        packet.binding.openedRecordText.performClick()
        AppStart.waitFor("winners", 3000) { packet.binding.recordList.childCount > 0 }
        // Ana must be among the winners listed in the record.
        assertTrue(LiveRoom.texts(packet.binding.recordList).contains("Ana"))
    }

    /** A room-status push (90005) of Bruno's room with [status] bits and [extra] fields (a PK, the audio link). */
    private fun pushStatus(status: Int, vararg extra: Pair<String, Any?>) = LiveRoom.push(90005, mapOf("roomId" to "r2",
        "anchor" to mapOf("userId" to "u2", "numId" to 100002, "nickname" to "Bruno", "level" to 1), "sessionId" to "s2", "sessionStartAt" to 0, "stopReason" to 0,
        "online" to 3, "rank10" to emptyList<Any>(), "likes" to 0, "status" to status, "paused" to false, "luckyScore" to 0, "mute" to false) + extra)

    /** A room-status push of Bruno's room in a PK with Carla; status 3 while fighting, 17 (bit 16) on the result. */
    private fun pkPush(status: Int, bruno: Int, carla: Int) {
        fun user(id: String, num: Int, name: String) = mapOf("userId" to id, "numId" to num, "nickname" to name, "level" to 1)
        // One PK side with its user, room, score and top contributors. winning is always 0 and
        // paused always false here.
        fun anchor(u: Map<String, Any>, room: String, score: Int, top: List<Any>) = mapOf("user" to u, "roomId" to room, "score" to score, "top" to top, "winning" to 0, "paused" to false)
        // Only Bruno's side gets a top contributor: Carla with a score of 300.
        val top = listOf(mapOf("userId" to "u3", "nickname" to "Carla", "level" to 3, "rank" to 1, "score" to 300))
        val b = user("u2", 100002, "Bruno")
        // Carla is in room r3. winner is u2 whatever scores are passed, and publishCountdown is
        // 30.
        pushStatus(status, "pkStatus" to mapOf("sessionId" to "pk1", "anchors" to listOf(anchor(b, "r2", bruno, top), anchor(user("u3", 100003, "Carla"), "r3", carla, emptyList())),
            "ongoingCountdown" to 0, "publishCountdown" to 30, "winner" to "u2", "linkedAt" to 0))
        // The wait ends only when the left score shows Bruno's value, so callers go on only after
        // this push has taken effect.
        AppStart.waitFor("PK bar", 3000) { ui.binding.pkBar.root.isShown && ui.binding.pkBar.tvLeft.text.toString() == bruno.toString() }
    }

    @Test fun pkResultPushShowsTheWinnerOnThePkBar() {
        // Status 17 with 150 to 80: Bruno's room leads, and the push names u2 as the winner.
        pkPush(17, 150, 80)
        // self is the room's own side, so it must read the win string and other the lose string.
        assertEquals(room.getString(R.string.win), ui.binding.pkInfoBar.self.text.toString())
        assertEquals(room.getString(R.string.lose), ui.binding.pkInfoBar.other.text.toString())
    }

    @Test fun pkContributionSheetListsTheTopContributors() {
        // Status 3, while fighting, so the bar shows the contribution lists rather than a result.
        pkPush(3, 150, 80)
        val top = ui.binding.pkInfoBar.leftList
        AppStart.waitFor("PK top list", 3000) { top.childCount > 0 }
        top.getChildAt(0).performClick()
        val list = { LiveRoom.find(room, InnerPkAudienceFragment::class.java)?.takeIf { it.view != null }?.binding?.recyclerView }
        // The sheet's adapter must reach two items, one more than the push's top list, and a row
        // must be laid out.
        AppStart.waitFor("contributors", 5000) { (list()?.childCount ?: 0) > 0 && list()!!.adapter!!.itemCount == 2 }
        // Shown texts of every laid-out row, flattened. The lambda reads them afresh after the
        // scroll.
        val rows = { list()!!.let { l -> (0 until l.childCount).flatMap { LiveRoom.texts(l.getChildAt(it)) } } }
        assertTrue(rows().contains("300")) // Carla heads the list; a row is tall, so the list scrolls to the second
        list()!!.scrollToPosition(1)
        // 120 is the second contributor's score, which is laid out only once the list has
        // scrolled.
        AppStart.waitFor("second contributor", 3000) { rows().contains("120") }
    }
}
