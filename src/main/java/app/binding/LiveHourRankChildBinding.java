/*
 * Binds a rank entry layout whose FrameLayout root holds an avatar, a content container, a
 * nickname, a rank and a score view. inflate builds the tree from its layout resource and passes
 * it to bind. bind resolves all five children by ID in order; it either returns a binding with
 * every field set or throws naming the first missing ID.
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

/**
 * Binding for layout item_fragment_live_hour_ranks_hour_child_four.
 */
public final class LiveHourRankChildBinding implements ViewBinding {
  @NonNull public final FrameLayout root;

  /**
   * Typed as the app's Avatar2 widget; the view at this ID must be of that class, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull public final Avatar2 avatar;
  @NonNull public final ConstraintLayout content;
  @NonNull public final AppCompatTextView nickname;
  @NonNull public final TextView rank;
  @NonNull public final TextView score;

  public LiveHourRankChildBinding(@NonNull FrameLayout root, @NonNull Avatar2 avatar,
      @NonNull ConstraintLayout content, @NonNull AppCompatTextView nickname,
      @NonNull TextView rank, @NonNull TextView score) {
    this.root = root;
    this.avatar = avatar;
    this.content = content;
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
  public static LiveHourRankChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent supplies layout parameters without adding the view; when
    // requested, adding happens next and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_fragment_live_hour_ranks_hour_child_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveHourRankChildBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A missing child breaks here with id left at its ID; with avatar, content and nickname found
    // but rank absent, id is ViewIds.rank when the exception is built.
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

      // The root cast needs a FrameLayout; a root of another class throws a ClassCastException.
      return new LiveHourRankChildBinding((FrameLayout) rootView, avatar, content, nickname, rank,
          score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
