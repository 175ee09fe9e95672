/*
 * Builds typed references for the LayoutIds.dialog_set_remark layout. inflate creates the view
 * tree without attaching it, adds it to the parent only when asked, and hands the root to bind.
 * bind looks up nine child views by id in a fixed order and passes them, with the root, to the
 * constructor. The first id that finds no view stops the lookups and becomes a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Typed references to the views of LayoutIds.dialog_set_remark. Every field is filled once by bind
 * and is never null, so callers need no findViewById.
 */
public final class DialogSetRemarkBinding implements ViewBinding {
  /**
   * The same object bind received, already cast to ConstraintLayout; getRoot returns this
   * reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatEditText remarkEdit;

  @NonNull
  public final FrameLayout editLayout;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final MaterialDivider dividerTop;

  @NonNull
  public final MaterialDivider dividerBottom;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView nicknameText;

  public DialogSetRemarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton confirmButton,
      @NonNull AppCompatEditText remarkEdit, @NonNull FrameLayout editLayout,
      @NonNull AppCompatImageView clearIcon, @NonNull MaterialDivider dividerTop,
      @NonNull MaterialDivider dividerBottom, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatTextView nicknameText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.remarkEdit = remarkEdit;
    this.editLayout = editLayout;
    this.clearIcon = clearIcon;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.messageText = messageText;
    this.nicknameText = nicknameText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies LayoutParams, and inflate then
    // returns the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(LayoutIds.dialog_set_remark, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetRemarkBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // If btn_cancel and btn_confirm are found but et_remark is not, the break leaves id equal to
      // ViewIds.et_remark and the remaining ids are never looked up.
      id = ViewIds.btn_cancel;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class at this id throws ClassCastException here instead of the
      // NullPointerException below.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.btn_confirm;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.et_remark;
      AppCompatEditText remarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (remarkEdit == null) {
        break missingId;
      }

      id = ViewIds.fl_et;
      FrameLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = ViewIds.materialDivider2;
      MaterialDivider dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds.materialDivider3;
      MaterialDivider dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ViewIds.tv_message;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. A root that is not a ConstraintLayout still fails
      // at this cast.
      return new DialogSetRemarkBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          remarkEdit, editLayout, clearIcon, dividerTop, dividerBottom, messageText, nicknameText);
    }
    // Reached only through a break, so id names the first view that was not found; getResourceName
    // gives its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind get this at runtime with
    // no declared throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
