/*
 * Binds the count TextView inside a FrameLayout-rooted row, inflating it from
 * LayoutIds.item_gift_panel_select_cnt_row when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * LayoutIds.item_gift_panel_select_cnt_row
 */
public final class GiftPanelSelectCntRowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView count;

  public GiftPanelSelectCntRowBinding(@NonNull FrameLayout rootView, @NonNull TextView count) {
    this.rootView = rootView;
    this.count = count;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelSelectCntRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the inflated row itself, not the parent, reaches bind; the
    // parent is used only for layout parameters.
    View root = inflater.inflate(LayoutIds.item_gift_panel_select_cnt_row, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelSelectCntRowBinding bind(@NonNull View rootView) {
    // With only one child to find, no labeled block is needed: a missing txt_cnt throws at once,
    // naming that id.
    int id = ViewIds.txt_cnt;
    TextView count = ViewBindings.findChildViewById(rootView, id);
    if (count == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or the cast throws.
    return new GiftPanelSelectCntRowBinding((FrameLayout) rootView, count);
  }
}
