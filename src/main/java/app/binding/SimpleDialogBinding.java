/*
 * Holds typed final references to the title, message, content container, two dividers and the
 * cancel and confirm buttons of the dialog_simple layout, whose root is a ConstraintLayout. Both
 * inflate overloads create the view tree and pass its root to bind. bind resolves the seven child
 * ids in order and builds the binding only when all exist. Because the fields are final, one
 * binding serves exactly one inflated dialog view. A missing id makes binding fail with a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class SimpleDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final MaterialDivider materialDivider2;

  @NonNull
  public final MaterialDivider materialDivider3;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  public SimpleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton confirmButton,
      @NonNull LinearLayout flContent, @NonNull MaterialDivider materialDivider2,
      @NonNull MaterialDivider materialDivider3, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.flContent = flContent;
    this.materialDivider2 = materialDivider2;
    this.materialDivider3 = materialDivider3;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached; a dialog
    // caller then sets getRoot() as its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the dialog root itself. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(LayoutIds.dialog_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookups run from btn_cancel through tv_title. If, for instance, tv_message is missing,
    // the first five succeed, id ends as ViewIds.tv_message, and the break skips tv_title and the
    // constructor.
    missingId: {
      id = ViewIds.btn_cancel;
      // The generic lookup casts to AppCompatButton; a view of another class under btn_cancel
      // throws ClassCastException.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.btn_confirm;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.fl_content;
      // fl_content must be a LinearLayout for the implied cast to succeed.
      LinearLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The divider ids are used in their camelCase form exactly as declared in ViewIds, so both
      // must exist in the layout under these names.
      id = ViewIds.materialDivider2;
      MaterialDivider materialDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider2 == null) {
        break missingId;
      }

      id = ViewIds.materialDivider3;
      MaterialDivider materialDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider3 == null) {
        break missingId;
      }

      id = ViewIds.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SimpleDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          flContent, materialDivider2, materialDivider3, tvMessage, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the id that was not found; it
    // throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
