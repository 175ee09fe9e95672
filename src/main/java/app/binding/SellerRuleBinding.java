/*
 * Binds the seller rule activity layout: a ConstraintLayout root with a back button, a header and
 * one tips text view. Inflation flows from the no-parent overload to the three-argument inflate
 * and then to bind, which resolves btn_back, header and tv_need_know_tips_2 in that order and
 * throws for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SellerRuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final TextView tvNeedKnowTips2;

  public SellerRuleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView btnBack, @NonNull FrameLayout header,
      @NonNull TextView tvNeedKnowTips2) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.header = header;
    this.tvNeedKnowTips2 = tvNeedKnowTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and leaves the root unattached for the caller to place.
   */
  @NonNull
  public static SellerRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root, not the parent, reaches bind; parent
    // must be non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(LayoutIds.activity_seller_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerRuleBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by its resource name.
    int id;
    // The id variable is overwritten before each lookup, so the message always matches the lookup
    // that failed. For example, if only the tips text is missing, the first two lookups pass and
    // the message names tv_need_know_tips_2.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.tv_need_know_tips_2;
      TextView tvNeedKnowTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedKnowTips2 == null) {
        break missingId;
      }

      return new SellerRuleBinding((ConstraintLayout) rootView, btnBack, header, tvNeedKnowTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
