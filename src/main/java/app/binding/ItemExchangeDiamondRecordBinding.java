/*
 * Wraps a record row layout with a date selector, a record container, a summary group and four
 * text labels for date, description, an extra value and time. inflate creates the row and
 * delegates to bind, which resolves all seven children in order before it constructs the holder.
 * The fields are final, so a caller sets the row's content through these references without any
 * further lookups.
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

public final class ItemExchangeDiamondRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnDateSelect;

  @NonNull
  public final FrameLayout layoutRecord;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExchangeDesc;

  @NonNull
  public final TextView tvExpands;

  @NonNull
  public final TextView tvTime;

  public ItemExchangeDiamondRecordBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnDateSelect, @NonNull FrameLayout layoutRecord,
      @NonNull LinearLayout layoutSummary, @NonNull TextView tvDate,
      @NonNull TextView tvExchangeDesc, @NonNull TextView tvExpands, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDateSelect = btnDateSelect;
    this.layoutRecord = layoutRecord;
    this.layoutSummary = layoutSummary;
    this.tvDate = tvDate;
    this.tvExchangeDesc = tvExchangeDesc;
    this.tvExpands = tvExpands;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeDiamondRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row root; passing a parent still gives the row
    // layout params from that container.
    View root = inflater.inflate(LayoutIds.item_exchange_diamond_record, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must be non-null here or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeDiamondRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Seven lookups run in order from btn_date_select to tv_time; for example, if the first four
    // succeed and tv_exchange_desc is absent, id holds tv_exchange_desc and the exception names
    // it.
    missingId: {
      id = ViewIds.btn_date_select;
      LinearLayout btnDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnDateSelect == null) {
        break missingId;
      }

      id = ViewIds.layout_record;
      FrameLayout layoutRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecord == null) {
        break missingId;
      }

      id = ViewIds.layout_summary;
      LinearLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_exchange_desc;
      TextView tvExchangeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_expands;
      TextView tvExpands = ViewBindings.findChildViewById(rootView, id);
      if (tvExpands == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A FrameLayout root is required for this cast.
      return new ItemExchangeDiamondRecordBinding((FrameLayout) rootView, btnDateSelect,
          layoutRecord, layoutSummary, tvDate, tvExchangeDesc, tvExpands, tvTime);
    }
    // getResourceName turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
