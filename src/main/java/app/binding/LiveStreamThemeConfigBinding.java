/*
 * Binds the dialog_live_stream_theme_config layout, a LinearLayout holding a header FrameLayout
 * and a RecyclerView. inflate builds the layout without attaching it, adds it to the parent only
 * on request, and passes it to bind. bind resolves header first and then recycler_view, throwing
 * with the name of whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveStreamThemeConfigBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final RecyclerView recyclerView;

    public LiveStreamThemeConfigBinding(@NonNull LinearLayout root,
            @NonNull FrameLayout header,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveStreamThemeConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent with attaching off, so the returned view is the layout root that
        // bind needs. The addView below then attaches it when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_live_stream_theme_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveStreamThemeConfigBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with its id for the error below.
        missingId: {
            id = ViewIds.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // Checked only after header was found; if both are absent, the error reports header.
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Only reached after both lookups returned non-null; the cast throws if the root is
            // not a LinearLayout.
            return new LiveStreamThemeConfigBinding((LinearLayout) rootView, header, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
