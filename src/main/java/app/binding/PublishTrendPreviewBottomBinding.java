/*
 * Gives typed access to two buttons and a list in
 * LayoutIds.fragment_publish_trend_preview_bottom_selected_panel. inflate creates the layout and
 * hands its root to bind, which looks up the three children in turn and throws a
 * NullPointerException naming the first missing id. Only when all three are found does it build
 * the holder around the FrameLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PublishTrendPreviewBottomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final RecyclerView recyclerView;

  public PublishTrendPreviewBottomBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatButton btnNext,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnNext = btnNext;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishTrendPreviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind; when
    // attachToParent is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.fragment_publish_trend_preview_bottom_selected_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishTrendPreviewBottomBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run btn_continue, btn_next, recyclerView. If btn_next is absent, btn_continue is
    // found, id becomes ViewIds.btn_next, and the break sends that id to the exception below.
    missingId: {
      id = ViewIds.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = ViewIds.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root given to bind must be a FrameLayout, or this cast throws ClassCastException after
      // all three lookups have succeeded.
      return new PublishTrendPreviewBottomBinding((FrameLayout) rootView, btnContinue, btnNext,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
