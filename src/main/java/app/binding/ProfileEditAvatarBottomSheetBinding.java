/*
 * Binds the fragment_profile_edit_avatar_bottom_sheet layout: a LinearLayout root holding four
 * TextViews. Two inflate overloads build the tree, the shorter one with no parent and no
 * attaching, and both end in bind. bind finds the four TextViews in order and throws naming the
 * first missing id; otherwise it returns a binding whose final fields stay tied to that tree.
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

public final class ProfileEditAvatarBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain TextView; the view with this id must be a TextView or subclass for bind to
   * succeed.
   */
  @NonNull
  public final TextView btnAlbum;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView btnNewPhoto;

  /**
   * Stores the views without checks; bind verifies that each exists.
   */
  public ProfileEditAvatarBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAlbum, @NonNull TextView btnCancel, @NonNull TextView btnDetail,
      @NonNull TextView btnNewPhoto) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.btnCancel = btnCancel;
    this.btnDetail = btnDetail;
    this.btnNewPhoto = btnNewPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditAvatarBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditAvatarBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the call returns the layout root that bind needs.
    View root = inflater.inflate(LayoutIds.fragment_profile_edit_avatar_bottom_sheet, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditAvatarBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the exception below can name the missing view.
    int id;
    missingId: {
      id = ViewIds.btn_album;
      // findChildViewById searches below rootView and skips rootView itself.
      TextView btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = ViewIds.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btn_detail;
      TextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = ViewIds.btn_new_photo;
      TextView btnNewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPhoto == null) {
        break missingId;
      }

      // All four locals are non-null; the cast needs a LinearLayout root.
      return new ProfileEditAvatarBottomSheetBinding((LinearLayout) rootView, btnAlbum, btnCancel,
          btnDetail, btnNewPhoto);
    }
    // Reached only by a break; id holds the first missing view, e.g. btn_detail when btn_album and
    // btn_cancel were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
