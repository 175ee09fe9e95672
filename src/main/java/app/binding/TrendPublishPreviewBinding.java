/*
 * Binds the activity_trend_publish_preview_select layout: a FrameLayout root with a
 * FragmentContainerView, back and select controls, a header FrameLayout and a ViewPager2. inflate
 * creates the tree, and bind looks up the seven children in a fixed order, building the binding
 * when all are present and otherwise throwing with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding 类，它包含对根视图及其所有具有 ID 的子视图的直接引用。
 */
public final class TrendPublishPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Populated from ViewIds.bottom_selected_media_container_fragment, whose name differs from this
   * field's.
   */
  @NonNull
  public final FragmentContainerView bottomSelectedMediaContainer;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * Despite the btn prefix this is a LinearLayout. btnSelectNum and btnSelectRound are looked up
   * separately from the whole tree, so bind does not require them to be its children.
   */
  @NonNull
  public final LinearLayout btnSelect;

  @NonNull
  public final AppCompatTextView btnSelectNum;

  @NonNull
  public final AppCompatImageView btnSelectRound;

  @NonNull
  public final FrameLayout header;

  /**
   * Bound from ViewIds.viewpager, all lower case, not viewPager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public TrendPublishPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView bottomSelectedMediaContainer,
      @NonNull AppCompatImageView btnBack, @NonNull LinearLayout btnSelect,
      @NonNull AppCompatTextView btnSelectNum, @NonNull AppCompatImageView btnSelectRound,
      @NonNull FrameLayout header, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomSelectedMediaContainer = bottomSelectedMediaContainer;
    this.btnBack = btnBack;
    this.btnSelect = btnSelect;
    this.btnSelectNum = btnSelectNum;
    this.btnSelectRound = btnSelectRound;
    this.header = header;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendPublishPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the root stays detached and its layout attributes are not applied as
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendPublishPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false regardless of the flag, so bind always
    // receives the inflated root itself and never the parent.
    View root = inflater.inflate(LayoutIds.activity_trend_publish_preview_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendPublishPreviewBinding bind(@NonNull View rootView) {
    // 初始化视图
    int id;
    // Each findChildViewById searches the tree under rootView; a null result breaks to the throw
    // with id set to that lookup's id.
    missingId: {
      id = ViewIds.bottom_selected_media_container_fragment;
      // The generic return is cast to FragmentContainerView at this assignment, so a view of
      // another class under this id throws ClassCastException instead of breaking.
      FragmentContainerView bottomSelectedMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectedMediaContainer == null) {
        break missingId;
      }

      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_select;
      LinearLayout btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = ViewIds.btn_select_num;
      AppCompatTextView btnSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectNum == null) {
        break missingId;
      }

      id = ViewIds.btn_select_round;
      AppCompatImageView btnSelectRound = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectRound == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new TrendPublishPreviewBinding((FrameLayout) rootView, bottomSelectedMediaContainer,
          btnBack, btnSelect, btnSelectNum, btnSelectRound, header, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
