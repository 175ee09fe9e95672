/*
 * Binds a layout whose root is itself an AppCompatTextView, so the binding holds just that one
 * view; inflate builds the tree and hands it to bind, which checks and casts the root.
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

public final class AppCompatTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    public AppCompatTextBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AppCompatTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params; attaching happens on
        // the next lines, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(LayoutIds.app_compat_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppCompatTextBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not an AppCompatTextView makes this cast throw ClassCastException.
        return new AppCompatTextBinding((AppCompatTextView) rootView);
    }
}
