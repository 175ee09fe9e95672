/*
 * Binds a freeze record list row: five TextViews under a FrameLayout root, exposed as final
 * fields. inflate creates the row and passes its root to bind, which locates each text view in
 * order and throws a NullPointerException naming the first one it cannot find. After construction
 * the fields never change, so the holder can be kept for the row's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FreezeRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvExtLabel;

  @NonNull
  public final TextView tvExtTime;

  @NonNull
  public final TextView tvFrozenTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvValue;

  public FreezeRecordBinding(@NonNull FrameLayout rootView, @NonNull TextView tvExtLabel,
      @NonNull TextView tvExtTime, @NonNull TextView tvFrozenTime, @NonNull TextView tvStatus,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvExtLabel = tvExtLabel;
    this.tvExtTime = tvExtTime;
    this.tvFrozenTime = tvFrozenTime;
    this.tvStatus = tvStatus;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreezeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the row root, not the parent; attaching
    // happens separately below.
    View root = inflater.inflate(LayoutIds.item_freeze_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreezeRecordBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tv_status is absent, the first three lookups succeed, id is set to
    // ViewIds.tv_status, the fourth search returns null and the break leaves that id for the error
    // message.
    missingId: {
      id = ViewIds.tv_ext_label;
      // The lookup result is cast to TextView at assignment, so a child with this id that is not a
      // TextView throws ClassCastException instead of breaking out.
      TextView tvExtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExtLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_ext_time;
      TextView tvExtTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExtTime == null) {
        break missingId;
      }

      id = ViewIds.tv_frozen_time;
      TextView tvFrozenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFrozenTime == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Only reached when all five children are found; the root must be a FrameLayout.
      return new FreezeRecordBinding((FrameLayout) rootView, tvExtLabel, tvExtTime, tvFrozenTime,
          tvStatus, tvValue);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
