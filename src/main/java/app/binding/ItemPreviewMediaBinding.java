/*
 * Wraps the item_preview_media layout, whose root is a drag-to-dismiss frame holding a single
 * PhotoView. inflate builds the layout and bind checks for the one child by id. bind then returns
 * a binding exposing both views, or throws with the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.dormelor.app.widget.DragDismissFrameLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemPreviewMediaBinding implements ViewBinding {
  @NonNull
  public final DragDismissFrameLayout root;

  @NonNull
  public final PhotoView photoView;

  public ItemPreviewMediaBinding(@NonNull DragDismissFrameLayout root,
      @NonNull PhotoView photoView) {
    this.root = root;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public DragDismissFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value while still using parent for
    // layout params; attachToParent then adds it manually and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_preview_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // With only one lookup, a failure here always reports img_photo_view.
    missingId: {
      id = ViewIds.img_photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root is cast only after the photo view is found, so a root of another class throws
      // ClassCastException instead of the missing-view error.
      return new ItemPreviewMediaBinding((DragDismissFrameLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
