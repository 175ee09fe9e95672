/*
 * Wraps a layout whose root is itself the only view of interest, a single text view, so bind does
 * no child lookups and sets both fields to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import app.res.LayoutIds;

public final class GuildMemberStarStatusBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text;

  public GuildMemberStarStatusBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuildMemberStarStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets this layout's own root. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(LayoutIds.item_guild_member_star_active_status_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildMemberStarStatusBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, this one checks the root for null itself, because the root is the
    // view it returns.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so any root that is not an AppCompatTextView fails
    // here with ClassCastException.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new GuildMemberStarStatusBinding((AppCompatTextView) rootView, text);
  }
}
