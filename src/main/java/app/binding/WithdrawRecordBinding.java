/*
 * Binds one withdraw record item: a FrameLayout root, two LinearLayouts, a nested FrameLayout and
 * five TextViews. inflate builds the item, and bind resolves all eight children by id in a fixed
 * order. bind stops at the first absent view and throws a NullPointerException carrying its
 * resource name. A returned binding has every field set and non-null, and because the fields are
 * final they keep pointing at the views that were found.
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

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WithdrawRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout dateSelect;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView expands;

  @NonNull
  public final FrameLayout recordLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout summary;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Constructor order is dateSelect, recordLayout, summary, then the five text views. This matches
   * the lookup order in bind rather than the field declaration order, so positional callers must
   * follow it.
   */
  public WithdrawRecordBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dateSelect,
      @NonNull FrameLayout recordLayout, @NonNull LinearLayout summary, @NonNull TextView date,
      @NonNull TextView expands, @NonNull TextView status, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dateSelect = dateSelect;
    this.recordLayout = recordLayout;
    this.summary = summary;
    this.date = date;
    this.expands = expands;
    this.status = status;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // inflater itself never attaches the item.
    View root = inflater.inflate(LayoutIds.item_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawRecordBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here so the failure path can name it.
    int id;
    missingId: {
      id = ViewIds.btn_date_select;
      LinearLayout dateSelect = ViewBindings.findChildViewById(rootView, id);
      if (dateSelect == null) {
        break missingId;
      }

      id = ViewIds.layout_record;
      FrameLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = ViewIds.layout_summary;
      LinearLayout summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ViewIds.tv_expands;
      TextView expands = ViewBindings.findChildViewById(rootView, id);
      if (expands == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // tv_title is the last lookup, so it is reported only when all seven earlier views were
      // found.
      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the item layout's root is not a
      // FrameLayout.
      return new WithdrawRecordBinding((FrameLayout) rootView, dateSelect, recordLayout, summary,
          date, expands, status, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
