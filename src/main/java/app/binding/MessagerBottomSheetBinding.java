/*
 * Gives typed access to a bottom-sheet layout rooted at a LinearLayout, holding a toolbar, its
 * text, a clear control, a search button and a fragment container. inflate produces the view tree
 * and passes its root to bind. bind resolves the five children in order and throws with the
 * resource name of the first missing one, so callers never see a partly filled instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding for {@code fragment_messager_bottom_sheet} */
public final class MessagerBottomSheetBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final AppCompatTextView appCompatTextView;

  @NonNull public final AppCompatImageView clearButton;

  @NonNull public final AppCompatImageButton searchButton;

  @NonNull public final FragmentContainerView fragmentContainer;

  @NonNull public final ConstraintLayout toolbar;

  public MessagerBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView clearButton,
      @NonNull AppCompatImageButton searchButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.clearButton = clearButton;
    this.searchButton = searchButton;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root and not parent. The optional
    // attach is done by hand below, and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_messager_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagerBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so after a break id identifies exactly
    // which required view was absent.
    missingId: {
      id = ViewIds.appCompatTextView9;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      // clearButton is declared as an image view while searchButton is an image button. Each
      // declared type must match the view's class in the layout, or the assignment from the
      // generic lookup throws ClassCastException.
      id = ViewIds.btn_clear;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds.btn_search;
      AppCompatImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = ViewIds.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout.
      return new MessagerBottomSheetBinding((LinearLayout) rootView, appCompatTextView, clearButton,
          searchButton, fragmentContainer, toolbar);
    }
    // Reached only through a break, with id set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
