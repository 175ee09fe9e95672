/*
 * Binds a FrameLayout-rooted layout with an inner FrameLayout, two image views and three text
 * views, exposing each as a typed final field. inflate creates the view tree and hands the root to
 * bind. bind resolves six ids among the root's descendants, in the order they appear below, and
 * builds the binding only after all are found.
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

public final class DescCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout descLayout;

  @NonNull
  public final AppCompatImageView imgCover;

  @NonNull
  public final AppCompatImageView ivVisibleStatus;

  @NonNull
  public final AppCompatTextView textCount;

  @NonNull
  public final AppCompatTextView textDesc;

  @NonNull
  public final AppCompatTextView topTag;

  /**
   * Three parameters share the AppCompatTextView type and two share AppCompatImageView, so
   * swapping any of them still compiles; pass them in this declared order.
   */
  public DescCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout descLayout,
      @NonNull AppCompatImageView imgCover, @NonNull AppCompatImageView ivVisibleStatus,
      @NonNull AppCompatTextView textCount, @NonNull AppCompatTextView textDesc,
      @NonNull AppCompatTextView topTag) {
    this.rootView = rootView;
    this.descLayout = descLayout;
    this.imgCover = imgCover;
    this.ivVisibleStatus = ivVisibleStatus;
    this.textCount = textCount;
    this.textDesc = textDesc;
    this.topTag = topTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps inflation the same in both cases;
    // parent is required only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_me_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run in a fixed order and stop at the first null, so only one missing view is
    // reported even when several are absent. Reordering them changes which id the message names.
    missingId: {
      id = ViewIds.desc_layout;
      FrameLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = ViewIds.img_cover;
      AppCompatImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = ViewIds.iv_visible_status;
      AppCompatImageView ivVisibleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVisibleStatus == null) {
        break missingId;
      }

      id = ViewIds.text_count;
      AppCompatTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = ViewIds.text_desc;
      AppCompatTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = ViewIds.top_tag;
      AppCompatTextView topTag = ViewBindings.findChildViewById(rootView, id);
      if (topTag == null) {
        break missingId;
      }

      return new DescCardBinding((FrameLayout) rootView, descLayout, imgCover, ivVisibleStatus,
          textCount, textDesc, topTag);
    }
    // The name comes from the id left by the failed step. For example, it is the text_count id
    // when desc_layout, img_cover and iv_visible_status were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
