/*
 * Binds the activity_identity_cert layout: a root ConstraintLayout with a back AppCompatImageView,
 * a FragmentContainerView and a FrameLayout header. Both inflate overloads funnel into bind, which
 * resolves the three children in a fixed order and throws a NullPointerException naming the first
 * absent ID, so every field of a constructed binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class IdentityCertActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final FrameLayout header;

  public IdentityCertActivityBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView btnBack, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull FrameLayout header) {
    this.root = root;
    this.btnBack = btnBack;
    this.fragmentContainerView = fragmentContainerView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IdentityCertActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached for the caller to
    // set as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityCertActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the parent provide layout params
    // without attaching during inflation; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_identity_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentityCertActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_back, fragment_container_view, header; whichever fails first stops the block
    // with id still set to it, and later IDs are not checked.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new IdentityCertActivityBinding((ConstraintLayout) rootView, btnBack,
          fragmentContainerView, header);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
