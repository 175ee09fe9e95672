/*
 * Wraps a layout with a ConstraintLayout root and exposes a loading layout, an icon, a WebView,
 * and progress and title text views, plus the root again as the container field. inflate builds
 * the tree and passes it to bind, which looks up each child by id and throws naming the first
 * missing one. Because the container is the root itself, rootView and minigameContainer refer to
 * one object, so changes made through either field affect the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.RoundImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MiniGameBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout minigameContainer;

    @NonNull
    public final RoundImageView minigameIcon;

    @NonNull
    public final WebView minigameWebView;

    @NonNull
    public final AppCompatTextView tvProgress;

    @NonNull
    public final AppCompatTextView tvTitle;

    public MiniGameBinding2(@NonNull ConstraintLayout rootView, @NonNull LinearLayout loadingLayout,
            @NonNull ConstraintLayout minigameContainer, @NonNull RoundImageView minigameIcon,
            @NonNull WebView minigameWebView, @NonNull AppCompatTextView tvProgress,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.minigameContainer = minigameContainer;
        this.minigameIcon = minigameIcon;
        this.minigameWebView = minigameWebView;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MiniGameBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped rather than converted to
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MiniGameBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout params only; attaching is manual below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.activity_vages_mini_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MiniGameBinding2 bind(@NonNull View rootView) {
        // Looks up every required child; on the first missing one, throws with its resource name.
        int id;
        // A failed lookup breaks out with id still set to that lookup, so the message names it. If
        // minigame_icon is missing, the WebView and text lookups never run.
        missingId: {
            id = ViewIds.loading_layout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            // This step does no lookup, because the container is the root itself. It leaves id
            // unchanged, and if the root is not a ConstraintLayout, the cast throws
            // ClassCastException instead of the missing-view error.
            ConstraintLayout minigameContainer = (ConstraintLayout) rootView;

            id = ViewIds.minigame_icon;
            RoundImageView minigameIcon = ViewBindings.findChildViewById(rootView, id);
            if (minigameIcon == null) {
                break missingId;
            }

            id = ViewIds.minigame_web_view;
            WebView minigameWebView = ViewBindings.findChildViewById(rootView, id);
            if (minigameWebView == null) {
                break missingId;
            }

            id = ViewIds.tv_progress;
            AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast a second time here; both casts give the same object.
            return new MiniGameBinding2((ConstraintLayout) rootView, loadingLayout, minigameContainer, minigameIcon,
                    minigameWebView, tvProgress, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
