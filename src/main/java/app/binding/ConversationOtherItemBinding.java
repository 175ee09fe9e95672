/*
 * Binds the item_conversation_other layout to a ConstraintLayout root plus five required children:
 * an avatar, a message container, two EmojiTextViews and a state text. inflate inflates the layout
 * and passes the tree to bind. bind finds each child by ID in declaration order. A missing child
 * ends bind at once with a NullPointerException naming its resource, and the constructor is called
 * only when all five are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.emoji.EmojiTextView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ConversationOtherItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Avatar avatar;

  /**
   * Found under fl_message and declared as a LinearLayout, so a view of another class under that
   * ID fails the cast in bind.
   */
  @NonNull
  public final LinearLayout flMessage;

  @NonNull
  public final EmojiTextView message;

  @NonNull
  public final EmojiTextView messageTranslated;

  @NonNull
  public final AppCompatTextView state;

  public ConversationOtherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Avatar avatar, @NonNull LinearLayout flMessage, @NonNull EmojiTextView message,
      @NonNull EmojiTextView messageTranslated, @NonNull AppCompatTextView state) {
    this.root = rootView;
    this.avatar = avatar;
    this.flMessage = flMessage;
    this.message = message;
    this.messageTranslated = messageTranslated;
    this.state = state;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConversationOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than the parent; with
    // true it would return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(LayoutIds.item_conversation_other, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationOtherItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    missingId: {
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.fl_message;
      LinearLayout flMessage = ViewBindings.findChildViewById(rootView, id);
      if (flMessage == null) {
        break missingId;
      }

      id = ViewIds.message;
      EmojiTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Both EmojiTextViews are required, so a layout that holds message but not
      // message_translated fails at this step.
      id = ViewIds.message_translated;
      EmojiTextView messageTranslated = ViewBindings.findChildViewById(rootView, id);
      if (messageTranslated == null) {
        break missingId;
      }

      id = ViewIds.state;
      AppCompatTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root must also be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new ConversationOtherItemBinding((ConstraintLayout) rootView, avatar, flMessage,
          message, messageTranslated, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
