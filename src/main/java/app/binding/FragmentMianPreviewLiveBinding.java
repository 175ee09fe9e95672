/*
 * Wraps a preview layout with a mute checkbox, an end-state image, a LiveStreamLayout and an
 * included panel that gets its own nested binding. bind finds each direct child, then hands the
 * panel's root to ProgressPanelBinding.bind and stores the resulting binding. Every field is
 * filled before the constructor runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.liveStream.LiveStreamLayout;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentMianPreviewLiveBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbMute;

  @NonNull
  public final AppCompatImageView ivLiveEnd;

  @NonNull
  public final LiveStreamLayout liveStreamLayout;

  @NonNull
  public final ProgressPanelBinding pkBar;

  public FragmentMianPreviewLiveBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox cbMute, @NonNull AppCompatImageView ivLiveEnd,
      @NonNull LiveStreamLayout liveStreamLayout, @NonNull ProgressPanelBinding pkBar) {
    this.rootView = rootView;
    this.cbMute = cbMute;
    this.ivLiveEnd = ivLiveEnd;
    this.liveStreamLayout = liveStreamLayout;
    this.pkBar = pkBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMianPreviewLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; it is attached manually
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_mian_preview_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMianPreviewLiveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.cb_mute;
      AppCompatCheckBox cbMute = ViewBindings.findChildViewById(rootView, id);
      if (cbMute == null) {
        break missingId;
      }

      id = ViewIds.iv_live_end;
      AppCompatImageView ivLiveEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveEnd == null) {
        break missingId;
      }

      id = ViewIds.live_stream_layout;
      LiveStreamLayout liveStreamLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamLayout == null) {
        break missingId;
      }

      id = ViewIds.pk_bar;
      // The included panel is fetched as a plain View, because only its root is needed here.
      View pkBar = ViewBindings.findChildViewById(rootView, id);
      if (pkBar == null) {
        break missingId;
      }
      // The panel's own children are resolved by ProgressPanelBinding.bind on that subtree, not by
      // this method's lookups.
      ProgressPanelBinding binding_pkBar = ProgressPanelBinding.bind(pkBar);

      // The cast requires a FrameLayout root; pkBar is stored as the nested binding rather than as
      // the raw view.
      return new FragmentMianPreviewLiveBinding((FrameLayout) rootView, cbMute, ivLiveEnd,
          liveStreamLayout, binding_pkBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
