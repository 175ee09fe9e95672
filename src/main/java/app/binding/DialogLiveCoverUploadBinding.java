/*
 * Binds the three TextView children of the dialog_live_cover_upload layout to fields, on top of
 * its LinearLayout root. Either inflate overload inflates the layout and calls bind. bind finds
 * btn_album, btn_cancel and btn_new_photo in that order and throws a NullPointerException naming
 * the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class DialogLiveCoverUploadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView albumButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView newPhotoButton;

  public DialogLiveCoverUploadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albumButton, @NonNull TextView cancelButton,
      @NonNull TextView newPhotoButton) {
    this.rootView = rootView;
    this.albumButton = albumButton;
    this.cancelButton = cancelButton;
    this.newPhotoButton = newPhotoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveCoverUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so layout params on the root are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveCoverUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_live_cover_upload, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveCoverUploadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.btn_album;
      TextView albumButton = ViewBindings.findChildViewById(rootView, id);
      if (albumButton == null) {
        break missingId;
      }

      id = ViewIds.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.btn_new_photo;
      TextView newPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (newPhotoButton == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast fails if the root given to
      // bind is not a LinearLayout.
      return new DialogLiveCoverUploadBinding((LinearLayout) rootView, albumButton, cancelButton,
          newPhotoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
