/*
 * Maps the warning layout onto a holder that exposes its close button, timeout container and three
 * text views, with a LinearLayout as root. A one-argument inflate serves callers that have no
 * parent and forwards to the three-argument form. That form inflates the tree, optionally attaches
 * it, and hands it to bind. bind checks every required child before the constructor runs, so a
 * returned instance never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveStreamWarningBinding implements ViewBinding {
  /**
   * Unlike the other bindings, the root is stored under the name root rather than rootView;
   * getRoot() returns this field.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final LinearLayout containerTimeout;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTimeout;

  @NonNull
  public final AppCompatTextView tvTitle;

  public LiveStreamWarningBinding(@NonNull LinearLayout root, @NonNull AppCompatButton btnClose,
      @NonNull LinearLayout containerTimeout, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTimeout, @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.btnClose = btnClose;
    this.containerTimeout = containerTimeout;
    this.tvContent = tvContent;
    this.tvTimeout = tvTimeout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveStreamWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root. Because attachToParent
    // is false, addView is never reached with the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching always happens through addView below, never through the inflater. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_live_stream_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamWarningBinding bind(@NonNull View rootView) {
    // btn_close is an image view in RecordingBarBinding, but here the lookup casts to
    // AppCompatButton. If this layout's view under that ID is not one, the lookup throws
    // ClassCastException.
    AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, ViewIds.btn_close);
    if (btnClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.btn_close)));
    }
    // Each remaining lookup follows the same pattern. The exception names the first absent ID
    // through getResourceName, not the Java field name.
    LinearLayout containerTimeout = ViewBindings.findChildViewById(rootView, ViewIds.container_timeout);
    if (containerTimeout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.container_timeout)));
    }
    AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, ViewIds.tv_content);
    if (tvContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.tv_content)));
    }
    AppCompatTextView tvTimeout = ViewBindings.findChildViewById(rootView, ViewIds.tv_timeout);
    if (tvTimeout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.tv_timeout)));
    }
    AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, ViewIds.tv_title);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.tv_title)));
    }
    // The cast of rootView comes last, so a wrong root class is reported only after all five
    // children have been found.
    return new LiveStreamWarningBinding((LinearLayout) rootView, btnClose, containerTimeout,
        tvContent, tvTimeout, tvTitle);
  }
}
