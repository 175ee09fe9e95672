/*
 * Wraps a player layout made of a cover image, a frame and a TextureView inside a ConstraintLayout
 * root. inflate builds the tree and bind confirms all three children before returning the holder.
 * A caller that already holds the inflated root can call bind directly and skip inflation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentLiveNextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final FrameLayout playerFrame;

  @NonNull
  public final TextureView textureView;

  public FragmentLiveNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cover, @NonNull FrameLayout playerFrame,
      @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.cover = cover;
    this.playerFrame = playerFrame;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; it is added below only when
    // attachToParent asks for it, and then it must be non-null.
    View root = inflater.inflate(LayoutIds.fragment_live_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveNextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Three lookups run in this order; for example, if cover and player_frame exist but
    // texture_view does not, id ends as texture_view and that name appears in the message.
    missingId: {
      id = ViewIds.cover;
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.player_frame;
      FrameLayout playerFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerFrame == null) {
        break missingId;
      }

      id = ViewIds.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast to succeed.
      return new FragmentLiveNextBinding((ConstraintLayout) rootView, cover, playerFrame,
          textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
