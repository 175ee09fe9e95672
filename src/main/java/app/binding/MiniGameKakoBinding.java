/*
 * Binds the mini game layout: a ConstraintLayout root and seven named children, among them a
 * LinearLayout, a MiniPlayer, a NavBarHolder and two text views, all kept in final fields for
 * callers. inflate creates the tree, adds it to a parent if asked, and passes it to bind. bind
 * checks the seven ids one after another and returns a binding only when all resolve. Otherwise it
 * throws a NullPointerException carrying the resource name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.NavBarHolder;
import com.dormelor.app.widget.RoundFrameLayout;
import com.dormelor.app.widget.RoundImageView;
import com.dormelor.mgame.MiniPlayer;

/**
 * Immutable holder: every field is final and set once, in the constructor.
 */
public final class MiniGameKakoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final RoundFrameLayout miniGameFrame;

    @NonNull
    public final RoundImageView minigameIcon;

    @NonNull
    public final MiniPlayer miniGamePlayer;

    @NonNull
    public final NavBarHolder navBarHolder;

    @NonNull
    public final AppCompatTextView progressText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Stores the eight views without checks; instances built here skip bind's guarantee that each
     * view was found.
     */
    public MiniGameKakoBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout loadingLayout,
            @NonNull RoundFrameLayout miniGameFrame,
            @NonNull RoundImageView minigameIcon,
            @NonNull MiniPlayer miniGamePlayer,
            @NonNull NavBarHolder navBarHolder,
            @NonNull AppCompatTextView progressText,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.miniGameFrame = miniGameFrame;
        this.minigameIcon = minigameIcon;
        this.miniGamePlayer = miniGamePlayer;
        this.navBarHolder = navBarHolder;
        this.progressText = progressText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Needs a non-null parent when attachToParent is true, because addView is called on it
     * directly.
     */
    @NonNull
    public static MiniGameKakoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root itself, which bind must
        // cast to ConstraintLayout.
        View root = inflater.inflate(LayoutIds.fragment_mini_game_kako, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks loading_layout, minigame_fl, minigame_icon, minigame_player, nav_bar_holder,
     * tv_progress, tv_title in that order. For example, if the first four resolve and
     * nav_bar_holder does not, id holds nav_bar_holder when the nested ifs fall through, and the
     * exception names it. tv_progress and tv_title are then never looked up.
     */
    @NonNull
    public static MiniGameKakoBinding bind(@NonNull View rootView) {
        int id = ViewIds.loading_layout;
        LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
        if (loadingLayout != null) {
            id = ViewIds.minigame_fl;
            RoundFrameLayout miniGameFrame = ViewBindings.findChildViewById(rootView, id);
            if (miniGameFrame != null) {
                id = ViewIds.minigame_icon;
                RoundImageView minigameIcon = ViewBindings.findChildViewById(rootView, id);
                if (minigameIcon != null) {
                    id = ViewIds.minigame_player;
                    MiniPlayer miniGamePlayer = ViewBindings.findChildViewById(rootView, id);
                    if (miniGamePlayer != null) {
                        id = ViewIds.nav_bar_holder;
                        NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
                        if (navBarHolder != null) {
                            id = ViewIds.tv_progress;
                            AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
                            if (progressText != null) {
                                id = ViewIds.tv_title;
                                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    return new MiniGameKakoBinding((ConstraintLayout) rootView, loadingLayout, miniGameFrame, minigameIcon, miniGamePlayer, navBarHolder, progressText, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves against rootView's resources, so the message shows the missing
        // id's full name rather than its integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
