/*
 * Builds typed references to the views of the live-stream screen layout. inflate builds the tree
 * from its layout resource and passes the root to bind, which finds nine required descendants in a
 * fixed order and builds the binding only if all nine exist. The audio_link view is not kept as a
 * view but wrapped in a nested LinkPanelBinding, so its own children are reached through that
 * binding. A missing view ends bind with an exception naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.NavBarHolder;
import com.dormelor.app.widget.StatusBarHolder;
import com.dormelor.app.widget.liveStream.FlyAnimateImageView;
import com.dormelor.app.widget.liveStream.LiveStreamLayout;

public final class LiveStreamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding rather than a view; its root is the view found under ViewIds.audio_link.
   */
  @NonNull
  public final LinkPanelBinding audioLink;

  @NonNull
  public final FlyAnimateImageView flyAnimateImage;

  @NonNull
  public final ImageView ivRoomId;

  @NonNull
  public final LiveStreamLayout liveStreamLayout;

  @NonNull
  public final NavBarHolder navBarHolder;

  /**
   * Filled from the view with id space2, not from an id that matches the field name.
   */
  @NonNull
  public final StatusBarHolder statusBarHolder;

  @NonNull
  public final Space spaceToolbar;

  @NonNull
  public final AppCompatTextView tvRoomId;

  @NonNull
  public final TextView tvTestLive;

  public LiveStreamBinding(@NonNull ConstraintLayout rootView, @NonNull LinkPanelBinding audioLink,
      @NonNull FlyAnimateImageView flyAnimateImage, @NonNull ImageView ivRoomId,
      @NonNull LiveStreamLayout liveStreamLayout, @NonNull NavBarHolder navBarHolder,
      @NonNull StatusBarHolder statusBarHolder, @NonNull Space spaceToolbar,
      @NonNull AppCompatTextView tvRoomId, @NonNull TextView tvTestLive) {
    this.rootView = rootView;
    this.audioLink = audioLink;
    this.flyAnimateImage = flyAnimateImage;
    this.ivRoomId = ivRoomId;
    this.liveStreamLayout = liveStreamLayout;
    this.navBarHolder = navBarHolder;
    this.statusBarHolder = statusBarHolder;
    this.spaceToolbar = spaceToolbar;
    this.tvRoomId = tvRoomId;
    this.tvTestLive = tvTestLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach pattern: parent only supplies layout parameters during inflation,
    // and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_live_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamBinding bind(@NonNull View rootView) {
    // Records the current lookup so the exception after the block can name the failed id.
    int id;
    missingId: {
      id = ViewIds.audio_link;
      // Found as a plain View and handed to LinkPanelBinding.bind, which builds the nested binding
      // from it. This runs before the remaining lookups, so the panel is resolved first.
      View audioLink = ViewBindings.findChildViewById(rootView, id);
      if (audioLink == null) {
        break missingId;
      }
      LinkPanelBinding binding_audioLink = LinkPanelBinding.bind(audioLink);

      id = ViewIds.fly_animate_image_view;
      FlyAnimateImageView flyAnimateImage = ViewBindings.findChildViewById(rootView, id);
      if (flyAnimateImage == null) {
        break missingId;
      }

      id = ViewIds.ivRoomId;
      ImageView ivRoomId = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomId == null) {
        break missingId;
      }

      id = ViewIds.live_stream_layout;
      LiveStreamLayout liveStreamLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamLayout == null) {
        break missingId;
      }

      id = ViewIds.nav_bar_holder;
      NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (navBarHolder == null) {
        break missingId;
      }

      id = ViewIds.space2;
      StatusBarHolder statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = ViewIds.space_toolbar;
      Space spaceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (spaceToolbar == null) {
        break missingId;
      }

      id = ViewIds.tvRoomId;
      AppCompatTextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = ViewIds.tv_test_live;
      TextView tvTestLive = ViewBindings.findChildViewById(rootView, id);
      if (tvTestLive == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, after all lookups have passed.
      return new LiveStreamBinding((ConstraintLayout) rootView, binding_audioLink, flyAnimateImage,
          ivRoomId, liveStreamLayout, navBarHolder, statusBarHolder, spaceToolbar, tvRoomId,
          tvTestLive);
    }
    // Only the first missing view in lookup order is named. For example, if both ivRoomId and
    // tvRoomId are absent, the message reports ivRoomId, because its lookup comes first and ends
    // the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
