/*
 * Wraps a layout with a FrameLayout root and exposes a container frame, an empty-state frame with
 * its description text, a RecyclerView, a SwipeRefreshLayout and a pull-to-refresh text view.
 * inflate builds the tree from the layout resource and passes it to bind. bind looks each child up
 * by id in a fixed order and builds the instance, or throws naming the first view it cannot find.
 * The object only holds final references and adds no behavior of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.SwipeRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MoreLiveChildBinding implements ViewBinding {
    /**
     * The root itself, obtained by a cast in bind, whereas container is looked up by id inside the
     * root.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatTextView emptyViewDesc;

    @NonNull
    public final FrameLayout flEmptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final AppCompatTextView viewPullToRefresh;

    public MoreLiveChildBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull AppCompatTextView emptyViewDesc, @NonNull FrameLayout flEmptyView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull AppCompatTextView viewPullToRefresh) {
        this.rootView = rootView;
        this.container = container;
        this.emptyViewDesc = emptyViewDesc;
        this.flEmptyView = flEmptyView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewPullToRefresh = viewPullToRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreLiveChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params but leaves attaching to the step below;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_more_live_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreLiveChildBinding bind(@NonNull View rootView) {
        // Looks up every required child; on the first missing one, throws with its resource name.
        int id;
        // Each break keeps id at the failed lookup. If container, empty_view_desc and
        // fl_empty_view are found but recycler_view is not, the message names recycler_view and
        // the last two lookups are skipped.
        missingId: {
            id = ViewIds.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.empty_view_desc;
            AppCompatTextView emptyViewDesc = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewDesc == null) {
                break missingId;
            }

            id = ViewIds.fl_empty_view;
            FrameLayout flEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (flEmptyView == null) {
                break missingId;
            }

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = ViewIds.view_pull_to_refresh;
            AppCompatTextView viewPullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (viewPullToRefresh == null) {
                break missingId;
            }

            // All six children were found; the root must be a FrameLayout or this cast throws
            // ClassCastException.
            return new MoreLiveChildBinding((FrameLayout) rootView, container, emptyViewDesc, flEmptyView,
                    recyclerView, swipeRefreshLayout, viewPullToRefresh);
        }
        // Turns the numeric id into its resource name so the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
