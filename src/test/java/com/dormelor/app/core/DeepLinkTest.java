/*
 * Each test opens MainActivity with a VIEW intent carrying a link, then reads the screen the link
 * routes to. open() builds and launches that intent, and nextScreen() waits for the activity the
 * app starts and takes it off Robolectric's record of started activities, so assertions inspect
 * its component and extras. Some tests also check what the app posted to the backend stub, read
 * through LoginTest.lastPosted. Tests that need a signed-in user call Session.login before opening
 * the link, and stop() signs out again after each test so no session carries over.
 */
package com.dormelor.app.core;

import static com.dormelor.app.core.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.dormelor.app.AppStart;
import com.dormelor.app.Session;
import com.dormelor.app.main.MainActivity;
import com.dormelor.app.messager.Im;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStub;

/** App links (notifications, web pages, shares) opened as MainActivity's VIEW intent and routed by SchemeProxy. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Before public void backend() { BackendStub.INSTANCE.start(); }
    @After public void stop() throws ReflectiveOperationException { BackendStub.INSTANCE.stop(); LoginTest.signOut(); }

    /**
     * setClass sends the link straight to MainActivity without resolving it through intent
     * filters.
     */
    static MainActivity open(String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return (MainActivity) AppStart.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity.class), 0);
    }

    /**
     * peek leaves the recorded start in place while waiting; get then removes it, so the following
     * call sees the next one.
     */
    static Intent nextScreen(MainActivity main) throws InterruptedException {
        AppStart.waitFor("a screen opened by the link", 3000, () -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(main.getApplication()).getNextStartedActivity();
    }

    @Test
    public void userPageLinkOpensThatUsersPage() throws Exception {
        Session.login();
        // The extras are checked only for the user's name somewhere in their string form, not for
        // a particular key.
        Intent page = nextScreen(open("kakolive://userpage?userId=u2"));
        assertTrue(page.getComponent().getClassName(), page.getComponent().getClassName().endsWith("UserPageActivity"));
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("Bruno"));
    }

    @Test
    public void liveLinkOpensTheRoom() throws Exception {
        Session.login();
        Intent room = nextScreen(open("kakolive://live?id=r3"));
        assertTrue(room.getComponent().getClassName(), room.getComponent().getClassName().endsWith("SingleInstanceLiveActivity"));
    }

    @Test
    public void webLinkOpensTheCheckedPageAndRefusesOthers() throws Exception {
        String page = "https://example.invalid/act.html";
        // Encoding the page keeps its own characters from being read as part of the link's query.
        Intent web = nextScreen(open("kakolive://web?url=" + Uri.encode(page)));
        assertEquals("com.dormelor.app.web.WebActivity", web.getComponent().getClassName());
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains(page));
        // The URL must have been posted to security/check before the page is opened.
        assertEquals(page, LoginTest.lastPosted("security/check").get("url"));

        // A javascript: URL must produce the warning toast and start no screen at all.
        MainActivity main = open("kakolive://web?url=" + Uri.encode("javascript:alert(1)"));
        waitFor(() -> "unsafe link".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals(null, shadowOf(main.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void webLinkOpensItsTargetUrlExactlyAsEncoded() throws Exception {
        // The + and %23 must arrive unchanged: decoding them once too often would turn + into a
        // space and %23 into #.
        String page = "https://example.invalid/search.html?q=a+b&tag=%23live";
        Intent web = nextScreen(open("kakolive://web?url=" + Uri.encode(page)));
        assertEquals(page, LoginTest.lastPosted("security/check").get("url"));
        assertEquals(page, web.getStringExtra("url"));
    }

    @Test
    public void signedOutWalletLinkAsksToLogIn() throws Exception {
        MainActivity main = open("kakolive://recharge");
        // Waiting for either outcome makes the test end quickly when a screen opens by mistake, so
        // the assertion after it can fail with a clear message.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("LoginMenuFragment") != null
                || shadowOf(main.getApplication()).peekNextStartedActivity() != null, 3000);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("LoginMenuFragment"));
    }

    static String screen(String link) throws Exception {
        return nextScreen(open(link)).getComponent().getClassName();
    }

    @Test
    public void walletWithdrawAndGameCenterLinksOpenTheirScreens() throws Exception {
        Session.login();
        // Each call launches a new MainActivity with its own link, and each must open its own
        // screen.
        assertEquals("com.dormelor.app.myWallet.MyWalletActivity", screen("kakolive://recharge"));
        assertEquals("com.dormelor.app.withdraw.WithDrawActivity", screen("kakolive://withdraw"));
        assertEquals("com.dormelor.app.game.GameCenterActivity", screen("kakolive://game"));
    }

    @Test
    public void relationLinkOpensTheAskedTab() throws Exception {
        Session.login();
        Intent list = nextScreen(open("kakolive://relation?type=fans"));
        assertEquals("com.dormelor.app.relationship.RelationshipActivity", list.getComponent().getClassName());
        // The relation type fans must arrive as the int extra 2.
        assertEquals(2, list.getIntExtra("type", -1));
    }

    @Test
    public void medalLinkOpensThatMedalAtTheAskedLevel() throws Exception {
        Session.login();
        Intent medal = nextScreen(open("kakolive://medal_detail?medalId=m1&showLevel=2"));
        assertEquals("com.dormelor.app.medal.MedalDetailActivity", medal.getComponent().getClassName());
        assertEquals("m1", medal.getStringExtra("medalId"));
        // assertEquals compares boxed values here, so the extra must be stored as an int; a Long
        // or String 2 would fail.
        assertEquals(2, medal.getExtras().get("defaultShowLevel"));
    }

    @Test
    public void imLinkOpensTheChatWithThatUser() throws Exception {
        // The chat link needs the messaging login from Im, not the API session from Session.
        Im.INSTANCE.login("u1", "Ana");
        Intent chat = nextScreen(open("kakolive://im?numId=100002"));
        assertEquals("com.dormelor.app.messager.ActivityChatRoom", chat.getComponent().getClassName());
        assertTrue(String.valueOf(chat.getExtras()), String.valueOf(chat.getExtras()).contains("Bruno"));
    }

    @Test
    public void agencyLinkOpensTheGuildJoinPageForAUserWithoutGuild() throws Exception {
        Session.login();
        assertEquals("com.dormelor.app.guild.GuildJoinActivity", screen("kakolive://agency"));
    }

    @Test
    public void goLinkOpensWhatItsCodeResolvesToAndHomeStaysOnHome() throws Exception {
        Session.login();
        Intent list = nextScreen(open("kakolive://go/fans"));
        assertEquals("com.dormelor.app.relationship.RelationshipActivity", list.getComponent().getClassName());
        // The code after go/ is resolved by posting it to shorten/resolve, and the answer decides
        // the screen.
        assertEquals("fans", LoginTest.lastPosted("shorten/resolve").get("id"));

        MainActivity main = open("kakolive://home");
        AppStart.idle(500);
        // The home link must start no new screen and leave MainActivity on its home tab.
        assertEquals(null, shadowOf(main.getApplication()).peekNextStartedActivity());
        assertTrue("home tab shown", main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.dormelor.app.main.maintab.MainTabFragment && f.isVisible()));
    }
}
