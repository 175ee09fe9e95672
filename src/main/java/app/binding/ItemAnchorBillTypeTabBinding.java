/*
 * Wraps a tab item made of a name label and an underline image inside a FrameLayout root, for use
 * where many such items are inflated into a parent. bind checks both children before building the
 * holder.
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

public final class ItemAnchorBillTypeTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBottomLine;

  @NonNull
  public final AppCompatTextView tvName;

  public ItemAnchorBillTypeTabBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBottomLine, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivBottomLine = ivBottomLine;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorBillTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item's own root; a given parent only shapes its layout
    // params, and addView below requires that parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_anchor_bill_type_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorBillTypeTabBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Only two lookups run here: a missing iv_bottom_line is reported before tv_name is ever
    // checked.
    missingId: {
      id = ViewIds.iv_bottom_line;
      AppCompatImageView ivBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the item root to be a FrameLayout.
      return new ItemAnchorBillTypeTabBinding((FrameLayout) rootView, ivBottomLine, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
