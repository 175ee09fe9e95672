/*
 * Holds the views of the activity_blocklist_manage layout: a back button, a header frame, a
 * RecyclerView and an included empty-state section, which is wrapped in its own EmptyRetryBinding.
 * Both inflate overloads end in the same path, and bind does every lookup, throwing on the first
 * view that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for the activity_blocklist_manage layout.
 */
public final class BlocklistManageBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final EmptyRetryBinding emptyView;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final RecyclerView recyclerView;

    public BlocklistManageBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView btnBack,
            @NonNull EmptyRetryBinding emptyView,
            @NonNull FrameLayout header,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.emptyView = emptyView;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlocklistManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is created without a container's layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlocklistManageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; attaching is done
        // manually below and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.activity_blocklist_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlocklistManageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.btn_back;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = ViewIds.empty_view;
            // The empty-state child is fetched as a plain View first so that a missing id can
            // still break out with id set; only after that check is it passed to
            // EmptyRetryBinding.bind.
            View emptyViewRoot = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewRoot == null) {
                break missingId;
            }
            EmptyRetryBinding emptyView = EmptyRetryBinding.bind(emptyViewRoot);
            id = ViewIds.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new BlocklistManageBinding((FrameLayout) rootView, btnBack, emptyView, header,
                    recyclerView);
        }
        // Reached only through a break; getResourceName turns the failing id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
