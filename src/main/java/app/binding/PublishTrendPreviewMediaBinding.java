package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import app.res.LayoutIds;
import app.res.ViewIds;

/** Views of fragment_publish_trend_preview_media: a zoomable photo, or a video with its play button. */
public final class PublishTrendPreviewMediaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnVideoPlay;

  @NonNull
  public final PhotoView imgPhotoView;

  @NonNull
  public final FrameLayout videoTypeContentContainer;

  @NonNull
  public final VideoView videoTypeContentContainerVideo;

  public PublishTrendPreviewMediaBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnVideoPlay, @NonNull PhotoView imgPhotoView,
      @NonNull FrameLayout videoTypeContentContainer,
      @NonNull VideoView videoTypeContentContainerVideo) {
    this.rootView = rootView;
    this.btnVideoPlay = btnVideoPlay;
    this.imgPhotoView = imgPhotoView;
    this.videoTypeContentContainer = videoTypeContentContainer;
    this.videoTypeContentContainerVideo = videoTypeContentContainerVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishTrendPreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishTrendPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_publish_trend_preview_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishTrendPreviewMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_video_play;
      FrameLayout btnVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoPlay == null) {
        break missingId;
      }

      id = ViewIds.img_photo_view;
      PhotoView imgPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoView == null) {
        break missingId;
      }

      id = ViewIds.video_type_content_container;
      FrameLayout videoTypeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoTypeContentContainer == null) {
        break missingId;
      }

      id = ViewIds.video_type_content_container_video;
      VideoView videoTypeContentContainerVideo = ViewBindings.findChildViewById(rootView, id);
      if (videoTypeContentContainerVideo == null) {
        break missingId;
      }

      return new PublishTrendPreviewMediaBinding((FrameLayout) rootView, btnVideoPlay,
          imgPhotoView, videoTypeContentContainer, videoTypeContentContainerVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
