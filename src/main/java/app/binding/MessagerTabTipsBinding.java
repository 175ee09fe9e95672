/*
 * Binds a layout whose root is itself a TextView with no child views, so bind has nothing to look
 * up and only wraps the root. The one-argument inflate calls the full form with no parent and no
 * attaching.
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

/**
 * A view binding class for the layout
 * {@code res/layout/fragment_messager_tab_tips.xml}.
 */
public final class MessagerTabTipsBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public MessagerTabTipsBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MessagerTabTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessagerTabTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_messager_tab_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessagerTabTipsBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is just rootView. A
        // non-null root that is not a TextView fails on the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MessagerTabTipsBinding((TextView) rootView);
    }
}
