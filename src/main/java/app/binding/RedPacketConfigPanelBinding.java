/*
 * Binds the red-packet configuration panel: a LinearLayout root with a FrameLayout, a Material
 * TabLayout, a ViewPager2 and a text view. inflate creates the tree and passes it to bind, which
 * resolves all four children and fails on the first missing one. The binding only collects views;
 * it does not link the TabLayout to the ViewPager2 or supply pages, so the code holding it must do
 * that.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RedPacketConfigPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout lyTabTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 tabViewpager;

  @NonNull
  public final TextView tvRule;

  /**
   * Stores the views without checking them; bind is the path that ensures none is null.
   */
  public RedPacketConfigPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout lyTabTitle, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 tabViewpager, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.lyTabTitle = lyTabTitle;
    this.tabLayout = tabLayout;
    this.tabViewpager = tabViewpager;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketConfigPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params; attaching happens through addView, which fails on
    // a null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_redpacket_config_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketConfigPanelBinding bind(@NonNull View rootView) {
    // Lookups proceed in field order. The exception text comes from getResourceName, so it names
    // the layout ID, such as ly_tab_title, rather than the field.
    FrameLayout lyTabTitle = ViewBindings.findChildViewById(rootView, ViewIds.ly_tab_title);
    if (lyTabTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.ly_tab_title)));
    }
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, ViewIds.tab_layout);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.tab_layout)));
    }
    ViewPager2 tabViewpager = ViewBindings.findChildViewById(rootView, ViewIds.tab_viewpager);
    if (tabViewpager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.tab_viewpager)));
    }
    TextView tvRule = ViewBindings.findChildViewById(rootView, ViewIds.tv_rule);
    if (tvRule == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.tv_rule)));
    }
    // A root that is not a LinearLayout fails this cast after all four children have passed their
    // checks.
    return new RedPacketConfigPanelBinding((LinearLayout) rootView, lyTabTitle, tabLayout,
        tabViewpager, tvRule);
  }
}
