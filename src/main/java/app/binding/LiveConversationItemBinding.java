/*
 * Binds the views of one conversation item into public final fields: inflate builds the item from
 * its layout and passes the root to bind, which resolves twelve required child views by ID, in
 * declaration order, and stops at the first one absent. The constructor only stores what bind
 * found, so a binding obtained through bind has every field non-null, while a direct constructor
 * call skips those checks.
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

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.RoundImageView;

/**
 * ViewBinding for item_conversation_live_other.xml
 */
public final class LiveConversationItemBinding implements ViewBinding {
    /**
     * bind casts the root it receives to ConstraintLayout; an item layout whose root is another
     * class makes bind throw ClassCastException.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final Avatar avatar;
    @NonNull public final AppCompatImageView messageIcon;
    @NonNull public final CardView messageContainer;
    @NonNull public final RoundImageView roomAvatar;
    @NonNull public final LinearLayout roomEnterButton;
    @NonNull public final AppCompatImageView roomEnterIcon;
    @NonNull public final AppCompatTextView roomEnterText;
    /**
     * Typed as plain View, so only View members are reachable through it; bind accepts a view of
     * any class under room_live_ended.
     */
    @NonNull public final View roomLiveEnded;
    @NonNull public final AppCompatTextView roomStatusText;
    @NonNull public final AppCompatImageView roomStatusIcon;
    @NonNull public final AppCompatTextView roomUsername;
    @NonNull public final AppCompatTextView stateText;

    /**
     * Several parameters share the AppCompatTextView or AppCompatImageView type, so swapping two
     * of them in a call still compiles and binds the wrong widget; keep bind's argument order
     * matching this list.
     */
    public LiveConversationItemBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull Avatar avatar,
                                       @NonNull AppCompatImageView messageIcon,
                                       @NonNull CardView messageContainer,
                                       @NonNull RoundImageView roomAvatar,
                                       @NonNull LinearLayout roomEnterButton,
                                       @NonNull AppCompatImageView roomEnterIcon,
                                       @NonNull AppCompatTextView roomEnterText,
                                       @NonNull View roomLiveEnded,
                                       @NonNull AppCompatTextView roomStatusText,
                                       @NonNull AppCompatImageView roomStatusIcon,
                                       @NonNull AppCompatTextView roomUsername,
                                       @NonNull AppCompatTextView stateText) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.messageIcon = messageIcon;
        this.messageContainer = messageContainer;
        this.roomAvatar = roomAvatar;
        this.roomEnterButton = roomEnterButton;
        this.roomEnterIcon = roomEnterIcon;
        this.roomEnterText = roomEnterText;
        this.roomLiveEnded = roomLiveEnded;
        this.roomStatusText = roomStatusText;
        this.roomStatusIcon = roomStatusIcon;
        this.roomUsername = roomUsername;
        this.stateText = stateText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootLayout; }

    @NonNull
    public static LiveConversationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing parent with attachToRoot false resolves the root's layout attributes against the
        // parent's params while returning the item root itself, which bind needs to cast.
        View root = inflater.inflate(LayoutIds.item_conversation_live_other, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it here
        // without a check.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LiveConversationItemBinding bind(@NonNull View view) {
        int id;
        id = ViewIds.avatar;
        // findChildViewById infers its return type from this assignment, so a view with the right
        // ID but a different class throws ClassCastException here instead of the missing-ID
        // exception.
        Avatar avatar = ViewBindings.findChildViewById(view, id);
        if (avatar == null) throw missingId(view, id);
        id = ViewIds.message;
        AppCompatImageView messageIcon = ViewBindings.findChildViewById(view, id);
        if (messageIcon == null) throw missingId(view, id);
        id = ViewIds.message_container;
        CardView messageContainer = ViewBindings.findChildViewById(view, id);
        if (messageContainer == null) throw missingId(view, id);
        id = ViewIds.room_avatar;
        RoundImageView roomAvatar = ViewBindings.findChildViewById(view, id);
        if (roomAvatar == null) throw missingId(view, id);
        id = ViewIds.room_enter_live_room;
        LinearLayout roomEnterButton = ViewBindings.findChildViewById(view, id);
        if (roomEnterButton == null) throw missingId(view, id);
        id = ViewIds.room_enter_live_room_icon;
        AppCompatImageView roomEnterIcon = ViewBindings.findChildViewById(view, id);
        if (roomEnterIcon == null) throw missingId(view, id);
        id = ViewIds.room_enter_live_room_text;
        AppCompatTextView roomEnterText = ViewBindings.findChildViewById(view, id);
        if (roomEnterText == null) throw missingId(view, id);
        id = ViewIds.room_live_ended;
        // Only the presence of some view with this ID is required; its class is not checked beyond
        // View.
        View roomLiveEnded = ViewBindings.findChildViewById(view, id);
        if (roomLiveEnded == null) throw missingId(view, id);
        id = ViewIds.room_status;
        AppCompatTextView roomStatusText = ViewBindings.findChildViewById(view, id);
        if (roomStatusText == null) throw missingId(view, id);
        id = ViewIds.room_status_icon;
        AppCompatImageView roomStatusIcon = ViewBindings.findChildViewById(view, id);
        if (roomStatusIcon == null) throw missingId(view, id);
        id = ViewIds.room_username;
        AppCompatTextView roomUsername = ViewBindings.findChildViewById(view, id);
        if (roomUsername == null) throw missingId(view, id);
        id = ViewIds.state;
        AppCompatTextView stateText = ViewBindings.findChildViewById(view, id);
        if (stateText == null) throw missingId(view, id);
        // The argument order must match the constructor's parameter order; with twelve children of
        // repeated types, the compiler catches only mismatched types, not swapped ones.
        return new LiveConversationItemBinding((ConstraintLayout) view, avatar, messageIcon, messageContainer, roomAvatar, roomEnterButton, roomEnterIcon, roomEnterText, roomLiveEnded, roomStatusText, roomStatusIcon, roomUsername, stateText);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        // Resolves the ID to its resource name for the message; an ID unknown to these resources
        // makes getResourceName throw Resources.NotFoundException instead.
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
