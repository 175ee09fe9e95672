/*
 * Binds one wallet diamond-detail item, a FrameLayout root with three TextViews for amount, gift
 * description and time. inflate creates the item under a parent and passes its root to bind. bind
 * resolves the three children in order and throws naming the first missing id. Otherwise it casts
 * the root and stores all four views in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class WalletDiamondDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvGiftDesc;

  @NonNull
  public final TextView tvTime;

  public WalletDiamondDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvGiftDesc, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvGiftDesc = tvGiftDesc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletDiamondDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item's own root for bind, while the parent still supplies layout
    // params.
    View root = inflater.inflate(LayoutIds.item_wallet_diamond_detail, parent, false);
    // Attaching by hand calls addView on the parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every id below among rootView's descendants; for example, a tree missing only tv_time
   * passes the first two lookups and reports tv_time.
   */
  @NonNull
  public static WalletDiamondDetailBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_gift_desc;
      TextView tvGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, so a root of another type throws ClassCastException
      // only after all three children are found.
      return new WalletDiamondDetailBinding((FrameLayout) rootView, tvAmount, tvGiftDesc, tvTime);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
