/*
 * Binds a guild member row with a RoundConstraintLayout root holding a SimpleAvatar, an apply
 * button, and id and nickname texts. inflate delegates to bind. bind finds the four children in
 * order and returns the binding only when each one exists; otherwise it throws, naming the first
 * absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.RoundConstraintLayout;
import com.dormelor.app.widget.SimpleAvatar;

@SuppressWarnings("null")
public final class ItemGuildMemberStarApplicableBinding implements ViewBinding {
  @NonNull
  public final RoundConstraintLayout root;

  @NonNull
  public final SimpleAvatar avatar;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvNickname;

  public ItemGuildMemberStarApplicableBinding(@NonNull RoundConstraintLayout root,
      @NonNull SimpleAvatar avatar, @NonNull AppCompatButton btnApply,
      @NonNull AppCompatTextView tvId, @NonNull AppCompatTextView tvNickname) {
    this.root = root;
    this.avatar = avatar;
    this.btnApply = btnApply;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
  }

  /**
   * The return type narrows ViewBinding's View to RoundConstraintLayout, so callers get the layout
   * type without a cast.
   */
  @Override
  @NonNull
  @SuppressWarnings("null")
  public RoundConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGuildMemberStarApplicableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row root for bind. A null parent with
    // attachToParent set to true would fail at addView.
    View root = inflater.inflate(LayoutIds.item_guild_member_star_applicable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuildMemberStarApplicableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if tv_id is missing, avatar and btn_apply resolve, id becomes ViewIds.tv_id, and
    // the error names it without tv_nickname being checked.
    missingId:
    {
      id = ViewIds.avatar;
      SimpleAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn_apply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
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

      // The root must be a RoundConstraintLayout; any other type throws ClassCastException.
      return new ItemGuildMemberStarApplicableBinding((RoundConstraintLayout) rootView, avatar,
          btnApply, tvId, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
