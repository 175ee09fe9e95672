/*
 * Binds the fragment_login_menu layout: a FrameLayout root holding two FrameLayout entries, two
 * image views, a SurfaceView, a plain View named surfaceViewMask and an agreement text. inflate
 * builds the tree, and bind collects the seven children in declaration order, failing on the first
 * one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding 类，它包含对根视图及其所有具有 ID 的子视图的直接引用。
 */
public final class LoginMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFacebook;

  @NonNull
  public final FrameLayout flGoogle;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final AppCompatImageView ivX;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Typed as plain View, so bind accepts any view class under ViewIds.surfaceViewMask.
   */
  @NonNull
  public final View surfaceViewMask;

  @NonNull
  public final TextView tvAgreement;

  public LoginMenuBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFacebook,
      @NonNull FrameLayout flGoogle, @NonNull AppCompatImageView ivPhone,
      @NonNull AppCompatImageView ivX, @NonNull SurfaceView surfaceView,
      @NonNull View surfaceViewMask, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.flFacebook = flFacebook;
    this.flGoogle = flGoogle;
    this.ivPhone = ivPhone;
    this.ivX = ivX;
    this.surfaceView = surfaceView;
    this.surfaceViewMask = surfaceViewMask;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred, so the root is inflated the same way in both cases. When
    // attachToParent is true, the root is added as the last child of parent, which must then be
    // non-null.
    View root = inflater.inflate(LayoutIds.fragment_login_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMenuBinding bind(@NonNull View rootView) {
    // 初始化视图
    int id;
    // Order matters only for the error: if both fl_facebook and tv_agreement are absent, the
    // exception names fl_facebook because its lookup runs and breaks first.
    missingId: {
      id = ViewIds.fl_facebook;
      FrameLayout flFacebook = ViewBindings.findChildViewById(rootView, id);
      if (flFacebook == null) {
        break missingId;
      }

      id = ViewIds.fl_google;
      FrameLayout flGoogle = ViewBindings.findChildViewById(rootView, id);
      if (flGoogle == null) {
        break missingId;
      }

      id = ViewIds.iv_phone;
      AppCompatImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = ViewIds.iv_x;
      AppCompatImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = ViewIds.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = ViewIds.surfaceViewMask;
      View surfaceViewMask = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewMask == null) {
        break missingId;
      }

      id = ViewIds.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      return new LoginMenuBinding((FrameLayout) rootView, flFacebook, flGoogle, ivPhone, ivX,
          surfaceView, surfaceViewMask, tvAgreement);
    }
    // The message uses the resource name of the failed id, in the package:id/iv_x form, rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
