/*
 * Binds a layout that holds a title and a RecyclerView under a ConstraintLayout root. inflate
 * creates the tree from the layout resource and hands it to bind. bind resolves the recycler first
 * and the title second, and builds the binding only when both exist; otherwise it throws
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RoomManageBanWordBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;
    public final AppCompatTextView tvTitle;

    public RoomManageBanWordBinding(ConstraintLayout rootView,
            RecyclerView recyclerView,
            AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomManageBanWordBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached and then added manually when requested, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_room_manage_ban_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoomManageBanWordBinding bind(View rootView) {
        int id;
        missingId: {
            // If recycler_view is missing, tv_title is never looked up and the exception names
            // recycler_view.
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {

                id = ViewIds.tv_title;
                AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {

                    // The root is cast to ConstraintLayout without a check, so the caller's view
                    // must have that type.
                    return new RoomManageBanWordBinding((ConstraintLayout) rootView,
                            recyclerView,
                            tvTitle);
                }
            }
        }
        // Resolving the id to its resource name lets the message show which view is absent.
        // getResourceName throws its own exception if the id has no matching resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
