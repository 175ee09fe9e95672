/*
 * Binds part_fragment_live_stream_start_sticker, a FrameLayout holding an image button, a
 * RecyclerView and a text view whose field is named seekBar. inflate creates the layout and hands
 * the root to bind. bind checks the three children in order and returns a binding once all exist.
 * Otherwise it throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PartFragmentLiveStreamStartStickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageButton btnSetNone;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView seekBar;

  public PartFragmentLiveStreamStartStickerBinding(@NonNull FrameLayout root,
      @NonNull AppCompatImageButton btnSetNone, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView seekBar) {
    this.root = root;
    this.btnSetNone = btnSetNone;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PartFragmentLiveStreamStartStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the FrameLayout root itself while using parent for
    // layout params; attaching afterwards requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.part_fragment_live_stream_start_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartFragmentLiveStreamStartStickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Order is btn_set_none, recycler_view, seek_bar; the first absent one is reported and the
    // rest are skipped.
    missingId: {
      id = ViewIds.btn_set_none;
      AppCompatImageButton btnSetNone = ViewBindings.findChildViewById(rootView, id);
      if (btnSetNone == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The view under seek_bar must be an AppCompatTextView or a subclass; the typed assignment
      // throws ClassCastException for any other class, before the null check runs.
      id = ViewIds.seek_bar;
      AppCompatTextView seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The FrameLayout cast is deferred until all children are found, so a root of another class
      // fails with ClassCastException rather than the missing-view error.
      return new PartFragmentLiveStreamStartStickerBinding((FrameLayout) rootView, btnSetNone,
          recyclerView, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
