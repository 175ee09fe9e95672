/*
 * Inflates one row of the hourly popularity rank list and binds six children (avatar, content,
 * ext, nickname, rank and score) on a FrameLayout root. inflate creates the tree from its layout
 * id and passes it to bind. bind looks up the ids in that order and builds the binding only if
 * every one is present. A missing id makes bind throw a NullPointerException naming the resource
 * instead of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveHourRankItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Avatar2 avatar;

  /**
   * A ConstraintLayout found among the children of the FrameLayout root, so content and root are
   * distinct views.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView ext;

  @NonNull
  public final AppCompatTextView nickname;

  /**
   * rank and score are plain TextViews while ext and nickname are AppCompatTextViews; each
   * declared type must match the layout's view class, or the typed result of findChildViewById
   * fails with ClassCastException on assignment.
   */
  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  public LiveHourRankItemBinding(@NonNull FrameLayout root, @NonNull Avatar2 avatar,
      @NonNull ConstraintLayout content, @NonNull AppCompatTextView ext,
      @NonNull AppCompatTextView nickname, @NonNull TextView rank, @NonNull TextView score) {
    this.root = root;
    this.avatar = avatar;
    this.content = content;
    this.ext = ext;
    this.nickname = nickname;
    this.rank = rank;
    this.score = score;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveHourRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(LayoutIds.item_fragment_live_hour_ranks_hour_child_normal_popularity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveHourRankItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing child view.
    int id;
    // Example: a row layout lacking ext stops here after avatar and content succeed, leaving id at
    // ViewIds.ext for the message; nickname, rank and score are then not looked up.
    missingId: {
      id = ViewIds.avatar;
      Avatar2 avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.ext;
      AppCompatTextView ext = ViewBindings.findChildViewById(rootView, id);
      if (ext == null) {
        break missingId;
      }

      id = ViewIds.nickname;
      AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = ViewIds.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = ViewIds.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      return new LiveHourRankItemBinding((FrameLayout) rootView, avatar, content, ext, nickname,
          rank, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
