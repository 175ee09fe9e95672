/*
 * Binds a live-list tile whose root is an AspectRatioFrameLayout and holds its cover image, a
 * shade view, a subline, a title and a count text. inflate creates the tree from its layout
 * resource and passes the root to bind. bind checks the five children in order and throws on the
 * first one not found. Not every field name matches the id it comes from, so bind is the place
 * that defines that mapping.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.AspectRatioFrameLayout;
import com.dormelor.app.widget.LiveNicknameTextView;

public final class MoreLiveItemBinding implements ViewBinding {
  @NonNull
  public final AspectRatioFrameLayout rootView;

  @NonNull
  public final ImageView cover;

  /**
   * Bound from id imageView2 and typed as a plain View, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View shade;

  @NonNull
  public final AppCompatTextView subline;

  @NonNull
  public final LiveNicknameTextView title;

  @NonNull
  public final AppCompatTextView tvCount;

  public MoreLiveItemBinding(@NonNull AspectRatioFrameLayout rootView, @NonNull ImageView cover,
      @NonNull View shade, @NonNull AppCompatTextView subline,
      @NonNull LiveNicknameTextView title, @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.cover = cover;
    this.shade = shade;
    this.subline = subline;
    this.title = title;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterwards so bind receives the tile root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.more_live_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreLiveItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = ViewIds.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.imageView2;
      View shade = ViewBindings.findChildViewById(rootView, id);
      if (shade == null) {
        break missingId;
      }

      id = ViewIds.subline;
      AppCompatTextView subline = ViewBindings.findChildViewById(rootView, id);
      if (subline == null) {
        break missingId;
      }

      id = ViewIds.title;
      LiveNicknameTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Requires an AspectRatioFrameLayout root; any other root type fails this cast even after
      // every child was found.
      return new MoreLiveItemBinding((AspectRatioFrameLayout) rootView, cover, shade, subline,
          title, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
