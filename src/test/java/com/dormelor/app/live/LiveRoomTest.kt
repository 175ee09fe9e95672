package com.dormelor.app.live

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.live.common.UserCardFragment
import com.dormelor.app.live.room.LiveActivity
import com.dormelor.app.live.room.LiveUIFragment
import com.dormelor.app.live.room.audiolink.AudioLinkViewerBSF
import com.dormelor.app.live.room.giftpanel.GiftPanelFragment
import com.dormelor.app.live.room.giftpanel.RegularGiftPanelTabContentFragment
import com.dormelor.app.live.room.morelive.MoreLiveFragmentDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

/** A viewer in a live room, entered from the home list: overlay, chat, gifts, user card, more lives, audio link, leaving. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    private lateinit var room: LiveActivity
    private val ui get() = LiveRoom.find(room, LiveUIFragment::class.java)!!

    @Before fun enter() { BackendStub.start(); room = LiveRoom.enter() }
    @After fun stop() { LiveRoom.close(); BackendStub.stop() }

    @Test fun homeListOpensTheRoomWithItsAnchor() {
        assertTrue(ui.isVisible)
        assertEquals("Bruno", ui.binding.anchorInfo.textNickname.text.toString())
    }

    @Test fun chatSendsTheTypedText() {
        ui.binding.toolBar.inputButton.performClick()
        ui.binding.input.editText.setText("hello room")
        ui.binding.input.sendButton.performClick()
        LiveRoom.idle(500)
        val sent = BackendStub.posted["chat/send"]!!.single() as Map<*, *>
        assertEquals("r2", sent["roomId"])
        assertTrue(sent.values.contains("hello room"))
    }

    @Test fun giftPanelSendsAGiftAndTheWalletGoesDown() {
        ui.binding.toolBar.giftButton.performClick()
        LiveRoom.idle(800)
        val panel = LiveRoom.find(room, GiftPanelFragment::class.java)!!
        val page = LiveRoom.find(room, RegularGiftPanelTabContentFragment::class.java)!!
        page.binding.recyclerView.getChildAt(0).performClick()
        panel.binding.btnSend.performClick()
        LiveRoom.idle(800)
        assertEquals(1, BackendStub.posted["gift/send"]!!.size)
        assertEquals(999L, ProfileManager.requireInstance().walletInfoLive.value!!.diamond)
        assertEquals("999", panel.binding.myDiamonds.text.toString())
    }

    @Test fun anchorInfoOpensTheUserCard() {
        ui.binding.anchorInfo.root.performClick()
        LiveRoom.idle(800)
        val card = LiveRoom.find(room, UserCardFragment::class.java)!!
        assertTrue(LiveRoom.texts(card.requireView()).contains("Bruno"))
    }

    @Test fun moreButtonListsOtherLives() {
        ui.binding.distribution.moreButton.performClick()
        LiveRoom.idle(1500)
        val more = LiveRoom.find(room, MoreLiveFragmentDialog::class.java)!!
        assertTrue(LiveRoom.texts(more.requireView()).any { it.contains("Carla") })
    }

    @Test fun viewerAppliesForTheAudioLink() {
        ui.binding.toolBar.linkButton.performClick()
        LiveRoom.idle(1000)
        val sheet = LiveRoom.find(room, AudioLinkViewerBSF::class.java)!!
        org.robolectric.Shadows.shadowOf(room.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val list = LiveRoom.views(sheet.requireView(), RecyclerView::class.java).first { it.childCount > 0 }
        LiveRoom.views(list, android.widget.Button::class.java).first().performClick()
        LiveRoom.idle(500)
        assertEquals("r2", (BackendStub.posted["link/user/request"]!!.single() as Map<*, *>)["roomId"])
    }

    @Test fun pkPushShowsBothAnchorsScores() {
        val end = System.currentTimeMillis() + 20000 // the push channel reconnects with a backoff of up to 5 s
        while (BackendStub.sockets.isEmpty() && System.currentTimeMillis() < end) LiveRoom.idle(200)
        val bruno = """{"userId":"u2","numId":100002,"nickname":"Bruno","level":1}"""
        val carla = """{"userId":"u3","numId":100003,"nickname":"Carla","level":1}"""
        fun anchor(u: String, room: String, score: Int) = """{"user":$u,"roomId":"$room","score":$score,"top":[],"winning":0,"paused":false}"""
        BackendStub.pushJson(90005, """{"roomId":"r2","anchor":$bruno,"sessionId":"s2","sessionStartAt":0,"stopReason":0,"online":3,"rank10":[],
            "likes":0,"status":3,"pkStatus":{"sessionId":"pk1","anchors":[${anchor(bruno, "r2", 120)},${anchor(carla, "r3", 80)}],
            "ongoingCountdown":60,"publishCountdown":0,"winner":"","linkedAt":0},"linkStatus":null,"paused":false,"luckyScore":0,"mute":false}""")
        LiveRoom.idle(1500)
        assertEquals("120", ui.binding.pkBar.tvLeft.text.toString())
        assertEquals("80", ui.binding.pkBar.tvRight.text.toString())
    }

    @Test fun closeLeavesTheRoom() {
        ui.binding.btnClose.performClick()
        LiveRoom.idle(500)
        assertTrue(room.isFinishing)
    }
}
