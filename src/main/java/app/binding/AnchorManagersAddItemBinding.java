/*
 * Binds the views of one row layout in the anchor's manager-adding list into typed final fields.
 * inflate builds the view tree from LayoutIds.fragment_anchor_room_manage_managers_add_item and
 * hands its root to bind. bind looks up five child views under that root and either returns a
 * binding with every field set or throws naming the first view it could not find. getRoot gives
 * back the ConstraintLayout root.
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

public final class AnchorManagersAddItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final SimpleAvatar avatar;

  @NonNull
  public final ReverseMeasureOrderLinearLayout lineOneLayout;

  @NonNull
  public final AppCompatTextView nicknameText;

  @NonNull
  public final AppCompatTextView tagText;

  /**
   * Stores the given views without any checks, so only bind guarantees that each field came from
   * this layout.
   */
  public AnchorManagersAddItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleAvatar avatar, @NonNull AppCompatButton actionButton,
      @NonNull ReverseMeasureOrderLinearLayout lineOneLayout,
      @NonNull AppCompatTextView nicknameText, @NonNull AppCompatTextView tagText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.actionButton = actionButton;
    this.lineOneLayout = lineOneLayout;
    this.nicknameText = nicknameText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorManagersAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params. Attaching
    // happens once, through the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_anchor_room_manage_managers_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorManagersAddItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling to the
    // throw. Lookups run in a fixed order and stop at the first miss: if avatar is found but
    // btn_action is not, id still holds ViewIds.btn_action at the break.
    missingId: {
      id = ViewIds.avatar;
      SimpleAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn_action;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.ll_line1;
      ReverseMeasureOrderLinearLayout lineOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineOneLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new AnchorManagersAddItemBinding((ConstraintLayout) rootView, avatar, actionButton,
          lineOneLayout, nicknameText, tagText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
