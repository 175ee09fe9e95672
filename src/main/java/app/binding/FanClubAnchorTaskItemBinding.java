/*
 * Turns the anchor-task item layout into a holder with typed references to its button, two text
 * views and image view under a ConstraintLayout root. inflate creates the view tree, optionally
 * attaches it, and then delegates to bind. bind resolves each child and refuses to build the
 * holder if any child is absent. Keeping the views in final fields lets the holding code set text,
 * images and click handlers without further ID lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FanClubAnchorTaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  public FanClubAnchorTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btn, @NonNull TextView content, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.content = content;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanClubAnchorTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView does that afterwards, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_fragment_fan_club_bottom_sheet_anchor_task, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanClubAnchorTaskItemBinding bind(@NonNull View rootView) {
    // The short IDs btn, content, icon and title are checked in this order. The first one that is
    // absent ends binding with a NullPointerException naming that ID.
    AppCompatButton btn = ViewBindings.findChildViewById(rootView, ViewIds.btn);
    if (btn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.btn)));
    }
    TextView content = ViewBindings.findChildViewById(rootView, ViewIds.content);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.content)));
    }
    ImageView icon = ViewBindings.findChildViewById(rootView, ViewIds.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.icon)));
    }
    TextView title = ViewBindings.findChildViewById(rootView, ViewIds.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.title)));
    }
    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new FanClubAnchorTaskItemBinding((ConstraintLayout) rootView, btn, content, icon, title);
  }
}
