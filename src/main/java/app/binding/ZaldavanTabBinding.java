/*
 * Binds a FrameLayout root holding two child views, each bound by its own binding class rather
 * than exposed as a plain view. bind finds each child by id, passes it to that type's bind method
 * and returns the combined binding. It throws, naming the id, for the first child it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class ZaldavanTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextTripleBinding normal;

  @NonNull
  public final TextContentBinding zaldavan;

  public ZaldavanTabBinding(@NonNull FrameLayout root, @NonNull TextTripleBinding normal,
      @NonNull TextContentBinding zaldavan) {
    this.root = root;
    this.normal = normal;
    this.zaldavan = zaldavan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ZaldavanTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.child_normal;
      View child_normal = ViewBindings.findChildViewById(rootView, id);
      if (child_normal == null) {
        break missingId;
      }
      // Runs before child_zaldavan is looked up, so any exception thrown by TextTripleBinding.bind
      // surfaces first and the second lookup never happens.
      TextTripleBinding normal = TextTripleBinding.bind(child_normal);

      id = ViewIds.child_zaldavan;
      View child_zaldavan = ViewBindings.findChildViewById(rootView, id);
      if (child_zaldavan == null) {
        break missingId;
      }
      // The found child becomes the root that TextContentBinding.bind works from.
      TextContentBinding zaldavan = TextContentBinding.bind(child_zaldavan);

      return new ZaldavanTabBinding((FrameLayout) rootView, normal, zaldavan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
