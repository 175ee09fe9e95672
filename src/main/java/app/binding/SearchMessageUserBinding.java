/*
 * Exposes the four children of item_fragment_search_message_user as typed fields: an avatar, a
 * button and two texts under a ConstraintLayout root. inflate creates the row and passes it to
 * bind. bind looks up the children by id in order and builds the binding only after all four are
 * found; otherwise it throws with the missing id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * item_fragment_search_message_user.xml 布局
 */
public final class SearchMessageUserBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;
    /**
     * Avatar is an app widget referenced by its full class name. bind casts the view with id
     * avatar to it.
     */
    @NonNull public final com.dormelor.app.widget.Avatar avatar;
    @NonNull public final AppCompatButton button;
    @NonNull public final AppCompatTextView descriptionText;
    @NonNull public final AppCompatTextView nameText;

    public SearchMessageUserBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull com.dormelor.app.widget.Avatar avatar,
            @NonNull AppCompatButton button,
            @NonNull AppCompatTextView descriptionText,
            @NonNull AppCompatTextView nameText
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.button = button;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchMessageUserBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false at inflation means a non-null parent only supplies layout parameters. The
        // optional attach is done by addView.
        View view = inflater.inflate(
                LayoutIds.item_fragment_search_message_user,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchMessageUserBinding bind(@NonNull View rootView) {
        // The order is avatar, btn, tv_desc, tv_name. Each id is stored before its lookup, so the
        // throw below can name whichever one returned null first.
        int id = ViewIds.avatar;
        com.dormelor.app.widget.Avatar avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = ViewIds.btn;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = ViewIds.tv_desc;
                // descriptionText is the view with id tv_desc and nameText the one with tv_name.
                // Both are AppCompatTextView, so swapping the two constructor arguments would
                // still compile.
                AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                if (descriptionText != null) {
                    id = ViewIds.tv_name;
                    AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        return new SearchMessageUserBinding(
                                (ConstraintLayout) rootView,
                                avatar,
                                button,
                                descriptionText,
                                nameText
                        );
                    }
                }
            }
        }
        // Example: with avatar and btn present but tv_desc absent, tv_name is never looked up and
        // the message names tv_desc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
