/*
 * Inflates the guild more-action popup layout and exposes its two text views, exit and forceExit,
 * found under tv_guild_exit and tv_guild_force_exit, on a LinearLayout root. Both inflate
 * overloads end in bind, which checks the ids in order and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuildMoreActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView forceExit;

  public GuildMoreActionBinding(@NonNull LinearLayout root, @NonNull TextView exit,
      @NonNull TextView forceExit) {
    this.root = root;
    this.exit = exit;
    this.forceExit = forceExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuildMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuildMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, not through the inflater, and only when attachToParent is
    // true; a null parent then throws at addView.
    View root = inflater.inflate(LayoutIds.popup_guild_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildMoreActionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing child view.
    int id;
    // A missing tv_guild_exit ends the block before tv_guild_force_exit is checked, so only the
    // first absent id is reported.
    missingId: {
      id = ViewIds.tv_guild_exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = ViewIds.tv_guild_force_exit;
      TextView forceExit = ViewBindings.findChildViewById(rootView, id);
      if (forceExit == null) {
        break missingId;
      }

      return new GuildMoreActionBinding((LinearLayout) rootView, exit, forceExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
