/*
 * Wraps one inflated list-item layout that has a constraint-layout root, and keeps direct
 * references to its avatar and nickname views so callers skip repeated lookups. inflate builds the
 * view tree and hands the root to bind. bind finds each required child by id, fails fast on the
 * first absent one, and only then constructs the holder. The constructor checks nothing itself, so
 * only instances made through bind are guaranteed to hold every view.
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

import com.dormelor.app.widget.Avatar2WithRipple;

public final class FollowsTopItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar2WithRipple avatar;

  @NonNull
  public final AppCompatTextView nickname;

  /**
   * Plain assignment with no null or type checks; bind is what makes sure each reference exists
   * before this runs.
   */
  public FollowsTopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Avatar2WithRipple avatar, @NonNull AppCompatTextView nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowsTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params derived from parent, yet
    // returns the layout's own root rather than parent, which is what bind needs; attaching is
    // therefore done separately below. attachToParent true requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(LayoutIds.item_top_fragment_main_tab_follows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowsTopItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = ViewIds.avatar;
      Avatar2WithRipple avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.nickname;
      AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      return new FollowsTopItemBinding((ConstraintLayout) rootView, avatar, nickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
