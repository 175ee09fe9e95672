/*
 * Holds typed references to the views of the dialog_adm_ratio layout: inflate creates the layout
 * and passes its root to bind, which finds each required child by id and builds the instance, or
 * throws naming the first id not found. Every reference is final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AdmRatioDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnGotIt;

  @NonNull
  public final AppCompatImageView ivRatio;

  @NonNull
  public final TextView tvTitle;

  public AdmRatioDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnGotIt, @NonNull AppCompatImageView ivRatio,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.ivRatio = ivRatio;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmRatioDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and is not attached; the
    // caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmRatioDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; a non-null parent only supplies layout
    // params, and attaching is done below.
    View root = inflater.inflate(LayoutIds.dialog_adm_ratio, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmRatioDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = ViewIds.btn_got_it;
      AppCompatTextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = ViewIds.iv_ratio;
      AppCompatImageView ivRatio = ViewBindings.findChildViewById(rootView, id);
      if (ivRatio == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AdmRatioDialogBinding((LinearLayout) rootView, btnGotIt, ivRatio, tvTitle);
    }
    // id still holds the last id tried: if btn_got_it is found but iv_ratio is not, the message
    // names iv_ratio's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
