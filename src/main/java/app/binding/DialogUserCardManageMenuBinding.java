/*
 * Binds the dialog_user_card_manage_menu layout to final fields: a LinearLayout root holding a
 * message text, five buttons and four FrameLayouts. inflate creates the view tree and hands it to
 * bind. bind looks up the ten children in field order and throws a NullPointerException naming the
 * first absent id, so any instance it returns has every field filled. Four of the buttons share a
 * name stem with one FrameLayout each, while btnCancel has no such counterpart. The class itself
 * gives neither group any behavior.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DialogUserCardManageMenuBinding implements ViewBinding {
  /**
   * Root of the tree, cast from the View given to bind. getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnBlock;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfigAdmin;

  @NonNull
  public final AppCompatButton btnMute;

  @NonNull
  public final AppCompatButton btnSetAdmin;

  /**
   * Looked up separately from btnBlock. bind checks for each id under the root on its own, so both
   * must exist in the layout.
   */
  @NonNull
  public final FrameLayout flBlock;

  @NonNull
  public final FrameLayout flConfigAdmin;

  @NonNull
  public final FrameLayout flMute;

  @NonNull
  public final FrameLayout flSetAdmin;

  @NonNull
  public final AppCompatTextView tvMessage;

  public DialogUserCardManageMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnBlock, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnConfigAdmin, @NonNull AppCompatButton btnMute,
      @NonNull AppCompatButton btnSetAdmin, @NonNull FrameLayout flBlock,
      @NonNull FrameLayout flConfigAdmin, @NonNull FrameLayout flMute,
      @NonNull FrameLayout flSetAdmin, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnBlock = btnBlock;
    this.btnCancel = btnCancel;
    this.btnConfigAdmin = btnConfigAdmin;
    this.btnMute = btnMute;
    this.btnSetAdmin = btnSetAdmin;
    this.flBlock = flBlock;
    this.flConfigAdmin = flConfigAdmin;
    this.flMute = flMute;
    this.flSetAdmin = flSetAdmin;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserCardManageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no LayoutParams from XML and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserCardManageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams. The later addView needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_user_card_manage_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserCardManageMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The checks follow the field order. A layout missing both btn_cancel and fl_block reports
    // btn_cancel, because it is tested first.
    missingId: {
      id = ViewIds.btn_block;
      AppCompatButton btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = ViewIds.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btn_config_admin;
      AppCompatButton btnConfigAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigAdmin == null) {
        break missingId;
      }

      id = ViewIds.btn_mute;
      AppCompatButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = ViewIds.btn_set_admin;
      AppCompatButton btnSetAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAdmin == null) {
        break missingId;
      }

      id = ViewIds.fl_block;
      FrameLayout flBlock = ViewBindings.findChildViewById(rootView, id);
      if (flBlock == null) {
        break missingId;
      }

      id = ViewIds.fl_config_admin;
      FrameLayout flConfigAdmin = ViewBindings.findChildViewById(rootView, id);
      if (flConfigAdmin == null) {
        break missingId;
      }

      id = ViewIds.fl_mute;
      FrameLayout flMute = ViewBindings.findChildViewById(rootView, id);
      if (flMute == null) {
        break missingId;
      }

      id = ViewIds.fl_set_admin;
      FrameLayout flSetAdmin = ViewBindings.findChildViewById(rootView, id);
      if (flSetAdmin == null) {
        break missingId;
      }

      id = ViewIds.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast assumes the layout's top element is a
      // LinearLayout.
      return new DialogUserCardManageMenuBinding((LinearLayout) rootView, btnBlock, btnCancel,
          btnConfigAdmin, btnMute, btnSetAdmin, flBlock, flConfigAdmin, flMute, flSetAdmin,
          tvMessage);
    }
    // getResourceName gives the package:type/name form, so the message identifies the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
