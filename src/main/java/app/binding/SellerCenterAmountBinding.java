/*
 * Binds a LinearLayout item holding a delete ImageView and an amount TextView. inflate builds the
 * layout and passes it to bind. bind finds both children by ID and throws a NullPointerException
 * naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class SellerCenterAmountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Uses the plain ImageView and TextView types, so the views under ViewIds.iv_delete and
   * ViewIds.tv_amount need only be those types or their subclasses.
   */
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView amountText;

  public SellerCenterAmountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull TextView amountText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerCenterAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself, which bind needs. Attaching is then done by
    // addView below when asked, and that needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_seller_center_common_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerCenterAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_delete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SellerCenterAmountBinding((LinearLayout) rootView, deleteIcon, amountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
