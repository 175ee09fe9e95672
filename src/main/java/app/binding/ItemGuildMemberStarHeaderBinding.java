/*
 * Holds typed references to the views of the item_guild_member_star_header layout: two buttons and
 * two text views under a ConstraintLayout root. inflate builds the view tree and passes its root
 * to bind. bind looks up every child by id and either returns a binding with all four references
 * or throws, naming the first view it could not find. Callers then read the public final fields
 * directly.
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

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemGuildMemberStarHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatButton btnPolicy;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView text2;

  public ItemGuildMemberStarHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatButton btnPolicy,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView text2) {
    this.root = root;
    this.btnApply = btnApply;
    this.btnPolicy = btnPolicy;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGuildMemberStarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach set to false lets the inflater build the root's
    // layout params from parent, yet still returns the layout root rather than parent, which is
    // what bind needs. When attachToParent is true the view is added by hand, so parent must be
    // non-null in that case.
    View root = inflater.inflate(LayoutIds.item_guild_member_star_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuildMemberStarHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Any break skips the return and lands on the throw below, with id still holding the lookup
    // that failed. If btn_policy is absent, for example, the message ends with btn_policy's full
    // package:id/name resource string, and text and text2 are never looked up.
    missingId: {
      id = ViewIds.btn_apply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = ViewIds.btn_policy;
      AppCompatButton btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = ViewIds.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a layout whose root is
      // not a ConstraintLayout fails with a ClassCastException rather than the missing-view
      // message.
      return new ItemGuildMemberStarHeaderBinding((ConstraintLayout) rootView, btnApply, btnPolicy,
          text, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
