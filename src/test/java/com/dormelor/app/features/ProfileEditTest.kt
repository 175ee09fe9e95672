/*
 * Follows a nickname change from the Me tab header through the profile edit and nickname screens.
 * It then checks the update request, that the nickname screen closes, and the profile store's new
 * value.
 */
package com.dormelor.app.features

import android.view.View
import com.dormelor.app.features.Features.find
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.metab.FragmentMeTab
import com.dormelor.app.profileEdit.ProfileEditActivity
import com.dormelor.app.profileEdit.ProfileNickEditActivity

@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    @Before fun up() { BackendStub.start() }
    @After fun down() { BackendStub.stop() }

    /** Profile edit from the Me tab header: a new nickname is saved to the server and the profile. */
    @Test
    fun nicknameIsSaved() {
        val main = Features.main()
        Features.tab(main, 4)
        find<FragmentMeTab>(main)!!.binding.richText.performClick()
        val edit = Features.next(main) as ProfileEditActivity
        assertEquals("Ana", edit.binding.tvNickname.text.toString())
        edit.binding.btnNicknameEdit.performClick()
        val nick = Features.next(edit) as ProfileNickEditActivity
        nick.binding.inputNick.setText("Ana Maria")
        nick.binding.btnSave.performClick()
        Features.idle(1000)
        // The expected value has no space: "Ana Maria" is typed, but "AnaMaria" is sent and then
        // held by ProfileManager.
        assertEquals("AnaMaria", (BackendStub.posted["profile/update"]!!.single() as Map<*, *>)["nickname"])
        // isFinishing shows the nickname screen closed itself after saving.
        assertTrue(nick.isFinishing)
        assertEquals("AnaMaria", ProfileManager.requireInstance().getProfile()!!.nickname)
    }
}
