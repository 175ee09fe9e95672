/*
 * Drives a Robolectric-hosted live room from the viewer's side. Each test starts the backend stub,
 * enters a room and injects one or more push messages through LiveRoom.push. It then polls the
 * LiveUIFragment's view binding with AppStart.waitFor until the expected text, visibility or
 * animation shows up. Payloads are plain maps, so each test spells out the exact fields the room's
 * push handling receives. In the PK test the order matters: the PK bar must appear and then
 * disappear before the second gift is pushed, so the tray is checked in its post-PK state.
 */
package com.dormelor.app.live

import android.widget.TextView
import com.dormelor.app.AppStart
import com.dormelor.app.live.room.LiveActivity
import com.dormelor.app.live.room.LiveUIFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

/** A viewer in a live room: what room pushes play over it (gift tray, luck-draw win banners, entrance banner). */
@RunWith(RobolectricTestRunner::class)
class RoomGiftsTest {
    private lateinit var room: LiveActivity
    /**
     * A getter rather than a stored value, so every access looks the fragment up again in the
     * current room; the !! makes the test throw if the fragment is not attached.
     */
    private val ui get() = LiveRoom.find(room, LiveUIFragment::class.java)!!
    private val roomUser = emptyMap<String, Any>()
    /**
     * Shared gift payload used by three tests; its name "Heart" is the text the tray and the chat
     * line are matched against.
     */
    private val heart = mapOf("id" to 2, "name" to "Heart", "imageUrl" to "app/static/gift/2.png", "diamond" to 10, "effectId" to 0, "combo" to true)

    /**
     * The stub is started before entering so the room's startup requests have a backend to reach;
     * teardown reverses the order, closing the room before stopping the stub.
     */
    @Before fun enter() { BackendStub.start(); room = LiveRoom.enter() }
    @After fun stop() { LiveRoom.close(); BackendStub.stop() }

    @Test fun giftPushShowsTheSenderAndTheGiftInTheTray() {
        LiveRoom.push(90004, mapOf("id" to "g1", "roomId" to "r2", "user" to LiveRoom.carla, "roomUser" to roomUser, "giftId" to 2, "gift" to heart, "giftCount" to 1, "comboId" to "c1", "totalCount" to 1))
        // A lambda, so each poll rescans the tray for TextViews created after the push instead of
        // reusing a list captured once.
        val tray = { LiveRoom.views(ui.binding.giftTray.root, TextView::class.java) }
        // Only the sender's name must be shown; the gift-name assertion that follows does not
        // check isShown.
        AppStart.waitFor("gift tray", 3000) { tray().any { it.isShown && it.text.toString() == "Carla" } }
        assertTrue(tray().any { it.text.toString() == "Heart" })
    }

    @Test fun giftTrayComesBackFullSizeAfterAPkEnds() {
        fun user(id: String, num: Int, name: String) = mapOf("userId" to id, "numId" to num, "nickname" to name, "level" to 1)
        fun anchor(u: Map<String, Any>, room: String) = mapOf("user" to u, "roomId" to room, "score" to 0, "top" to emptyList<Any>(), "winning" to 0, "paused" to false)
        // Builds a room status payload in which only status varies; the anchor is always Bruno in
        // room r2, the room entered in setup.
        fun status(status: Int) = mapOf("roomId" to "r2", "anchor" to user("u2", 100002, "Bruno"), "sessionId" to "s2", "sessionStartAt" to 0, "stopReason" to 0, "online" to 3,
            "rank10" to emptyList<Any>(), "likes" to 0, "status" to status, "paused" to false, "luckyScore" to 0, "mute" to false)
        // Status 3 plus a pkStatus with two anchors (Bruno in r2, Dana in r4) and an ongoing
        // countdown of 60 is the payload the next wait expects to bring up the PK bar.
        LiveRoom.push(90005, status(3) + ("pkStatus" to mapOf("sessionId" to "pk1", "anchors" to listOf(anchor(user("u2", 100002, "Bruno"), "r2"), anchor(user("u4", 100004, "Dana"), "r4")),
            "ongoingCountdown" to 60, "publishCountdown" to 0, "winner" to "", "linkedAt" to 0)))
        AppStart.waitFor("PK bar", 3000) { ui.binding.pkBar.root.isShown }
        LiveRoom.push(90005, status(1)) // the PK ended
        AppStart.waitFor("PK bar gone", 3000) { !ui.binding.pkBar.root.isShown }
        // Fresh id and comboId (g2, c2), distinct from the first test's c1.
        LiveRoom.push(90004, mapOf("id" to "g2", "roomId" to "r2", "user" to LiveRoom.carla, "roomUser" to roomUser, "giftId" to 2, "gift" to heart, "giftCount" to 1, "comboId" to "c2", "totalCount" to 1))
        val t = ui.binding.giftTray
        // Passes if any of the three tray slots holds Carla; which slot takes the gift is not
        // pinned.
        AppStart.waitFor("full-size gift tray", 3000) { listOf(t.slot1, t.slot2, t.slot3).any { LiveRoom.texts(it.root).contains("Carla") } } // not the PK layout's small rows
    }

