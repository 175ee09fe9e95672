/*
 * Holds final references to the nine views of an avatar item layout so callers can reach each one
 * without looking it up again. The static bind method takes a root view that has already been
 * inflated and looks up each required child in a fixed order. It returns a binding with every
 * field filled, or throws with the resource name of the first id it could not find. This class has
 * no inflate method, so the caller must inflate the layout itself and pass its root to bind.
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

import com.dormelor.app.widget.Avatar;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final ImageView fgAvatar;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView tvWin;

  @NonNull
  public final TextView tvWins;

  @NonNull
  public final View vCoin;

  /**
   * Only stores its arguments and runs no lookups or checks, so code that calls it directly must
   * pass views that really belong to rootView.
   */
  public AvatarItemBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar avatar,
      @NonNull ImageView fgAvatar, @NonNull AppCompatImageView giftIcon, @NonNull ImageView ivBg,
      @NonNull TextView nickname, @NonNull TextView tvWin, @NonNull TextView tvWins,
      @NonNull View vCoin) {
    this.root = rootView;
    this.avatar = avatar;
    this.fgAvatar = fgAvatar;
    this.giftIcon = giftIcon;
    this.ivBg = ivBg;
    this.nickname = nickname;
    this.tvWin = tvWin;
    this.tvWins = tvWins;
    this.vCoin = vCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and the return
    // inside it is reached only when all eight lookups succeed. Because id is overwritten just
    // before each lookup, it holds the id that failed. For example, if avatar is found but
    // fg_avatar is not, the message names fg_avatar.
    missingId: {
      id = ViewIds.avatar;
      // findChildViewById searches the views below rootView, not rootView itself. Its result is
      // cast to the declared type, so a view with this id but of another type throws
      // ClassCastException here instead of reaching the error below.
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.fg_avatar;
      ImageView fgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fgAvatar == null) {
        break missingId;
      }

      id = ViewIds.gift_icon;
      AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new AvatarItemBinding((ConstraintLayout) rootView, avatar, fgAvatar, giftIcon, ivBg,
          nickname, tvWin, tvWins, vCoin);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
