/*
 * Gives typed access to the views of a fan club bottom sheet row: a button container, an icon, a
 * title and an amount text under a ConstraintLayout root. Rows are made through inflate, which
 * always returns the bound root, or by bind on a view already inflated. Both paths end in the same
 * ordered lookup, which throws if any child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FanClubJoinedInactiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAmount;

  public FanClubJoinedInactiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btn, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.btn = btn;
    this.icon = icon;
    this.title = title;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanClubJoinedInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row root that bind expects; the
    // parent, if given, only supplies layout params here.
    View root = inflater.inflate(LayoutIds.item_fragment_fan_club_bottom_sheet_joined_inactive, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanClubJoinedInactiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btn, icon, title, tv_amount; if both btn and title are absent, the error names
      // btn, since the break happens on the first miss.
      id = ViewIds.btn;
      LinearLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FanClubJoinedInactiveBinding((ConstraintLayout) rootView, btn, icon, title,
          tvAmount);
    }
    // The exception is a NullPointerException, not a resource exception, and its message holds the
    // resolved resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
