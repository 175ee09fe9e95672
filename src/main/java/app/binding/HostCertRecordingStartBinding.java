/*
 * Binds the host certification recording start dialog layout to a LinearLayout root and three
 * child views: a start button, a frame container and a message text. Callers use either inflate
 * overload, which creates the tree and hands it to bind, or call bind directly on an existing
 * view. bind checks the three ids in order and throws, naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class HostCertRecordingStartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnStartRecording;

  @NonNull
  public final FrameLayout flLiveStartBeauty;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * The constructor stores the four references as given, without checks.
   */
  public HostCertRecordingStartBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnStartRecording, @NonNull FrameLayout flLiveStartBeauty,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnStartRecording = btnStartRecording;
    this.flLiveStartBeauty = flLiveStartBeauty;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). The root gets no parent LayoutParams and stays
   * detached, so a null parent is never dereferenced on this path.
   */
  @NonNull
  public static HostCertRecordingStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostCertRecordingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the new root, which bind
    // requires.
    View root = inflater.inflate(LayoutIds.dialog_fragment_host_cert_recording_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostCertRecordingStartBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and jumps to the exception below, carrying the
    // failing id in id.
    missingId: {
      id = ViewIds.btn_start_recording;
      AppCompatButton btnStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRecording == null) {
        break missingId;
      }

      id = ViewIds.fl_live_start_beauty;
      FrameLayout flLiveStartBeauty = ViewBindings.findChildViewById(rootView, id);
      if (flLiveStartBeauty == null) {
        break missingId;
      }

      id = ViewIds.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException after all three lookups succeed.
      return new HostCertRecordingStartBinding((LinearLayout) rootView, btnStartRecording,
          flLiveStartBeauty, tvMessage);
    }
    // The message uses the full resource name of id, e.g. the tv_message entry when only that view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
