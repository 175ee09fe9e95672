/*
 * Binds an empty-state layout whose LinearLayout root also serves as container, and finds the
 * title and description text views beneath it by id. There is no inflate, so callers pass an
 * already inflated view to bind, which throws if either text view is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class EmptyStateBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Refers to the same view object as root, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvEmptyTitle;

  public EmptyStateBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView tvEmptyDesc, @NonNull TextView tvEmptyTitle) {
    this.root = rootView;
    this.container = container;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyStateBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both text views exist.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      // If both text views are missing, the description is checked first, so the message names
      // tv_empty_desc.
      id = ViewIds.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      return new EmptyStateBinding2((LinearLayout) rootView, container, tvEmptyDesc, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
