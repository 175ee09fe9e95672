/*
 * Holds typed references to a session row layout's root, clickable container, divider and label,
 * built either by inflate or by bind on an existing tree. bind checks the three children in order
 * and throws on the first one not found, so a layout that drops or renames one fails at bind time
 * rather than on later use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.divider.MaterialDivider;

public final class DataCenterSessionDayBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSession;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView tvSessionLabel;

  public DataCenterSessionDayBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSession, @NonNull MaterialDivider divider,
      @NonNull TextView tvSessionLabel) {
    this.rootView = rootView;
    this.btnSession = btnSession;
    this.divider = divider;
    this.tvSessionLabel = tvSessionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataCenterSessionDayBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root parent-derived layout params while still
    // returning the root itself; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(LayoutIds.item_data_center_session_day_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataCenterSessionDayBinding2 bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so the code after this block can report whichever view
    // was missing.
    missingId: {
      id = ViewIds.btn_session;
      LinearLayout btnSession = ViewBindings.findChildViewById(rootView, id);
      if (btnSession == null) {
        break missingId;
      }

      id = ViewIds.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.tv_session_label;
      TextView tvSessionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionLabel == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new DataCenterSessionDayBinding2((LinearLayout) rootView, btnSession, divider,
          tvSessionLabel);
    }
    // If btn_session is absent, the first break fires with id still holding ViewIds.btn_session,
    // so the message carries that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
