/*
 * A Robolectric test of MessageStream against BackendStub's websocket. Signing in opens the socket
 * with the user's token, and heartbeats follow. A profile push updates ProfileManager. Entering
 * and leaving a room through LiveCommonViewModel sends join and leave frames. Sent frames are read
 * from BackendStub.posted under the key "ws/<type>".
 */
package com.dormelor.app.messager

import app.data.stream.MessageStream
import app.live.vm.LiveCommonViewModel
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.api.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

/** MessageStream over the stand-in's websocket: connect after login, heartbeats, room join/leave, pushes to listeners. */
@RunWith(RobolectricTestRunner::class)
class MessageStreamTest {
    /**
     * The stream is shut down both before and after the test, so no socket carries over between
     * tests.
     */
    @Before fun start() { MessageStream.shutdown(); BackendStub.start(); AppStart.startProviders() }
    @After fun stop() { MessageStream.shutdown(); BackendStub.stop() }

    /**
     * The list is read under BackendStub's monitor and copied, so callers get a snapshot of the
     * frames.
     */
    private fun sent(type: Int) = synchronized(BackendStub) { BackendStub.posted["ws/$type"].orEmpty().toList() }

    @Test
    fun connectsAfterLoginBeatsJoinsLeavesAndDeliversPushes() {
        Session.login("u1", "Ana")
        Im.waitFor("socket open", 10000) { BackendStub.sockets.isNotEmpty() }
        // The connect request must carry the token of user u1.
        assertTrue(BackendStub.posted["ws"]!!.contains("token-u1"))
        Im.waitFor("heartbeat", 5000) { sent(30003).isNotEmpty() }

        // profile-update push (90041) -> ProfileManager takes the new VIP level
        Im.waitFor("profile") { ProfileManager.requireInstance().getProfile() != null }
        BackendStub.push(90041, mapOf("id" to "1", "user" to mapOf("userId" to "u1", "numId" to 100001, "nickname" to "Ana", "level" to 12, "vipLevel" to 3)))
        Im.waitFor("vip level from push") { ProfileManager.requireInstance().getProfile()?.vipLevel == 3 }

        // join a room: 30001 answered with a join token that the heartbeat then carries; leave: 30002
        val room = runBlocking { ApiClient.service.liveRoom("r2").body()!!.data!! }
        val vm = LiveCommonViewModel()
        // observeForever makes the room LiveData active without a lifecycle owner.
        vm.room.observeForever { } // as the room screen does
        var joined: Int? = null
        vm.enterRoom(room, false) { code, _ -> joined = code }
        Im.waitFor("join answered") { joined != null }
        // A join code of 0 is the expected result.
        assertEquals(0, joined)
        assertEquals("r2", (sent(30001).last() as Map<*, *>)["roomId"])
        // After joining, a heartbeat must name room r2 and carry join token 1, which the stub
        // decodes as a Long.
        Im.waitFor("room heartbeat", 5000) { sent(30003).any { (it as Map<*, *>)["roomId"] == "r2" && it["joinToken"] == 1L } }
        vm.leaveRoom(false)
        Im.waitFor("leave sent") { sent(30002).isNotEmpty() }
        assertTrue((sent(30002).last() as Map<*, *>)["roomId"] == "r2")
    }
}
