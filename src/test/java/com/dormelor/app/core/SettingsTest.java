/*
 * Drives the settings screens reached from the Me tab under Robolectric against the backend stub:
 * log out, night mode, video autoplay, app and translation languages, account phone bind, rebind
 * and password, privacy and block list, about and its hidden advanced screens, and customer
 * service. settingsScreen signs in, opens the Me tab and returns the settings controller, so a
 * test can pause and resume a screen to make it reload what was saved. Most checks read a saved
 * value back through the label on the screen, a stored setting or a body the stub recorded. @After
 * closes any live room, stops the stub, drops the session and sets the process-wide night mode
 * back.
 */
package com.dormelor.app.core;

import static com.dormelor.app.core.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import app.res.ViewIds;
import com.dormelor.app.Session;
import com.dormelor.app.main.MainActivity;
import com.dormelor.app.metab.FragmentMeTab;
import com.dormelor.app.setting.SettingActivity;
import com.dormelor.app.setting.SettingLangActivity;
import com.dormelor.app.setting.SettingLangSelectActivity;
import com.dormelor.app.setting.SettingNightModeActivity;
import android.widget.TextView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStub;

/** The settings hub, reached from the Me tab: log out, night mode. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before public void backend() { BackendStub.INSTANCE.start(); }
    @After public void stop() throws ReflectiveOperationException {
        // Only the live-room test opens a room, and closing it first stops it from reaching the
        // stub after the stub has stopped.
        com.dormelor.app.live.LiveRoom.close();
        BackendStub.INSTANCE.stop();
        LoginTest.signOut();
        // The default night mode is a static, process-wide value, so the night-mode test's
        // MODE_NIGHT_NO would leak into later tests without this reset.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    /** Signed in, Me tab, its settings button. */
    static SettingActivity settings() throws Exception {
        // u1 is the account whose bound phone is +5511999990001 in the account tests.
        return settings("u1", "Ana");
    }

    static SettingActivity settings(String userId, String name) throws Exception {
        return settingsScreen(userId, name).get();
    }

    static ActivityController<SettingActivity> settingsScreen(String userId, String name) throws Exception {
        // The session must exist before launch, so the Me tab shows the signed-in view with its
        // settings button.
        Session.login(userId, name);
        MainActivity main = LoginTest.main();
        // Index 4 is the Me tab, and its fragment is tagged with the same index, "main_tab_4".
        main.getBinding().llTab.container.getChildAt(4).performClick();
        FragmentMeTab me = (FragmentMeTab) main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
        me.getBinding().settingsButton.performClick();
        // Settings is started through the application, so its shadow records the intent.
        Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // The controller is returned rather than the activity, so callers can pause and resume the
        // screen.
        return Robolectric.buildActivity(SettingActivity.class, next).setup();
    }

    @Test
    public void videoAutoplayChoiceIsSavedAndShownOnTheSettingsScreen() throws Exception {
        ActivityController<SettingActivity> hub = settingsScreen("u1", "Ana");
        TextView label = hub.get().findViewById(ViewIds.tv_setting_video_autoplay);
        // The default mode is wifi only, and the label shows its text.
        assertEquals("setting_video_autoplay_wifi_only", label.getText().toString());
        hub.get().findViewById(ViewIds.btn_setting_video_autoplay).performClick();
        com.dormelor.app.setting.SettingVideoAutoplayActivity autoplay = LoginTest.open(
                com.dormelor.app.setting.SettingVideoAutoplayActivity.class, shadowOf(hub.get()).getNextStartedActivity());
        RecyclerView modes = autoplay.findViewById(ViewIds.recyclerView);
        waitFor(() -> modes.getChildCount() == 3, 2000);
        // By the inline order, index 2 is "never".
        modes.getChildAt(2).performClick(); // wifi only, always, never
        autoplay.findViewById(ViewIds.btn_save).performClick();
        assertTrue(autoplay.isFinishing());
        // Pausing and resuming makes the settings screen read the mode again. The label view
        // object stays the same, so the old reference shows the new text.
        hub.pause().resume();
        assertEquals("setting_video_autoplay_never", label.getText().toString());
        assertEquals(app.prefs.FeatureFlags.VideoAutoplayMode.Never, app.prefs.FeatureFlags.INSTANCE.getVideoAutoplayMode());
    }

    @Test
    public void logOutAfterConfirming() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(ViewIds.ll_logout).performClick();
        // The confirm dialog is shown through posted main-thread work, so the looper is run before
        // ShadowDialog is asked for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(ViewIds.btn_confirm).performClick();
        // The logout request is sent in the background. After it, the screen has finished and no
        // user is logged in.
        waitFor(() -> BackendStub.INSTANCE.getPosted().containsKey("logout"), 3000);
        assertTrue(settings.isFinishing());
        assertFalse(ProfileManager.Companion.requireInstance().isLoggedIn());
    }

    @Test
    public void nightModeChoiceIsAppliedOnSave() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(ViewIds.btn_setting_night_mode).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        SettingNightModeActivity night = LoginTest.open(SettingNightModeActivity.class, next);
        RecyclerView modes = night.findViewById(ViewIds.recyclerView);
        waitFor(() -> modes.getChildCount() == 3, 2000);
        // Index 2 is "day", which maps to MODE_NIGHT_NO.
        modes.getChildAt(2).performClick(); // follow system, night, day
        night.findViewById(ViewIds.btn_save).performClick();
        assertTrue(night.isFinishing());
        // Saving applies the mode at once, through AppCompatDelegate's global setting.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void appLanguageChoiceIsKeptAfterTheScreenIsRecreated() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(ViewIds.btn_setting_lang).performClick();
        ActivityController<SettingLangActivity> langScreen =
                Robolectric.buildActivity(SettingLangActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        SettingLangActivity lang = langScreen.get();
        lang.findViewById(ViewIds.btn_app_lang).performClick();
        ActivityController<SettingLangSelectActivity> select =
                Robolectric.buildActivity(SettingLangSelectActivity.class, shadowOf(lang).getNextStartedActivity()).setup();
        RecyclerView langs = select.get().findViewById(ViewIds.recyclerView);
        // More than two rows means the list has been filled, not just its first items.
        waitFor(() -> langs.getChildCount() > 2, 2000);
        // Every row whose label matches the prefix is clicked. The prefix stops before the
        // accented letter of the label checked at the end.
        for (int i = 0; i < langs.getChildCount(); i++)
            if (((TextView) langs.getChildAt(i).findViewById(ViewIds.tv_lang)).getText().toString().startsWith("Portugu"))
                langs.getChildAt(i).performClick();
        select.get().findViewById(ViewIds.btn_save).performClick();
        // The app locale changes as soon as save is tapped, before the screen is recreated.
        assertEquals("pt", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        select.recreate(); // the locale change recreates the screen, which then stores the choice and closes
        assertTrue(select.get().isFinishing());
        // Resuming the language screen makes it read the stored choice into its label.
        langScreen.pause().resume();
        assertEquals("Português(Brazil)", ((TextView) lang.findViewById(ViewIds.tv_app_lang)).getText().toString());
    }

    @Test
    public void savingTheActiveAppLanguageClosesTheScreen() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(ViewIds.btn_setting_lang).performClick();
        SettingLangActivity lang = LoginTest.open(SettingLangActivity.class, shadowOf(settings).getNextStartedActivity());
        lang.findViewById(ViewIds.btn_app_lang).performClick();
        ActivityController<SettingLangSelectActivity> select =
                Robolectric.buildActivity(SettingLangSelectActivity.class, shadowOf(lang).getNextStartedActivity()).setup();
        // An empty locale list means the app follows the system, so the checked follow-system row
        // already matches the active setting.
        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList());
        select.get().findViewById(ViewIds.btn_save).performClick(); // follow-system is checked and already active
        // Running the main looper lets the posted finish take effect before the check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(select.get().isFinishing());
        // No language change is left pending, since none was needed.
        assertEquals(null, app.core.LangManager.INSTANCE.getPendingLang());
    }

    @Test
    public void translationTargetAndExclusionsAreSavedAndSentWithTranslations() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(ViewIds.btn_setting_lang).performClick();
        ActivityController<SettingLangActivity> langScreen =
                Robolectric.buildActivity(SettingLangActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        SettingLangActivity lang = langScreen.get();
        lang.findViewById(ViewIds.btn_translate_to_lang).performClick();
        // The translation target and the exclusions each open the same select screen. pick saves
        // each choice and checks that the screen closed.
        pick(LoginTest.open(SettingLangSelectActivity.class, shadowOf(lang).getNextStartedActivity()), "Español");
        lang.findViewById(ViewIds.btn_not_translate_lang).performClick();
        pick(LoginTest.open(SettingLangSelectActivity.class, shadowOf(lang).getNextStartedActivity()), "English");
        langScreen.pause().resume();
        assertEquals("Español", ((TextView) lang.findViewById(ViewIds.tv_translate_to_lang)).getText().toString());
        assertEquals("English", ((TextView) lang.findViewById(ViewIds.tv_not_translate_lang)).getText().toString());
        // what the chat and introduction translation calls send as target and exclusions
        assertEquals("es", app.live.chat.MessageTranslator.LocaleSettings.getCurrentLocaleTag());
        // The exclusions are read as one string, here just "en".
        assertEquals("en", app.live.chat.MessageTranslator.LocaleSettings.getLocaleListString());
    }

    @Test
    public void liveRoomTranslationSheetSavesTheTargetLanguage() throws Exception {
        // Enters a live room, which @After closes. Each tap below opens the next sheet, found by
        // its class after LiveRoom.idle.
        com.dormelor.app.live.room.LiveActivity room = com.dormelor.app.live.LiveRoom.enter();
        com.dormelor.app.live.LiveRoom.find(room, com.dormelor.app.live.room.LiveUIFragment.class).getBinding().toolBar.moreButton.performClick();
        com.dormelor.app.live.LiveRoom.idle(500);
        com.dormelor.app.live.LiveRoom.find(room, com.dormelor.app.live.room.RoomExtMenuFragment.class).getBinding().translateLayout.performClick();
        com.dormelor.app.live.LiveRoom.idle(500);
        com.dormelor.app.setting.SettingLangDialog sheet = com.dormelor.app.live.LiveRoom.find(room, com.dormelor.app.setting.SettingLangDialog.class);
        sheet.getBinding().btnTranslateToLang.performClick();
        com.dormelor.app.live.LiveRoom.idle(500);
        com.dormelor.app.setting.SettingLangSelectDialog select = com.dormelor.app.live.LiveRoom.find(room, com.dormelor.app.setting.SettingLangSelectDialog.class);
        RecyclerView langs = select.getBinding().recyclerView;
        waitFor(() -> langs.getChildCount() > 2, 2000);
        for (int i = 0; i < langs.getChildCount(); i++)
            if (((TextView) langs.getChildAt(i).findViewById(ViewIds.tv_lang)).getText().toString().startsWith("Español"))
                langs.getChildAt(i).performClick();
        select.getBinding().btnSave.performClick();
        com.dormelor.app.live.LiveRoom.idle(800);
        // The sheet saves to the same setting the settings screen uses, and its label updates
        // without being reopened.
        assertEquals("es", app.live.chat.MessageTranslator.LocaleSettings.getCurrentLocaleTag());
        assertEquals("Español", sheet.getBinding().tvTranslateToLang.getText().toString());
    }

    /** Taps the row of the language list whose label starts with {@code label}, then saves. */
    static void pick(SettingLangSelectActivity select, String label) throws InterruptedException {
        // Waits for the list to fill, clicks every matching row, saves, and expects the screen to
        // finish on save.
        RecyclerView langs = select.findViewById(ViewIds.recyclerView);
        waitFor(() -> langs.getChildCount() > 2, 2000);
        for (int i = 0; i < langs.getChildCount(); i++)
            if (((TextView) langs.getChildAt(i).findViewById(ViewIds.tv_lang)).getText().toString().startsWith(label))
                langs.getChildAt(i).performClick();
        select.findViewById(ViewIds.btn_save).performClick();
        assertTrue(select.isFinishing());
    }

    @Test
    public void accountWithoutPhoneBindsOneBySmsCode() throws Exception {
        // u2 has no phone bound, so its phone row shows "to_bind".
        SettingActivity settings = settings("u2", "Bruno");
        settings.findViewById(ViewIds.btn_account_safe).performClick();
        ActivityController<com.dormelor.app.setting.AccountSafeActivity> safe = Robolectric.buildActivity(
                com.dormelor.app.setting.AccountSafeActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        TextView phoneRow = safe.get().findViewById(ViewIds.tv_bind_phone);
        waitFor(() -> "to_bind".equals(phoneRow.getText().toString()), 3000);
        safe.get().findViewById(ViewIds.btn_bind_phone).performClick();

        // The bind button opens the phone login screen, which here binds the number instead of
        // signing in.
        com.dormelor.app.login.PhoneLoginActivity phone = LoginTest.open(com.dormelor.app.login.PhoneLoginActivity.class,
                shadowOf(safe.get()).getNextStartedActivity());
        ((android.widget.EditText) phone.findViewById(ViewIds.et_phone_number)).setText("2025550177");
        phone.findViewById(ViewIds.btn_confirm).performClick();
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null, 3000);
        // Binding checks the number with scene 2, while reset used scene 3 at sms/verify. Both
        // compare as Long values.
        assertEquals(2L, LoginTest.lastPosted("login/phone/check").get("scene"));
        com.dormelor.app.login.PhoneRegisterBindResetPasswordActivity bind = LoginTest.open(
                com.dormelor.app.login.PhoneRegisterBindResetPasswordActivity.class, shadowOf(phone).getNextStartedActivity());
        waitFor(() -> BackendStub.INSTANCE.getPosted().containsKey("sms/verify"), 3000);
        ((android.widget.EditText) bind.findViewById(ViewIds.et_code)).setText("123456");
        ((android.widget.EditText) bind.findViewById(ViewIds.et_password)).setText("secret1");
        bind.findViewById(ViewIds.btn_confirm).performClick();
        waitFor(bind::isFinishing, 3000);

        // Resuming reloads the account, so the row shows the new number with its +1 prefix:
        // "2025550177" becomes "+12025550177".
        safe.pause().resume();
        waitFor(() -> "+12025550177".equals(phoneRow.getText().toString()), 3000);
    }

    @Test
    public void phoneRebindSendsACodeToTheNewPhoneAndOpensItsCodeStep() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(ViewIds.btn_account_safe).performClick();
        android.app.Activity safe = LoginTest.open(com.dormelor.app.setting.AccountSafeActivity.class, shadowOf(settings).getNextStartedActivity());
        waitFor(() -> "+5511999990001".equals(((TextView) safe.findViewById(ViewIds.tv_bind_phone)).getText().toString()), 3000);
        safe.findViewById(ViewIds.btn_bind_phone).performClick();
        android.app.Activity account = LoginTest.open(com.dormelor.app.setting.AccountPhoneBindActivity.class, shadowOf(safe).getNextStartedActivity());
        account.findViewById(ViewIds.btn_edit_phone).performClick();
        // step 1: the code sent to the bound phone
        android.app.Activity rebind = LoginTest.open(com.dormelor.app.setting.AccountPhoneRebindActivity.class, shadowOf(account).getNextStartedActivity());
        // Tapping the timeout label sends the code to the bound phone, posted to phone/verify.
        rebind.findViewById(ViewIds.tv_timeout).performClick();
        waitFor(() -> BackendStub.INSTANCE.getPosted().containsKey("phone/verify"), 3000);
        ((android.widget.EditText) rebind.findViewById(ViewIds.et_code)).setText("123456");
        rebind.findViewById(ViewIds.btn_confirm).performClick();
        // A valid code opens step 2.
        waitFor(() -> shadowOf(rebind).peekNextStartedActivity() != null, 3000);
        // step 2: the new phone, which is sent a code; step 3 asks for it
        android.app.Activity step2 = LoginTest.open(com.dormelor.app.setting.AccountPhoneRebindStep2Activity.class, shadowOf(rebind).getNextStartedActivity());
        ((android.widget.EditText) step2.findViewById(ViewIds.et_phone_number)).setText("2025550188");
        step2.findViewById(ViewIds.btn_confirm).performClick();
        // Confirm first asks for an SMS code for the new number, then starts step 3.
        waitFor(() -> BackendStub.INSTANCE.getPosted().containsKey("sms/verify"), 3000);
        waitFor(() -> shadowOf(step2).peekNextStartedActivity() != null, 3000);
        Intent step3 = shadowOf(step2).getNextStartedActivity();
        assertEquals(com.dormelor.app.setting.AccountPhoneRebindStep3Activity.class.getName(), step3.getComponent().getClassName());
        // Step 3 receives the number already prefixed: "2025550188" becomes "+12025550188".
        assertEquals("+12025550188", step3.getStringExtra("phone"));
    }

    @Test
    public void privacySwitchIsSavedAndABlockedUserCanBeUnblocked() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(ViewIds.btn_setting_privacy).performClick();
        com.dormelor.app.setting.SettingPrivacyActivity privacy = LoginTest.open(
                com.dormelor.app.setting.SettingPrivacyActivity.class, shadowOf(settings).getNextStartedActivity());
        android.widget.CompoundButton like = privacy.findViewById(ViewIds.switch_privacy_like);
        // The switch is checked once the privacy settings are loaded.
        waitFor(like::isChecked, 3000);
        // Tapping the row flips the switch and posts hideMomentLike true, so a checked switch
        // means likes are not hidden.
        privacy.findViewById(ViewIds.btn_privacy_like).performClick();
        waitFor(() -> BackendStub.INSTANCE.getPosted().containsKey("privacy/update"), 3000);
        assertEquals(Boolean.TRUE, LoginTest.lastPosted("privacy/update").get("hideMomentLike"));
        assertFalse(like.isChecked());

        privacy.findViewById(ViewIds.btn_privacy_blacklist).performClick();
        com.dormelor.app.setting.BlackListSettingActivity blocked = LoginTest.open(
                com.dormelor.app.setting.BlackListSettingActivity.class, shadowOf(privacy).getNextStartedActivity());
        RecyclerView list = blocked.findViewById(ViewIds.recyclerView);
        // The stub lists one blocked user.
        waitFor(() -> list.getChildCount() == 1, 3000);
        assertEquals("Carla", ((TextView) list.getChildAt(0).findViewById(ViewIds.tv_name)).getText().toString());
        // The button in the row unblocks that user and posts the id, u3.
        list.getChildAt(0).findViewById(ViewIds.btn).performClick();
        waitFor(() -> BackendStub.INSTANCE.getPosted().containsKey("user/blacklist/remove"), 3000);
        assertEquals("u3", LoginTest.lastPosted("user/blacklist/remove").get("userId"));
    }

    @Test
    public void aboutFindsNoUpdateWithoutPlayStoreAndFiveTapsOpenTheAdvancedSettingsAndTheirAssetList() throws Exception {
        SettingActivity settings = settings();
        // The label joins its text with the version name 2.5.0.
        assertEquals("setting_app_version 2.5.0", ((TextView) settings.findViewById(ViewIds.tv_version)).getText().toString());
        settings.findViewById(ViewIds.btn_about).performClick();
        com.dormelor.app.setting.AboutActivity about = LoginTest.open(
                com.dormelor.app.setting.AboutActivity.class, shadowOf(settings).getNextStartedActivity());
        assertEquals("setting_app_version_short 2.5.0", ((TextView) about.findViewById(ViewIds.tv_version)).getText().toString());
        about.findViewById(ViewIds.btn_check_update).performClick();
        // Two seconds of looper time let the update check finish. No update notice fragment may be
        // added.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        for (androidx.fragment.app.Fragment f : about.getSupportFragmentManager().getFragments())
            assertFalse("no update notice", f instanceof com.dormelor.app.core.updater.VersionUpdateNoticeDialog);

        // Five taps on the icon open the advanced settings.
        for (int i = 0; i < 5; i++) about.findViewById(ViewIds.iv_app_icon).performClick();
        Intent advanced = shadowOf(about).getNextStartedActivity();
        assertEquals("com.dormelor.app.setting.AdvancedSettingsActivity", advanced.getComponent().getClassName());
        android.app.Activity adv = LoginTest.open(com.dormelor.app.setting.AdvancedSettingsActivity.class, advanced);
        adv.findViewById(ViewIds.btn_debug_assets).performClick();
        Intent assets = shadowOf(adv).getNextStartedActivity();
        assertEquals("com.dormelor.app.core.DebugAssetManagerActivity", assets.getComponent().getClassName());
        // the debug list shows the effect assets the backend lists (its reload button asks again)
        BackendStub.INSTANCE.answers().put("asset/effects", java.util.Map.of("bubbleSkins", java.util.List.of(),
                "link", java.util.Map.of("themes", java.util.List.of(), "emojis", java.util.List.of()), "list", java.util.List.of(java.util.Map.of(
                "id", 99, "name", "Comet", "format", "svga", "url", "app/static/effect/99.svga", "md5", "c99", "priority", 0))));
        android.app.Activity debug = LoginTest.open(com.dormelor.app.core.DebugAssetManagerActivity.class, assets);
        // Refresh asks the stub again, so the list shows the answer set above.
        debug.findViewById(ViewIds.btn_refresh).performClick();
        RecyclerView rows = debug.findViewById(ViewIds.recycler_view);
        waitFor(() -> rows.getChildCount() == 1, 3000);
        assertEquals("ID: 99", ((TextView) rows.getChildAt(0).findViewById(ViewIds.tv_id)).getText().toString());
        // The effect is listed but has not been loaded, so its status reads Idle.
        assertEquals("Idle", ((TextView) rows.getChildAt(0).findViewById(ViewIds.tv_status)).getText().toString());
    }

    @Test
    public void customerServiceShowsTheConfiguredContactAndOpensWhatsApp() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(ViewIds.btn_customer_service).performClick();
        // The dialog appears only after the contact is loaded, so the test waits for it, then runs
        // the looper so its views are filled.
        waitFor(() -> ShadowDialog.getLatestDialog() != null, 3000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog service = ShadowDialog.getLatestDialog();
        assertEquals("5521900000000", ((TextView) service.findViewById(ViewIds.tv_account_val)).getText().toString());
        // The copy button also starts a chat intent aimed at the com.whatsapp package, with a
        // wa.me link for the configured number and an empty text parameter.
        service.findViewById(ViewIds.btn_copy).performClick();
        Intent chat = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("https://wa.me/5521900000000?text=", chat.getDataString());
    }
}
