/*
 * Binds one item of the item_dialog_anchor_red_packet_gift layout: a gift ImageView and a count
 * TextView under a FrameLayout root. inflate loads the item and defers to bind, which returns the
 * holder only if both children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for the item_dialog_anchor_red_packet_gift layout.
 */
public final class RedPacketGiftItemBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final TextView tvGiftCount;

    public RedPacketGiftItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView ivGift,
            @NonNull TextView tvGiftCount) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.tvGiftCount = tvGiftCount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketGiftItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here returns the item root instead of parent; the manual addView below
        // attaches it only on request, so a null parent is allowed only when attachToParent is
        // false.
        View root = inflater.inflate(LayoutIds.item_dialog_anchor_red_packet_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedPacketGiftItemBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, iv_gift and then tv_gift_count, so the thrown message
        // always names the first id that returned null.
        missingId: {
            id = ViewIds.iv_gift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }
            id = ViewIds.tv_gift_count;
            TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftCount == null) {
                break missingId;
            }
            // The root cast to FrameLayout matches getRoot's return type; a root of another class
            // throws ClassCastException.
            return new RedPacketGiftItemBinding((FrameLayout) rootView, ivGift, tvGiftCount);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
