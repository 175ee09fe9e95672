/*
 * Binds a custom recharge item: a FrameLayout root holding an ImageView and a TextView. inflate
 * creates the item, and bind resolves bg_normal and then txt_diamond. bind either returns a
 * binding whose two fields are non-null or throws NullPointerException with the missing id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RechargeCustomItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView diamondText;

  public RechargeCustomItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
      @NonNull TextView diamondText) {
    this.rootView = rootView;
    this.background = background;
    this.diamondText = diamondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent's layout params apply. The
    // separate addView step keeps bind working on the item root; if the inflater attached the
    // view, it would return the parent instead.
    View root = inflater.inflate(LayoutIds.item_recharge_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeCustomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bg_normal;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.txt_diamond;
      TextView diamondText = ViewBindings.findChildViewById(rootView, id);
      if (diamondText == null) {
        break missingId;
      }

      // Both lookups succeeded by this point, so the constructor never receives null.
      return new RechargeCustomItemBinding((FrameLayout) rootView, background, diamondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
