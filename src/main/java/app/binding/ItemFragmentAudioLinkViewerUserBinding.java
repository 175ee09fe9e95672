/*
 * Binds a user row layout with a ConstraintLayout root, an Avatar, and four text views for icon,
 * name, rank and score. bind is the only place the views are resolved: it checks the five children
 * in declaration order and either returns a fully populated binding or throws, naming the first
 * absent id. inflate only inflates the layout and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;

@SuppressWarnings("null")
public final class ItemFragmentAudioLinkViewerUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final AppCompatTextView tvIcon;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvScore;

  /**
   * Holds whatever views it is given; only bind ensures none is missing.
   */
  public ItemFragmentAudioLinkViewerUserBinding(@NonNull ConstraintLayout root,
      @NonNull Avatar avatar, @NonNull AppCompatTextView tvIcon, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRank, @NonNull AppCompatTextView tvScore) {
    this.root = root;
    this.avatar = avatar;
    this.tvIcon = tvIcon;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  @SuppressWarnings("null")
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFragmentAudioLinkViewerUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value is this row's root, and the optional parent only
    // provides layout params until addView attaches the row. addView on a null parent fails, so
    // attachToParent set to true needs a parent.
    View root = inflater.inflate(LayoutIds.item_fragment_audio_link_viewer_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentAudioLinkViewerUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if tv_rank is absent, avatar, tv_icon and tv_name resolve, id is set to
    // ViewIds.tv_rank, and tv_score is never looked up.
    missingId:
    {
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.tv_icon;
      AppCompatTextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new ItemFragmentAudioLinkViewerUserBinding((ConstraintLayout) rootView, avatar, tvIcon,
          tvName, tvRank, tvScore);
    }
    // getResourceName maps the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
