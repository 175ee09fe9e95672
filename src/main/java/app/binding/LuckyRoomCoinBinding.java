/*
 * Binds a coin-and-gift widget layout whose root is a FixedSizeFrameLayout. It exposes fifteen
 * child views, among them two NumberFlipTextView counters, a circular progress bar and a
 * floating-text view. There is only bind, no inflate, so the view tree must already be inflated.
 * bind resolves every child in a fixed order and throws on the first missing one, reporting its
 * resource name. Construction happens only after all fifteen are found and the root cast succeeds.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.dormelor.app.common.NumberFlipTextView;
import com.dormelor.app.widget.CircleProgressBar;
import com.dormelor.app.widget.FixedSizeFrameLayout;
import com.dormelor.app.widget.FloatTextAnimationView;

public final class LuckyRoomCoinBinding implements ViewBinding {
  @NonNull
  public final FixedSizeFrameLayout rootView;

  /**
   * Distinct from container, luckyRoomCoinContainer and tvCoinContainer; each is looked up by its
   * own id, so the similar names never share a view.
   */
  @NonNull
  public final FrameLayout coinContainer;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Bound from id cpb_progress, not from an id matching the field name.
   */
  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final FrameLayout flAutoSend;

  /**
   * Bound from id floatTextAnimationView, which differs from the field name.
   */
  @NonNull
  public final FloatTextAnimationView floatTextView;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final LinearLayout luckyRoomCoinContainer;

  /**
   * The lucky_room_ icon and counter share their types with ivCoin and tvCoin but come from
   * separate ids, and bind requires both pairs to be present.
   */
  @NonNull
  public final AppCompatImageView luckyRoomIvCoin;

  @NonNull
  public final NumberFlipTextView luckyRoomTvCoin;

  @NonNull
  public final AppCompatTextView tvAutoSend;

  @NonNull
  public final NumberFlipTextView tvCoin;

  @NonNull
  public final LinearLayout tvCoinContainer;

  @NonNull
  public final AppCompatTextView tvGiftCount;

  /**
   * Parameter order follows the lookup order in bind. With several same-typed neighbours (three
   * FrameLayouts, three AppCompatImageViews, two NumberFlipTextViews, two LinearLayouts, two
   * AppCompatTextViews), a swapped argument still compiles, so keep the two in step.
   */
  public LuckyRoomCoinBinding(@NonNull FixedSizeFrameLayout rootView,
      @NonNull FrameLayout coinContainer, @NonNull ConstraintLayout container,
      @NonNull CircleProgressBar progressBar, @NonNull FrameLayout flAutoSend,
      @NonNull FloatTextAnimationView floatTextView, @NonNull FrameLayout frameLayout5,
      @NonNull AppCompatImageView ivCoin, @NonNull AppCompatImageView ivGift,
      @NonNull LinearLayout luckyRoomCoinContainer, @NonNull AppCompatImageView luckyRoomIvCoin,
      @NonNull NumberFlipTextView luckyRoomTvCoin, @NonNull AppCompatTextView tvAutoSend,
      @NonNull NumberFlipTextView tvCoin, @NonNull LinearLayout tvCoinContainer,
      @NonNull AppCompatTextView tvGiftCount) {
    this.rootView = rootView;
    this.coinContainer = coinContainer;
    this.container = container;
    this.progressBar = progressBar;
    this.flAutoSend = flAutoSend;
    this.floatTextView = floatTextView;
    this.frameLayout5 = frameLayout5;
    this.ivCoin = ivCoin;
    this.ivGift = ivGift;
    this.luckyRoomCoinContainer = luckyRoomCoinContainer;
    this.luckyRoomIvCoin = luckyRoomIvCoin;
    this.luckyRoomTvCoin = luckyRoomTvCoin;
    this.tvAutoSend = tvAutoSend;
    this.tvCoin = tvCoin;
    this.tvCoinContainer = tvCoinContainer;
    this.tvGiftCount = tvGiftCount;
  }

  @Override
  @NonNull
  public FixedSizeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyRoomCoinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // If both iv_gift and tv_coin are absent, the block exits at iv_gift and the message names
      // only that id; supplying it may then expose tv_coin on the next bind.
      id = ViewIds.coin_container;
      FrameLayout coinContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinContainer == null) {
        break missingId;
      }

      id = ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.cpb_progress;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.fl_auto_send;
      FrameLayout flAutoSend = ViewBindings.findChildViewById(rootView, id);
      if (flAutoSend == null) {
        break missingId;
      }

      id = ViewIds.floatTextAnimationView;
      FloatTextAnimationView floatTextView = ViewBindings.findChildViewById(rootView, id);
      if (floatTextView == null) {
        break missingId;
      }

      id = ViewIds.frameLayout5;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = ViewIds.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = ViewIds.iv_gift;
      AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = ViewIds.lucky_room_coin_container;
      LinearLayout luckyRoomCoinContainer = ViewBindings.findChildViewById(rootView, id);
      if (luckyRoomCoinContainer == null) {
        break missingId;
      }

      id = ViewIds.lucky_room_iv_coin;
      AppCompatImageView luckyRoomIvCoin = ViewBindings.findChildViewById(rootView, id);
      if (luckyRoomIvCoin == null) {
        break missingId;
      }

      id = ViewIds.lucky_room_tv_coin;
      NumberFlipTextView luckyRoomTvCoin = ViewBindings.findChildViewById(rootView, id);
      if (luckyRoomTvCoin == null) {
        break missingId;
      }

      id = ViewIds.tv_auto_send;
      AppCompatTextView tvAutoSend = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSend == null) {
        break missingId;
      }

      id = ViewIds.tv_coin;
      NumberFlipTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = ViewIds.tv_coin_container;
      LinearLayout tvCoinContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_gift_count;
      AppCompatTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      // Requires the root to be a FixedSizeFrameLayout; any other root type throws
      // ClassCastException here after all lookups passed.
      return new LuckyRoomCoinBinding((FixedSizeFrameLayout) rootView, coinContainer, container,
          progressBar, flAutoSend, floatTextView, frameLayout5, ivCoin, ivGift, luckyRoomCoinContainer,
          luckyRoomIvCoin, luckyRoomTvCoin, tvAutoSend, tvCoin, tvCoinContainer, tvGiftCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
