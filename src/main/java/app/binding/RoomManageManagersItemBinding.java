/*
 * Gives typed access to a room managers list item: a ConstraintLayout root with a SimpleAvatar, an
 * action button, a ReverseMeasureOrderLinearLayout found as ll_line1, and nickname and tag text
 * views. inflate builds it from LayoutIds.fragment_room_manage_managers_item and passes the root
 * to bind. bind looks up the five children in a fixed order and returns a binding only when all
 * are present; otherwise it throws naming the first missing id. The constructor sets each field
 * once.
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

import com.dormelor.app.widget.ReverseMeasureOrderLinearLayout;
import com.dormelor.app.widget.SimpleAvatar;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RoomManageManagersItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleAvatar avatar;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final ReverseMeasureOrderLinearLayout lineLayout;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final AppCompatTextView tag;

  public RoomManageManagersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleAvatar avatar, @NonNull AppCompatButton btnAction,
      @NonNull ReverseMeasureOrderLinearLayout lineLayout, @NonNull AppCompatTextView nickname,
      @NonNull AppCompatTextView tag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAction = btnAction;
    this.lineLayout = lineLayout;
    this.nickname = nickname;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Exposes the root as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static RoomManageManagersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching because with attachToRoot true the parent would be returned and
    // bound by mistake; the parent is still passed so the item gets matching layout parameters.
    View root = inflater.inflate(LayoutIds.fragment_room_manage_managers_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomManageManagersItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the id whose lookup
    // returned null.
    int id;
    // Lookups run avatar, btn_action, ll_line1, tv_nickname, tv_tag. If, say, ll_line1 is absent,
    // the last two lookups never run and only ll_line1 appears in the error.
    missingId: {
      id = ViewIds.avatar;
      SimpleAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = ViewIds.ll_line1;
      ReverseMeasureOrderLinearLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // Requires the item's root to be a ConstraintLayout; any other root type fails the cast.
      return new RoomManageManagersItemBinding((ConstraintLayout) rootView, avatar, btnAction,
          lineLayout, nickname, tag);
    }
    // Resolves the failed id's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
