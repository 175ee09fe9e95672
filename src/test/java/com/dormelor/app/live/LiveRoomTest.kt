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

    @Test fun closeLeavesTheRoom() {
        ui.binding.btnClose.performClick()
        LiveRoom.idle(500)
        assertTrue(room.isFinishing)
    }
}
