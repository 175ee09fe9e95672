/*
 * Wraps a layout whose root is itself a TextView. inflate builds it detached, optionally adds it
 * to parent, and bind casts the root and stores it as the single field, which getRoot also
 * returns.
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

public final class TextHintBinding implements ViewBinding {
    @NonNull
    public final TextView text;

    public TextHintBinding(@NonNull TextView text) {
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return text;
    }

    @NonNull
    public static TextHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the TextView rather than parent. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_text_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextHintBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView text = (TextView) rootView;
        return new TextHintBinding(text);
    }
}
