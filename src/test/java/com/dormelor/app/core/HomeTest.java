/*
 * Opens MainActivity through LoginTest.main() against the backend stub and checks each page of the
 * home screen's top tabs, and the pop-ups shown on entering home. home() finds the home fragment
 * by its tag main_tab_0, page() searches its child fragments for a page type, and texts() reads
 * one text view from each row of a list. The for-you helpers build on these: showForYou selects
 * the tab, forYouChild finds its shown list or pager, forYouPager reselects to reach the pager,
 * and shownLive reads the pager's current title. Lists fill asynchronously from the stub, so each
 * check first waits on a row count or a view state.
 */
package com.dormelor.app.core;

import static com.dormelor.app.core.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.res.ViewIds;
import com.dormelor.app.Session;
import com.dormelor.app.game.GameCenterFragment;
import com.dormelor.app.main.ForYouFeedListFragment;
import com.dormelor.app.main.ForYouFeedPagerFragment;
import com.dormelor.app.main.RecommendLiveFragment;
import com.dormelor.app.main.HomePopCardsDialog;
import com.dormelor.app.main.MainActivity;
import com.dormelor.app.main.MainTabFollowsFragment;
import com.dormelor.app.main.PopupMiniProgramActivity;
import com.dormelor.app.main.maintab.MainTabFragment;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStub;

