/*
 * Binds the online-audience fragment layout to its child views, two of which are wrapped in
 * bindings of their own. bind finds the empty_view and me_item subtrees, passes each one to its
 * own binding's bind before moving on, and then finds four plain views. Any id that is not found
 * ends the labelled block and leads to a NullPointerException naming it. inflate produces the
 * detached tree, attaches it when asked, and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.NavBarHolder;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentLiveAudienceOnlineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A nested binding over the empty_view subtree rather than the view itself. The subtree's own
     * views are reached through this object.
     */
    @NonNull
    public final EmptyRetryBinding emptyView;

    /**
     * A nested binding for the me_item subtree. The meItemBackground and meItemCardView fields are
     * looked up separately from this layout's root, not through this binding.
     */
    @NonNull
    public final OnlineAudienceItemBinding meItem;

    /**
     * Typed as plain View, so any view class placed under me_item_background is accepted.
     */
    @NonNull
    public final View meItemBackground;

    @NonNull
    public final ConstraintLayout meItemCardView;

    @NonNull
    public final NavBarHolder navBarHolder;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentLiveAudienceOnlineBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyRetryBinding emptyView, @NonNull OnlineAudienceItemBinding meItem,
            @NonNull View meItemBackground, @NonNull ConstraintLayout meItemCardView,
            @NonNull NavBarHolder navBarHolder, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.meItem = meItem;
        this.meItemBackground = meItemBackground;
        this.meItemCardView = meItemCardView;
        this.navBarHolder = navBarHolder;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveAudienceOnlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout root. Attaching is left to
        // the explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_live_audience_online, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveAudienceOnlineBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each id is set before its lookup, so a break leaves the missing id in id for the error
        // message.
        missingId: {
            id = ViewIds.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Wraps the subtree as soon as it is found, so the nested layout is bound before
            // me_item and the later ids are searched. An exception from that nested bind stops
            // this method before the remaining lookups run.
            EmptyRetryBinding binding_emptyView = EmptyRetryBinding.bind(emptyView);

            id = ViewIds.me_item;
            View meItem = ViewBindings.findChildViewById(rootView, id);
            if (meItem == null) {
                break missingId;
            }
            OnlineAudienceItemBinding binding_meItem = OnlineAudienceItemBinding.bind(meItem);

            id = ViewIds.me_item_background;
            View meItemBackground = ViewBindings.findChildViewById(rootView, id);
            if (meItemBackground == null) {
                break missingId;
            }

            id = ViewIds.me_item_cardView;
            ConstraintLayout meItemCardView = ViewBindings.findChildViewById(rootView, id);
            if (meItemCardView == null) {
                break missingId;
            }

            id = ViewIds.navBarHolder;
            NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (navBarHolder == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. It runs only after all six
            // lookups have succeeded.
            return new FragmentLiveAudienceOnlineBinding((ConstraintLayout) rootView,
                    binding_emptyView, binding_meItem, meItemBackground, meItemCardView,
                    navBarHolder, recyclerView);
        }
        // Converts the id that broke out of the block into its resource name for the thrown
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
