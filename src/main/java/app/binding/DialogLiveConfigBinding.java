/*
 * Exposes the dialog_live_config layout as four switches and four help icons, held in final fields
 * under a LinearLayout root. inflate builds the tree and forwards its root to bind. bind resolves
 * the eight child ids, help icons first and switches after, and throws with the name of the first
 * id it cannot find, so a returned instance has every field set. Each switch is stored next to an
 * image view with a matching name, but this class reads, sets and listens to none of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DialogLiveConfigBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to LinearLayout. A layout whose top element is another
   * type fails at the constructor call.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, which the assignment in bind checks. The view with this id must
   * be that class or a subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivHelpGiftAnimation;

  @NonNull
  public final AppCompatImageView ivHelpJoinAnimation;

  @NonNull
  public final AppCompatImageView ivHelpLuckdrawAnimation;

  @NonNull
  public final AppCompatImageView ivHelpWinAnimation;

  /**
   * Handed over as SwitchCompat. This class never reads or changes the checked state; that is left
   * to whoever holds the binding.
   */
  @NonNull
  public final SwitchCompat switchGiftAnimation;

  @NonNull
  public final SwitchCompat switchJoinAnimation;

  @NonNull
  public final SwitchCompat switchLuckdrawAnimation;

  @NonNull
  public final SwitchCompat switchWinAnimation;

  public DialogLiveConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHelpGiftAnimation,
      @NonNull AppCompatImageView ivHelpJoinAnimation,
      @NonNull AppCompatImageView ivHelpLuckdrawAnimation,
      @NonNull AppCompatImageView ivHelpWinAnimation, @NonNull SwitchCompat switchGiftAnimation,
      @NonNull SwitchCompat switchJoinAnimation, @NonNull SwitchCompat switchLuckdrawAnimation,
      @NonNull SwitchCompat switchWinAnimation) {
    this.rootView = rootView;
    this.ivHelpGiftAnimation = ivHelpGiftAnimation;
    this.ivHelpJoinAnimation = ivHelpJoinAnimation;
    this.ivHelpLuckdrawAnimation = ivHelpLuckdrawAnimation;
    this.ivHelpWinAnimation = ivHelpWinAnimation;
    this.switchGiftAnimation = switchGiftAnimation;
    this.switchJoinAnimation = switchJoinAnimation;
    this.switchLuckdrawAnimation = switchLuckdrawAnimation;
    this.switchWinAnimation = switchWinAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root keeps no LayoutParams from XML and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build LayoutParams. Attaching is done afterwards with addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_live_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Example: if iv_help_win_animation and switch_gift_animation were both absent, the fourth
    // check breaks first, and only iv_help_win_animation is named in the exception.
    missingId: {
      id = ViewIds.iv_help_gift_animation;
      AppCompatImageView ivHelpGiftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpGiftAnimation == null) {
        break missingId;
      }

      id = ViewIds.iv_help_join_animation;
      AppCompatImageView ivHelpJoinAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpJoinAnimation == null) {
        break missingId;
      }

      id = ViewIds.iv_help_luckdraw_animation;
      AppCompatImageView ivHelpLuckdrawAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpLuckdrawAnimation == null) {
        break missingId;
      }

      id = ViewIds.iv_help_win_animation;
      AppCompatImageView ivHelpWinAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpWinAnimation == null) {
        break missingId;
      }

      id = ViewIds.switch_gift_animation;
      SwitchCompat switchGiftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (switchGiftAnimation == null) {
        break missingId;
      }

      id = ViewIds.switch_join_animation;
      SwitchCompat switchJoinAnimation = ViewBindings.findChildViewById(rootView, id);
      if (switchJoinAnimation == null) {
        break missingId;
      }

      id = ViewIds.switch_luckdraw_animation;
      SwitchCompat switchLuckdrawAnimation = ViewBindings.findChildViewById(rootView, id);
      if (switchLuckdrawAnimation == null) {
        break missingId;
      }

      id = ViewIds.switch_win_animation;
      SwitchCompat switchWinAnimation = ViewBindings.findChildViewById(rootView, id);
      if (switchWinAnimation == null) {
        break missingId;
      }

      // Runs only after all eight lookups have returned views.
      return new DialogLiveConfigBinding((LinearLayout) rootView, ivHelpGiftAnimation,
          ivHelpJoinAnimation, ivHelpLuckdrawAnimation, ivHelpWinAnimation, switchGiftAnimation,
          switchJoinAnimation, switchLuckdrawAnimation, switchWinAnimation);
    }
    // Turns the integer id into its readable package:type/name form, so the message points at the
    // exact layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
