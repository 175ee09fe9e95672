/*
 * Collects seven required children of a FrameLayout-rooted layout: an AppCompatButton, a nested
 * FrameLayout, three ImageViews, a RecyclerView and a TextView. inflate inflates the layout and
 * passes the new root to bind. bind resolves the ids in a fixed order and throws at the first one
 * that is missing, so a caller gets either a fully populated binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for the MoreLiveWatchHistory fragment layout.
 * Provides typed access to all view elements in more_live_watch_history_fragment.xml.
 */
public final class MoreLiveWatchHistoryBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to FrameLayout; a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDeleteCancel;

  public MoreLiveWatchHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull FrameLayout flBottom,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivRadio,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDeleteCancel) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.flBottom = flBottom;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivRadio = ivRadio;
    this.recyclerView = recyclerView;
    this.tvDeleteCancel = tvDeleteCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreLiveWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams; attaching is left to the next
    // step.
    View root = inflater.inflate(LayoutIds.more_live_watch_history_fragment, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreLiveWatchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each lookup that returns null breaks out of this block to the error path, so the constructor
    // runs only when all seven are found.
    missingId: {
      id = ViewIds.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Example: if btn_delete is found but fl_bottom is absent, id equals fl_bottom at the break,
      // so the message names fl_bottom and the five later ids are not tried.
      id = ViewIds.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = ViewIds.iv_radio;
      ImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_delete_cancel;
      TextView tvDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCancel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new MoreLiveWatchHistoryBinding((FrameLayout) rootView, btnDelete, flBottom, ivBack,
          ivDelete, ivRadio, recyclerView, tvDeleteCancel);
    }
    // getResourceName gives the full name of the last id attempted and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
