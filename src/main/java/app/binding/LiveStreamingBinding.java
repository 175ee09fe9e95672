/*
 * Binds the live streaming screen. inflate builds LayoutIds.activity_live_straming and hands the
 * root to bind, which finds two FragmentContainerView children: one held as streamContainer and
 * one as uiContainer. Both are stored next to the ConstraintLayout root. If either container is
 * missing, bind throws a NullPointerException that names that container's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveStreamingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FragmentContainerView streamContainer;

  @NonNull
  public final FragmentContainerView uiContainer;

  public LiveStreamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView streamContainer, @NonNull FragmentContainerView uiContainer) {
    this.root = rootView;
    this.streamContainer = streamContainer;
    this.uiContainer = uiContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not parent. A
    // non-null parent is needed whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_live_straming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    // The stream container is looked up first, so if both are absent the message names
    // live_streaming_stream_container.
    missingId: {
      id = ViewIds.live_streaming_stream_container;
      FragmentContainerView streamContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamContainer == null) {
        break missingId;
      }

      id = ViewIds.live_streaming_ui_container;
      FragmentContainerView uiContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new LiveStreamingBinding((ConstraintLayout) rootView, streamContainer, uiContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
