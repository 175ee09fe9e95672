/*
 * Binds the activity_me_page layout: a ConstraintLayout root and the FragmentContainerView with id
 * container_view beneath it. Both inflate overloads end in bind. bind returns a binding only when
 * that container is found and otherwise throws NullPointerException naming the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView containerView;

  public MePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerView) {
    this.rootView = rootView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MePageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses a null parent with no attachment. With no parent, the inflater has no
    // container from which to build layout params for the root, and the caller is left to place
    // the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_me_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.container_view;
      FragmentContainerView containerView = ViewBindings.findChildViewById(rootView, id);
      // A missing container leaves id as container_view, so the exception message names that
      // resource.
      if (containerView == null) {
        break missingId;
      }

      return new MePageBinding((ConstraintLayout) rootView, containerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
