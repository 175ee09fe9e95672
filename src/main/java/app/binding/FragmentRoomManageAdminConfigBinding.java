/*
 * Gives typed access to the fragment_room_manage_admin_config layout, whose LinearLayout root
 * holds nine required views. These are a confirm button, a remove control, three FrameLayout rows
 * (ban_words, block, mute), one ImageView for each row, and a title. inflate loads the layout and
 * calls bind. bind resolves every view in a fixed order and passes them to the constructor in that
 * same order. The first missing ID aborts binding with an exception that names it, so a layout
 * change that drops or renames any of the nine IDs fails as soon as this binding is created.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentRoomManageAdminConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * An AppCompatTextView, not a Button subclass, even though it is named as a button.
   */
  @NonNull
  public final AppCompatTextView btnRemove;

  /**
   * fl_ban_words, fl_block and fl_mute each have a matching ImageView below (iv_radio_ban_words,
   * iv_radio_block, iv_radio_mute); the two sets are kept as separate fields.
   */
  @NonNull
  public final FrameLayout flBanWords;

  @NonNull
  public final FrameLayout flBlock;

  @NonNull
  public final FrameLayout flMute;

  @NonNull
  public final ImageView ivRadioBanWords;

  @NonNull
  public final ImageView ivRadioBlock;

  @NonNull
  public final ImageView ivRadioMute;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor parameters follow the field order exactly, so the three FrameLayouts and the
   * three ImageViews must be passed in ban_words, block, mute order.
   */
  public FragmentRoomManageAdminConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatTextView btnRemove,
      @NonNull FrameLayout flBanWords, @NonNull FrameLayout flBlock, @NonNull FrameLayout flMute,
      @NonNull ImageView ivRadioBanWords, @NonNull ImageView ivRadioBlock,
      @NonNull ImageView ivRadioMute, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRemove = btnRemove;
    this.flBanWords = flBanWords;
    this.flBlock = flBlock;
    this.flMute = flMute;
    this.ivRadioBanWords = ivRadioBanWords;
    this.ivRadioBlock = ivRadioBlock;
    this.ivRadioMute = ivRadioMute;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers always state the parent and whether to attach.
   */
  @NonNull
  public static FragmentRoomManageAdminConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; with attachToParent true the root is added by hand
    // below, so parent must not be null then.
    View root = inflater.inflate(LayoutIds.fragment_room_manage_admin_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomManageAdminConfigBinding bind(@NonNull View rootView) {
    // Reassigned before each of the nine lookups, so after a break it holds the first ID not
    // found.
    int id;
    missingId: {
      // Lookup order is btn_confirm, btn_remove, the three rows, the three images, then tv_title;
      // that order decides which ID is reported when several are missing.
      id = ViewIds.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.btn_remove;
      AppCompatTextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = ViewIds.fl_ban_words;
      FrameLayout flBanWords = ViewBindings.findChildViewById(rootView, id);
      if (flBanWords == null) {
        break missingId;
      }

      id = ViewIds.fl_block;
      FrameLayout flBlock = ViewBindings.findChildViewById(rootView, id);
      if (flBlock == null) {
        break missingId;
      }

      id = ViewIds.fl_mute;
      FrameLayout flMute = ViewBindings.findChildViewById(rootView, id);
      if (flMute == null) {
        break missingId;
      }

      id = ViewIds.iv_radio_ban_words;
      ImageView ivRadioBanWords = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioBanWords == null) {
        break missingId;
      }

      id = ViewIds.iv_radio_block;
      ImageView ivRadioBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioBlock == null) {
        break missingId;
      }

      id = ViewIds.iv_radio_mute;
      ImageView ivRadioMute = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioMute == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new FragmentRoomManageAdminConfigBinding((LinearLayout) rootView, btnConfirm, btnRemove,
              flBanWords, flBlock, flMute, ivRadioBanWords, ivRadioBlock, ivRadioMute, tvTitle);
    }
    // For example, if iv_radio_mute is the only missing view, the first seven lookups succeed,
    // tv_title is never searched, and the message names iv_radio_mute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
