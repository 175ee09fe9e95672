/*
 * Binds a gift-display layout rooted in a FrameLayout and exposes fourteen child references, two
 * of which are bindings for included sub-layouts rather than views. There is only bind, no
 * inflate, so the caller must already have the view tree. bind resolves the children in a fixed
 * order. For each included layout it first finds the container view by id and then builds the
 * sub-binding from it, so a failure in either stage stops construction. The constructor stores the
 * references as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.NumberTickerView;

public final class LiveGiftBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final View bg;

  @NonNull
  public final View bgVip;

  /**
   * A binding object, not a View: it wraps the subtree found under id chestView, and its views are
   * reached through its own fields.
   */
  @NonNull
  public final ChestRewardBinding chestView;

  @NonNull
  public final NumberTickerView combo;

  @NonNull
  public final ImageView comboEffect;

  @NonNull
  public final ConstraintLayout flContainer;

  /**
   * Same pattern as chestView: the sub-binding built from the view with id fl_effect.
   */
  @NonNull
  public final GiftEffectBinding2 flEffect;

  @NonNull
  public final FrameLayout flLuckDraw;

  @NonNull
  public final AppCompatImageView imageGift;

  @NonNull
  public final AppCompatImageView imageTag;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Takes the two sub-bindings already built rather than their raw container views, and performs
   * no checks of its own on any argument.
   */
  public LiveGiftBinding(@NonNull FrameLayout rootView, @NonNull Avatar avatar,
      @NonNull View bg, @NonNull View bgVip, @NonNull ChestRewardBinding chestView,
      @NonNull NumberTickerView combo, @NonNull ImageView comboEffect,
      @NonNull ConstraintLayout flContainer, @NonNull GiftEffectBinding2 flEffect,
      @NonNull FrameLayout flLuckDraw, @NonNull AppCompatImageView imageGift,
      @NonNull AppCompatImageView imageTag, @NonNull TextView textView2,
      @NonNull TextView textViewSecond, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bg = bg;
    this.bgVip = bgVip;
    this.chestView = chestView;
    this.combo = combo;
    this.comboEffect = comboEffect;
    this.flContainer = flContainer;
    this.flEffect = flEffect;
    this.flLuckDraw = flLuckDraw;
    this.imageGift = imageGift;
    this.imageTag = imageTag;
    this.textView2 = textView2;
    this.textViewSecond = textViewSecond;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGiftBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = ViewIds.bg_vip;
      View bgVip = ViewBindings.findChildViewById(rootView, id);
      if (bgVip == null) {
        break missingId;
      }

      id = ViewIds.chestView;
      // Kept as a plain View because only its presence and subtree matter here; typed access comes
      // from the sub-binding built just below.
      View chestView = ViewBindings.findChildViewById(rootView, id);
      if (chestView == null) {
        break missingId;
      }
      // Runs before the remaining lookups; any exception it throws leaves this method at once, so
      // the views checked after it are never reached and this block produces no message of its
      // own.
      ChestRewardBinding binding_chestView = ChestRewardBinding.bind(chestView);

      id = ViewIds.combo;
      NumberTickerView combo = ViewBindings.findChildViewById(rootView, id);
      if (combo == null) {
        break missingId;
      }

      id = ViewIds.combo_effect;
      ImageView comboEffect = ViewBindings.findChildViewById(rootView, id);
      if (comboEffect == null) {
        break missingId;
      }

      id = ViewIds.fl_container;
      ConstraintLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_effect;
      View flEffect = ViewBindings.findChildViewById(rootView, id);
      if (flEffect == null) {
        break missingId;
      }
      // Same two-stage step for the effect sub-layout: only the container's presence is checked
      // here, and its contents are left to GiftEffectBinding2.bind.
      GiftEffectBinding2 binding_flEffect = GiftEffectBinding2.bind(flEffect);

      id = ViewIds.fl_luck_draw;
      FrameLayout flLuckDraw = ViewBindings.findChildViewById(rootView, id);
      if (flLuckDraw == null) {
        break missingId;
      }

      id = ViewIds.image_gift;
      AppCompatImageView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = ViewIds.image_tag;
      AppCompatImageView imageTag = ViewBindings.findChildViewById(rootView, id);
      if (imageTag == null) {
        break missingId;
      }

      id = ViewIds.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.textViewSecond;
      TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      id = ViewIds.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; the two sub-bindings are passed in place of the raw
      // views found under chestView and fl_effect.
      return new LiveGiftBinding((FrameLayout) rootView, avatar, bg, bgVip, binding_chestView,
          combo, comboEffect, flContainer, binding_flEffect, flLuckDraw, imageGift, imageTag,
          textView2, textViewSecond, viewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
