/*
 * Binds a conversation item layout whose ConstraintLayout root holds an Avatar, an EmojiTextView
 * message, a state text and a state icon. inflate creates the view and hands it to bind. bind
 * resolves the four children by id in order and builds the binding only when all of them exist;
 * otherwise it throws a NullPointerException naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.emoji.EmojiTextView;

@SuppressWarnings("null")
public final class ItemConversationSelfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final EmojiTextView message;

  @NonNull
  public final AppCompatTextView state;

  @NonNull
  public final AppCompatImageView stateIcon;

  /**
   * Assigns the views without validation; callers that bypass bind must supply non-null views
   * themselves.
   */
  public ItemConversationSelfBinding(@NonNull ConstraintLayout root, @NonNull Avatar avatar,
      @NonNull EmojiTextView message, @NonNull AppCompatTextView state,
      @NonNull AppCompatImageView stateIcon) {
    this.root = root;
    this.avatar = avatar;
    this.message = message;
    this.state = state;
    this.stateIcon = stateIcon;
  }

  @Override
  @NonNull
  @SuppressWarnings("null")
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemConversationSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root itself, and passing the parent
    // still gives the item the parent's layout params. attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_conversation_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationSelfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: a layout lacking state_icon passes the first three checks, leaves id at
    // ViewIds.state_icon and fails with that name.
    missingId:
    {
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.message;
      EmojiTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.state;
      AppCompatTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = ViewIds.state_icon;
      AppCompatImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      // The cast succeeds only when the item root is a ConstraintLayout.
      return new ItemConversationSelfBinding((ConstraintLayout) rootView, avatar, message, state,
          stateIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
