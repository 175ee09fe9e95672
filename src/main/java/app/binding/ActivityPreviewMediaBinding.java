/*
 * Keeps typed references to the views of the activity_preview_media layout, so callers look them
 * up once rather than on each use. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each required child by id and builds the instance, or throws naming the first
 * id it cannot find. The fields are final and set only in the constructor, so a binding stays tied
 * to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ActivityPreviewMediaBinding implements ViewBinding {
  /**
   * bind casts the view it is given to FrameLayout, so the layout's root must be a FrameLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityPreviewMediaBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull FrameLayout header,
      @NonNull AppCompatTextView progressText, @NonNull View backgroundView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.header = header;
    this.progressText = progressText;
    this.backgroundView = backgroundView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params; the attach happens
    // below through addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_preview_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.tv_progress;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = ViewIds.v_backkground;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ViewIds.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPreviewMediaBinding((FrameLayout) rootView, backButton, header,
          progressText, backgroundView, viewPager);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // gives it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
