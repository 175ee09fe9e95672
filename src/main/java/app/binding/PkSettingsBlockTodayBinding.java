/*
 * Builds typed references for the LayoutIds.fragment_pk_settings_block_today layout. inflate
 * creates the tree detached, optionally adds it to the parent, and passes the root to bind. bind
 * finds btn_back, then wraps the view at empty_view in an EmptyRetryBinding, then finds
 * recycler_view. The first id that finds nothing ends bind with a NullPointerException that names
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for LayoutIds.fragment_pk_settings_block_today with a LinearLayout root. Any other root
 * type makes the cast in bind throw ClassCastException.
 */
public final class PkSettingsBlockTodayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  /**
   * Built from the view at ViewIds.empty_view; the field name differs from the id.
   */
  @NonNull
  public final EmptyRetryBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  public PkSettingsBlockTodayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull EmptyRetryBinding emptyState,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSettingsBlockTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; the parent, if any, only supplies
    // LayoutParams.
    View root = inflater.inflate(LayoutIds.fragment_pk_settings_block_today, parent, false);
    // Attaching needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSettingsBlockTodayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Any exception from EmptyRetryBinding.bind propagates from here, and recycler_view is never
      // looked up.
      EmptyRetryBinding binding_emptyState = EmptyRetryBinding.bind(emptyState);

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PkSettingsBlockTodayBinding((LinearLayout) rootView, backButton, binding_emptyState,
          recyclerView);
    }
    // Reached only through a break, so id is the first id whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
