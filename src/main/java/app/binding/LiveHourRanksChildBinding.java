/*
 * Gives typed access to a live hourly-rank row: a FrameLayout root containing an Avatar2, a
 * content ConstraintLayout, and nickname, rank and score text views. inflate builds it from
 * LayoutIds.item_fragment_live_hour_ranks_hour_child_normal and passes the root to bind. bind
 * looks up the five children in order and either returns a binding holding all of them or throws
 * with the first missing id's resource name. Fields are set once by the constructor.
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

public final class LiveHourRanksChildBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Avatar2 avatar;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView score;

  public LiveHourRanksChildBinding(@NonNull FrameLayout rootView, @NonNull Avatar2 avatar,
      @NonNull ConstraintLayout content, @NonNull AppCompatTextView nickname, @NonNull TextView rank,
      @NonNull TextView score) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.nickname = nickname;
    this.rank = rank;
    this.score = score;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Gives the root back as a FrameLayout.
    return rootView;
  }

  @NonNull
  public static LiveHourRanksChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the row itself is returned and bound; with attachToRoot
    // true the inflater would return the parent.
    View root = inflater.inflate(LayoutIds.item_fragment_live_hour_ranks_hour_child_normal, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveHourRanksChildBinding bind(@NonNull View rootView) {
    // Sits outside the labeled block so that its last value, the id that failed, survives the
    // break.
    int id;
    // content is a ConstraintLayout found by id inside the FrameLayout root, not the root itself.
    // Every lookup, including rank and score, breaks to the throw on the first null.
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

      // The root must be a FrameLayout, or the cast fails.
      return new LiveHourRanksChildBinding((FrameLayout) rootView, avatar, content, nickname, rank,
          score);
    }
    // id still holds the failed lookup's id; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
