/*
 * Binds the activity_live layout, a ConstraintLayout root holding an ImageView and a ViewPager2.
 * The inflate overloads build the view tree from the layout resource and pass its root to bind.
 * bind looks up both children, casts the root and returns the binding, or throws naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView adminIcon;

  @NonNull
  public final ViewPager2 pager;

  public LiveActivityBinding(@NonNull ConstraintLayout root, @NonNull ImageView adminIcon,
      @NonNull ViewPager2 pager) {
    this.root = root;
    this.adminIcon = adminIcon;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view, and it returns the inflated root rather than parent. Attaching is
    // done in the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // ivAdmin is tried before view_pager, so when both are absent the exception names ivAdmin.
      id = ViewIds.ivAdmin;
      ImageView adminIcon = ViewBindings.findChildViewById(rootView, id);
      if (adminIcon == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new LiveActivityBinding((ConstraintLayout) rootView, adminIcon, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
