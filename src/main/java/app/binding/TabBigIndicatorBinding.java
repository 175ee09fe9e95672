/*
 * Binds a small layout whose FrameLayout root holds one Avatar2WithRipple child, found under the
 * id iv_avatar and exposed as avatar. inflate creates the layout from its resource, optionally
 * attaches it and passes it to bind. bind returns the binding or throws naming iv_avatar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar2WithRipple;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class TabBigIndicatorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Avatar2WithRipple avatar;

  public TabBigIndicatorBinding(@NonNull FrameLayout root, @NonNull Avatar2WithRipple avatar) {
    this.root = root;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabBigIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root and not parent is returned to bind. Parent
    // only supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_part_fragment_main_tab_foryou_top_big_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBigIndicatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.iv_avatar;
      Avatar2WithRipple avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new TabBigIndicatorBinding((FrameLayout) rootView, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
