/*
 * Gives typed access to the item_fragment_relationship_select layout, which has an avatar, a
 * button and id and name text views under a ConstraintLayout. inflate creates the layout and
 * delegates to bind. bind resolves the four children in a fixed order and builds the binding only
 * when every one exists. Otherwise it throws with the resource name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar2;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemRelationshipSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Avatar2 avatar;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvName;

  public ItemRelationshipSelectBinding(@NonNull ConstraintLayout root, @NonNull Avatar2 avatar,
      @NonNull AppCompatButton button, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvName) {
    this.root = root;
    this.avatar = avatar;
    this.button = button;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRelationshipSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind does not check which layout a view came from, only that the four ids exist beneath it
    // with compatible classes, so any matching tree can be bound.
    View root = inflater.inflate(LayoutIds.item_fragment_relationship_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationshipSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Lookups run avatar, btn, tv_id, tv_name, and stop at the first miss. If btn is missing, id
    // is ViewIds.btn when the block is left, so the message names btn and the text views are never
    // searched.
    missingId: {
      id = ViewIds.avatar;
      Avatar2 avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last; a different root class surfaces as
      // ClassCastException, not as a missing view.
      return new ItemRelationshipSelectBinding((ConstraintLayout) rootView, avatar, button, tvId,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
