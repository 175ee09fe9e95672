/*
 * Gives typed access to a gift panel cell rooted in a ConstraintLayout, holding images for the
 * gift, its selected background, a tag and a coin icon, plus text for the name and price. inflate
 * creates the cell and delegates to bind. bind finds the six children by id in a fixed order and
 * fails on the first one absent.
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
import app.res.LayoutIds;
import app.res.ViewIds;

public final class GiftPanelItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final ImageView giftSelectedBg;

  @NonNull
  public final ImageView giftTag;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatTextView txtGiftName;

  @NonNull
  public final TextView txtGiftPrice;

  public GiftPanelItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView giftImg,
      @NonNull ImageView giftSelectedBg, @NonNull ImageView giftTag,
      @NonNull AppCompatImageView ivCoin, @NonNull AppCompatTextView txtGiftName,
      @NonNull TextView txtGiftPrice) {
    this.rootView = rootView;
    this.giftImg = giftImg;
    this.giftSelectedBg = giftSelectedBg;
    this.giftTag = giftTag;
    this.ivCoin = ivCoin;
    this.txtGiftName = txtGiftName;
    this.txtGiftPrice = txtGiftPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent is used only for the root's layout
    // params, and attaching happens below. A true flag with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.item_gift_panel_interaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelItemBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so after a break it still holds the id that failed.
      // With gift_tag and txt_gift_price both missing, gift_tag is reported, since it is checked
      // first.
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

      id = ViewIds.txt_gift_name;
      // The result is typed as AppCompatTextView, so a plain TextView with this id would fail with
      // a ClassCastException rather than a null.
      AppCompatTextView txtGiftName = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftName == null) {
        break missingId;
      }

      id = ViewIds.txt_gift_price;
      TextView txtGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftPrice == null) {
        break missingId;
      }

      // Only reached after all six children exist. The root must be a ConstraintLayout or the cast
      // throws.
      return new GiftPanelItemBinding2((ConstraintLayout) rootView, giftImg, giftSelectedBg,
          giftTag, ivCoin, txtGiftName, txtGiftPrice);
    }
    // The resource name gives the message a readable id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
