/*
 * Robolectric tests of a viewer in Bruno's live room r2: overlay and chat, gifts, user card, more
 * lives, audio link, PK pushes, touch paging, red packets, paid chat, translation, a mini game and
 * admin actions. Before each test BackendStub starts and LiveRoom.enter signs in and opens the
 * room from the home list. Afterwards LiveRoom.close destroys the room before the backend stops.
 * Tests act through view bindings, feed server pushes with LiveRoom.push or pushStatus, and poll
 * with AppStart.waitFor until the screen or BackendStub.posted shows the outcome. Some tests close
 * the room and enter again after changing the config answer or the seed file.
 */
package com.dormelor.app.live

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.LiveStopConfirmDialog
import app.live.RoomManageDialogFragment
import com.dormelor.app.AppStart
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.live.common.FragmentPkResult
import com.dormelor.app.live.common.UserCardFragment
import com.dormelor.app.live.common.anchorredpacket.AnchorRedPacketDialog
import com.dormelor.app.live.common.anchorredpacket.AnchorRedPacketFragment
import com.dormelor.app.live.common.fanclub.FanClubBottomSheet
import com.dormelor.app.live.common.fanclub.FanClubBottomSheetMembers
import com.dormelor.app.live.room.LiveActivity
import com.dormelor.app.live.room.LiveEndFragment
import com.dormelor.app.live.room.LiveMainFragment
import com.dormelor.app.live.room.LiveStreamViewerFragment
import com.dormelor.app.live.room.LiveUIFragment
import com.dormelor.app.live.room.audiolink.AudioLinkViewerBSF
import com.dormelor.app.live.room.giftpanel.GiftPanelFragment
import com.dormelor.app.live.room.giftpanel.RegularGiftPanelTabContentFragment
import com.dormelor.app.live.room.morelive.MoreLiveFragmentDialog
import com.dormelor.app.live.room.rank.LiveHourRanksChildFragment
import com.dormelor.app.minigame.MiniGameListFragment
import com.dormelor.app.minigame.vendor.baishun.BsMiniGameDialog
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
    /**
     * Tests that enter again reassign this, which is why ui looks its fragment up through it on
     * each access.
     */
    private lateinit var room: LiveActivity
    /**
     * A getter that finds the first LiveUIFragment among all nested fragments on every access and
     * throws if none exists.
     */
    private val ui get() = LiveRoom.find(room, LiveUIFragment::class.java)!!

    @Before fun enter() { BackendStub.start(); room = LiveRoom.enter() }
    @After fun stop() { LiveRoom.close(); BackendStub.stop() }

    @Test fun homeListOpensTheRoomWithItsAnchor() {
        assertTrue(ui.isVisible)
        assertEquals("Bruno", ui.binding.anchorInfo.textNickname.text.toString())
    }

    @Test fun chatSendsTheTypedTextAndTheRoomShowsIt() {
        // The room must have joined over the message stream first, so that the sent line can come
        // back into the room's chat.
        LiveRoom.joined()
        ui.binding.toolBar.inputButton.performClick()
        ui.binding.input.editText.setText("hello room")
        ui.binding.input.sendButton.performClick()
        AppStart.waitFor("chat sent", 1000) { BackendStub.posted["chat/send"] != null }
        // single() demands exactly one send for one tap.
        val sent = BackendStub.posted["chat/send"]!!.single() as Map<*, *>
        assertEquals("r2", sent["roomId"])
        // Only the presence of the text among the body's values is checked, not the key it sits
        // under.
        assertTrue(sent.values.contains("hello room"))
        // Ana is the signed-in user, so her own line must start with her name and end with the
        // text.
        AppStart.waitFor("own line in the chat", 3000) { LiveRoom.texts(ui.binding.messageView.root).any { it.startsWith("Ana") && it.endsWith("hello room") } }
    }

    @Test fun giftPanelSendsAGiftTheWalletGoesDownAndTheTrayShowsIt() {
        LiveRoom.joined()
        ui.binding.toolBar.giftButton.performClick()
        // takeIf drops a page whose view is not created yet, so childCount is read only from a
        // list that exists.
        AppStart.waitFor("gift page", 1000) { (LiveRoom.find(room, RegularGiftPanelTabContentFragment::class.java)?.takeIf { it.view != null }?.binding?.recyclerView?.childCount ?: 0) > 0 }
        val panel = LiveRoom.find(room, GiftPanelFragment::class.java)!!
        val page = LiveRoom.find(room, RegularGiftPanelTabContentFragment::class.java)!!
        page.binding.recyclerView.getChildAt(0).performClick()
        panel.binding.btnSend.performClick()
        // The wallet goes from 1000 diamonds to 999 after one send of the first gift.
        AppStart.waitFor("wallet", 1000) { panel.binding.myDiamonds.text.toString() == "999" }
        assertEquals(1, BackendStub.posted["gift/send"]!!.size)
        // The profile's wallet LiveData must hold the new balance too, not only the panel's label.
        assertEquals(999L, ProfileManager.requireInstance().walletInfoLive.value!!.diamond)
        assertEquals("999", panel.binding.myDiamonds.text.toString())
        val tray = { LiveRoom.texts(ui.binding.giftTray.root) }
        // The tray must show Ana, the sender, together with Rose.
        AppStart.waitFor("gift tray", 3000) { tray().containsAll(listOf("Ana", "Rose")) }
    }

    @Test fun anchorInfoOpensTheUserCard() {
        ui.binding.anchorInfo.root.performClick()
        // The wait ends only when the card's view exists and shows Bruno. Before that, the view is
        // null and the let yields null.
        AppStart.waitFor("user card", 1000) { LiveRoom.find(room, UserCardFragment::class.java)?.view?.let { LiveRoom.texts(it).contains("Bruno") } == true }
        val card = LiveRoom.find(room, UserCardFragment::class.java)!!
        assertTrue(LiveRoom.texts(card.requireView()).contains("Bruno"))
    }

    @Test fun moreButtonListsOtherLives() {
        ui.binding.distribution.moreButton.performClick()
        // contains allows other text around Carla's name in the more-lives list.
        AppStart.waitFor("more lives", 2000) { LiveRoom.find(room, MoreLiveFragmentDialog::class.java)?.view?.let { v -> LiveRoom.texts(v).any { it.contains("Carla") } } == true }
        val more = LiveRoom.find(room, MoreLiveFragmentDialog::class.java)!!
        assertTrue(LiveRoom.texts(more.requireView()).any { it.contains("Carla") })
    }

    @Test fun viewerAppliesForTheAudioLink() {
        ui.binding.toolBar.linkButton.performClick()
        // The sheet is searched for any RecyclerView that has rows, since no list binding is used
        // here.
        AppStart.waitFor("link sheet", 1000) { LiveRoom.find(room, AudioLinkViewerBSF::class.java)?.view?.let { v -> LiveRoom.views(v, RecyclerView::class.java).any { it.childCount > 0 } } == true }
        val sheet = LiveRoom.find(room, AudioLinkViewerBSF::class.java)!!
        // RECORD_AUDIO is granted before the tap that applies for the link.
        org.robolectric.Shadows.shadowOf(room.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val list = LiveRoom.views(sheet.requireView(), RecyclerView::class.java).first { it.childCount > 0 }
        // The first Button inside that list is the apply button.
        LiveRoom.views(list, android.widget.Button::class.java).first().performClick()
        AppStart.waitFor("link request", 1000) { BackendStub.posted["link/user/request"] != null }
        assertEquals("r2", (BackendStub.posted["link/user/request"]!!.single() as Map<*, *>)["roomId"])
    }

    @Test fun linkedViewerWhoIsMutedSeesTheInputBarsAudioSwitchMuted() {
        // Each push has Ana (u1), the signed-in user, as the only linked guest, muted or not.
        // allowAudience is on and guest video is off.
        fun linked(mute: Boolean) = pushStatus(1, "linkStatus" to mapOf("requesters" to emptyList<Any>(), "anchorScore" to 0,
            "linked" to listOf(mapOf("user" to mapOf("userId" to "u1", "numId" to 100001, "nickname" to "Ana", "level" to 1), "rtcUid" to "u1", "mute" to mute, "score" to 0)),
            "connectSetting" to mapOf("allowAudience" to true, "allowGuestVideo" to false, "layout" to 0, "mode" to 0, "themeId" to 0)))
        val switch = ui.binding.input.inputActionsLayout.audioSwitch
        linked(false)
        // Unmuted means checked with progress 0. The muted push below must flip both.
        AppStart.waitFor("switch on", 3000) { switch.isChecked && switch.progress == 0 }
        linked(true)
        AppStart.waitFor("switch muted", 3000) { !switch.isChecked && switch.progress == 1 }
    }

    @Test fun pkPushShowsBothAnchorsScores() {
        // The wait is on an open push socket rather than on the room join, because this push goes
        // straight to BackendStub.push and skips LiveRoom.push's join wait.
        AppStart.waitFor("push socket", 10000) { BackendStub.sockets.isNotEmpty() }
        fun user(id: String, num: Int, name: String) = mapOf("userId" to id, "numId" to num, "nickname" to name, "level" to 1)
        fun anchor(u: Map<String, Any>, room: String, score: Int) = mapOf("user" to u, "roomId" to room, "score" to score, "top" to emptyList<Any>(), "winning" to 0, "paused" to false)
        val bruno = user("u2", 100002, "Bruno")
        // A room-status push for r2 that carries pkStatus: Bruno at 120 in r2 and Carla at 80 in
        // r3, with 60 seconds still ongoing.
        BackendStub.push(90005, mapOf("roomId" to "r2", "anchor" to bruno, "sessionId" to "s2", "sessionStartAt" to 0, "stopReason" to 0, "online" to 3,
            "rank10" to emptyList<Any>(), "likes" to 0, "status" to 3, "paused" to false, "luckyScore" to 0, "mute" to false,
            "pkStatus" to mapOf("sessionId" to "pk1", "anchors" to listOf(anchor(bruno, "r2", 120), anchor(user("u3", 100003, "Carla"), "r3", 80)),
                "ongoingCountdown" to 60, "publishCountdown" to 0, "winner" to "", "linkedAt" to 0)))
        AppStart.waitFor("PK bar", 3000) { ui.binding.pkBar.root.isShown }
        // The left side shows the room's own anchor and the right side shows the opponent.
        assertEquals("120", ui.binding.pkBar.tvLeft.text.toString())
        assertEquals("80", ui.binding.pkBar.tvRight.text.toString())
    }

    /** A room-status push (90005) of Bruno's room with these [status] bits and [more] fields. */
    private fun pushStatus(status: Int, vararg more: Pair<String, Any>) = LiveRoom.push(90005, mapOf("roomId" to "r2", "anchor" to mapOf("userId" to "u2", "numId" to 100002, "nickname" to "Bruno", "level" to 1),
        "sessionId" to "s2", "sessionStartAt" to 0, "stopReason" to 0, "online" to 3, "rank10" to emptyList<Any>(), "likes" to 0, "status" to status, "paused" to false,
        "luckyScore" to 0, "mute" to false, *more))

    @Test fun bigLinkButtonHidesWhenTheRoomLeavesAudioLinkMode() {
        // The button view is read once and its visibility is polled as the pushes change it.
        val big = LiveRoom.find(room, LiveStreamViewerFragment::class.java)!!.binding.audioLink.btnLinkBig
        pushStatus(1, "linkStatus" to mapOf("requesters" to emptyList<Any>(), "anchorScore" to 0, "linked" to emptyList<Any>(),
            "connectSetting" to mapOf("allowAudience" to true, "allowGuestVideo" to false, "layout" to 0, "mode" to 0, "themeId" to 0)))
        // The first push, which has a linkStatus, must make the big link button visible.
        AppStart.waitFor("big link button", 3000) { big.visibility == View.VISIBLE }
        pushStatus(1) // link off: no linkStatus
        AppStart.waitFor("big link button gone", 3000) { big.visibility == View.GONE }
    }

    @Test fun pkResultShowsBothAnchorsScoresAndTheWinner() {
        // Status 33 with no extra fields brings up the PK link bar in this test.
        pushStatus(33)
        AppStart.waitFor("PK link bar", 3000) { ui.binding.pkLinkedInfoBar.root.isShown }
        // frames 400 ms apart: the sheet's answer comes before its first layout, as it did on a loaded machine
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(400))
        ui.binding.pkLinkedInfoBar.pkResultView.performClick()
        // Bruno's side (the room's anchor) on the left: 80 to Ana's 150, Ana won.
        AppStart.waitFor("PK result", 3000) { LiveRoom.find(room, FragmentPkResult::class.java)?.view?.let { LiveRoom.texts(it).containsAll(listOf("80", "150", "lose", "win")) } == true }
        val result = LiveRoom.find(room, FragmentPkResult::class.java)!!.binding
        // The list order is left score, left result, right score, right result.
        assertEquals(listOf("80", "lose", "150", "win"), listOf(result.tvLeftScore, result.tvPkResultLeft, result.tvRightScore, result.tvPkResultRight).map { it.text.toString() })
    }

    @Test fun tapOnTheRoomLikesItAndTheRoomBannerShows() {
        // The banner adapter must have items and a shown first child before the touch lands below
        // it.
        AppStart.waitFor("room banner", 3000) { (ui.binding.banner.adapter?.itemCount ?: 0) > 0 && ui.binding.banner.getChildAt(0)?.isShown == true }
        // A single ACTION_DOWN with now as both down and event time. No UP follows, so the like
        // has to come from the down alone.
        val t = android.os.SystemClock.uptimeMillis()
        ui.binding.root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 300f, 190f, 0)) // on the video, right of the chat and below the room banner
        AppStart.waitFor("like posted", 3000) { BackendStub.posted["live/like"] != null }
        // One tap, one like: count 1 for room r2.
        assertEquals(mapOf("count" to 1L, "roomId" to "r2"), BackendStub.posted["live/like"]!!.single())
    }

    /**
     * The slide layout belongs to LiveMainFragment, the UI fragment's parent, so it is reached
     * through requireParentFragment.
     */
    private val slide get() = (ui.requireParentFragment() as LiveMainFragment).binding.slideLayout
    /**
     * Sends one event to the slide layout at height 190, marked as from a touchscreen, with now as
     * both its down and event time.
     */
    private fun touch(action: Int, x: Float) = android.os.SystemClock.uptimeMillis().let { t ->
        slide.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, 190f, 0).also { it.source = android.view.InputDevice.SOURCE_TOUCHSCREEN })
    }

    @Test fun slowDragToTheRightShowsTheClearScreenPage() {
        // From 200 to 300 in steps of 2: 50 moves, 100 px to the right in all.
        var x = 200f
        touch(android.view.MotionEvent.ACTION_DOWN, x)
        while (x < 300f) { x += 2f; touch(android.view.MotionEvent.ACTION_MOVE, x); LiveRoom.idle(16) } // 125 px a second: no fling
        touch(android.view.MotionEvent.ACTION_UP, x)
        LiveRoom.idle(500)
        // A slow drag to the right must land on page 0.
        assertEquals(0, slide.currentPage)
    }

    @Test fun aTouchDuringTheSettleStopsItThereAndItSettlesOnRelease() {
        slide.setCurrentPage(0, true) // as the clear-screen action does
        slide.scrollTo(160, 0) // half-way, as the settle's own step puts it (here its frames jump to the end at once)
        touch(android.view.MotionEvent.ACTION_DOWN, 300f)
        assertEquals(1, slide.currentPage) // not settled, and no page change reported, mid-way
        touch(android.view.MotionEvent.ACTION_UP, 300f)
        LiveRoom.idle(500)
        assertEquals(0, slide.currentPage)
        // scrollX 0 means the layout is fully on page 0, not stopped mid-way.
        assertEquals(0, slide.scrollX)
    }

    @Test fun nestedFlingTowardTheStartWhileBetweenPagesSettlesOnTheClearScreenPage() {
        val child = slide.getChildAt(1)
        // -40 px of unconsumed horizontal scroll moves the layout off its page before the fling
        // arrives.
        slide.onNestedScroll(child, 0, 0, -40, 0, androidx.core.view.ViewCompat.TYPE_TOUCH, intArrayOf(0, 0)) // a child's leftover scroll toward the left page
        slide.onNestedFling(child, -5000f, 0f, false) // its content flings toward the start: the finger moves right
        LiveRoom.idle(500)
        // After the fling toward the start, the layout must settle on page 0.
        assertEquals(0, slide.currentPage)
    }

    @Test fun swipeUpEntersTheNextRoomOfTheList() {
        room.binding.pager.setCurrentItem(2, true) // where a swipe up settles
        // The pager's next item loads Carla's room, and the UI shows her as anchor.
        AppStart.waitFor("next room", 5000) { ui.binding.anchorInfo.textNickname.text.toString() == "Carla" }
        // The last join sent over the stream must be for r3, Carla's room.
        assertEquals("r3", (BackendStub.posted["ws/30001"]!!.last() as Map<*, *>)["roomId"])
        // After the move, the pager sits on item 1 again.
        assertEquals(1, room.binding.pager.currentItem)
    }

    @Test fun rankEntranceListsTheAnchorsHourRank() {
        ui.binding.distribution.distributionItem.performClick()
        // Carla and Ana must both appear in the anchor's hour rank.
        AppStart.waitFor("hour rank", 3000) { LiveRoom.find(room, LiveHourRanksChildFragment::class.java)?.view?.let { LiveRoom.texts(it).containsAll(listOf("Carla", "Ana")) } == true }
    }

    @Test fun fanClubBadgeOpensTheClubAndItsMembers() {
        AppStart.waitFor("fan club badge", 3000) { ui.binding.anchorInfo.btnFanClub.isShown }
        ui.binding.anchorInfo.btnFanClub.performClick()
        AppStart.waitFor("fan club", 3000) { LiveRoom.find(room, FanClubBottomSheet::class.java)?.view != null }
        val club = LiveRoom.find(room, FanClubBottomSheet::class.java)!!
        // The club shows one member, and tapping the count opens the member list.
        assertEquals("1", club.binding.tvMemberCount.text.toString())
        club.binding.tvMemberCount.performClick()
        // Names are compared after trim(), so spacing around them does not matter.
        AppStart.waitFor("members", 3000) { LiveRoom.find(room, FanClubBottomSheetMembers::class.java)?.view?.let { LiveRoom.texts(it).any { t -> t.trim() == "Carla" } } == true }
    }

    @Test fun roomRedPacketOpensAndIsGrabbed() {
        // Returns the first shown child of the short-time reach group, or null. It is evaluated on
        // each poll.
        val icon = { ui.binding.shortTimeReach.secondary.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.firstOrNull { it.isShown } } }
        AppStart.waitFor("red packet", 8000) { icon() != null }
        // The icon is tapped only when no packet dialog is open yet.
        if (LiveRoom.find(room, AnchorRedPacketDialog::class.java) == null) icon()!!.performClick()
        AppStart.waitFor("red packet dialog", 3000) { LiveRoom.find(room, AnchorRedPacketFragment::class.java)?.view != null }
        val packet = LiveRoom.find(room, AnchorRedPacketFragment::class.java)!!
        packet.binding.openFrame.performClick()
        // The grab's answer must show 20 coins won.
        AppStart.waitFor("coins won", 3000) { packet.binding.openedGotCoinText.text.toString() == "20" }
        assertTrue(packet.binding.gotCoinFrame.isShown)
        // The grab must name packet rp1, and single() allows only one grab.
        assertEquals("rp1", (BackendStub.posted["redpacket2/grab"]!!.single() as Map<*, *>)["id"])
    }

    @Test fun tapOnANameInTheChatMentionsThatUser() {
        // A chat push from Carla in r2 with the text hi all.
        LiveRoom.push(90001, mapOf("id" to "c1", "roomId" to "r2", "user" to LiveRoom.carla, "roomUser" to emptyMap<String, Any>(), "text" to "hi all"))
        // Finds the line by its "Carla: " prefix and searches again on each call.
        val line = { LiveRoom.views(ui.binding.messageView.root, TextView::class.java).firstOrNull { it.isShown && it.text.startsWith("Carla: ") } }
        AppStart.waitFor("chat line", 5000) { line() != null }
        // The input opens first. Then the clickable span over the first five characters, Carla,
        // puts the mention into it.
        ui.binding.toolBar.inputButton.performClick()
        (line()!!.text as android.text.Spanned).getSpans(0, 5, android.text.style.ClickableSpan::class.java).single().onClick(line()!!)
        // append keeps the mention already in the field.
        ui.binding.input.editText.append("welcome")
        ui.binding.input.sendButton.performClick()
        AppStart.waitFor("chat sent", 3000) { BackendStub.posted["chat/send"] != null }
        val sent = BackendStub.posted["chat/send"]!!.single() as Map<*, *>
        // quotes must name Carla's id, and content must hold the mention followed by the appended
        // word.
        assertEquals(listOf("u3"), sent["quotes"])
        assertEquals("@Carla welcome", sent["content"])
    }

    @Test fun userCardAtButtonMentionsTheUserInTheInput() {
        ui.binding.anchorInfo.root.performClick()
        AppStart.waitFor("user card", 3000) { LiveRoom.find(room, UserCardFragment::class.java)?.view != null }
        LiveRoom.find(room, UserCardFragment::class.java)!!.binding.btnQuote.performClick()
        // After the quote button, the input must be shown and hold @Bruno.
        AppStart.waitFor("mention in the input", 3000) { ui.binding.input.root.isShown && ui.binding.input.editText.text.toString().contains("@Bruno") }
    }

    @Test fun paidChatIsConfirmedAndChargesTheWallet() {
        ui.binding.toolBar.inputButton.performClick()
        ui.binding.input.btnPayChat.performClick()
        // The tap on btnPayChat1 goes with the level 1 that the sent body must carry.
        ui.binding.input.btnPayChat1.performClick()
        ui.binding.input.editText.setText("look at me")
        ui.binding.input.sendButton.performClick()
        // The send stops at a confirmation dialog. The wait ends when the newest dialog has a
        // confirm button.
        AppStart.waitFor("pay confirm", 3000) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(com.dormelor.app.R.id.tvConfirm) != null }
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The confirmation states a cost of 500. Confirming takes the wallet from 1000 to 500, as
        // the last wait checks.
        assertEquals("500", confirm.findViewById<TextView>(com.dormelor.app.R.id.tvCost)!!.text.toString())
        confirm.findViewById<View>(com.dormelor.app.R.id.tvConfirm)!!.performClick()
        AppStart.waitFor("paid chat sent", 3000) { BackendStub.posted["chat/send"] != null }
        assertEquals(1L, (BackendStub.posted["chat/send"]!!.single() as Map<*, *>)["level"])
        AppStart.waitFor("wallet charged", 3000) { ProfileManager.requireInstance().walletInfoLive.value?.diamond == 500L }
    }

    @Test fun cancelledPaidChatSendsNothing() {
        ui.binding.toolBar.inputButton.performClick()
        ui.binding.input.btnPayChat.performClick()
        ui.binding.input.editText.setText("look at me")
        ui.binding.input.sendButton.performClick()
        // This time no level button is tapped before send. The wait is for the confirmation's
        // cancel button.
        AppStart.waitFor("pay confirm", 3000) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(com.dormelor.app.R.id.tvCancel) != null }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(com.dormelor.app.R.id.tvCancel)!!.performClick()
        LiveRoom.idle(500)
        assertEquals(null, BackendStub.posted["chat/send"])
        // 1000 is the wallet before any spend, so cancelling must leave it unchanged and post
        // nothing.
        assertEquals(1000L, ProfileManager.requireInstance().walletInfoLive.value?.diamond)
    }

    @Test fun cancelledPaidChatAsksAgainNextTime() {
        // Only a dialog that is still showing and has a cancel button counts, so a dismissed
        // earlier one is never picked up.
        val confirm = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(com.dormelor.app.R.id.tvCancel) != null } }
        ui.binding.toolBar.inputButton.performClick()
        ui.binding.input.btnPayChat.performClick()
        ui.binding.input.editText.setText("look at me")
        ui.binding.input.sendButton.performClick()
        AppStart.waitFor("pay confirm", 3000) { confirm() != null }
        val first = confirm()!!
        first.findViewById<View>(com.dormelor.app.R.id.cbNoMore)!!.performClick() // "don't ask again", then cancel
        first.findViewById<View>(com.dormelor.app.R.id.tvCancel)!!.performClick()
        LiveRoom.idle(500)
        ui.binding.toolBar.inputButton.performClick()
        ui.binding.input.editText.setText("look at me")
        ui.binding.input.sendButton.performClick()
        // A new dialog object must show. Ticking the box and then cancelling does not suppress the
        // next confirmation.
        AppStart.waitFor("pay confirm asked again", 3000) { confirm()?.let { it !== first } == true }
        confirm()!!.findViewById<View>(com.dormelor.app.R.id.tvCancel)!!.performClick()
        LiveRoom.idle(500)
        assertEquals(null, BackendStub.posted["chat/send"])
    }

    @Test fun othersChatLinesShowTheirTranslation() {
        LiveRoom.push(90001, mapOf("id" to "c2", "roomId" to "r2", "user" to LiveRoom.carla, "roomUser" to emptyMap<String, Any>(), "text" to "boa noite"))
        // Polls for a line that ends in the original text right after a closing bracket.
        AppStart.waitFor("translation", 5000) { LiveRoom.texts(ui.binding.messageView.root).any { it.endsWith("] boa noite") } }
        // The translate request carries the original text, and single() allows only one.
        assertEquals("boa noite", (BackendStub.posted["translate/text"]!!.single() as Map<*, *>)["text"])
    }

    @Test fun othersChatLinesAreStillTranslatedAfterTheRoomWasInTheBackground() {
        LiveRoom.joined()
        val controller = LiveRoom.controller!!
        // Uses the controller that LiveRoom kept to take the room through pause and stop, then
        // restart and resume.
        controller.pause().stop() // app to the background and back
        LiveRoom.idle(300)
        controller.restart().resume()
        LiveRoom.idle(300)
        LiveRoom.push(90001, mapOf("id" to "c3", "roomId" to "r2", "user" to LiveRoom.carla, "roomUser" to emptyMap<String, Any>(), "text" to "bom dia"))
        // Translation must still work for a line pushed after the room came back.
        AppStart.waitFor("translation", 5000) { LiveRoom.texts(ui.binding.messageView.root).any { it.endsWith("] bom dia") } }
    }

    @Test fun closeLeavesTheRoom() {
        ui.binding.btnClose.performClick()
        AppStart.waitFor("room closed", 1000) { room.isFinishing }
        assertTrue(room.isFinishing)
    }

    @Test fun roomThatEndsWhileAMiniGameIsOpenShowsTheEndPage() {
        // mini games on in the client config: the room's game button shows
        LiveRoom.close()
        // Changes the client/config answer in place to turn on features.miniGame. The unchecked
        // casts assume both maps are mutable.
        @Suppress("UNCHECKED_CAST") ((BackendStub.answers()["client/config"] as MutableMap<String, Any?>)["features"] as MutableMap<String, Any?>)["miniGame"] = true
        room = LiveRoom.enter()
        assertTrue(ui.binding.toolBar.minigameButton.isShown)
        ui.binding.toolBar.minigameButton.performClick()
        // The list must be resumed and have a view holder at position 0 of its recently played
        // list.
        AppStart.waitFor("game list", 3000) { LiveRoom.find(room, MiniGameListFragment::class.java)?.takeIf { it.isResumed }?.binding?.recyclerViewRecentlyPlayed?.findViewHolderForAdapterPosition(0) != null }
        LiveRoom.find(room, MiniGameListFragment::class.java)!!.binding.recyclerViewRecentlyPlayed.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.waitFor("game open", 3000) { LiveRoom.find(room, BsMiniGameDialog::class.java)?.isResumed == true }
        // Bruno stops his live while Ana plays
        pushStatus(0)
        AppStart.waitFor("the room's end page", 3000) { LiveRoom.find(room, LiveEndFragment::class.java)?.view?.isShown == true }
        // The game dialog must be gone from the fragments, not just hidden.
        AppStart.waitFor("game closed", 3000) { LiveRoom.find(room, BsMiniGameDialog::class.java) == null }
    }

    /** Ana as a platform admin (role bit 1) back in Bruno's room: the admin icon opens the room's management with its warn reasons. */
    private fun adminManage(): RoomManageDialogFragment {
        // The backend is restarted so it loads another seed, and the room is closed first.
        LiveRoom.close(); BackendStub.stop()
        BackendStub.start(java.io.File.createTempFile("seed", ".json").apply {
            // Copies the seed file with role 2 added after u1's userId, so Ana enters as admin.
            // replaceFirst changes only the first match.
            writeText(java.io.File("stubs/stub/backend/seed.json").readText().replaceFirst("\"userId\": \"u1\",", "\"userId\": \"u1\", \"role\": 2,")) })
        room = LiveRoom.enter()
        room.binding.adminIcon.performClick()
        // hasBinding guards the binding read until the view exists. Exactly one warn reason is
        // expected.
        AppStart.waitFor("warn reasons", 2000) { LiveRoom.find(room, RoomManageDialogFragment::class.java)?.takeIf { it.hasBinding }?.binding?.recyclerWarn?.adapter?.itemCount == 1 }
        return LiveRoom.find(room, RoomManageDialogFragment::class.java)!!
    }

    @Test fun adminWarnsTheAnchorWithTheFirstReason() {
        // OK with no other change warns with the first reason.
        adminManage().binding.btnOk.performClick()
        AppStart.waitFor("warned", 2000) { BackendStub.posted["live/warning/warn"] != null }
        // The warn body names reason w1 and the anchor u2.
        assertEquals(mapOf("id" to "w1", "userId" to "u2"), BackendStub.posted["live/warning/warn"]!!.single())
    }

    @Test fun adminStopsTheLiveAfterConfirming() {
        val manage = adminManage()
        // The join over the stream is awaited before the stop starts. The end page checked at the
        // bottom comes after it.
        LiveRoom.joined()
        manage.binding.btnStopLive.performClick()
        // With stop picked, OK opens the stop confirmation instead of warning.
        manage.binding.btnOk.performClick()
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog() as LiveStopConfirmDialog
        // The idle lets the confirmation set up its views before its OK is tapped.
        LiveRoom.idle(300)
        confirm.findViewById<View>(com.dormelor.app.R.id.btn_ok)!!.performClick()
        AppStart.waitFor("banned", 2000) { BackendStub.posted["live/warning/ban"] != null }
        val ban = BackendStub.posted["live/warning/ban"]!!.single() as Map<*, *>
        assertEquals("u2", ban["userId"])
        // The ban lasts 3600 seconds. It is read through Number, since the boxed type of the
        // parsed value is not fixed.
        assertEquals(3600, (ban["seconds"] as Number).toInt())
        // Stopping the live must also take the viewer to the room's end page.
        AppStart.waitFor("the room's end page", 3000) { LiveRoom.find(room, LiveEndFragment::class.java)?.view?.isShown == true }
    }
}
