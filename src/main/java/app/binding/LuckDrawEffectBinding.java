/*
 * Holds typed references to a FrameLayout-rooted view tree with fourteen required children, two of
 * which are wrapped in their own bindings rather than kept as raw views. There is no inflate here,
 * so callers pass an existing view to bind. bind walks the children in a fixed order, binding each
 * nested subtree as soon as its view is found. It then builds the binding, or throws naming the
 * first missing id.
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

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.NumberTickerView;
import app.res.ViewIds;

public final class LuckDrawEffectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final View bg;

  @NonNull
  public final View bgVip;

  /**
   * Built by ChestRewardBinding.bind during this class's bind, so its fields reach into the
   * chestView subtree.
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
   * Built by GiftEffectBinding.bind from the fl_effect view during bind.
   */
  @NonNull
  public final GiftEffectBinding flEffect;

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
   * Takes the two nested bindings already built, so a direct caller must bind those subtrees
   * first.
   */
  public LuckDrawEffectBinding(@NonNull FrameLayout rootView, @NonNull Avatar avatar,
      @NonNull View bg, @NonNull View bgVip, @NonNull ChestRewardBinding chestView,
      @NonNull NumberTickerView combo, @NonNull ImageView comboEffect,
      @NonNull ConstraintLayout flContainer, @NonNull GiftEffectBinding flEffect,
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

  /**
   * Checks fourteen ids in order. The root is cast to FrameLayout only after every child is found,
   * so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static LuckDrawEffectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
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
      // Fetched as a plain View because its own binding, not this class, decides its type and
      // children.
      View chestView = ViewBindings.findChildViewById(rootView, id);
      if (chestView == null) {
        break missingId;
      }
      // Whatever ChestRewardBinding.bind throws propagates from this call, not from the missing-id
      // throw at the end of this method, and the ids after chestView are then never checked.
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
      // Also fetched as a plain View and handed whole to its own binding.
      View flEffect = ViewBindings.findChildViewById(rootView, id);
      if (flEffect == null) {
        break missingId;
      }
      // Runs only after avatar through fl_container have all been found. Its failures surface here
      // in the same way as chestView's.
      GiftEffectBinding binding_flEffect = GiftEffectBinding.bind(flEffect);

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

      // Passes the nested bindings instead of the raw chestView and fl_effect views, so those
      // fields expose their typed children.
      return new LuckDrawEffectBinding((FrameLayout) rootView, avatar, bg, bgVip, binding_chestView,
          combo, comboEffect, flContainer, binding_flEffect, flLuckDraw, imageGift, imageTag,
          textView2, textViewSecond, viewSwitcher);
    }
    // For example, if combo_effect is absent, avatar, bg, bg_vip, chestView and combo pass, the
    // sixth lookup breaks, and id still holds combo_effect when its name is resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
