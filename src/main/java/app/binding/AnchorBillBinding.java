/*
 * Inflates the anchor bill screen and holds typed references to its root ConstraintLayout and ten
 * child views: a back button, a date selector, a withdraw button, an empty view, a header, an
 * empty-date selector, two recycler views, a tab layout and a date text. Both inflate overloads
 * end in bind. bind looks up each child by id in a fixed order and builds the binding only once
 * every child is found; otherwise it throws, naming the first absent id. Every field is final and
 * is set once in the constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Empty;

@SuppressWarnings("null")
public final class AnchorBillBinding implements ViewBinding {
  /**
   * The top-level view of the layout. getRoot returns it, and bind gets it by casting the view it
   * was given.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayout btnDateSelect;

  @NonNull
  public final TextView btnToWithdraw;

  @NonNull
  public final Empty emptyView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final LinearLayout layoutEmptyDateSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewTab;

  @NonNull
  public final FrameLayout tabLayout;

  @NonNull
  public final TextView tvDate;

  /**
   * Stores the references as given, with no checks; bind is the path that guarantees none of them
   * is null.
   */
  public AnchorBillBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView btnBack,
      @NonNull LinearLayout btnDateSelect, @NonNull TextView btnToWithdraw,
      @NonNull Empty emptyView, @NonNull FrameLayout header,
      @NonNull LinearLayout layoutEmptyDateSelect, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewTab, @NonNull FrameLayout tabLayout,
      @NonNull TextView tvDate) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnDateSelect = btnDateSelect;
    this.btnToWithdraw = btnToWithdraw;
    this.emptyView = emptyView;
    this.header = header;
    this.layoutEmptyDateSelect = layoutEmptyDateSelect;
    this.recyclerView = recyclerView;
    this.recyclerViewTab = recyclerViewTab;
    this.tabLayout = tabLayout;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  @SuppressWarnings("null")
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AnchorBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, and a given parent still supplies layout params. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(LayoutIds.activity_anchor_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorBillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if btn_back is found but btn_date_select is not, id still holds
    // ViewIds.btn_date_select at the break. The error names that view, and the later lookups never
    // run.
    missingId:
    {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_date_select;
      LinearLayout btnDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnDateSelect == null) {
        break missingId;
      }

      id = ViewIds.btn_to_withdraw;
      TextView btnToWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnToWithdraw == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      Empty emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.layout_empty_date_select;
      LinearLayout layoutEmptyDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyDateSelect == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewTab;
      RecyclerView recyclerViewTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTab == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      FrameLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AnchorBillBinding((ConstraintLayout) rootView, btnBack, btnDateSelect,
          btnToWithdraw, emptyView, header, layoutEmptyDateSelect, recyclerView, recyclerViewTab,
          tabLayout, tvDate);
    }
    // Turns the numeric id into its package:type/entry resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
