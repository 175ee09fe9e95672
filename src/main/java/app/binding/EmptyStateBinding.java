/*
 * Binds an already-inflated empty-state layout, whose root is a LinearLayout, to a reload button
 * and to title and subtitle text views. No inflate method is offered, so callers must pass the
 * view tree to bind themselves. bind checks the three child ids in order and throws, naming the
 * first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class EmptyStateBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatButton btnReload;

    /**
     * Refers to the very same view as root, since bind uses the root view for it rather than a
     * child lookup.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextView tvEmptySubtitle;

    @NonNull
    public final TextView tvEmptyTitle;

    public EmptyStateBinding(@NonNull LinearLayout root,
            @NonNull AppCompatButton btnReload,
            @NonNull LinearLayout emptyLayout,
            @NonNull TextView tvEmptySubtitle,
            @NonNull TextView tvEmptyTitle) {
        this.root = root;
        this.btnReload = btnReload;
        this.emptyLayout = emptyLayout;
        this.tvEmptySubtitle = tvEmptySubtitle;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with its id for the error below.
        missingId: {
            id = ViewIds.btn_reload;
            AppCompatButton btnReload = ViewBindings.findChildViewById(rootView, id);
            if (btnReload == null) {
                break missingId;
            }

            // No lookup happens here, so id is not reassigned. A root that is not a LinearLayout
            // fails with ClassCastException instead of the missing-view error.
            LinearLayout emptyLayout = (LinearLayout) rootView;

            id = ViewIds.tv_empty_subtitle;
            TextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptySubtitle == null) {
                break missingId;
            }

            id = ViewIds.tv_empty_title;
            TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            return new EmptyStateBinding((LinearLayout) rootView, btnReload, emptyLayout, tvEmptySubtitle, tvEmptyTitle);
        }
        // id still holds whichever lookup returned null, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
