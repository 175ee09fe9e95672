/*
 * Holds typed references to the views of the item_part_fragment_live_stream_start_beauty layout: a
 * FrameLayout root with an AppCompatImageView, a plain View and an AppCompatTextView. inflate
 * builds the layout detached, attaches it only on request, and calls bind. bind finds the three
 * children in order and throws naming the first missing id.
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

public final class StartBeautyItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Typed as a plain View, so the lookup accepts any view carrying icon_selected.
   */
  @NonNull
  public final View iconSelected;

  @NonNull
  public final AppCompatTextView text;

  public StartBeautyItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull View iconSelected, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconSelected = iconSelected;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartBeautyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params but returns the item
    // root for bind. attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_part_fragment_live_stream_start_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartBeautyItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run icon, icon_selected, text. For example, a layout lacking icon_selected reports
    // it even if text is also missing.
    missingId: {
      id = ViewIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.icon_selected;
      View iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      id = ViewIds.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast runs only after all three children were found, and a non-FrameLayout root throws
      // ClassCastException.
      return new StartBeautyItemBinding((FrameLayout) rootView, icon, iconSelected, text);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
