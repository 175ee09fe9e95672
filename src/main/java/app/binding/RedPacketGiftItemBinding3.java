/*
 * Binds one gift cell of the item_redpacket_config_gift_packet_item layout: an image, a count
 * container and its count text under a FrameLayout root. Only the three-argument inflate exists,
 * so callers always choose whether to attach. It feeds bind, which resolves the three children by
 * id and throws if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RedPacketGiftItemBinding3 implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Field names differ from the ids: giftImage is iv_gift_img, giftNumLayout is ly_gift_num,
     * giftNumText is tv_gift_num.
     */
    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final LinearLayout giftNumLayout;

    @NonNull
    public final TextView giftNumText;

    public RedPacketGiftItemBinding3(@NonNull FrameLayout root, @NonNull ImageView giftImage,
            @NonNull LinearLayout giftNumLayout, @NonNull TextView giftNumText) {
        this.root = root;
        this.giftImage = giftImage;
        this.giftNumLayout = giftNumLayout;
        this.giftNumText = giftNumText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RedPacketGiftItemBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached with parent supplying layout params; attaching is done by hand, and
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_redpacket_config_gift_packet_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedPacketGiftItemBinding3 bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // Lookups stop at the first missing child; reaching the return means all three were found.
        missingId: {
            id = ViewIds.iv_gift_img;
            ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = ViewIds.ly_gift_num;
            LinearLayout giftNumLayout = ViewBindings.findChildViewById(rootView, id);
            if (giftNumLayout == null) {
                break missingId;
            }

            id = ViewIds.tv_gift_num;
            TextView giftNumText = ViewBindings.findChildViewById(rootView, id);
            if (giftNumText == null) {
                break missingId;
            }

            return new RedPacketGiftItemBinding3((FrameLayout) rootView, giftImage, giftNumLayout,
                    giftNumText);
        }
        // If iv_gift_img is present but ly_gift_num is not, the message ends in :id/ly_gift_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
