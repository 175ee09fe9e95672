/*
 * Binds the item_part_fragment_live_stream_start_sticker layout: a FrameLayout root with two
 * AppCompatImageViews, icon and iconSelected, plus a TextView. Its only inflate overload takes a
 * parent and an attach flag, then hands the new tree to bind. bind resolves the three children by
 * ID and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveStreamStickerItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView iconSelected;

  @NonNull
  public final TextView text;

  public LiveStreamStickerItemBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView iconSelected, @NonNull TextView text) {
    this.root = root;
    this.icon = icon;
    this.iconSelected = iconSelected;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveStreamStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a supplied parent only shapes the root's layout params, and
    // attaching happens below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_part_fragment_live_stream_start_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamStickerItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is icon, icon_selected, text; e.g. if icon is present and icon_selected is absent, id
    // keeps icon_selected's value and text is never looked up.
    missingId: {
      id = ViewIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.icon_selected;
      AppCompatImageView iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      id = ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new LiveStreamStickerItemBinding((FrameLayout) rootView, icon, iconSelected, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
