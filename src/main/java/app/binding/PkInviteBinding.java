/*
 * Collects the fragment_pk_invite layout's three image buttons, for search, setting and time, and
 * its RecyclerView, all under a LinearLayout root. inflate creates the view tree, optionally
 * attaches it, and passes the root to bind. bind checks each child by id in turn and returns the
 * holder only when all four exist; otherwise it throws for the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for the fragment_pk_invite layout.
 */
public final class PkInviteBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton btnSearch;

    @NonNull
    public final AppCompatImageButton btnSetting;

    @NonNull
    public final AppCompatImageButton btnTime;

    @NonNull
    public final RecyclerView recyclerView;

    public PkInviteBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageButton btnSearch,
            @NonNull AppCompatImageButton btnSetting,
            @NonNull AppCompatImageButton btnTime,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.btnSetting = btnSetting;
        this.btnTime = btnTime;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PkInviteBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the new root and not parent,
        // which bind needs; any attaching is done by addView below, so parent may be null only
        // when attachToParent is false.
        View root = inflater.inflate(LayoutIds.fragment_pk_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkInviteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.btn_search;
            AppCompatImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }
            id = ViewIds.btn_setting;
            AppCompatImageButton btnSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSetting == null) {
                break missingId;
            }
            id = ViewIds.btn_time;
            AppCompatImageButton btnTime = ViewBindings.findChildViewById(rootView, id);
            if (btnTime == null) {
                break missingId;
            }
            // For example, if the three buttons are found but recycler_view is absent, id equals
            // ViewIds.recycler_view at the break and the message ends with its resource name.
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new PkInviteBinding((LinearLayout) rootView, btnSearch, btnSetting, btnTime,
                    recyclerView);
        }
        // Built only after a break; getResourceName expands the failing id into a
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
