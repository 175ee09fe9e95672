/*
 * Binds a LinearLayout-rooted layout made of a copy control, a content text and a title text.
 * inflate passes a null parent and false to inflateAttach. inflateAttach inflates
 * dialog_adm_guild_invite, adds it to parent only when asked, and binds it. bind resolves the
 * three children in order and throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding for the dialog_adm_guild_invite layout. */
public final class GuildInviteDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as AppCompatTextView rather than a button class. The generic lookup in bind casts to
   * this type, so a differently typed view at btn_copy throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnCopy;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public GuildInviteDialogBinding(
      @NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCopy,
      @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.btnCopy = btnCopy;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuildInviteDialogBinding bind(@NonNull View rootView) {
    // Checked in the order btn_copy, tv_content, tv_title. If btn_copy is found and tv_content is
    // not, id stays on tv_content for the message and tv_title is skipped.
    int id = ViewIds.btn_copy;
    AppCompatTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
    if (btnCopy != null) {
      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent != null) {
        id = ViewIds.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
          // The root must be a LinearLayout, or this cast throws.
          return new GuildInviteDialogBinding((LinearLayout) rootView, btnCopy, tvContent, tvTitle);
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static GuildInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent layout params; the caller attaches it, for example
    // as dialog content.
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static GuildInviteDialogBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean roots) {
    // Inflating with attachToRoot false and adding manually lets bind receive the inflated root
    // itself. Passing true to the inflater would have returned the parent instead.
    View view = inflater.inflate(LayoutIds.dialog_adm_guild_invite, parent, false);
    if (roots) {
      parent.addView(view);
    }
    return bind(view);
  }
}
