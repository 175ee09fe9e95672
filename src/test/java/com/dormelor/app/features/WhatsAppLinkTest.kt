/*
 * Robolectric test of the customer-service chat link on the settings page when the main messenger
 * package is absent. It registers a resolver entry for the business package's view intent, taps
 * the dialog button, and checks the package of the started intent. It then removes that entry,
 * taps again, and checks that nothing starts and the contact's digits land on the clipboard.
 * settings() does the navigation once. contactButton() reopens the dialog for every tap and takes
 * the newest dialog.
 */
package com.dormelor.app.features

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.dormelor.app.R
import com.dormelor.app.metab.FragmentMeTab
import com.dormelor.app.setting.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendStub

/** The WhatsApp chat link (app.share.WhatsAppShare) of the customer-service contact, on phones without WhatsApp. */
@RunWith(RobolectricTestRunner::class)
class WhatsAppLinkTest {
    @Before fun up() { BackendStub.start() }
    @After fun down() { BackendStub.stop() }

    /** Only WhatsApp Business installed: the chat link goes to it; no WhatsApp at all: the contact is copied instead. */
    @Test
    fun withoutWhatsAppTheLinkFallsBackToBusinessThenToCopying() {
        val app = RuntimeEnvironment.getApplication()
        // The shadow package manager resolves only an intent equal to this one, with the same
        // action, data and package, so the app must build exactly this intent for the first tap to
        // resolve.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/5521900000000?text=")).setPackage("com.whatsapp.w4b")
        val business = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.whatsapp.w4b"; name = "Main" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(link, business)
        // With checkActivities on, starting an intent that no activity resolves throws instead of
        // being recorded, so the app has to check for a target before it starts one.
        shadowOf(app).checkActivities(true)
        val settings = settings()
        contactButton(settings).performClick()
        // nextStartedActivity also consumes the recorded intent, so the check after the second tap
        // sees only what that tap started.
        assertEquals("com.whatsapp.w4b", shadowOf(settings).nextStartedActivity.`package`)

        // Without the business entry no target resolves, so the second tap must take the copying
        // path.
        shadowOf(app.packageManager).removeResolveInfosForIntent(link, "com.whatsapp.w4b")
        contactButton(settings).performClick()
        assertEquals(null, shadowOf(settings).nextStartedActivity)
        // Only the number is expected on the clipboard, without the link around it.
        assertEquals("5521900000000", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
    }

    private fun settings(): SettingActivity {
        val main = Features.main()
        Features.tab(main, 4)
        Features.get<FragmentMeTab>(main).binding.settingsButton.performClick()
        return Features.next(main) as SettingActivity
    }

    /** Opens the customer-service dialog from the settings page; its button opens the chat. */
    private fun contactButton(settings: SettingActivity): View {
        Features.click(settings.window.decorView, R.id.btn_customer_service)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // getLatestDialog is the dialog the click above just showed, so each call returns the
        // button of a fresh dialog.
        return dialog.findViewById<View>(R.id.btn_copy)!!
    }
}
