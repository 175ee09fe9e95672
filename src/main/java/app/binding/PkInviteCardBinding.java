/*
 * Binds a card layout whose ConstraintLayout root holds an avatar, three buttons, a space, a title
 * and two text views. inflate builds the tree from its layout resource and passes it to bind. bind
 * looks up all eight children by ID in a fixed order and builds the binding only when each one
 * exists; otherwise it throws naming the first absent ID. Apart from getRoot, the binding only
 * stores references.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for layout fragment_pk_invite_card.
 */
public final class PkInviteCardBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  /**
   * The view at ViewIds.avatar must be of the app's Avatar class; a view of another class makes
   * the assignment in bind throw a ClassCastException.
   */
  @NonNull public final Avatar avatar;
  @NonNull public final AppCompatButton btnBlock;
  @NonNull public final AppCompatButton btnNo;
  @NonNull public final AppCompatButton btnYes;
  /**
   * The type is Space from androidx.legacy.widget, so the layout must use that class at this ID
   * for the typed lookup to succeed.
   */
  @NonNull public final Space space;
  @NonNull public final AppCompatTextView title;
  @NonNull public final AppCompatTextView tvNickname;
  @NonNull public final AppCompatTextView tvOnline;

  public PkInviteCardBinding(@NonNull ConstraintLayout root, @NonNull Avatar avatar,
      @NonNull AppCompatButton btnBlock, @NonNull AppCompatButton btnNo,
      @NonNull AppCompatButton btnYes, @NonNull Space space, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvOnline) {
    this.root = root;
    this.avatar = avatar;
    this.btnBlock = btnBlock;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.space = space;
    this.title = title;
    this.tvNickname = tvNickname;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PkInviteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent supplies layout parameters only; when attachToParent is
    // true, the view is added next, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_pk_invite_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkInviteCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks here with id set to the ID just tried; with avatar and the three
    // buttons present but space absent, the exception names the resource for ViewIds.space.
    missingId: {
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn_block;
      AppCompatButton btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = ViewIds.btn_no;
      AppCompatButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = ViewIds.btn_yes;
      AppCompatButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = ViewIds.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_online;
      AppCompatTextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PkInviteCardBinding((ConstraintLayout) rootView, avatar, btnBlock, btnNo, btnYes,
          space, title, tvNickname, tvOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
