/*
 * Binds the red-packet dialog layout: inflate builds the view tree from the layout resource and
 * hands its root to bind. bind looks up the close button and the pager and stores them with the
 * ConstraintLayout root in final fields. When a required child cannot be found, bind throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AnchorRedPacketDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final ViewPager2 viewPager;

    public AnchorRedPacketDialogBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageButton btnClose, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnchorRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while parent still supplies
        // its layout params; attaching happens on the next lines only when asked.
        @NonNull View root = inflater.inflate(LayoutIds.dialog_anchor_red_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnchorRedPacketDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and each one overwrites id, so on exit id holds the first
        // missing view; for example, if btn_close is found but viewpager is not, the message names
        // viewpager.
        missingId: {
            id = ViewIds.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose != null) {
                id = ViewIds.viewpager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    return new AnchorRedPacketDialogBinding((ConstraintLayout) rootView, btnClose, viewPager);
                }
            }
            break missingId;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
