/*
 * Binds a fragment layout rooted at a ConstraintLayout that holds a WebView inside a
 * RoundFrameLayout, plus a NavBarHolder. inflate builds the tree and passes it to bind, which
 * resolves the three children in order and throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.NavBarHolder;
import com.dormelor.app.widget.RoundFrameLayout;

public final class MiniGameBgamingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundFrameLayout miniGameFrame;

    /**
     * webView is the platform WebView found under minigame_web_view; bind only hands it over and
     * applies no settings or content to it.
     */
    @NonNull
    public final WebView webView;

    @NonNull
    public final NavBarHolder navBarHolder;

    public MiniGameBgamingBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundFrameLayout miniGameFrame, @NonNull WebView webView,
            @NonNull NavBarHolder navBarHolder) {
        this.rootView = rootView;
        this.miniGameFrame = miniGameFrame;
        this.webView = webView;
        this.navBarHolder = navBarHolder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MiniGameBgamingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params without attaching. A true attachToParent then adds the
        // root here, which needs a non-null parent.
        View root = inflater.inflate(app.res.LayoutIds.fragment_mini_game_bgaming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MiniGameBgamingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = app.res.ViewIds.minigame_fl;
            RoundFrameLayout miniGameFrame = ViewBindings.findChildViewById(rootView, id);
            if (miniGameFrame == null) {
                break missingId;
            }

            id = app.res.ViewIds.minigame_web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = app.res.ViewIds.nav_bar_holder;
            NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (navBarHolder == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException
            // after the three lookups have passed.
            return new MiniGameBgamingBinding((ConstraintLayout) rootView, miniGameFrame, webView,
                    navBarHolder);
        }
        // For example, if nav_bar_holder is absent, minigame_fl and minigame_web_view are found
        // and id is left at nav_bar_holder. That name is the one that appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
