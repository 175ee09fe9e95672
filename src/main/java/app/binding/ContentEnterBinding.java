/*
 * Holds typed references to a FrameLayout root and three of its descendant views, found by id.
 * Instances come only from bind. bind checks every required id in turn and throws
 * NullPointerException naming the first one that is absent, so a constructed binding never holds
 * null views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ContentEnterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final AppCompatTextView enter;

  public ContentEnterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView content, @NonNull AppCompatTextView enter) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.enter = enter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEnterBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labeled block, it still holds the
    // id that was not found.
    int id;
    missingId: {
      id = ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.tv_enter;
      AppCompatTextView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      // The root is cast, not searched, because findChildViewById looks only below rootView. A
      // root of another type fails here with ClassCastException.
      return new ContentEnterBinding((FrameLayout) rootView, container, content, enter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
