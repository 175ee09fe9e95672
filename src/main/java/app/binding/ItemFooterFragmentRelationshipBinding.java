/*
 * Wraps the item_footer_fragment_relationship layout, whose root is itself the single
 * AppCompatTextView. The binding needs no child lookups, and getRoot returns that same text view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class ItemFooterFragmentRelationshipBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView textView;

    public ItemFooterFragmentRelationshipBinding(@NonNull AppCompatTextView textView) {
        this.textView = textView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return textView;
    }

    @NonNull
    public static ItemFooterFragmentRelationshipBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check raises an explicit
        // NullPointerException. A root of another class fails the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemFooterFragmentRelationshipBinding((AppCompatTextView) rootView);
    }

    @NonNull
    public static ItemFooterFragmentRelationshipBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean addToParent
    ) {
        // Inflates without attaching so the text view itself comes back. addToParent true requires
        // a non-null parent.
        View item = inflater.inflate(LayoutIds.item_footer_fragment_relationship, parent, false);
        if (addToParent) {
            parent.addView(item);
        }
        return bind(item);
    }
}
