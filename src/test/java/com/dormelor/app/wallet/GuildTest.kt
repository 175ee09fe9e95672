/*
 * Runs the guild flows for three users. u1 has no guild and reaches the join and create pages from
 * the anchor centre. u2 acts as chief over members and data, and u3 shows up as a join applicant.
 * Each step clicks a binding, idles, then takes the started activity with Nav.next. Requests the
 * app sends are checked in BackendStub.posted, where single() also demands that exactly one was
 * sent. Lists that mix row layouts are read by binding each child inside runCatching and keeping
 * the ones that bind.
 */
package com.dormelor.app.wallet

import android.view.View
import app.binding.GuildMemberBinding
import app.binding.GuildNewApplyBinding
import app.binding.ItemGuildMemberStarApplicableBinding
import app.binding.ItemGuildMemberStarHeaderBinding
import com.dormelor.app.guild.GuildDetailDataByHostActivity
import com.dormelor.app.guild.GuildMemberStarFragment
import com.dormelor.app.guild.GuildMembersStarApplicableFragment
import com.dormelor.app.guild.GuildMembersStarApplyActivity
import com.dormelor.app.web.WebActivity
import org.robolectric.Shadows.shadowOf
import app.res.StringIds
import com.dormelor.app.anchorVelveLia.AnchorVelveLiaActivity
import com.dormelor.app.guild.GuildCreateActivity
import com.dormelor.app.guild.GuildDataCenterActivity
import com.dormelor.app.guild.GuildDetailDataByDateActivity
import com.dormelor.app.guild.GuildJoin2Activity
import com.dormelor.app.guild.GuildJoinActivity
import com.dormelor.app.guild.GuildMemberAllFragment
import com.dormelor.app.guild.GuildMembersActivity
import com.dormelor.app.metab.MeTabInfoFragment
import com.dormelor.app.AppStart
import com.dormelor.app.features.Features
import com.dormelor.app.features.MediaStoreStandIn
import com.jalnorix.picker.MediaPicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendStub

/** The guild: the route from the anchor centre, joining by guild id, and the chief's members (join approval) and data centre. */
@RunWith(RobolectricTestRunner::class)
class GuildTest {
    @Before fun start() { BackendStub.start() }
    @After fun stop() { BackendStub.stop() }

    /**
     * Same as the helper in the other tests, but it takes the user, since the tests here sign in
     * as either u1 or u2.
     */
    private fun info(user: String, name: String): MeTabInfoFragment {
        val me = Nav.meTab(user, name)
        val info = me.childFragmentManager.fragments.filterIsInstance<MeTabInfoFragment>().first()
        Nav.idle(800)
        return info
    }

    /** A user without a guild: anchor centre -> guild -> the join page. */
    private fun joinPage(): GuildJoinActivity {
        val info = info("u1", "Ana")
        Nav.click(info.binding.includedItem2.root)
        val anchor = Nav.next(info.requireActivity(), AnchorVelveLiaActivity::class.java)
        Nav.click(anchor.binding.tvGuild, 800)
        return Nav.next(anchor, GuildJoinActivity::class.java)
    }

    @Test
    fun userWithoutGuildJoinsByGuildId() {
        val join = joinPage()
        join.binding.etId.setText("700001")
        Nav.click(join.binding.btnNext, 800)
        val guild = Nav.next(join, GuildJoin2Activity::class.java)
        assertEquals("Sunset Agency", guild.binding.tvGuildName.text.toString())
        Nav.click(guild.binding.btnNext, 800)
        // The request must carry numId 7001L although the typed id is 700001, so the test pins
        // which number the join page sends on.
        assertEquals(7001L, (BackendStub.posted["agency/join/apply"]!!.single() as Map<*, *>)["numId"])
        assertEquals(View.VISIBLE, guild.binding.tvStatus.visibility)
        assertEquals(guild.getString(StringIds.guild_status_apply_join), guild.binding.tvStatus.text.toString())
    }

    @Test
    fun unknownGuildIdShowsTheServersErrorAndStays() {
        val join = joinPage()
        join.binding.etId.setText("999999")
        Nav.click(join.binding.btnNext, 800)
        // The toast shows the server's error text unchanged, and the page must stay open for
        // another try.
        assertEquals("agency not found", ShadowToast.getTextOfLatestToast())
        assertTrue(!join.isFinishing)
    }

