/*
 * Binds the level dialog's layout. inflate creates it, and bind requires one FragmentContainerView
 * under a FrameLayout root, throwing if it is absent. The container is exposed so that a fragment
 * can be placed in it after binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Holds the views of the dialog_my_level layout: the bottom sheet that hosts MyLevelFragment.
 */
public final class MyLevelBottomDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public MyLevelBottomDialogBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLevelBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an inflate with no parent that leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLevelBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The addView below attaches it when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_my_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLevelBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so any failure reports fragment_container.
    missingId: {
      id = ViewIds.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new MyLevelBottomDialogBinding((FrameLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
