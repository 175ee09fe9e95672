/*
 * Binds the gift panel item layout: inflate builds the view tree from the layout resource, and
 * bind resolves nine child views by ID before storing them, with the ConstraintLayout root, in
 * final fields. Lookups run in a fixed order and stop at the first absent child, so a layout
 * missing several views reports only the earliest one in that order. Each view is matched by ID
 * and then assigned by type, so a view of the wrong class at an ID fails with a ClassCastException
 * in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.SimpleAvatar;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for layout item_gift_panel_gift_item.
 */
public final class GiftPanelItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  /**
   * Looked up under ViewIds.customizer_avatar, not an ID that matches the field name, so a change
   * to either the field or the ID must keep the two linked.
   */
  @NonNull public final SimpleAvatar avatar;
  @NonNull public final ImageView giftImg;
  @NonNull public final ImageView giftSelectedBg;
  @NonNull public final ImageView giftTag;
  @NonNull public final AppCompatImageView ivCoin;
  @NonNull public final TextView tvCntTag;
  @NonNull public final TextView tvNeedLevel;
  @NonNull public final AppCompatTextView txtGiftName;
  @NonNull public final TextView txtGiftPrice;

  public GiftPanelItemBinding(@NonNull ConstraintLayout root, @NonNull SimpleAvatar avatar,
      @NonNull ImageView giftImg, @NonNull ImageView giftSelectedBg, @NonNull ImageView giftTag,
      @NonNull AppCompatImageView ivCoin, @NonNull TextView tvCntTag,
      @NonNull TextView tvNeedLevel, @NonNull AppCompatTextView txtGiftName,
      @NonNull TextView txtGiftPrice) {
    this.root = root;
    this.avatar = avatar;
    this.giftImg = giftImg;
    this.giftSelectedBg = giftSelectedBg;
    this.giftTag = giftTag;
    this.ivCoin = ivCoin;
    this.tvCntTag = tvCntTag;
    this.tvNeedLevel = tvNeedLevel;
    this.txtGiftName = txtGiftName;
    this.txtGiftPrice = txtGiftPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent can supply layout parameters; attaching, if
    // requested, happens below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_gift_panel_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each step sets id before its lookup so that the error path after the block reports the
      // view that failed; with the avatar and gift image present but gift_selected_bg absent, the
      // exception names gift_selected_bg's ID.
      id = ViewIds.customizer_avatar;
      SimpleAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.gift_img;
      ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = ViewIds.gift_selected_bg;
      ImageView giftSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (giftSelectedBg == null) {
        break missingId;
      }

      id = ViewIds.gift_tag;
      ImageView giftTag = ViewBindings.findChildViewById(rootView, id);
      if (giftTag == null) {
        break missingId;
      }

      id = ViewIds.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = ViewIds.tv_cnt_tag;
      TextView tvCntTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCntTag == null) {
        break missingId;
      }

      id = ViewIds.tv_need_level;
      TextView tvNeedLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedLevel == null) {
        break missingId;
      }

      id = ViewIds.txt_gift_name;
      AppCompatTextView txtGiftName = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftName == null) {
        break missingId;
      }

      id = ViewIds.txt_gift_price;
      TextView txtGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftPrice == null) {
        break missingId;
      }

      // All nine children have been found by this point; the root cast needs a ConstraintLayout.
      return new GiftPanelItemBinding((ConstraintLayout) rootView, avatar, giftImg,
          giftSelectedBg, giftTag, ivCoin, tvCntTag, tvNeedLevel, txtGiftName, txtGiftPrice);
    }
    // getResourceName turns the numeric ID into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
