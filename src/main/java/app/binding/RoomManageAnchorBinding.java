/*
 * Exposes the fragment_room_manage_anchor layout's views: a FrameLayout with id fl_empty_view, a
 * RecyclerView and a text view with id tv_btn_records, all under a LinearLayout root. inflate
 * creates the tree and passes its root to bind, which looks the three up in order. It returns them
 * together with the root, or throws naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for the fragment_room_manage_anchor layout.
 */
public final class RoomManageAnchorBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout flEmptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvBtnRecords;

    public RoomManageAnchorBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout flEmptyView,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView tvBtnRecords) {
        this.rootView = rootView;
        this.flEmptyView = flEmptyView;
        this.recyclerView = recyclerView;
        this.tvBtnRecords = tvBtnRecords;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomManageAnchorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so the result is the layout root; the root is added to parent below
        // when attachToParent is true, so parent must then be non-null.
        View root = inflater.inflate(LayoutIds.fragment_room_manage_anchor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomManageAnchorBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is fl_empty_view, recycler_view, tv_btn_records; for example, with the
        // frame present and the list absent, the break leaves id at recycler_view.
        missingId: {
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
            id = ViewIds.tv_btn_records;
            AppCompatTextView tvBtnRecords = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnRecords == null) {
                break missingId;
            }
            // Requires the layout root to be a LinearLayout, or the cast throws
            // ClassCastException.
            return new RoomManageAnchorBinding((LinearLayout) rootView, flEmptyView, recyclerView,
                    tvBtnRecords);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
