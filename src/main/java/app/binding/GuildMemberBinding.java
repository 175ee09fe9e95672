/*
 * Binds the item_guild_member layout: an Avatar, an AppCompatButton, an AppCompatImageView and
 * four AppCompatTextViews under a ConstraintLayout root. inflate inflates the layout and passes
 * its root to bind. bind looks up all seven children by id in a fixed order and returns a binding
 * only when every lookup succeeds. Otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;

public final class GuildMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  /**
   * Holds the view with id btn_kick_out, not an id that matches the field name.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView ivCert;

  @NonNull
  public final AppCompatTextView tvBtn;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvTime;

  public GuildMemberBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar avatar,
      @NonNull AppCompatButton button, @NonNull AppCompatImageView ivCert,
      @NonNull AppCompatTextView tvBtn, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.button = button;
    this.ivCert = ivCert;
    this.tvBtn = tvBtn;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuildMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets proper LayoutParams; attachToRoot is always false
    // here.
    View root = inflater.inflate(LayoutIds.item_guild_member, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null from any of the seven lookups breaks out of this block, skipping the constructor.
    missingId: {
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Example: if avatar is found and btn_kick_out is missing, id holds btn_kick_out at the
      // break, and the exception names it while iv_cert and the later ids go unchecked.
      id = ViewIds.btn_kick_out;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.iv_cert;
      AppCompatImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = ViewIds.tv_btn;
      AppCompatTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = ViewIds.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new GuildMemberBinding((ConstraintLayout) rootView, avatar, button, ivCert, tvBtn,
          tvId, tvNickname, tvTime);
    }
    // getResourceName resolves the last attempted id into its full resource name; it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
