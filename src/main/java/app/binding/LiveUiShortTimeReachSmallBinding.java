/*
 * Binds the icon, progress view and count text of a small short-time-reach item under a
 * FrameLayout root. inflate creates the layout and passes its root to bind. bind finds each child
 * once and returns a binding only when all three are present.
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

import com.dormelor.app.widget.RoundImageView;
import com.dormelor.app.widget.ShortTimeReachProgress;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveUiShortTimeReachSmallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from id iv rather than an id matching the field name, so lookups or layout edits must
   * use iv.
   */
  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ShortTimeReachProgress progress;

  @NonNull
  public final TextView tvCount;

  public LiveUiShortTimeReachSmallBinding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull ShortTimeReachProgress progress,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.progress = progress;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveUiShortTimeReachSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached; attachToParent true then
    // adds it and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_live_ui_short_time_reach_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveUiShortTimeReachSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.iv;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ShortTimeReachProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new LiveUiShortTimeReachSmallBinding((FrameLayout) rootView, ivIcon, progress,
          tvCount);
    }
    // For example, if iv and progress are found but tv_count is not, id is ViewIds.tv_count here
    // and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
