/*
 * Holds the views of a selected media tile in the publish screen: a picture, a delete icon and a
 * selection border, all AppCompatImageViews inside a FrameLayout. inflate produces the tile and
 * passes its root to bind, which finds the three images in a fixed order and throws a
 * NullPointerException naming the first one absent. The fields are final, so one holder serves one
 * tile.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PublishTrendSelectedMediaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgDelete;

  @NonNull
  public final AppCompatImageView imgPic;

  @NonNull
  public final AppCompatImageView imgSelectedBorder;

  public PublishTrendSelectedMediaBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgDelete, @NonNull AppCompatImageView imgPic,
      @NonNull AppCompatImageView imgSelectedBorder) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgPic = imgPic;
    this.imgSelectedBorder = imgSelectedBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishTrendSelectedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the tile root; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(LayoutIds.item_publish_trend_selected_media, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishTrendSelectedMediaBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the statements after this block know which image failed.
    missingId: {
      id = ViewIds.img_delete;
      // The result is cast to AppCompatImageView at assignment; a child with this id of another
      // class throws ClassCastException rather than breaking out.
      AppCompatImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = ViewIds.img_pic;
      AppCompatImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = ViewIds.img_selected_border;
      AppCompatImageView imgSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedBorder == null) {
        break missingId;
      }

      // Reached only when all three images are present; the root must be a FrameLayout.
      return new PublishTrendSelectedMediaBinding((FrameLayout) rootView, imgDelete, imgPic,
          imgSelectedBorder);
    }
    // The id's resource name, not its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
