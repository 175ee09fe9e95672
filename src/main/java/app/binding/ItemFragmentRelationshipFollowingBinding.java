/*
 * Binds a following-list row whose ConstraintLayout root contains an Avatar2, a main button, a
 * "more" image button, and description and name texts. inflate turns the row layout into views and
 * passes the root to bind. bind resolves the five children one by one, setting id before each
 * lookup. It reaches the constructor only when all five are found; otherwise it reports the first
 * absent id in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar2;

@SuppressWarnings("null")
public final class ItemFragmentRelationshipFollowingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Avatar2 avatar;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatImageButton btnMore;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * No null checks happen here; the non-null guarantee comes from bind.
   */
  public ItemFragmentRelationshipFollowingBinding(@NonNull ConstraintLayout root,
      @NonNull Avatar2 avatar, @NonNull AppCompatButton btn,
      @NonNull AppCompatImageButton btnMore, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvName) {
    this.root = root;
    this.avatar = avatar;
    this.btn = btn;
    this.btnMore = btnMore;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  @SuppressWarnings("null")
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFragmentRelationshipFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the row root, which bind needs, rather than
    // the parent, and the parent still shapes the layout params. attachToParent set to true
    // requires a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.item_fragment_relationship_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentRelationshipFollowingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with avatar and btn present but btn_more missing, id equals ViewIds.btn_more at the
    // break, so the message names btn_more.
    missingId:
    {
      id = ViewIds.avatar;
      Avatar2 avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = ViewIds.btn_more;
      AppCompatImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemFragmentRelationshipFollowingBinding((ConstraintLayout) rootView, avatar, btn,
          btnMore, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
