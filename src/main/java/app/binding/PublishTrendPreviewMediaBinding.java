/*
 * Binds a media preview fragment rooted at a FrameLayout. It holds a PhotoView for images and a
 * video container with a VideoView and a play button frame. inflate builds the tree and delegates
 * to bind, which resolves the four children in order and throws a NullPointerException naming the
 * first id not found. bind requires both the image views and the video views to be present.
 */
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

public final class PublishTrendPreviewMediaBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * playButtonFrame is found under btn_video_play but typed FrameLayout, so that id must name a
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout playButtonFrame;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final FrameLayout videoContainer;

    /**
     * The VideoView is looked up on its own id under rootView; bind does not check that it sits
     * inside videoContainer.
     */
    @NonNull
    public final VideoView videoView;

    public PublishTrendPreviewMediaBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout playButtonFrame, @NonNull PhotoView photoView,
            @NonNull FrameLayout videoContainer, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.playButtonFrame = playButtonFrame;
        this.photoView = photoView;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublishTrendPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. A true attachToParent adds the root below and
        // needs a non-null parent.
        View root = inflater.inflate(app.res.LayoutIds.fragment_publish_trend_preview_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublishTrendPreviewMediaBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = app.res.ViewIds.btn_video_play;
            FrameLayout playButtonFrame = ViewBindings.findChildViewById(rootView, id);
            if (playButtonFrame == null) {
                break missingId;
            }

            id = app.res.ViewIds.img_photo_view;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = app.res.ViewIds.video_type_content_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = app.res.ViewIds.video_type_content_container_video;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new PublishTrendPreviewMediaBinding((FrameLayout) rootView, playButtonFrame,
                    photoView, videoContainer, videoView);
        }
        // For example, if video_type_content_container is absent, btn_video_play and
        // img_photo_view were found and id names the container. The VideoView is then never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
