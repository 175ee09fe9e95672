/*
 * Gives typed references to the root and seven child views of LayoutIds.fragment_mini_game_vegas,
 * including a WebView and several custom widgets. inflate builds the tree and forwards it to bind.
 * bind finds each child by id in a fixed order and calls the constructor only after all of them
 * are found. Any missing child stops bind with an exception that carries the child's resource
 * name, so no instance ever has a null field.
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

import com.dormelor.app.widget.NavBarHolder;
import com.dormelor.app.widget.RoundFrameLayout;
import com.dormelor.app.widget.RoundImageView;

/**
 * ViewBinding class for the {@code fragment_mini_game_vegas} layout.
 */
public final class MiniGameVegasBinding implements ViewBinding {
  /**
   * Comes from casting the view given to bind, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RoundFrameLayout minigameFrame;

  @NonNull
  public final RoundImageView minigameIcon;

  @NonNull
  public final WebView minigameWebView;

  @NonNull
  public final NavBarHolder navBarHolder;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvTitle;

  public MiniGameVegasBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout loadingLayout, @NonNull RoundFrameLayout minigameFrame,
      @NonNull RoundImageView minigameIcon, @NonNull WebView minigameWebView,
      @NonNull NavBarHolder navBarHolder, @NonNull AppCompatTextView tvProgress,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.loadingLayout = loadingLayout;
    this.minigameFrame = minigameFrame;
    this.minigameIcon = minigameIcon;
    this.minigameWebView = minigameWebView;
    this.navBarHolder = navBarHolder;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MiniGameVegasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a non-null parent only provides layout params,
    // and attaching, when asked for, is done by the addView below, which requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_mini_game_vegas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGameVegasBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id first, so a break leaves the id of the first missing view; for
    // example, with minigame_icon and tv_title both absent, minigame_icon is the one reported.
    missingId: {
      id = ViewIds.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = ViewIds.minigame_fl;
      RoundFrameLayout minigameFrame = ViewBindings.findChildViewById(rootView, id);
      if (minigameFrame == null) {
        break missingId;
      }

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

      id = ViewIds.nav_bar_holder;
      NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (navBarHolder == null) {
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

      // Reached only after all seven lookups have found a view; the cast of rootView to
      // ConstraintLayout is the last thing that can fail.
      return new MiniGameVegasBinding((ConstraintLayout) rootView, loadingLayout, minigameFrame,
          minigameIcon, minigameWebView, navBarHolder, tvProgress, tvTitle);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
