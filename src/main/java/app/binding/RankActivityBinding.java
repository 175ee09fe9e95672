/*
 * Gives typed access to a ranking screen's views under a ConstraintLayout root: a back button, a
 * top bar with icon and name, a TabLayout, a FrameLayout tool bar and a ViewPager2. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout unattached,
 * adds it to the parent when asked and hands the root to bind. bind checks the seven children in
 * order and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RankActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final AppCompatImageView topBarIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout toolBar;

  @NonNull
  public final AppCompatTextView topBarName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores the views; topBar and toolBar are containers of different types, LinearLayout and
   * FrameLayout, so mixing them up fails to compile.
   */
  public RankActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull LinearLayout topBar,
      @NonNull AppCompatImageView topBarIcon, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout toolBar, @NonNull AppCompatTextView topBarName,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.topBar = topBar;
    this.topBarIcon = topBarIcon;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.topBarName = topBarName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent-built layout params and the addView
   * branch is never reached.
   */
  @NonNull
  public static RankActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.acitivty_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankActivityBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Several fields differ from their ids: backButton comes from btn_back, topBar from
      // btn_top_bar, topBarIcon from iv_top_bar_icon and topBarName from tv_top_bar_name, so an
      // error names the id, not the field.
      id = ViewIds.btn_back;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.btn_top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds.iv_top_bar_icon;
      AppCompatImageView topBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (topBarIcon == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tool_bar;
      FrameLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = ViewIds.tv_top_bar_name;
      AppCompatTextView topBarName = ViewBindings.findChildViewById(rootView, id);
      if (topBarName == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments follow lookup order; the cast fails with ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new RankActivityBinding((ConstraintLayout) rootView, backButton, topBar, topBarIcon,
          tabLayout, toolBar, topBarName, viewPager);
    }
    // id holds the first failing lookup: a missing tab_layout with the three before it present
    // yields its name, and tool_bar onward are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
