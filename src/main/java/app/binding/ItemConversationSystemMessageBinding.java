/*
 * Wraps the item_conversation_system_message layout, whose whole tree is a single TextView, so
 * bind does no child lookup. bind checks only that the view is not null and then uses that one
 * view for both root and message. It throws ClassCastException if the view is not a TextView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class ItemConversationSystemMessageBinding
  implements  ViewBinding {
    @NonNull
    public final TextView root;
    @NonNull
    public final TextView message;

    public ItemConversationSystemMessageBinding(
            @NonNull TextView root, 
            @NonNull TextView message) {
        this.root = root;
        this.message = message;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ItemConversationSystemMessageBinding inflate( @NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = layoutInflater.inflate(LayoutIds.item_conversation_system_message,parent,false);
        if (attachToParent)  parent.addView(root);
        return bind(root);
    }

  @NonNull
public static ItemConversationSystemMessageBinding bind(@NonNull final View rootView) {
    if (rootView == null ) {
        throw new NullPointerException("rootView");
    }
    // root and message are the same object, so text set through message shows on the root view
    // itself.
    return new ItemConversationSystemMessageBinding((TextView)rootView,(TextView)rootView);
}

}
