/*
 * Binds a ConstraintLayout header holding an icon, a title and a subtitle text, three avatar
 * views, a send button and a divider. inflate builds the layout and calls bind. bind resolves the
 * eight children by ID in a fixed order and either returns a fully filled instance or throws a
 * NullPointerException naming the first missing ID. Many field names differ from their layout IDs,
 * so the source ID is noted on those fields.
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

import com.google.android.material.divider.MaterialDivider;
import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.RoundImageView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PkInviteHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under ViewIds.appCompatImageView.
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * Found under ViewIds.appCompatTextView2, while subtitleView comes from
   * ViewIds.appCompatTextView3.
   */
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  /**
   * Found under ViewIds.avatar_1 and typed as Avatar. avatar2 and avatar3 come from avatar_2 and
   * avatar_3 and are typed as RoundImageView instead.
   */
  @NonNull
  public final Avatar avatar;

  @NonNull
  public final RoundImageView avatar2;

  @NonNull
  public final RoundImageView avatar3;

  /**
   * Found under ViewIds.btn_send_random.
   */
  @NonNull
  public final AppCompatButton sendButton;

  /**
   * Found under ViewIds.materialDivider.
   */
  @NonNull
  public final MaterialDivider divider;

  public PkInviteHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView, @NonNull Avatar avatar,
      @NonNull RoundImageView avatar2, @NonNull RoundImageView avatar3,
      @NonNull AppCompatButton sendButton, @NonNull MaterialDivider divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.avatar = avatar;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.sendButton = sendButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkInviteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the header root, not parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.item_fragment_pk_invite_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkInviteHeaderBinding bind(@NonNull View rootView) {
    // After a break, id is the ID of the first absent child. For example, it is ViewIds.avatar_2
    // when the first avatar was found but the second was not.
    int id;
    missingId: {
      id = ViewIds.appCompatImageView;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.appCompatTextView2;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.appCompatTextView3;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.avatar_1;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.avatar_2;
      RoundImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = ViewIds.avatar_3;
      RoundImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = ViewIds.btn_send_random;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = ViewIds.materialDivider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PkInviteHeaderBinding((ConstraintLayout) rootView, icon, titleView, subtitleView,
          avatar, avatar2, avatar3, sendButton, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
