/*
 * Gives typed access to a ranking row rooted in a FrameLayout, which holds an avatar, a nested
 * ConstraintLayout named content, and text views for nickname, extra text, rank and score. inflate
 * builds the row and delegates to bind. bind requires all six children to be found by id;
 * otherwise it throws, naming the first one missing.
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

public final class LiveRankPopularityItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Avatar2 avatar;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView ext;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  public LiveRankPopularityItemBinding(@NonNull FrameLayout rootView, @NonNull Avatar2 avatar,
      @NonNull ConstraintLayout content, @NonNull AppCompatTextView ext,
      @NonNull AppCompatTextView nickname, @NonNull TextView rank, @NonNull TextView score) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static LiveRankPopularityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only yields layout params, and addView below does the
    // attaching. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.item_fragment_live_hour_ranks_hour_child_four_popularity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRankPopularityItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Setting id ahead of each lookup means a break carries out the id that was not found. If
      // avatar and score are both absent, avatar is named, because it is looked up first.
      id = ViewIds.avatar;
      Avatar2 avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.content;
      // The lookup searches all of rootView's descendants, so views placed inside content are
      // still found by their own ids below.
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

      // Reached only after all six lookups succeed. The root must be a FrameLayout or the cast
      // throws.
      return new LiveRankPopularityItemBinding((FrameLayout) rootView, avatar, content, ext,
          nickname, rank, score);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
