/*
 * Binds the views of a gift-win row layout to typed final fields so callers can reach each child
 * without repeated lookups. The static bind method is the only factory: it takes an already
 * inflated root, looks up nine required children in a fixed order, and builds the binding only
 * when every lookup succeeds. If any child is absent it stops at that child and throws, naming its
 * resource, so a partly filled binding is never returned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.dormelor.app.widget.ImageText;

public final class GiftWinItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final ImageText itTimes;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTimes;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView tvWin;

  @NonNull
  public final TextView tvWins;

  @NonNull
  public final View vCoin;

  public GiftWinItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull AppCompatImageView giftIcon, @NonNull ImageText itTimes, @NonNull ImageView ivBg,
      @NonNull ImageView ivTimes, @NonNull TextView nickname, @NonNull TextView tvWin,
      @NonNull TextView tvWins, @NonNull View vCoin) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.giftIcon = giftIcon;
    this.itTimes = itTimes;
    this.ivBg = ivBg;
    this.ivTimes = ivTimes;
    this.nickname = nickname;
    this.tvWin = tvWin;
    this.tvWins = tvWins;
    this.vCoin = vCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so callers attach or reuse that view
    // directly rather than a wrapper.
    return rootView;
  }

  @NonNull
  public static GiftWinItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when the labeled block is left early it names the view
    // that was missing; for example, if avatar and gift_icon are found but it_times is not, the
    // exception reports it_times.
    int id;
    missingId: {
      id = ViewIds.avatar;
      // findChildViewById searches beneath rootView and returns null when no view carries the id;
      // a view found with an incompatible type fails at this assignment with a ClassCastException
      // instead.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.gift_icon;
      AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = ViewIds.it_times;
      ImageText itTimes = ViewBindings.findChildViewById(rootView, id);
      if (itTimes == null) {
        break missingId;
      }

      id = ViewIds.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds.iv_times;
      ImageView ivTimes = ViewBindings.findChildViewById(rootView, id);
      if (ivTimes == null) {
        break missingId;
      }

      id = ViewIds.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = ViewIds.tv_win;
      TextView tvWin = ViewBindings.findChildViewById(rootView, id);
      if (tvWin == null) {
        break missingId;
      }

      id = ViewIds.tv_wins;
      TextView tvWins = ViewBindings.findChildViewById(rootView, id);
      if (tvWins == null) {
        break missingId;
      }

      id = ViewIds.v_coin;
      View vCoin = ViewBindings.findChildViewById(rootView, id);
      if (vCoin == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the cast requires the layout's root
      // element to be a ConstraintLayout.
      return new GiftWinItemBinding((ConstraintLayout) rootView, avatar, giftIcon, itTimes, ivBg,
          ivTimes, nickname, tvWin, tvWins, vCoin);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message; it only runs on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
