/*
 * Wraps the single RoundImageView that forms the whole banner item layout, so there are no child
 * views to look up and bind only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dormelor.app.widget.RoundImageView;

import app.res.LayoutIds;

public final class ForyouTopBannerItemBinding implements ViewBinding {
  @NonNull
  public final RoundImageView rootView;

  public ForyouTopBannerItemBinding(@NonNull RoundImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForyouTopBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_part_fragment_main_tab_foryou_top_banner_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForyouTopBannerItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and casting null succeeds, so without this check a null
    // root would slip into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RoundImageView, for example when given
    // another layout's root.
    return new ForyouTopBannerItemBinding((RoundImageView) rootView);
  }
}
