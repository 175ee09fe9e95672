package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for LayoutIds.fragment_messager_list. The root must be a FrameLayout or the cast in bind
 * fails.
 */
public final class FragmentMessagerListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EmptyStateBinding emptyView;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentMessagerListBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyStateBinding emptyView, @NonNull AppCompatImageView ivLoading,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivLoading = ivLoading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_messager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagerListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.empty_view;
      // The view at ViewIds.empty_view ends up in the emptyView field as a EmptyStateBinding.
      // Code that wants that id goes through emptyView.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Checking the nested layout's views is left to EmptyStateBinding.bind. Anything thrown
      // there propagates from this call rather than from the message below.
      EmptyStateBinding binding_emptyView = EmptyStateBinding.bind(emptyView);

      id = ViewIds.iv_loading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMessagerListBinding((FrameLayout) rootView, binding_emptyView, ivLoading,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
