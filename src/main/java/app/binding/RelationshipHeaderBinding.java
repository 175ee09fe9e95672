/*
 * Binds a layout whose root is itself an AppCompatTextView, so there are no child lookups: inflate
 * passes the tree to bind, which only checks the root and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import app.res.LayoutIds;

public final class RelationshipHeaderBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView root;

  public RelationshipHeaderBinding(@NonNull AppCompatTextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return root;
  }

  @NonNull
  public static RelationshipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_header_fragment_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationshipHeaderBinding bind(@NonNull View rootView) {
    // A null view throws here with the message rootView, not the missing-id message the other
    // bindings use. A non-null root of another type throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RelationshipHeaderBinding((AppCompatTextView) rootView);
  }
}
