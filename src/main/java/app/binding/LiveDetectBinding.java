/*
 * Holds typed references to the views of a live-detection screen: a back button, an action image,
 * the camera preview view from the imported alive-detection library, a toolbar, an error text,
 * four step labels and a tip. Either inflate overload builds the tree from the layout resource and
 * passes its root to bind. bind finds the ten children in a fixed order and either constructs the
 * holder or throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nis.alivedetected.NISCameraPreview;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveDetectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final ImageView gifAction;

  /**
   * Typed as the library's preview class, so the view under surface_view must be of that class, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NISCameraPreview surfaceView;

  @NonNull
  public final FrameLayout toolBar;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  @NonNull
  public final TextView tvTip;

  public LiveDetectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull ImageView gifAction,
      @NonNull NISCameraPreview surfaceView, @NonNull FrameLayout toolBar,
      @NonNull AppCompatTextView tvError, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvStep3, @NonNull TextView tvStep4, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.gifAction = gifAction;
    this.surfaceView = surfaceView;
    this.toolBar = toolBar;
    this.tvError = tvError;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDetectBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent: the root is inflated without layout params from any parent and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_live_dectet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDetectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view's id,
    // so later views are never checked and only one missing id can be reported.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.gif_action;
      ImageView gifAction = ViewBindings.findChildViewById(rootView, id);
      if (gifAction == null) {
        break missingId;
      }

      id = ViewIds.surface_view;
      NISCameraPreview surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = ViewIds.tool_bar;
      FrameLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = ViewIds.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Each of the four step labels has its own id and its own check, so removing or renaming any
      // one of them in the layout makes bind throw at that step.
      id = ViewIds.tv_step_1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = ViewIds.tv_step_2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = ViewIds.tv_step_3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = ViewIds.tv_step_4;
      TextView tvStep4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4 == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found, so a root that is not a
      // LinearLayout fails with ClassCastException here.
      return new LiveDetectBinding((LinearLayout) rootView, btnBack, gifAction, surfaceView,
          toolBar, tvError, tvStep1, tvStep2, tvStep3, tvStep4, tvTip);
    }
    // Example: if btn_back, gif_action and surface_view are found but tool_bar is not, id holds
    // ViewIds.tool_bar, and the thrown message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
