package com.dormelor.app.data

import app.common.safeApiCall
import app.common.safeApiCallWithError
import com.dormelor.app.Session
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.GiftSendData
import com.dormelor.app.data.model.LivePreCheckReq
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.backend.BackendStub

/** The API client against the backend stand-in: session, decoding by the generated adapters, and the error paths of safeApiCall. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @Before fun backend() { BackendStub.start() }
    @After fun stop() { BackendStub.stop(); com.dormelor.app.core.LoginTest.signOut() }

    @Test
    fun loginThenProfileOfTheSignedInUser() = runBlocking {
        val login = safeApiCall { ApiClient.service.login("u2", "Bruno") }.data()
        ProfileManager.requireInstance().onLogin(RuntimeEnvironment.getApplication(), login, "test")
        // the profile is answered for the session the Token header names (without it the store answers its first user, Ana)
        val profile = safeApiCall { ApiClient.service.getProfileSelf() }.data()
        assertEquals("u2", profile.userId)
        assertEquals("Bruno", profile.nickname)
    }

    @Test
    fun forYouListDecodedIntoBannersAndRoomsWithTheirAnchors() = runBlocking {
        val feed = safeApiCall { ApiClient.service.feedV2ForYou(1) }.data()
        assertEquals(listOf("Welcome"), feed.normalList[0].banner!!.map { it.title })
        assertEquals(listOf("r2", "r3"), feed.normalList.mapNotNull { it.room?.roomId })
        assertEquals(listOf("Bruno", "Carla"), feed.normalList.mapNotNull { it.room?.user?.nickname })
    }

    @Test
    fun errorAnswersHttpErrorsAndNetworkFailuresBecomeErrorResponses() = runBlocking {
        // code != 0: Carla has no diamonds for a Rocket
        Session.login("u3", "Carla")
        val refused = safeApiCall { ApiClient.service.sendGift(GiftSendData("r2", 3, 1, "c1", listOf("u2"), "")) }
        assertEquals(20001, refused.code)
        var shown = ""
        ResponseUtils.showError(refused, null) { shown = it }
        assertEquals("not enough diamonds", shown)

        // HTTP error: a logout without a live session is refused with 401
        BackendStub.stop(); BackendStub.start()
        val http = safeApiCall { ApiClient.service.logout() }
        assertEquals(-1, http.code)
        assertEquals("response is not successful", http.internalMsg)

        // network failure: nobody answers
        BackendStub.stop()
        val down = safeApiCall { ApiClient.service.getProfileSelf() }
        val downWithError = safeApiCallWithError { ApiClient.service.livePreCheck(LivePreCheckReq(null, "t", null)) }
        assertTrue(down.isError() && down.code == -1 && !down.internalMsg.isNullOrEmpty())
        assertTrue(downWithError.isError() && downWithError.error == null && !downWithError.internalMsg.isNullOrEmpty())
    }

}
