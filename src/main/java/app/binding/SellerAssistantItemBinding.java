/*
 * Gives typed access to a list row rooted in a ConstraintLayout, with an avatar, a remove button,
 * id and nickname text, a limit label and a plain limit view. inflate creates the row and passes
 * its root to bind. bind resolves all six children by id in a fixed order and builds the binding
 * only when every one exists; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class SellerAssistantItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final AppCompatButton btnRemove;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final View vLimit;

  public SellerAssistantItemBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar avatar,
      @NonNull AppCompatButton btnRemove, @NonNull TextView idText, @NonNull TextView nickname,
      @NonNull AppCompatTextView tvLimit, @NonNull View vLimit) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnRemove = btnRemove;
    this.idText = idText;
    this.nickname = nickname;
    this.tvLimit = tvLimit;
    this.vLimit = vLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerAssistantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so parent only shapes the root's layout
    // params, and the addView below attaches. A true flag with a null parent fails there.
    View root = inflater.inflate(LayoutIds.item_activity_seller_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerAssistantItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each id is set before its lookup, so a break leaves the missing id for the message. If
      // avatar and v_limit are both absent, avatar is named, because it is checked first.
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn_remove;
      // The lookup result is cast to AppCompatButton, so a view of another type with this id
      // throws a ClassCastException rather than being reported as missing.
      AppCompatButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = ViewIds.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = ViewIds.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = ViewIds.tv_limit;
      AppCompatTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = ViewIds.v_limit;
      // Typed as plain View, so any view type with this id is accepted.
      View vLimit = ViewBindings.findChildViewById(rootView, id);
      if (vLimit == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a ConstraintLayout or the cast
      // throws.
      return new SellerAssistantItemBinding((ConstraintLayout) rootView, avatar, btnRemove, idText,
          nickname, tvLimit, vLimit);
    }
    // getResourceName gives the exception a readable name for the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
