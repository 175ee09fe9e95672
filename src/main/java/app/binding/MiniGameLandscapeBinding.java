/*
 * Binds the views of a landscape mini-game screen into public final fields: inflate creates the
 * tree from its layout and hands the root to bind, which resolves five required children by ID, in
 * the order loading layout, icon, progress text, title text, web view, and throws on the first
 * absent one.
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

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.RoundImageView;

/**
 * ViewBinding for fragment_mini_game_landscape.xml
 */
public final class MiniGameLandscapeBinding implements ViewBinding {
    /**
     * Set from the view passed to bind after a cast to ConstraintLayout, so a root of any other
     * class makes bind throw ClassCastException.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final LinearLayout loadingLayout;
    @NonNull public final RoundImageView minigameIcon;
    @NonNull public final AppCompatTextView progressText;
    @NonNull public final AppCompatTextView titleText;
    /**
     * The WebView is resolved like any other child; bind does not configure it or load anything
     * into it.
     */
    @NonNull public final WebView webView;

    public MiniGameLandscapeBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull LinearLayout loadingLayout,
                                    @NonNull RoundImageView minigameIcon,
                                    @NonNull AppCompatTextView progressText,
                                    @NonNull AppCompatTextView titleText,
                                    @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.loadingLayout = loadingLayout;
        this.minigameIcon = minigameIcon;
        this.progressText = progressText;
        this.titleText = titleText;
        this.webView = webView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootLayout; }

    @NonNull
    public static MiniGameLandscapeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false here so the parent only supplies layout params and the call
        // returns the inflated root itself, which bind needs.
        View root = inflater.inflate(LayoutIds.fragment_mini_game_landscape, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MiniGameLandscapeBinding bind(@NonNull View view) {
        int id;
        id = ViewIds.loading_layout;
        LinearLayout loadingLayout = ViewBindings.findChildViewById(view, id);
        if (loadingLayout == null) throw missingId(view, id);
        id = ViewIds.minigame_icon;
        RoundImageView minigameIcon = ViewBindings.findChildViewById(view, id);
        if (minigameIcon == null) throw missingId(view, id);
        id = ViewIds.tv_progress;
        AppCompatTextView progressText = ViewBindings.findChildViewById(view, id);
        if (progressText == null) throw missingId(view, id);
        id = ViewIds.tv_title;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) throw missingId(view, id);
        id = ViewIds.webview;
        // The declared type drives the generic lookup, so a view under webview that is not a
        // WebView throws ClassCastException here rather than the missing-ID exception.
        WebView webView = ViewBindings.findChildViewById(view, id);
        if (webView == null) throw missingId(view, id);
        return new MiniGameLandscapeBinding((ConstraintLayout) view, loadingLayout, minigameIcon, progressText, titleText, webView);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        // Builds the error text from the ID's resource name; an unknown ID makes getResourceName
        // throw Resources.NotFoundException instead.
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
