/*
 * Wraps one ranking list item layout: an avatar, a nickname, a rank text, a score and an extra
 * text under a ConstraintLayout root. inflate builds the item from its layout resource and passes
 * the root to bind. bind finds the five children in a fixed order and either builds the holder or
 * throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class RankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as Avatar2, so the view under ViewIds.avatar must be of that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Avatar2 avatar;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final TextView rank;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final AppCompatTextView tvExt;

  public RankItemBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar2 avatar,
      @NonNull AppCompatTextView nickname, @NonNull TextView rank, @NonNull AppCompatTextView score,
      @NonNull AppCompatTextView tvExt) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
    this.rank = rank;
    this.score = score;
    this.tvExt = tvExt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind works on this item's own root. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_fragment_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups follow field order. The first null breaks out with id still holding that view's id,
    // so at most one missing id is ever reported.
    missingId: {
      id = ViewIds.avatar;
      Avatar2 avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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
      AppCompatTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = ViewIds.tvExt;
      AppCompatTextView tvExt = ViewBindings.findChildViewById(rootView, id);
      if (tvExt == null) {
        break missingId;
      }

      // The root is cast after all lookups succeed, so a root that is not a ConstraintLayout fails
      // with ClassCastException here.
      return new RankItemBinding((ConstraintLayout) rootView, avatar, nickname, rank, score,
          tvExt);
    }
    // Example: if avatar, nickname and rank are found but score is not, id holds ViewIds.score,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
