/*
 * Inflates and binds a layout whose root is a RoundFrameLayout holding a single required
 * RecyclerView. inflate creates the view detached, optionally adds it to parent, and passes it to
 * bind. bind looks up the list by id and throws a NullPointerException naming that id if it is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.RoundFrameLayout;

public final class MoreLiveHeaderBinding implements ViewBinding {
    @NonNull
    public final RoundFrameLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public MoreLiveHeaderBinding(@NonNull RoundFrameLayout root,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RoundFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MoreLiveHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns this layout's root rather than parent. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds.more_live_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreLiveHeaderBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only after the RecyclerView is found. A root that is not a RoundFrameLayout
            // throws ClassCastException.
            RoundFrameLayout root = (RoundFrameLayout) rootView;

            return new MoreLiveHeaderBinding(root, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
