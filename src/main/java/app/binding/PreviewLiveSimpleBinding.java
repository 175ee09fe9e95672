/*
 * Binds a small live-preview layout: a root FrameLayout holding a mute checkbox and a TextureView.
 * inflate passes the inflated root to bind. bind checks cb_mute before texture_view and throws a
 * NullPointerException naming whichever of the two it fails to find first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PreviewLiveSimpleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbMute;

  @NonNull
  public final TextureView textureView;

  /**
   * Both arguments have different types, so a swapped call would not compile.
   */
  public PreviewLiveSimpleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox cbMute, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.cbMute = cbMute;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewLiveSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name is used as it stands. The parent only lends layout params, and
    // attaching is done afterwards through addView when requested, which then needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_mian_preview_live_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewLiveSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.cb_mute;
      AppCompatCheckBox cbMute = ViewBindings.findChildViewById(rootView, id);
      if (cbMute == null) {
        break missingId;
      }

      id = ViewIds.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new PreviewLiveSimpleBinding((FrameLayout) rootView, cbMute, textureView);
    }
    // Example: if cb_mute exists but texture_view does not, id holds ViewIds.texture_view here,
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
