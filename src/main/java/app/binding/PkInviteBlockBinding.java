/*
 * Binds a layout with a LinearLayout root that holds a title text and three FrameLayout options.
 * inflate builds the tree from the layout resource and passes it to bind. bind resolves the four
 * children in a fixed order and returns the binding only when all of them are present. Otherwise
 * it throws NullPointerException carrying the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PkInviteBlockBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout blockAllLayout;
    public final FrameLayout blockCancelLayout;
    public final FrameLayout blockUserLayout;
    public final AppCompatTextView titleView;

    public PkInviteBlockBinding(LinearLayout rootView, FrameLayout blockAllLayout,
            FrameLayout blockCancelLayout, FrameLayout blockUserLayout,
            AppCompatTextView titleView) {
        this.rootView = rootView;
        this.blockAllLayout = blockAllLayout;
        this.blockCancelLayout = blockCancelLayout;
        this.blockUserLayout = blockUserLayout;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PkInviteBlockBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached and then added by hand when requested, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_pk_invite_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PkInviteBlockBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so on fall-through it holds the first missing id. For
        // example, if fl_pk_invite_block_cancel is absent, the user and title lookups are never
        // made and the message names the cancel option.
        missingId: {
            id = ViewIds.fl_pk_invite_block_all;
            FrameLayout blockAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (blockAllLayout != null) {
                id = ViewIds.fl_pk_invite_block_cancel;
                FrameLayout blockCancelLayout = ViewBindings.findChildViewById(rootView, id);
                if (blockCancelLayout != null) {
                    id = ViewIds.fl_pk_invite_block_user;
                    FrameLayout blockUserLayout = ViewBindings.findChildViewById(rootView, id);
                    if (blockUserLayout != null) {
                        id = ViewIds.title;
                        AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            // The root is cast to LinearLayout without a check, so any other root
                            // type throws ClassCastException.
                            return new PkInviteBlockBinding((LinearLayout) rootView, blockAllLayout, blockCancelLayout, blockUserLayout, titleView);
                        }
                    }
                }
            }
        }
        // The failing id is resolved to its resource name so that the message points at the view
        // that is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
