/*
 * Gives typed access to the PK record layout: a LinearLayout root with a back image button, a
 * RecyclerView, and an empty view that is itself wrapped in an EmptyRetryBinding. inflate builds
 * the tree from LayoutIds.fragment_pk_record and passes it to bind. bind finds the three children
 * in order, binding the empty view as a nested binding before checking the RecyclerView, and
 * throws with the first missing id's resource name.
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

public final class PkRecordBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  /**
   * Holds the nested binding rather than the raw view, so callers reach the empty layout's own
   * children through it.
   */
  @NonNull
  public final EmptyRetryBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  public PkRecordBinding2(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull EmptyRetryBinding emptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRecordBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root that bind needs; with true
    // it would be the parent.
    View root = inflater.inflate(LayoutIds.fragment_pk_record, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkRecordBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      // Found as a plain View, because it is passed on to EmptyRetryBinding.bind rather than
      // stored directly.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before recycler_view is looked up, so any failure inside the nested bind happens
      // before that check.
      EmptyRetryBinding emptyViewBinding = EmptyRetryBinding.bind(emptyView);

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new PkRecordBinding2((LinearLayout) rootView, backButton, emptyViewBinding,
          recyclerView);
    }
    // id holds the id of whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
