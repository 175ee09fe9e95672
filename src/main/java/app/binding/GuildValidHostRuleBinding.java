/*
 * Binds a LinearLayout-rooted layout whose only required child is an AppCompatButton at
 * btn_cancel. inflate forwards to inflateAttach with no parent. inflateAttach inflates
 * dialog_guild_valid_host_rule, optionally adds it to parent, and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding for the dialog_guild_valid_host_rule layout. */
public final class GuildValidHostRuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton btnCancel;

  public GuildValidHostRuleBinding(
      @NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel) {
    this.root = rootView;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuildValidHostRuleBinding bind(@NonNull View rootView) {
    int id = ViewIds.btn_cancel;
    AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
    // With one child there is nothing to chain. A missing btn_cancel throws immediately, and the
    // message carries its resource name.
    if (btnCancel == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root must be a LinearLayout for this cast.
    return new GuildValidHostRuleBinding((LinearLayout) rootView, btnCancel);
  }

  @NonNull
  public static GuildValidHostRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false roots return a detached tree with no parent layout params.
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static GuildValidHostRuleBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean roots) {
    // If roots is true, parent must not be null, because addView is called on it.
    View view = inflater.inflate(LayoutIds.dialog_guild_valid_host_rule, parent, false);
    if (roots) {
      parent.addView(view);
    }
    return bind(view);
  }
}
