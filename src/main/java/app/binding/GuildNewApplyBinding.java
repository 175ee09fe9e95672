/*
 * Gives typed access to a new guild application row: a ConstraintLayout root with an Avatar,
 * accept and reject buttons, and id and nickname text views. inflate builds the row from
 * LayoutIds.item_guild_new_apply and passes it to bind. bind looks up the five children in order,
 * then either returns a binding holding them or throws with the resource name of the first missing
 * one. The constructor sets all fields once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuildNewApplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatButton btnReject;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView nickname;

  public GuildNewApplyBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar avatar,
      @NonNull AppCompatButton btnAccept, @NonNull AppCompatButton btnReject,
      @NonNull AppCompatTextView tvId, @NonNull AppCompatTextView nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.tvId = tvId;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Exposes the root as a ConstraintLayout rather than the View that the interface requires.
    return rootView;
  }

  @NonNull
  public static GuildNewApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater returns the parent, and bind would
    // search it instead of the row; the parent still shapes the row's layout parameters.
    View root = inflater.inflate(LayoutIds.item_guild_new_apply, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildNewApplyBinding bind(@NonNull View rootView) {
    // Lives outside the block so that after any break it names the lookup that failed.
    int id;
    // Each lookup first records its id, then breaks to the throw on null. If btnReject and tv_id
    // were both absent, only btnReject would be reported, because lookups stop at the first miss.
    missingId: {
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btnAccept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = ViewIds.btnReject;
      AppCompatButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = ViewIds.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // Requires the row's root to be a ConstraintLayout; any other type fails the cast.
      return new GuildNewApplyBinding((ConstraintLayout) rootView, avatar, btnAccept, btnReject,
          tvId, nickname);
    }
    // Converts the recorded numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
