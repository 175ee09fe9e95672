/*
 * Maps the fragment_mini_game layout onto typed fields. inflate creates the tree and defers to
 * bind, which resolves loading_layout, minigame_icon, tv_progress, tv_title and webview under the
 * root and then builds the binding. If any lookup returns null, no binding is built, and a
 * NullPointerException names the missing resource.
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

/**
 * Binding for LayoutIds.fragment_mini_game. All five child views are required, and each field is
 * non-null once bound.
 */
public final class MiniGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RoundImageView minigameIcon;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView webview;

  /**
   * Takes the views in the same order in which bind finds them. tvProgress and tvTitle share a
   * type, so swapping those two arguments would still compile.
   */
  public MiniGameBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout loadingLayout,
      @NonNull RoundImageView minigameIcon, @NonNull AppCompatTextView tvProgress,
      @NonNull AppCompatTextView tvTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.minigameIcon = minigameIcon;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot false keeps the inflater from attaching
    // the view, so root is the inflated layout itself; attaching happens below only on request.
    View root = inflater.inflate(LayoutIds.fragment_mini_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGameBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for an early return: each null check breaks out with id still set
    // to the ID just tried. For example, if tv_title is absent, the first three lookups succeed
    // and the exception message names tv_title.
    missingId: {
      id = ViewIds.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = ViewIds.minigame_icon;
      RoundImageView minigameIcon = ViewBindings.findChildViewById(rootView, id);
      if (minigameIcon == null) {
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

      id = ViewIds.webview;
      // The typed assignment casts the found view, so a non-WebView under the webview ID throws
      // ClassCastException here instead of being reported as missing.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // rather than the missing-view exception.
      return new MiniGameBinding((ConstraintLayout) rootView, loadingLayout, minigameIcon,
          tvProgress, tvTitle, webview);
    }
    // getResourceName turns the integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
