/*
 * Binds one backpack gift item layout: a ConstraintLayout root with two image views, a coin icon
 * and four text views. inflate builds the view tree and hands it to bind. bind looks up each of
 * the seven children by id in a fixed order and stops at the first missing one, throwing
 * NullPointerException with that id's resource name. A successful bind returns an object whose
 * fields are all non-null and final, so they point at the same views for the life of the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GiftBackpackItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView giftSelectedBackground;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final TextView giftExpire;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  public GiftBackpackItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView giftImage,
      @NonNull ImageView giftSelectedBackground, @NonNull AppCompatImageView coinIcon,
      @NonNull TextView giftCount, @NonNull TextView giftExpire, @NonNull TextView giftName,
      @NonNull TextView giftPrice) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.giftSelectedBackground = giftSelectedBackground;
    this.coinIcon = coinIcon;
    this.giftCount = giftCount;
    this.giftExpire = giftExpire;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBackpackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it without adding the view; attachment, if requested, happens in the next step instead. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_gift_panel_backpack_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftBackpackItemBinding bind(@NonNull View rootView) {
    // The lookups run in the order below, so when several views are missing only the first is
    // named in the exception, gift_img taking precedence over gift_selected_bg and so on.
    int id;
    missingId: {
      id = ViewIds.gift_img;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = ViewIds.gift_selected_bg;
      ImageView giftSelectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (giftSelectedBackground == null) {
        break missingId;
      }

      id = ViewIds.iv_coin;
      AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = ViewIds.txt_gift_cnt;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = ViewIds.txt_gift_expire;
      TextView giftExpire = ViewBindings.findChildViewById(rootView, id);
      if (giftExpire == null) {
        break missingId;
      }

      id = ViewIds.txt_gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = ViewIds.txt_gift_price;
      TextView giftPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftPrice == null) {
        break missingId;
      }

      return new GiftBackpackItemBinding((ConstraintLayout) rootView, giftImage,
          giftSelectedBackground, coinIcon, giftCount, giftExpire, giftName, giftPrice);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
