/*
 * Binds the activity_search_message_user layout: a FrameLayout root containing an
 * AppCompatImageButton and a FragmentContainerView. Either inflate overload builds the tree and
 * calls bind. bind looks up btn_back and then fragment_container_view, throwing
 * NullPointerException naming the first one missing. Fields are final and set once in the
 * constructor, so a binding always refers to the views it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SearchMessageUserBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public SearchMessageUserBinding2(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton backButton,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMessageUserBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller attaches the root itself,
    // for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMessageUserBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_search_message_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMessageUserBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.fragment_container_view;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; it is not checked by id.
      return new SearchMessageUserBinding2((FrameLayout) rootView, backButton, fragmentContainer);
    }
    // Only reached by a break from the block above, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
