/*
 * Binds a recharge channel item: inflate loads item_recharge_channel_item and hands the root to
 * bind, which finds two background images, an icon and a LinearLayout and wraps them with the
 * FrameLayout root. Lookups run in a fixed order and stop at the first missing view, which is
 * reported by resource name in the thrown exception.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RechargeChannelItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView bgNormal;

  @NonNull
  public final ImageView bgSelected;

  /**
   * Filled from the view with id iv_icon, so the field name is shorter than the resource name.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout lyGooglePay;

  public RechargeChannelItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgNormal,
      @NonNull ImageView bgSelected, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout lyGooglePay) {
    this.rootView = rootView;
    this.bgNormal = bgNormal;
    this.bgSelected = bgSelected;
    this.icon = icon;
    this.lyGooglePay = lyGooglePay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so the returned view is the layout root; with
    // attachToParent true, parent must be non-null before addView.
    View root = inflater.inflate(LayoutIds.item_recharge_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeChannelItemBinding bind(@NonNull View rootView) {
    // id keeps the id last looked up, so a break reports the first missing child; if bg_normal and
    // bg_selected exist but iv_icon does not, the message names iv_icon.
    int id;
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

      id = ViewIds.iv_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.ly_google_pay;
      LinearLayout lyGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (lyGooglePay == null) {
        break missingId;
      }

      // Built only when all four lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new RechargeChannelItemBinding((FrameLayout) rootView, bgNormal, bgSelected, icon,
          lyGooglePay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