    @Test
    fun createFormWithoutAnAvatarIsRefusedBeforeAnyUpload() {
        val join = joinPage()
        Nav.click(join.binding.btnCreate)
        val create = Nav.next(join, GuildCreateActivity::class.java)
        create.binding.etName.setText("Night Owls")
        Nav.click(create.binding.btnCreate)
        assertEquals(create.getString(StringIds.guild_create_avatar_empty), ShadowToast.getTextOfLatestToast())
        // No create request at all, with the form still open, shows that the refusal came before
        // any upload or post.
        assertTrue(BackendStub.posted["agency/create"] == null && !create.isFinishing)
    }

    @Test
    fun createFormsHelpShowsTheCustomerServiceContactAndOpensWhatsApp() {
        val join = joinPage()
        Nav.click(join.binding.btnCreate)
        val create = Nav.next(join, GuildCreateActivity::class.java)
        Nav.click(create.binding.btnHelp, 800)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("5521900000000", dialog.findViewById<android.widget.TextView>(com.dormelor.app.R.id.tv_account_val)!!.text.toString())
        // Here btn_copy starts an activity, checked below by its package and by its data URI,
        // whose text parameter is empty.
        Nav.click(dialog.findViewById<View>(com.dormelor.app.R.id.btn_copy)!!)
        val wa = shadowOf(create).nextStartedActivity
        assertEquals("com.whatsapp" to "https://wa.me/5521900000000?text=", wa.`package` to wa.dataString)
    }

    @Test
    fun createFormUploadsItsPicturesToOssAndSendsTheApplication() {
        // Must run before the pickers open; the checks further down expect every uploaded object
        // to equal MediaStoreStandIn.picture's bytes.
        MediaStoreStandIn.install()
        val info = info("u1", "Ana")
        Nav.click(info.binding.includedItem2.root)
        val anchor = Nav.next(info.requireActivity(), AnchorVelveLiaActivity::class.java)
        Nav.click(anchor.binding.tvGuild, 800)
        val join = Nav.next(anchor, GuildJoinActivity::class.java)
        Nav.click(join.binding.btnCreate)
        val create = Nav.next(join, GuildCreateActivity::class.java)
        // Avatar first, then material: each button opens the MediaPicker, and a click on one of
        // its rows picks a picture, with a 1000 ms idle for the picker to list.
        for (button in listOf(create.binding.btnChangeAvatar, create.binding.btnAddMaterial)) {
            Nav.click(button, 1000)
            Nav.click(Features.row(Features.get<MediaPicker>(create).requireView(), ""), 500)
        }
        create.binding.etName.setText("Night Owls")
        create.binding.etMemberNum.setText("12")
        create.binding.etPlatform.setText("TikTok")
        create.binding.etPhoneNumber.setText("11999990001")
        Nav.click(create.binding.btnCreate)
        // The post refers to the uploaded objects, so it arrives only after the uploads; the wait
        // is therefore a longer 8000 ms limit on BackendStub.posted.
        AppStart.waitFor("the application", 8000) { BackendStub.posted["agency/create"] != null }
        val sent = BackendStub.posted["agency/create"]!!.single() as Map<*, *>
        // The typed member count 12 goes out as the number 12L, while the name and platform stay
        // strings.
        assertEquals(listOf("Night Owls", 12L, "TikTok"), listOf(sent["name"], sent["memberNum"], sent["platform"]))
        // Every stored object is referenced by the form and every reference was stored; with one
        // avatar and one material the set holds two keys.
        assertEquals(BackendStub.ossObjects.keys, setOf(sent["imageUrl"]) + (sent["material"] as List<*>))
        assertTrue(BackendStub.ossObjects.values.all { it.contentEquals(MediaStoreStandIn.picture.readBytes()) })
        Nav.idle()
        assertEquals(create.getString(StringIds.guild_create_create_requested), ShadowToast.getTextOfLatestToast())
        assertTrue(create.isFinishing)
        // Back on the anchor page, the guild link opens the create form again, filled with the
        // pending application's name.
        Nav.click(anchor.binding.tvGuild, 800)
        assertEquals("Night Owls", Nav.next(anchor, GuildCreateActivity::class.java).binding.etName.text.toString())
    }