/** Home: the tabs of MainTabFragment (follows with its empty state, for-you list with banners) and the pop-ups on entering home. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp") // a phone's screen: the banner and both room cards fit
public class HomeTest {
    @Before public void backend() { BackendStub.INSTANCE.start(); }
    @After public void stop() throws ReflectiveOperationException { BackendStub.INSTANCE.stop(); LoginTest.signOut(); }

    /**
     * Returns null when no fragment carries the tag, for example before MainActivity has added its
     * tabs.
     */
    static MainTabFragment home(MainActivity main) {
        return (MainTabFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(MainActivity main, Class<T> cls) {
        // Returns the first child page of that type, or null when the tab has not created it yet.
        for (Fragment f : home(main).getChildFragmentManager().getFragments()) if (cls.isInstance(f)) return (T) f;
        return null;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a TextView of that id, such as the banner row, are left out, so the
            // list holds room rows only.
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    @Test
    public void hotTabListsBannersThenLiveRoomsMarksRedPacketsAndOpensOne() throws Exception {
        // LoginTest.main() opens MainActivity; no Session.login here, unlike the follows and
        // pop-up tests.
        MainActivity main = LoginTest.main();
        ((TabLayout) main.findViewById(ViewIds.topTab)).getTabAt(0).select();
        waitFor(() -> page(main, com.dormelor.app.main.maintab.MainTabPopularFragment2.class) != null, 2000);
        View hot = page(main, com.dormelor.app.main.maintab.MainTabPopularFragment2.class).requireView();
        RecyclerView list = hot.findViewById(ViewIds.recycler_view);
        // Three rows are expected: the banner row, then one row for each of the two rooms.
        waitFor(() -> list.getChildCount() == 3, 3000);
        RecyclerView banners = list.getChildAt(0).findViewById(ViewIds.recyclerView_banner);
        assertEquals(1, banners.getAdapter().getItemCount());
        // The banner row has no nickname, so only the two room rows give names.
        assertEquals(List.of("Bruno", "Carla"), texts(list, ViewIds.tv_nickname));
        assertEquals(List.of("Bruno live", "Carla sings"), texts(list, ViewIds.tv_title));
        // the rooms on screen are asked which hold a red packet: Carla's does
        waitFor(() -> list.getChildAt(2).findViewById(ViewIds.tv_redPacket).getVisibility() == View.VISIBLE, 3000);
        // Bruno's room, in row 1, must keep its red packet mark hidden while Carla's, in row 2,
        // shows it.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(ViewIds.tv_redPacket).getVisibility());

        // Row 1 is Bruno's room, and a tap on it starts the live screen.
        list.getChildAt(1).performClick();
        waitFor(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null, 2000);
        Intent room = shadowOf(main.getApplication()).getNextStartedActivity();
        assertTrue(room.getComponent().getClassName(), room.getComponent().getClassName().endsWith("LiveActivity"));
    }

    @Test
    public void followsTabWithoutFollowsShowsRecommendedAnchorsToFollow() throws Exception {
        // Signs in as u3, who follows nobody, so the follows tab shows its empty state.
        Session.login("u3", "Carla");
        MainActivity main = LoginTest.main();
        ((TabLayout) main.findViewById(ViewIds.topTab)).getTabAt(1).select();
        waitFor(() -> page(main, MainTabFollowsFragment.class) != null, 2000);
        MainTabFollowsFragment follows = page(main, MainTabFollowsFragment.class);
        // The empty state is a child fragment placed in the fl_empty_view container once the
        // follows list comes back empty.
        waitFor(() -> follows.getChildFragmentManager().findFragmentById(ViewIds.fl_empty_view) != null, 3000);
        View empty = follows.getChildFragmentManager().findFragmentById(ViewIds.fl_empty_view).requireView();
        RecyclerView list = empty.findViewById(ViewIds.rv);
        // Two recommended anchors are expected in the empty state's list.
        waitFor(() -> list.getChildCount() == 2, 3000);
        assertEquals(View.VISIBLE, follows.requireView().findViewById(ViewIds.fl_empty_view).getVisibility());
        // The login button is hidden because a user is signed in.
        assertEquals(View.GONE, follows.requireView().findViewById(ViewIds.btn_login).getVisibility());
        assertEquals(List.of("Bruno", "Carla"), texts(list, ViewIds.tv_nickname));

        list.getChildAt(0).findViewById(ViewIds.btn_follow).performClick();
        // The button's text changes to following only after the backend answers the follow
        // request.
        waitFor(() -> "following".equals(((TextView) list.getChildAt(0).findViewById(ViewIds.btn_follow)).getText().toString()), 3000);
        // The first recommended anchor must be followed under the user id u2.
        assertEquals("u2", LoginTest.lastPosted("user/follow").get("userId"));
    }

    @Test
    public void forYouTabListsLiveRoomsUnderTheBanners() throws Exception {
        MainActivity main = LoginTest.main();
        showForYou(main);
        // The items come from the list's adapter rather than its views, so rows out of sight still
        // count; three are expected: a banner, then two rooms.
        waitFor(() -> forYouChild(main, ForYouFeedListFragment.class) != null
                && forYouChild(main, ForYouFeedListFragment.class).getFeedAdapter().getItemCount() == 3, 3000);
        ForYouFeedListFragment list = forYouChild(main, ForYouFeedListFragment.class);
        assertEquals(ForYouFeedListFragment.EntryType.BANNER, list.getFeedAdapter().getItems().get(0).getType());
        // Room order follows the stub's answer, r2 before r3.
        assertEquals("r2", list.getFeedAdapter().getItems().get(1).getRoom().getRoom().getRoomId());
        assertEquals("r3", list.getFeedAdapter().getItems().get(2).getRoom().getRoom().getRoomId());
    }

    /** Selects the for-you tab unless home already shows it (it opens on it: a tap on it again is a reselect). */
    static void showForYou(MainActivity main) {
        TabLayout tabs = main.findViewById(ViewIds.topTab);
        // Selecting an already selected tab counts as a reselect, which would switch to the pager,
        // so the call is made only from another position.
        if (tabs.getSelectedTabPosition() != 2) tabs.getTabAt(2).select();
    }

    /** The for-you tab's shown child of {@code cls} (its list or its pager), or null. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T forYouChild(MainActivity main, Class<T> cls) {
        Fragment forYou = page(main, com.dormelor.app.main.maintab.MainTabForYouFragment.class);
        // Only a child with a view counts, which leaves out a child that has been created but is
        // not shown.
        return forYou == null ? null : (T) forYou.getChildFragmentManager().getFragments().stream()
                .filter(f -> cls.isInstance(f) && f.getView() != null).findFirst().orElse(null);
    }

    /** The for-you tab tapped again once it shows its list: the tap switches the list to the full-screen pager. */
    static Fragment forYouPager(MainActivity main) throws InterruptedException {
        showForYou(main);
        // The list must be shown first, because a reselect switches to the pager only from the
        // list.
        waitFor(() -> forYouChild(main, ForYouFeedListFragment.class) != null, 2000);
        ((TabLayout) main.findViewById(ViewIds.topTab)).getTabAt(2).select();
        waitFor(() -> forYouChild(main, ForYouFeedPagerFragment.class) != null, 2000);
        // Returns the pager once it has a view, so callers can read its pages at once.
        return forYouChild(main, ForYouFeedPagerFragment.class);
    }

    /** The title of the page the pager shows (its resumed live page), or null. */
    static String shownLive(Fragment pager) {
        // Only the resumed live page counts as shown; pages kept next to it by the pager are not
        // resumed.
        return pager.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof RecommendLiveFragment && f.isResumed())
                .map(f -> ((TextView) f.requireView().findViewById(ViewIds.title)).getText().toString()).findFirst().orElse(null);
    }

    @Test
    public void reselectingForYouOpensTheFullScreenPagerWithALivePreview() throws Exception {
        MainActivity main = LoginTest.main();
        Fragment pager = forYouPager(main);
        waitFor(() -> shownLive(pager) != null, 3000);
        // The pager opens on the first room, Bruno's.
        assertEquals("Bruno live", shownLive(pager));
        // The shown page is taken as the first resumed child of the pager.
        Fragment live = pager.getChildFragmentManager().getFragments().stream().filter(Fragment::isResumed).findFirst().get();
        // the preview joins the room's stream through the RTC engine
        waitFor(() -> "r2".equals(app.anchor.RtcPlaybackManager.INSTANCE.getCurrentRoomId()), 3000);

        // A tap anywhere on the preview opens the full live screen.
        live.requireView().performClick();
        waitFor(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null, 2000);
        Intent room = shadowOf(main.getApplication()).getNextStartedActivity();
        assertTrue(room.getComponent().getClassName(), room.getComponent().getClassName().endsWith("LiveActivity"));
    }

    @Test
    public void aLiveThatEndedIsDroppedFromThePagerWithANotice() throws Exception {
        // Makes the stub answer every room status check with status 0, so the first room shown is
        // reported as ended.
        BackendStub.INSTANCE.answers().put("live/room/status", java.util.Map.of("status", 0L, "paused", false));
        Fragment pager = forYouPager(LoginTest.main());
        // The ended room is shown first, then a notice appears and the pager moves on to the next
        // room.
        waitFor(() -> "Bruno live".equals(shownLive(pager)), 3000);
        waitFor(() -> "recommned_live_is_end".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 4000);
        // Carla's room takes the dropped room's place.
        waitFor(() -> "Carla sings".equals(shownLive(pager)), 2000);
    }

    @Test
    public void signedInHomeShowsTheCheckInMiniProgramThenThePopCards() throws Exception {
        // Signs in as u3, for whom the stub has the check-in pop-up to show.
        Session.login("u3", "Carla");
        MainActivity main = LoginTest.main();
        waitFor(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null, 3000);
        Intent checkIn = shadowOf(main.getApplication()).getNextStartedActivity();
        // The check-in pop-up was started as its own activity, so it is built here from the
        // recorded intent.
        PopupMiniProgramActivity popup = LoginTest.open(PopupMiniProgramActivity.class, checkIn);
        android.webkit.WebView program = popup.findViewById(ViewIds.miniprogramView);
        assertTrue(shadowOf(program).getLastLoadedUrl(), shadowOf(program).getLastLoadedUrl().endsWith("/checkin/index.html"));
        // The pop cards must wait until the check-in pop-up has closed.
        assertEquals(null, home(main).getChildFragmentManager().findFragmentByTag("HomePopCardsDialog"));

        popup.findViewById(ViewIds.btn_close).performClick();
        assertTrue(popup.isFinishing());
        // The pop-up's result is fed back by hand, since Robolectric does not deliver it.
        shadowOf(main).receiveResult(checkIn, shadowOf(popup).getResultCode(), null);
        // The pop cards dialog is added to the home fragment's child fragments only after that
        // result arrives.
        waitFor(() -> home(main).getChildFragmentManager().findFragmentByTag("HomePopCardsDialog") != null, 3000);
        HomePopCardsDialog cards = (HomePopCardsDialog) home(main).getChildFragmentManager().findFragmentByTag("HomePopCardsDialog");
        assertTrue(cards.getDialog().isShowing());
    }

    /** The game tab, shown when the client config enables mini games: the game center lists the recently played games. */
    @Test
    @SuppressWarnings("unchecked")
    public void gameTabListsTheRecentlyPlayedGames() throws Exception {
        ((Map<String, Object>) ((Map<String, Object>) BackendStub.INSTANCE.answers().get("client/config")).get("features")).put("miniGame", true);
        // Signs in as u1, whose recently played list in the stub holds one game.
        Session.login("u1", "Ana");
        MainActivity main = LoginTest.main();
        ((TabLayout) main.findViewById(ViewIds.topTab)).getTabAt(0).select();
        // Waits for the game center's view as well, since requireView() on the next line throws
        // without it.
        waitFor(() -> page(main, GameCenterFragment.class) != null && page(main, GameCenterFragment.class).getView() != null, 2000);
        View games = page(main, GameCenterFragment.class).requireView();
        RecyclerView recent = games.findViewById(ViewIds.recyclerView_recently_played);
        // One row is expected in the recently played list.
        waitFor(() -> recent.getChildCount() == 1, 3000);
        assertEquals(List.of("Fruit Party"), texts(recent, ViewIds.textView));
        // The recently played section is shown because its list is not empty.
        assertEquals(View.VISIBLE, games.findViewById(ViewIds.recentlyPlayed).getVisibility());
    }
}
