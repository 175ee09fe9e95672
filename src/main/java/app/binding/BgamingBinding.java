/*
 * Wraps a layout holding a single WebView. inflate builds the tree from LayoutIds.activity_bgaming
 * and bind checks that the minigame web view exists under the root. It returns typed references to
 * the root and that WebView, or throws naming the missing id.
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
import app.res.LayoutIds;
import app.res.ViewIds;

public final class BgamingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final WebView webView;

  public BgamingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgamingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent-derived layout params and the
    // addView path is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgamingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_bgaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgamingBinding bind(@NonNull View rootView) {
    // container is just the root cast, so container and rootView always point to the same
    // ConstraintLayout object.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id = ViewIds.minigame_web_view;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    // With only one required view, the check is inline instead of a labeled block. The exception
    // text names the id resource that was not found.
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BgamingBinding((ConstraintLayout) rootView, container, webView);
  }
}
