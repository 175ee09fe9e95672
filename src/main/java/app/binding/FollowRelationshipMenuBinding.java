/*
 * Binds the follow-relationship menu layout. inflate builds the view tree without attaching it,
 * optionally adds it to the parent, then calls bind, which resolves six required children in a
 * fixed order. The first failed lookup stops the chain, and the id left in the local variable
 * names that view in the thrown NullPointerException. The message therefore reports exactly one
 * missing view even when several are absent. A binding is constructed only after every lookup has
 * returned a view.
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

import com.dormelor.app.widget.RoundFrameLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Typed view references for LayoutIds.dialog_follow_relationship_menu, rooted at a LinearLayout. All
 * six children are required.
 */
public final class FollowRelationshipMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundFrameLayout cancelFollowLayout;

  @NonNull
  public final FrameLayout setRemarkLayout;

  @NonNull
  public final FrameLayout specialAttentionLayout;

  @NonNull
  public final SwitchCompat specialAttentionSwitch;

  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final AppCompatTextView nicknameText;

  public FollowRelationshipMenuBinding(@NonNull LinearLayout rootView,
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
  public static FollowRelationshipMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, giving a detached root whose XML layout params are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowRelationshipMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here, together with addView below, makes the inflater return the layout root rather
    // than parent, so bind receives the LinearLayout it expects. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_follow_relationship_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowRelationshipMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // break jumps past the return to the lines after the block. The block can end in only two
    // ways: the return, or a break with id holding the failed lookup.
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

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException even after all six children were found.
      return new FollowRelationshipMenuBinding((LinearLayout) rootView, cancelFollowLayout,
          setRemarkLayout, specialAttentionLayout, specialAttentionSwitch, idText, nicknameText);
    }
    // getResourceName turns the id of the failed lookup into its full resource name for the
    // message. An id with no resource entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
