/*
 * Checks under Robolectric that the id constants of StringIds, LayoutIds and ViewIds resolve to
 * the expected resources, and that binding classes inflate their layouts with the expected root
 * view class. All three tests read through one context: the application wrapped in the
 * StyleIds.Theme_BobbyLive2 theme. The last test finds each binding class by name through
 * reflection and calls its static inflate method.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import org.robolectric.RuntimeEnvironment;
import app.binding.AboutActivityBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    /**
     * Theme attributes used by the inflated layouts resolve against this themed wrapper, not the
     * bare application.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleIds.Theme_BobbyLive2);

    @Test
    public void pinnedIdsResolveToTheirResources() {
        // A string is checked by its text, and a layout or view by its entry name, so an id
        // constant that points at another resource fails here.
        assertEquals("main_main", context.getString(StringIds.main_main));
        assertEquals("activity_about", context.getResources().getResourceEntryName(LayoutIds.activity_about));
        assertEquals("btn_back", context.getResources().getResourceEntryName(ViewIds.btn_back));
    }

    @Test
    public void bindingInflatesItsLayout() {
        AboutActivityBinding b = AboutActivityBinding.inflate(LayoutInflater.from(context));
        // The comparison is on the exact class, so a subclass of ConstraintLayout as root would
        // fail.
        assertEquals(ConstraintLayout.class, b.getRoot().getClass());
        assertNotNull(b.getRoot().findViewById(ViewIds.tv_version));
    }

    /** One binding per root view kind of the layouts: each inflates its layout under a parent and hands back that root. */
    @Test
    public void bindingsInflateEachRootKind() throws Exception {
        // Each pair holds a binding's simple class name under app.binding and the fully qualified
        // class name its root view must have.
        String[][] samples = {
            {"ChatRoomActivityBinding", "android.widget.LinearLayout"}, {"BlocklistManageBinding", "android.widget.FrameLayout"},
            {"ProfileEditActivityBinding", "androidx.coordinatorlayout.widget.CoordinatorLayout"},
            {"ActivityUserPageBinding", "com.dormelor.app.widget.NestedScrollHeaderContainer"},
            {"AppCompatTextBinding", "androidx.appcompat.widget.AppCompatTextView"},
            {"MiniGameListBinding", "com.dormelor.app.widget.NavBarFrameLayout"},
            {"MoreLiveDialogBinding", "com.dormelor.app.widget.DrawerLikeContainer"},
            {"SendGiftAlertDialogBinding", "androidx.cardview.widget.CardView"},
            {"EmojiStickerTabBinding", "com.dormelor.app.widget.RoundFrameLayout"},
            {"FragmentContainerBinding", "androidx.fragment.app.FragmentContainerView"},
            {"FeedBinding", "com.dormelor.app.widget.StatusBarHolder"}, {"PopularTopBarItemBinding", "android.widget.TextView"},
            {"MeInfoBinding", "androidx.core.widget.NestedScrollView"},
            {"MessageContactorBinding", "com.dormelor.app.widget.SwipeRefreshLayout"},
            {"AudioLinkEmojiItemBinding", "androidx.appcompat.widget.AppCompatImageView"},
            {"FeedTopBinding", "com.dormelor.app.widget.AspectRatioFrameLayout"},
            {"MeTabGameIconBinding", "com.dormelor.app.widget.RoundImageView"},
            {"GuildMemberStarBinding", "com.dormelor.app.widget.RoundConstraintLayout"},
            {"LiveUiMessageBinding", "com.dormelor.app.widget.emoji.EmojiTextView"},
            {"BannerBinding", "com.dormelor.app.widget.BannerView"},
            {"ItemPreviewMediaBinding", "com.dormelor.app.widget.DragDismissFrameLayout"},
        };
        // Passed with attachToRoot false, so the parent only supplies layout params and gains no
        // children; one parent serves every sample.
        android.widget.FrameLayout parent = new android.widget.FrameLayout(context);
        for (String[] s : samples) {
            Class<?> c = Class.forName("app.binding." + s[0]);
            Object b;
            try {
                // The method is static, so it is invoked on null; a binding without the (inflater,
                // parent, boolean) form throws NoSuchMethodException and gets the one-argument
                // form below.
                b = c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class)
                        .invoke(null, LayoutInflater.from(context), parent, false);
            } catch (NoSuchMethodException e) {
                b = c.getMethod("inflate", LayoutInflater.class).invoke(null, LayoutInflater.from(context));
            }
            // The binding name is the failure message, so a mismatch shows which sample broke.
            assertEquals(s[0], s[1], ((androidx.viewbinding.ViewBinding) b).getRoot().getClass().getName());
        }
    }
}
