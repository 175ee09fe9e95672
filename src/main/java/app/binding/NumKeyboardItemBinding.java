/*
 * Binds a FrameLayout item holding a delete icon and a number text, both of which must exist.
 * inflate builds the layout and passes it to bind, which finds the two children by ID. It throws a
 * NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class NumKeyboardItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatTextView numberText;

  public NumKeyboardItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView deleteIcon, @NonNull AppCompatTextView numberText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumKeyboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself rather than parent, and bind needs that root
    // to look up the children.
    View root = inflater.inflate(LayoutIds.item_num_keyboard, parent, false);
    if (attachToParent) {
      // A true attachToParent requires parent to be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumKeyboardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The delete icon is checked first, so an item lacking both children reports
      // ViewIds.iv_delete.
      id = ViewIds.iv_delete;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_num;
      AppCompatTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new NumKeyboardItemBinding((FrameLayout) rootView, deleteIcon, numberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
