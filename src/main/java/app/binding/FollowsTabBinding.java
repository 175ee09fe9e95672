/*
 * Holds typed references to the root and nine child views of LayoutIds.fragment_main_tab_follows.
 * The three-argument inflate is the only factory that builds the tree, and it hands the result to
 * bind, which finds every child by id and then calls the constructor. bind returns only after all
 * nine lookups succeed, so every field is non-null once an instance exists. A layout that lacks
 * one of the ids makes bind throw an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.ExpandableLayout;

/**
 * ViewBinding class for the {@code fragment_main_tab_follows} layout.
 */
public final class FollowsTabBinding implements ViewBinding {
  /**
   * The layout's top element, cast from the view given to bind; a root of any other type fails
   * that cast with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView btnExpand;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatTextView emptyViewDesc;

  @NonNull
  public final AppCompatTextView emptyViewTitle;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final FrameLayout flBtnExpand;

  @NonNull
  public final FrameLayout flEmptyView;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns the views as given without checking them; bind is the path that ensures each one
   * exists.
   */
  public FollowsTabBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView btnExpand, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatTextView emptyViewDesc, @NonNull AppCompatTextView emptyViewTitle,
      @NonNull ExpandableLayout expandableLayout, @NonNull FrameLayout flBtnExpand,
      @NonNull FrameLayout flEmptyView, @NonNull RecyclerView topRecyclerView,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.btnExpand = btnExpand;
    this.btnLogin = btnLogin;
    this.emptyViewDesc = emptyViewDesc;
    this.emptyViewTitle = emptyViewTitle;
    this.expandableLayout = expandableLayout;
    this.flBtnExpand = flBtnExpand;
    this.flEmptyView = flEmptyView;
    this.topRecyclerView = topRecyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FollowsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is passed only so the root gets layout params that match it;
    // attaching is not left to the inflater and is done by addView below.
    View root = inflater.inflate(LayoutIds.fragment_main_tab_follows, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, since addView runs on
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowsTabBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the missing view; lookups run in
    // written order, so if both empty_view_title and viewPager were absent, empty_view_title would
    // be reported.
    missingId: {
      id = ViewIds.btn_expand;
      AppCompatTextView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = ViewIds.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = ViewIds.empty_view_desc;
      AppCompatTextView emptyViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewDesc == null) {
        break missingId;
      }

      id = ViewIds.empty_view_title;
      AppCompatTextView emptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitle == null) {
        break missingId;
      }

      id = ViewIds.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_btn_expand;
      FrameLayout flBtnExpand = ViewBindings.findChildViewById(rootView, id);
      if (flBtnExpand == null) {
        break missingId;
      }

      id = ViewIds.fl_empty_view;
      FrameLayout flEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyView == null) {
        break missingId;
      }

      id = ViewIds.top_recycler_view;
      RecyclerView topRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FollowsTabBinding((ConstraintLayout) rootView, btnExpand, btnLogin,
          emptyViewDesc, emptyViewTitle, expandableLayout, flBtnExpand, flEmptyView,
          topRecyclerView, viewPager);
    }
    // The failing int id becomes its resource name for the exception text; the local String can
    // reuse the label's name because labels have a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
