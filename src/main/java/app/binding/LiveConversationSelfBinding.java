/*
 * Gathers typed references to the required views of a conversation row rooted in a
 * ConstraintLayout: an avatar, a message image in a card container, room avatar, username and
 * status views with an icon, an enter-live-room group with its icon and text, a live-ended view,
 * and a state text with its icon. inflate builds the tree from
 * LayoutIds.item_conversation_live_self and passes it to bind. bind resolves thirteen children in
 * a fixed order and either returns a binding holding them or throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.RoundImageView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveConversationSelfBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final AppCompatImageView message;

    @NonNull
    public final CardView messageContainer;

    @NonNull
    public final RoundImageView roomAvatar;

    @NonNull
    public final LinearLayout roomEnterLiveRoom;

    @NonNull
    public final AppCompatImageView roomEnterLiveRoomIcon;

    @NonNull
    public final AppCompatTextView roomEnterLiveRoomText;

    /**
     * Typed as plain View, so whatever view type carries room_live_ended satisfies the lookup
     * without a cast to a narrower class.
     */
    @NonNull
    public final View roomLiveEnded;

    @NonNull
    public final AppCompatTextView roomStatus;

    @NonNull
    public final AppCompatImageView roomStatusIcon;

    @NonNull
    public final AppCompatTextView roomUsername;

    @NonNull
    public final AppCompatTextView state;

    @NonNull
    public final AppCompatImageView stateIcon;

    /**
     * Parameter order must match the call in bind; several neighbouring parameters share the
     * AppCompatImageView or AppCompatTextView type, so a swapped argument would compile and bind
     * the wrong view.
     */
    public LiveConversationSelfBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Avatar avatar,
        @NonNull AppCompatImageView message,
        @NonNull CardView messageContainer,
        @NonNull RoundImageView roomAvatar,
        @NonNull LinearLayout roomEnterLiveRoom,
        @NonNull AppCompatImageView roomEnterLiveRoomIcon,
        @NonNull AppCompatTextView roomEnterLiveRoomText,
        @NonNull View roomLiveEnded,
        @NonNull AppCompatTextView roomStatus,
        @NonNull AppCompatImageView roomStatusIcon,
        @NonNull AppCompatTextView roomUsername,
        @NonNull AppCompatTextView state,
        @NonNull AppCompatImageView stateIcon) {
        this.root = rootView;
        this.avatar = avatar;
        this.message = message;
        this.messageContainer = messageContainer;
        this.roomAvatar = roomAvatar;
        this.roomEnterLiveRoom = roomEnterLiveRoom;
        this.roomEnterLiveRoomIcon = roomEnterLiveRoomIcon;
        this.roomEnterLiveRoomText = roomEnterLiveRoomText;
        this.roomLiveEnded = roomLiveEnded;
        this.roomStatus = roomStatus;
        this.roomStatusIcon = roomStatusIcon;
        this.roomUsername = roomUsername;
        this.state = state;
        this.stateIcon = stateIcon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveConversationSelfBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing false here lets parent supply layout params without adding the root twice; a
        // true flag is honored by the addView call below, which then needs a non-null parent.
        View root = inflater.inflate( LayoutIds.item_conversation_live_self, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveConversationSelfBinding bind( @NonNull View rootView) {
    // Holds the ID of the lookup currently in progress, which is what the error path reports after
    // a break.
    int id;
    missingId:{
      // Lookups use ViewBindings.findChildViewById, which searches the root's descendants; every
      // view is required, so any null ends the block.
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.message;
      AppCompatImageView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.message_container;
      CardView messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = ViewIds.room_avatar;
      RoundImageView roomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatar == null) {
        break missingId;
      }

      id = ViewIds.room_enter_live_room;
      LinearLayout roomEnterLiveRoom = ViewBindings.findChildViewById(rootView, id);
      if (roomEnterLiveRoom == null) {
        break missingId;
      }

      id = ViewIds.room_enter_live_room_icon;
      AppCompatImageView roomEnterLiveRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomEnterLiveRoomIcon == null) {
        break missingId;
      }

      id = ViewIds.room_enter_live_room_text;
      AppCompatTextView roomEnterLiveRoomText = ViewBindings.findChildViewById(rootView, id);
      if (roomEnterLiveRoomText == null) {
        break missingId;
      }

      // Example: if room_live_ended is missing, the first seven lookups succeed, this one returns
      // null, and the error names room_live_ended, while the five lookups after it never run.
      id = ViewIds.room_live_ended;
      View roomLiveEnded = ViewBindings.findChildViewById(rootView, id);
      if (roomLiveEnded == null) {
        break missingId;
      }

      id = ViewIds.room_status;
      AppCompatTextView roomStatus = ViewBindings.findChildViewById(rootView, id);
      if (roomStatus == null) {
        break missingId;
      }

      id = ViewIds.room_status_icon;
      AppCompatImageView roomStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusIcon == null) {
        break missingId;
      }

      id = ViewIds.room_username;
      AppCompatTextView roomUsername = ViewBindings.findChildViewById(rootView, id);
      if (roomUsername == null) {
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

      // Casts the root to ConstraintLayout without a check, so bind must be given a tree whose
      // root is a ConstraintLayout, or it throws ClassCastException.
      return new LiveConversationSelfBinding((ConstraintLayout) rootView, avatar, message,
          messageContainer, roomAvatar, roomEnterLiveRoom, roomEnterLiveRoomIcon,
          roomEnterLiveRoomText, roomLiveEnded, roomStatus, roomStatusIcon, roomUsername, state,
          stateIcon);
    }
    // getResourceName turns the stored numeric ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a layout lacking a required view fails at bind time rather
    // than on the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
