/*
 * Inflates the mini program activity layout and binds its MiniprogramView on a ConstraintLayout
 * root. bind looks up one child, miniprogramView, and throws an exception naming it if it is
 * absent. The container field is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.miniprogrom.MiniprogramView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class MiniprogramBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root, since bind passes the cast root view for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MiniprogramView miniprogramView;

  public MiniprogramBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull MiniprogramView miniprogramView) {
    this.root = root;
    this.container = container;
    this.miniprogramView = miniprogramView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MiniprogramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniprogramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_miniprogrom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniprogramBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the missing child view.
    int id;
    missingId: {
      // This cast runs before the lookup, so a root of the wrong type fails with
      // ClassCastException before a missing miniprogramView can be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.miniprogramView;
      MiniprogramView miniprogramView = ViewBindings.findChildViewById(rootView, id);
      if (miniprogramView == null) {
        break missingId;
      }

      return new MiniprogramBinding((ConstraintLayout) rootView, container, miniprogramView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
