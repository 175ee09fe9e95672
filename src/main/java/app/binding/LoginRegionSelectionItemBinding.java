/*
 * Binds a list item layout whose FrameLayout root holds two text views, one for a code and one for
 * a region. inflate creates the tree, and bind resolves both views by ID, returning a binding only
 * when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for layout item_activity_login_region_selection.
 */
public final class LoginRegionSelectionItemBinding implements ViewBinding {
  @NonNull public final FrameLayout root;

  @NonNull public final AppCompatTextView tvCode;
  @NonNull public final AppCompatTextView tvRegion;

  public LoginRegionSelectionItemBinding(@NonNull FrameLayout root,
      @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvRegion) {
    this.root = root;
    this.tvCode = tvCode;
    this.tvRegion = tvRegion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginRegionSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout parameters; a true attachToParent adds
    // the view below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_activity_login_region_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegionSelectionItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The first failed lookup breaks here; if tv_code is found and tv_region is not, id holds
    // ViewIds.tv_region and the message names that resource.
    missingId: {
      id = ViewIds.tv_code;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = ViewIds.tv_region;
      AppCompatTextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new LoginRegionSelectionItemBinding((FrameLayout) rootView, tvCode, tvRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
