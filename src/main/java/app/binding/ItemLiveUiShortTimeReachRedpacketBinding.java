/*
 * Binds a layout whose FrameLayout root holds an avatar ImageView, an image view, a
 * ShortTimeReachProgress and a count text. inflate produces the views, and bind resolves the four
 * children in a fixed order. bind builds the binding only when all four are present; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.ShortTimeReachProgress;

@SuppressWarnings("null")
public final class ItemLiveUiShortTimeReachRedpacketBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Typed as a plain ImageView, unlike the Avatar widgets in the other row bindings, so only
   * ImageView methods apply.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final ShortTimeReachProgress progress;

  @NonNull
  public final TextView tvCount;

  public ItemLiveUiShortTimeReachRedpacketBinding(@NonNull FrameLayout root,
      @NonNull ImageView avatar, @NonNull AppCompatImageView iv,
      @NonNull ShortTimeReachProgress progress, @NonNull TextView tvCount) {
    this.root = root;
    this.avatar = avatar;
    this.iv = iv;
    this.progress = progress;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  @SuppressWarnings("null")
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLiveUiShortTimeReachRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the FrameLayout root. attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_live_ui_short_time_reach_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveUiShortTimeReachRedpacketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if progress is missing, avatar and iv resolve, id is ViewIds.progress at the break,
    // and tv_count is never searched.
    missingId:
    {
      id = ViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ShortTimeReachProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other type throws ClassCastException.
      return new ItemLiveUiShortTimeReachRedpacketBinding((FrameLayout) rootView, avatar, iv,
          progress, tvCount);
    }
    // Names the missing id by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
