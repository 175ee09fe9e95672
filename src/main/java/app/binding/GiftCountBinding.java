/*
 * Wraps an already inflated view whose FrameLayout root holds an image child and a count text
 * child, both found by ID. Only bind is offered, so the caller must supply the view tree.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

/**
 * Binding for a gift image with its count.
 */
public final class GiftCountBinding implements ViewBinding {
  @NonNull public final FrameLayout root;

  @NonNull public final ImageView ivGift;
  @NonNull public final TextView tvGiftCount;

  public GiftCountBinding(@NonNull FrameLayout root, @NonNull ImageView ivGift,
      @NonNull TextView tvGiftCount) {
    this.root = root;
    this.ivGift = ivGift;
    this.tvGiftCount = tvGiftCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftCountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks here with id set to that view's ID; if the image is found but the
    // count text is not, id is ViewIds.tv_gift_count.
    missingId: {
      id = ViewIds.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = ViewIds.tv_gift_count;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout; a root of another class throws a ClassCastException.
      return new GiftCountBinding((FrameLayout) rootView, ivGift, tvGiftCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
