/*
 * Holds typed references to a close image, a LinearLayout row and a text view inside a
 * ConstraintLayout root inflated from LayoutIds.fragment_host_cert_recording. inflate builds and
 * optionally attaches the tree, then calls bind. bind finds each of the three children and throws
 * a NullPointerException naming the first absent ID, so callers never get a holder with missing
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RecordingBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final LinearLayout llRecording;

  @NonNull
  public final AppCompatTextView tvRecording;

  public RecordingBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull LinearLayout llRecording,
      @NonNull AppCompatTextView tvRecording) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llRecording = llRecording;
    this.tvRecording = tvRecording;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView does so afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_host_cert_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingBarBinding bind(@NonNull View rootView) {
    // Here btn_close must be an AppCompatImageView, while LiveStreamWarningBinding expects a
    // button under the same ID. The generic lookup casts to this declared type and throws
    // ClassCastException on a mismatch.
    AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, ViewIds.btn_close);
    if (btnClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.btn_close)));
    }
    LinearLayout llRecording = ViewBindings.findChildViewById(rootView, ViewIds.ll_recording);
    if (llRecording == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.ll_recording)));
    }
    AppCompatTextView tvRecording = ViewBindings.findChildViewById(rootView, ViewIds.tv_recording);
    if (tvRecording == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.tv_recording)));
    }
    // rootView is cast only after all the children are found, so a root that is not a
    // ConstraintLayout is reported last.
    return new RecordingBarBinding((ConstraintLayout) rootView, btnClose, llRecording,
        tvRecording);
  }
}
