/*
 * Binds the activity_seller_assistant_manage screen, which has a ConstraintLayout root. The root
 * holds back and add buttons with a header, a RecyclerView and an empty-state LinearLayout. Both
 * inflate overloads reduce to bind, which resolves the five children in order. bind throws a
 * NullPointerException naming the first missing id. Every field is required, so a layout without
 * one of these ids, such as empty_view, cannot be bound by this class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class SellerAssistantManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAdd;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * Bound from empty_view as a plain LinearLayout. WithdrawRecordBinding2 reads the same
   * ViewIds.empty_view as an Empty widget, so the view type depends on which layout is bound.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerView recyclerView;

  public SellerAssistantManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAdd, @NonNull AppCompatImageView btnBack,
      @NonNull LinearLayout emptyView, @NonNull FrameLayout header,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerAssistantManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerAssistantManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching gives the root the parent's layout params. The
    // add below happens only on request and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_seller_assistant_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerAssistantManageBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // If btn_add and recycler_view are both missing, the exception names btn_add, because btn_add
    // is looked up first.
    missingId: {
      id = ViewIds.btn_add;
      AppCompatImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException even
      // though all five children were found.
      return new SellerAssistantManageBinding((ConstraintLayout) rootView, btnAdd, btnBack,
          emptyView, header, recyclerView);
    }
    // The message combines the fixed prefix with the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
