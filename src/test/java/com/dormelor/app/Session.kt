package com.dormelor.app

import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.api.ApiClient
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** Signs a seeded user of the backend stand-in in, through the API's login and ProfileManager.onLogin as a login screen does. */
object Session {
    @JvmStatic
    @JvmOverloads
    fun login(userId: String = "u1", name: String = "Ana") = runBlocking {
        val data = ApiClient.service.login(userId, name).body()!!.data!!
        ProfileManager.requireInstance().onLogin(RuntimeEnvironment.getApplication(), data, "test")
        data
    }
}
