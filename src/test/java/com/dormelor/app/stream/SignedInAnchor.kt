package com.dormelor.app.stream

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub

/** The start of each anchor test: the backend stand-in, the manifest's providers, Ana signed in, a device with OpenGL ES 3 (the stream page refuses devices below 2.0). */
abstract class SignedInAnchor {
    @Before
    fun up() {
        BackendStub.start()
        AppStart.startProviders()
        Session.login()
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x30000 })
    }

    @After
    fun down() = BackendStub.stop()
}
