/*
 * Binds a recharge item layout whose FrameLayout root holds two background images, two
 * LinearLayout groups with their text, a coin icon, and three text views for a diamond amount and
 * prices. inflate builds the tree, and bind resolves all nine children by ID in a fixed order,
 * building the binding only when every one exists. Both groups and both backgrounds are required,
 * so a layout that leaves out either group cannot be bound, and bind throws instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for layout item_recharge_item.
 */
public final class RechargeItemBinding implements ViewBinding {
  @NonNull public final FrameLayout root;

  /**
   * Both background images are held here; the binding never switches between them, so choosing
   * which one shows is left to the caller.
   */
  @NonNull public final ImageView bgNormal;
  @NonNull public final ImageView bgSelected;
  @NonNull public final LinearLayout customItem;
  @NonNull public final TextView customItemTxt;
  @NonNull public final AppCompatImageView ivIconCoin;
  @NonNull public final LinearLayout sysItem;
  @NonNull public final AppCompatTextView sysItemTxtDiamond;
  @NonNull public final TextView sysItemTxtPrice;
  @NonNull public final TextView sysItemTxtPriceOriginal;

  public RechargeItemBinding(@NonNull FrameLayout root, @NonNull ImageView bgNormal,
      @NonNull ImageView bgSelected, @NonNull LinearLayout customItem,
      @NonNull TextView customItemTxt, @NonNull AppCompatImageView ivIconCoin,
      @NonNull LinearLayout sysItem, @NonNull AppCompatTextView sysItemTxtDiamond,
      @NonNull TextView sysItemTxtPrice, @NonNull TextView sysItemTxtPriceOriginal) {
    this.root = root;
    this.bgNormal = bgNormal;
    this.bgSelected = bgSelected;
    this.customItem = customItem;
    this.customItemTxt = customItemTxt;
    this.ivIconCoin = ivIconCoin;
    this.sysItem = sysItem;
    this.sysItemTxtDiamond = sysItemTxtDiamond;
    this.sysItemTxtPrice = sysItemTxtPrice;
    this.sysItemTxtPriceOriginal = sysItemTxtPriceOriginal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent supplies layout parameters only; when requested, the view
    // is added below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks here with id holding the ID just tried; with both backgrounds and
    // custom_item found but custom_item_txt absent, the exception names that ID.
    missingId: {
      id = ViewIds.bg_normal;
      ImageView bgNormal = ViewBindings.findChildViewById(rootView, id);
      if (bgNormal == null) {
        break missingId;
      }

      id = ViewIds.bg_selected;
      ImageView bgSelected = ViewBindings.findChildViewById(rootView, id);
      if (bgSelected == null) {
        break missingId;
      }

      id = ViewIds.custom_item;
      LinearLayout customItem = ViewBindings.findChildViewById(rootView, id);
      if (customItem == null) {
        break missingId;
      }

      id = ViewIds.custom_item_txt;
      TextView customItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (customItemTxt == null) {
        break missingId;
      }

      id = ViewIds.iv_icon_coin;
      AppCompatImageView ivIconCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCoin == null) {
        break missingId;
      }

      // Lookups for the sys_item group start only after both custom_item views and the coin icon
      // have been found, so a layout missing views from both groups reports a custom_item view
      // first.
      id = ViewIds.sys_item;
      LinearLayout sysItem = ViewBindings.findChildViewById(rootView, id);
      if (sysItem == null) {
        break missingId;
      }

      id = ViewIds.sys_item_txt_diamond;
      AppCompatTextView sysItemTxtDiamond = ViewBindings.findChildViewById(rootView, id);
      if (sysItemTxtDiamond == null) {
        break missingId;
      }

      id = ViewIds.sys_item_txt_price;
      TextView sysItemTxtPrice = ViewBindings.findChildViewById(rootView, id);
      if (sysItemTxtPrice == null) {
        break missingId;
      }

      id = ViewIds.sys_item_txt_price_original;
      TextView sysItemTxtPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (sysItemTxtPriceOriginal == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of another class throws a ClassCastException.
      return new RechargeItemBinding((FrameLayout) rootView, bgNormal, bgSelected, customItem,
          customItemTxt, ivIconCoin, sysItem, sysItemTxtDiamond, sysItemTxtPrice,
          sysItemTxtPriceOriginal);
    }
    // getResourceName turns the numeric ID into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
