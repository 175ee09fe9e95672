/*
 * Holds typed references to the views of one inflated layout, so callers reach the back button,
 * date selector, header, list and date label through final fields instead of repeated lookups.
 * Callers either use inflate, which builds the view tree and passes it to bind, or call bind on a
 * tree that already exists. bind resolves every child before it constructs the holder, so an
 * instance built that way never has a null field.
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

public final class ActivityGuildDetailDataByHostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayout btnDateSelect;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final FrameLayout lyDateSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDate;

  /**
   * The constructor stores the views without checking them; only bind verifies that each one
   * exists.
   */
  public ActivityGuildDetailDataByHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull LinearLayout btnDateSelect,
      @NonNull FrameLayout header, @NonNull FrameLayout lyDateSelect,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDateSelect = btnDateSelect;
    this.header = header;
    this.lyDateSelect = lyDateSelect;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuildDetailDataByHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the new root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuildDetailDataByHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind expects; a given parent still supplies the root's layout params.
    View root = inflater.inflate(LayoutIds.activity_guild_detail_data_by_host, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuildDetailDataByHostBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break skips the return and falls through to the throw with id still holding the failed
    // lookup; for example, if btn_back is found but btn_date_select is not, the message names
    // btn_date_select.
    missingId: {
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

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.ly_date_select;
      FrameLayout lyDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (lyDateSelect == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityGuildDetailDataByHostBinding((ConstraintLayout) rootView, btnBack,
          btnDateSelect, header, lyDateSelect, recyclerView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