    @Test fun comboFinishPushPutsTheGiftLineInTheChat() {
        // The payload carries totalCount 10 and no giftCount, and the expected chat line is
        // "Carla: Heart x10".
        LiveRoom.push(90006, mapOf("id" to "f1", "roomId" to "r2", "user" to LiveRoom.carla, "roomUser" to roomUser, "giftId" to 2, "gift" to heart, "comboId" to "c1", "totalCount" to 10))
        AppStart.waitFor("gift line", 3000) { LiveRoom.texts(ui.binding.messageView.root).contains("Carla: Heart x10") }
    }

    @Test fun luckDrawPushesShowTheWinBanners() {
        // Both pushes share one shape with a single prize of multiplier 50, count 1 and gain 50;
        // the final assertion looks for "x50" and "50".
        fun win(id: String) = mapOf("id" to id, "user" to LiveRoom.carla, "giftId" to 1, "giftCount" to 1, "level" to 1, "prizes" to listOf(mapOf("mul" to 50, "count" to 1, "gain" to 50)))
        LiveRoom.push(90020, win("l1")) // a win in this room
        LiveRoom.push(90019, win("l2")) // a win in any room (global)
        val b = ui.binding.luckDraw
        // Returns the first slot that is shown and names Carla, or null; reused for both banner
        // groups.
        val shown = { slots: List<android.view.View> -> slots.firstOrNull { it.isShown && LiveRoom.texts(it).contains("Carla") } }
        // Both conditions must hold in the same poll: one win among the three luckDrawItem slots
        // and one among the two luckDrawGame slots.
        AppStart.waitFor("win banners", 3000) { shown(listOf(b.luckDrawItemOne.root, b.luckDrawItemTwo.root, b.luckDrawItemThree.root)) != null && shown(listOf(b.luckDrawGameTwo.root, b.luckDrawGameThree.root)) != null }
        assertTrue(LiveRoom.texts(shown(listOf(b.luckDrawGameTwo.root, b.luckDrawGameThree.root))!!).containsAll(listOf("x50", "50")))
    }

    @Test fun flyTextPushShowsTheGlobalBanner() {
        // The expected banner combines the sender's and room's "default" values with the "rocket"
        // template; the wait is 5000 ms rather than 3000.
        LiveRoom.push(90032, mapOf("templateId" to "rocket", "data" to mapOf("sender" to mapOf("default" to "Carla"), "room" to mapOf("default" to "Bruno live"))))
        val banner = ui.binding.zaldavan
        AppStart.waitFor("global banner", 5000) { banner.container.isShown && banner.content.text.toString() == "Carla launched a Rocket in Bruno live" }
    }

    @Test fun entrancePushShowsTheEntranceBannerAndTheChatLine() {
        LiveRoom.push(90003, mapOf("id" to "j1", "roomId" to "r2", "user" to LiveRoom.carla, "roomUser" to roomUser, "type2" to 1))
        val info = ui.binding.importantInfo.normal
        AppStart.waitFor("entrance banner", 3000) { info.root.isShown && info.text1.text.toString() == "Carla" }
        // Compared against the string resource, so the assertion follows the test's locale instead
        // of a literal.
        assertEquals(room.getString(app.res.StringIds.live_important_info_join_room), info.text2.text.toString())
        // The chat line only has to contain both the name and the join string, so their order and
        // punctuation are not fixed.
        AppStart.waitFor("join line", 3000) { LiveRoom.texts(ui.binding.messageView.root).any { it.contains("Carla") && it.contains(room.getString(app.res.StringIds.message_join_room)) } }
    }

    @Test fun entranceVehiclePlaysItsFullScreenEffect() {
        // Same entrance payload as the previous test plus a vehicle with effectId 7; the longer
        // 5000 ms wait covers fetching the effect file before it animates.
        LiveRoom.push(90003, mapOf("id" to "j2", "roomId" to "r2", "user" to LiveRoom.carla, "roomUser" to roomUser, "type2" to 1,
            "vehicle" to mapOf("templateId" to "v1", "data" to emptyMap<String, Any>(), "effectId" to 7)))
        AppStart.waitFor("vehicle effect", 5000) { ui.binding.svgaView.isAnimating }
        // list()!! throws if the assets folder under filesDir was never created; otherwise at
        // least one entry must end in .svga.
        assertTrue(java.io.File(room.filesDir, "assets").list()!!.any { it.endsWith(".svga") }) // fetched from the stand-in
    }
}
