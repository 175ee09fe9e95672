/*
 * Binds the conversation image "self" layout. After the tree is inflated, bind resolves five child
 * views by id and stores them, with the root, in final fields. If any one of them is missing, the
 * whole binding is aborted with a NullPointerException naming that view's resource, so a
 * half-filled binding is never returned. Callers read the fields directly, and nothing here
 * changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * Binding helper for conversation image self layout.
 */
public final class ConversationImageSelfBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final AppCompatImageView message;

    @NonNull
    public final CardView messageContainer;

    @NonNull
    public final AppCompatTextView state;

    @NonNull
    public final AppCompatImageView stateIcon;

    /**
     * Only assigns fields; views passed in directly skip the existence checks that bind performs.
     */
    public ConversationImageSelfBinding(
            @NonNull ConstraintLayout root,
            @NonNull Avatar avatar,
            @NonNull AppCompatImageView message,
            @NonNull CardView messageContainer,
            @NonNull AppCompatTextView state,
            @NonNull AppCompatImageView stateIcon
    ) {
        this.root = root;
        this.avatar = avatar;
        this.message = message;
        this.messageContainer = messageContainer;
        this.state = state;
        this.stateIcon = stateIcon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks ids in the order avatar, message, message_container, state, state_icon. Each success
     * moves id forward, so when the nested ifs fall through, id is the first missing one; a tree
     * lacking only state yields a message with state's resource name. The generic lookup is cast
     * to each local's type, so a view of another class under that id throws ClassCastException.
     */
    @NonNull
    public static ConversationImageSelfBinding bind(@NonNull View root) {
        int id = ViewIds.avatar;
        Avatar avatar = ViewBindings.findChildViewById(root, id);
        if (avatar != null) {
            id = ViewIds.message;
            AppCompatImageView message = ViewBindings.findChildViewById(root, id);
            if (message != null) {
                id = ViewIds.message_container;
                CardView messageContainer = ViewBindings.findChildViewById(root, id);
                if (messageContainer != null) {
                    id = ViewIds.state;
                    AppCompatTextView state = ViewBindings.findChildViewById(root, id);
                    if (state != null) {
                        id = ViewIds.state_icon;
                        AppCompatImageView stateIcon = ViewBindings.findChildViewById(root, id);
                        if (stateIcon != null) {
                            return new ConversationImageSelfBinding((ConstraintLayout) root, avatar, message, messageContainer, state, stateIcon);
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConversationImageSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so layout params can come from parent while
        // the returned view is still the layout root. attachToParent true needs a non-null parent.
        View layout = inflater.inflate(LayoutIds.item_conversation_image_self, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }
}
