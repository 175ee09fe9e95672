/*
 * Wraps an already inflated layout whose root is a LinearLayout, giving typed access to two
 * AppCompatTextView children and an inner LinearLayout. bind is the only way in: it finds each
 * child under the given root, casts the root and hands all four views to the constructor, or
 * throws naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class BadgeContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final LinearLayout container;

  public BadgeContainerBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView badgeText, @NonNull LinearLayout container) {
    this.root = root;
    this.titleText = titleText;
    this.badgeText = badgeText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The root must itself be a LinearLayout, or the cast in the final return throws
   * ClassCastException. The children are searched for among the root's descendants, not on the
   * root itself.
   */
  @NonNull
  public static BadgeContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.appCompatTextView6;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.badge;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new BadgeContainerBinding((LinearLayout) rootView, titleText, badgeText, container);
    }
    // Reached only through a break, so id still holds the lookup that returned null. For example,
    // if badge is absent, the message names badge even when container is also absent, because
    // container is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
