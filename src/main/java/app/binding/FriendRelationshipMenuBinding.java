/*
 * Gives typed access to a menu layout rooted at a LinearLayout, holding its action rows, a switch
 * and two text views. The one-argument inflate delegates to the three-argument form, which
 * inflates the layout, optionally attaches it and passes the root to bind. bind resolves the six
 * children in a fixed order, stops at the first one it cannot find and throws with that view's
 * resource name, so a returned instance never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.RoundFrameLayout;

/** ViewBinding for {@code dialog_friend_relationship_menu} */
public final class FriendRelationshipMenuBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final RoundFrameLayout cancelFollowLayout;

  @NonNull public final FrameLayout setRemarkLayout;

  @NonNull public final FrameLayout specialAttentionLayout;

  @NonNull public final SwitchCompat specialAttentionSwitch;

  @NonNull public final AppCompatTextView idText;

  @NonNull public final AppCompatTextView nicknameText;

  public FriendRelationshipMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RoundFrameLayout cancelFollowLayout, @NonNull FrameLayout setRemarkLayout,
      @NonNull FrameLayout specialAttentionLayout, @NonNull SwitchCompat specialAttentionSwitch,
      @NonNull AppCompatTextView idText, @NonNull AppCompatTextView nicknameText) {
    this.rootView = rootView;
    this.cancelFollowLayout = cancelFollowLayout;
    this.setRemarkLayout = setRemarkLayout;
    this.specialAttentionLayout = specialAttentionLayout;
    this.specialAttentionSwitch = specialAttentionSwitch;
    this.idText = idText;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendRelationshipMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendRelationshipMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind expects. When
    // attachToParent is true the root is added below, so parent must then be non-null.
    View root = inflater.inflate(LayoutIds.dialog_friend_relationship_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendRelationshipMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID just
    // searched. Reaching the return inside the block means all six children were found.
    missingId: {
      id = ViewIds.fl_cancel_follow;
      RoundFrameLayout cancelFollowLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelFollowLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_set_remark;
      FrameLayout setRemarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (setRemarkLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_special_attention;
      FrameLayout specialAttentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialAttentionLayout == null) {
        break missingId;
      }

      id = ViewIds.switch_special_attention;
      SwitchCompat specialAttentionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (specialAttentionSwitch == null) {
        break missingId;
      }

      id = ViewIds.tv_id;
      AppCompatTextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout.
      return new FriendRelationshipMenuBinding((LinearLayout) rootView, cancelFollowLayout,
          setRemarkLayout, specialAttentionLayout, specialAttentionSwitch, idText, nicknameText);
    }
    // Example: if the set-remark row is missing, the first lookup succeeds and the second breaks
    // with id equal to ViewIds.fl_set_remark. The message then ends with that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
