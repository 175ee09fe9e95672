/*
 * Wraps a view tree that has already been inflated, with a FrameLayout root, and exposes four
 * required child views as final fields. The static bind looks up each child by id in a fixed
 * order. The constructor only stores what bind found. The class has no inflate method, so the
 * caller inflates the layout and passes its root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.CircleProgressBar;
import com.dormelor.app.widget.RoundImageView;
import app.res.ViewIds;

public final class AvatarProgressBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to FrameLayout. getRoot returns this instance.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CircleProgressBar progress;

  @NonNull
  public final AppCompatTextView text;

  public AvatarProgressBinding(@NonNull FrameLayout rootView, @NonNull RoundImageView avatar,
      @NonNull LinearLayout container, @NonNull CircleProgressBar progress,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarProgressBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // If all four lookups succeed, the block returns. Any break skips that return and falls to the
    // throw below, with id holding the id being looked up at that moment.
    missingId: {
      id = ViewIds.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The view found under id ll is stored as the container field.
      id = ViewIds.ll;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.progress;
      CircleProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast needs the root itself to be a FrameLayout. Any other root type throws
      // ClassCastException even when every child is present.
      return new AvatarProgressBinding((FrameLayout) rootView, avatar, container, progress, text);
    }
    // getResourceName turns the numeric id into its package:type/entry text for the message. For
    // example, a missing progress view reports the name of ViewIds.progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
