/*
 * Holds typed references to the views of the window_redpacket_sent layout: a FrameLayout root with
 * ImageViews, containers, a text view and a plain View. Two inflate overloads build the layout,
 * the shorter one with no parent, and both end in bind. bind requires all nine children, finds
 * them in order and throws naming the first absent id. The avatar field here is a plain ImageView,
 * not the Avatar widget used by other bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class RedPacketSentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A plain ImageView, so loading images into it is done directly by callers.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivGift1;

  @NonNull
  public final ImageView ivGift2;

  @NonNull
  public final ImageView ivGift3;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final View vCoin;

  public RedPacketSentBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull FrameLayout fl, @NonNull ImageView ivGift1, @NonNull ImageView ivGift2,
      @NonNull ImageView ivGift3, @NonNull LinearLayout llCoin, @NonNull LinearLayout llGift,
      @NonNull AppCompatTextView tvCoin, @NonNull View vCoin) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fl = fl;
    this.ivGift1 = ivGift1;
    this.ivGift2 = ivGift2;
    this.ivGift3 = ivGift3;
    this.llCoin = llCoin;
    this.llGift = llGift;
    this.tvCoin = tvCoin;
    this.vCoin = vCoin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not turn
   * the root's layout_ attributes into LayoutParams, so the caller sizes and places the view
   * itself.
   */
  @NonNull
  public static RedPacketSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching keeps its layout params yet returns the layout root, which
    // bind needs rather than parent.
    View root = inflater.inflate(LayoutIds.window_redpacket_sent, parent, false);
    // Requires a non-null parent when true, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nine ids in order and stops at the first missing one. The root is cast to FrameLayout
   * only once all are found.
   */
  @NonNull
  public static RedPacketSentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = ViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      // The three gift images are separate required ids. For example, a layout with only iv_gift_1
      // and iv_gift_2 passes four checks and fails at iv_gift_3.
      id = ViewIds.iv_gift_1;
      ImageView ivGift1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift1 == null) {
        break missingId;
      }

      id = ViewIds.iv_gift_2;
      ImageView ivGift2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift2 == null) {
        break missingId;
      }

      id = ViewIds.iv_gift_3;
      ImageView ivGift3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift3 == null) {
        break missingId;
      }

      id = ViewIds.ll_coin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = ViewIds.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = ViewIds.tv_coin;
      AppCompatTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = ViewIds.v_coin;
      // Fetched as a plain View, so any View subclass with this id satisfies the lookup.
      View vCoin = ViewBindings.findChildViewById(rootView, id);
      if (vCoin == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. A non-FrameLayout root throws
      // ClassCastException here.
      return new RedPacketSentBinding((FrameLayout) rootView, avatar, fl, ivGift1, ivGift2, ivGift3,
          llCoin, llGift, tvCoin, vCoin);
    }
    // Converts the id of the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
