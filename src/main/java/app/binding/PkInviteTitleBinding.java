/*
 * Wraps a layout whose root is itself an AppCompatTextView, so the binding holds only that root
 * and bind does no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class PkInviteTitleBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    public PkInviteTitleBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PkInviteTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.res.LayoutIds.item_fragment_pk_invite_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkInviteTitleBinding bind(@NonNull View rootView) {
        // There are no id checks here; the only failure reported is a null root, with the message
        // rootView. A non-null view of another class throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PkInviteTitleBinding((AppCompatTextView) rootView);
    }
}
