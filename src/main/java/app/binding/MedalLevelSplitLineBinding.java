/*
 * Wraps a layout with no child views to look up and exposes only its FrameLayout root; inflate
 * builds the layout, and bind checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.res.LayoutIds;

/**
 * Binding for layout item_medal_detail_modal_level_split_line.
 */
public final class MedalLevelSplitLineBinding implements ViewBinding {
  @NonNull public final FrameLayout root;

  public MedalLevelSplitLineBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MedalLevelSplitLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the parent's layout parameters and leaves attaching to the
    // next step.
    View root = inflater.inflate(LayoutIds.item_medal_detail_modal_level_split_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalLevelSplitLineBinding bind(@NonNull View rootView) {
    // No child lookup is needed, so the only check is for a null root, which is reported with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MedalLevelSplitLineBinding((FrameLayout) rootView);
  }
}
