/*
 * Binds the three required children of a banner section layout, a BannerIndicator, a FrameLayout
 * container and a RecyclerView, to final fields. inflate builds the layout from its layout id and
 * passes the root to bind. bind looks up each child in a fixed order and either returns the
 * binding or throws with the name of the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.BannerIndicator;

public final class BannerSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BannerIndicator bannerIndicator;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  public BannerSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerIndicator bannerIndicator, @NonNull FrameLayout bannerContainer,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerContainer = bannerContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BannerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false still lets a non-null parent supply the root's
    // layout params. Attaching is left to the explicit addView, so the root joins parent only when
    // attachToParent is true. Unlike the other bindings, this class has no overload without a
    // parent.
    View root = inflater.inflate(LayoutIds.part_fragment_main_tab_hot_list_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups stop at the first null, and id then holds that id, so each call reports at most
    // one missing view.
    missingId: {
      id = ViewIds.bannerIndicator;
      BannerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      // The field is named bannerContainer while its id is constraintLayout_banner, but the
      // declared type is FrameLayout. If the view with this id is not a FrameLayout, the
      // assignment throws ClassCastException.
      id = ViewIds.constraintLayout_banner;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = ViewIds.recyclerView_banner;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new BannerSectionBinding((ConstraintLayout) rootView, bannerIndicator, bannerContainer,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
