/*
 * Holds typed references to the views of a rounded-corner banner layout: a guideline, an icon, a
 * list, a title text and a bottom view. inflate creates the tree from its layout resource and
 * passes the detached root to bind. bind looks up the five children in a fixed order, exits on the
 * first one not found, and casts the root before building the holder. Several fields carry names
 * other than their view ids, so the id-to-field mapping lives only in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.RoundConstraintLayout;

public final class ForYouTopBannerBinding implements ViewBinding {
  @NonNull
  public final RoundConstraintLayout rootView;

  @NonNull
  public final View guideline;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Bound from the id rv; likewise icon comes from iv, titleText from tv and bottomView from
   * view5, so renaming a field does not change which view it holds.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View bottomView;

  public ForYouTopBannerBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull View guideline, @NonNull AppCompatImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText,
      @NonNull View bottomView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForYouTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below so bind always receives the
    // inflated root. attachToParent true requires a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(LayoutIds.item_part_fragment_main_tab_foryou_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForYouTopBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The check order decides which id is reported: with both iv and tv absent, the block breaks
      // at iv and the message names only that id.
      id = ViewIds.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.iv;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.view5;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The cast requires the root to be a RoundConstraintLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ForYouTopBannerBinding((RoundConstraintLayout) rootView, guideline, icon,
          recyclerView, titleText, bottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
