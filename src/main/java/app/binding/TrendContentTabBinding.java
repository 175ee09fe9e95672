/*
 * Binds the item_trend_content_tab layout, whose FrameLayout root must contain an
 * AppCompatImageView with id tab_img. inflate inflates the layout and passes the root to bind.
 * bind either returns a binding holding both views or throws, naming tab_img.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TrendContentTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView tabImg;

  /**
   * Assigns without checks; bind is the path that guarantees both references are non-null.
   */
  public TrendContentTabBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView tabImg) {
    this.rootView = rootView;
    this.tabImg = tabImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendContentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attachToRoot is always false here.
    View root = inflater.inflate(LayoutIds.item_trend_content_tab, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendContentTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The single lookup either leads straight to the return or breaks out with id left at tab_img.
    missingId: {
      id = ViewIds.tab_img;
      AppCompatImageView tabImg = ViewBindings.findChildViewById(rootView, id);
      if (tabImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new TrendContentTabBinding((FrameLayout) rootView, tabImg);
    }
    // getResourceName expands tab_img into its full resource name and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
