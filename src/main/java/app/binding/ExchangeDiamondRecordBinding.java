/*
 * Gives typed access to the views of a record screen rooted in a ConstraintLayout, which has back
 * and delete controls, date selectors, an empty-state view and a RecyclerView. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up all eight children by id
 * and creates the binding only when every one is found; otherwise it throws, naming the first
 * missing id.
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

import com.dormelor.app.widget.Empty;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ExchangeDiamondRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayout btnDateSelect;

  @NonNull
  public final TextView btnDelCancel;

  @NonNull
  public final Empty emptyView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final LinearLayout layoutEmptyDateSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDate;

  public ExchangeDiamondRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull LinearLayout btnDateSelect,
      @NonNull TextView btnDelCancel, @NonNull Empty emptyView, @NonNull FrameLayout header,
      @NonNull LinearLayout layoutEmptyDateSelect, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDateSelect = btnDateSelect;
    this.btnDelCancel = btnDelCancel;
    this.emptyView = emptyView;
    this.header = header;
    this.layoutEmptyDateSelect = layoutEmptyDateSelect;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeDiamondRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a parent, and the
    // caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeDiamondRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root and the addView below does the attaching. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(LayoutIds.activity_exchange_diamond_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeDiamondRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each id is set before its lookup, so a break leaves id naming the view not found. If both
      // btn_back and tv_date are absent, the message names btn_back, because lookups run in this
      // order.
      id = ViewIds.btn_back;
      // findChildViewById returns null, rather than throwing, when no view under rootView has this
      // id.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_date_select;
      LinearLayout btnDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnDateSelect == null) {
        break missingId;
      }

      id = ViewIds.btn_del_cancel;
      TextView btnDelCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDelCancel == null) {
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

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ExchangeDiamondRecordBinding((ConstraintLayout) rootView, btnBack, btnDateSelect,
          btnDelCancel, emptyView, header, layoutEmptyDateSelect, recyclerView, tvDate);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers are not forced to
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
