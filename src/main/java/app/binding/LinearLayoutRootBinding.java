/*
 * Wraps a view that is itself a LinearLayout; no children are resolved and there is no inflate, so
 * it can only be built through bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutRootBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public LinearLayoutRootBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static LinearLayoutRootBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A non-null view of any other type fails here with ClassCastException.
        return new LinearLayoutRootBinding((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