    @Test
    fun chiefApprovesAJoinApplicantAndOpensDayData() {
        val info = info("u2", "Bruno")
        // Waits for constraintRoot on u2's info to become visible before any item is clicked.
        assertTrue(Nav.until { info.binding.constraintRoot.visibility == View.VISIBLE })
        Nav.click(info.binding.includedItem4.root)
        val members = Nav.next(info.requireActivity(), GuildMembersActivity::class.java)
        // Page 1 of the members pager holds GuildMemberAllFragment; the 800 ms idle lets it attach
        // and load.
        members.binding.viewPager.currentItem = 1
        Nav.idle(800)
        val all = Nav.fragments(members).filterIsInstance<GuildMemberAllFragment>().first()
        val list = all.binding.list
        assertTrue(Nav.until { (0 until list.childCount).any { "Carla" in Nav.texts(list.getChildAt(it)) } })
        fun applyRows() = (0 until list.childCount).mapNotNull { runCatching { GuildNewApplyBinding.bind(list.getChildAt(it)) }.getOrNull() }
        Nav.click(applyRows().first { it.nickname.text.toString() == "Carla" }.btnAccept, 800)
        // The whole body is compared, so an extra field in the approval request would fail;
        // verifyResult 1 is what the accept button sends.
        assertEquals(mapOf("numId" to 7001L, "userId" to "u3", "verifyResult" to 1L), BackendStub.posted["agency/verify/join"]!!.single())
        // After approval u3 has no application row left but still appears in the list, now as a
        // member row.
        assertTrue(Nav.until { applyRows().isEmpty() && (0 until list.childCount).any { "Carla" in Nav.texts(list.getChildAt(it)) } })
        members.finish()
        Nav.click(info.binding.includedItem3.root)
        val data = Nav.next(info.requireActivity(), GuildDataCenterActivity::class.java)
        // The data centre lists one row per day, and one day is expected here.
        assertTrue(Nav.until { data.binding.recyclerView.childCount == 1 })
        Nav.click(data.binding.recyclerView.getChildAt(0))
        val day = Nav.next(data, GuildDetailDataByDateActivity::class.java)
        assertTrue(Nav.until { Nav.texts(day).any { "Bruno" in it } })
    }

    @Test
    fun chiefOpensStarHostApplyAndAHostsData() {
        val info = info("u2", "Bruno")
        assertTrue(Nav.until { info.binding.constraintRoot.visibility == View.VISIBLE })
        Nav.click(info.binding.includedItem4.root)
        val members = Nav.next(info.requireActivity(), GuildMembersActivity::class.java)
        // The star page is the pager's first page, so it is read without changing currentItem.
        val star = Nav.fragments(members).filterIsInstance<GuildMemberStarFragment>().first()
        assertTrue(Nav.until { star.binding.list.childCount > 0 })
        // Row 0 of the star list is its header, whose apply button leads to the hosts that can
        // apply.
        Nav.click(ItemGuildMemberStarHeaderBinding.bind(star.binding.list.getChildAt(0)).btnApply)
        val apply = Nav.next(members, GuildMembersStarApplyActivity::class.java)
        val applicable = Nav.fragments(apply).filterIsInstance<GuildMembersStarApplicableFragment>().first()
        assertTrue(Nav.until { applicable.binding.recyclerView.childCount == 1 })
        Nav.click(ItemGuildMemberStarApplicableBinding.bind(applicable.binding.recyclerView.getChildAt(0)).btnApply)
        // Applying for the one listed host opens WebActivity, read from the apply page's last
        // started intent.
        assertEquals(WebActivity::class.java.name, shadowOf(apply).nextStartedActivity.component!!.className)
        apply.finish()
        members.binding.viewPager.currentItem = 1
        Nav.idle(800)
        val list = Nav.fragments(members).filterIsInstance<GuildMemberAllFragment>().first().binding.list
        fun memberRows() = (0 until list.childCount).mapNotNull { runCatching { GuildMemberBinding.bind(list.getChildAt(it)) }.getOrNull() }
        assertTrue(Nav.until { memberRows().any { it.tvNickname.text.toString() == "Bruno" } })
        // Clicking u2's member row opens that host's data page.
        Nav.click(memberRows().first { it.tvNickname.text.toString() == "Bruno" }.root)
        val host = Nav.next(members, GuildDetailDataByHostActivity::class.java)
        assertTrue(Nav.until { Nav.texts(host).any { "Bruno" in it } })
    }
}
