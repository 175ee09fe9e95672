/*
 * Wraps one inflated record row and exposes its avatar, three gift slots, coin row, coin count and
 * nickname as final fields. inflate builds the view tree from the row layout and passes it to
 * bind. bind looks up each required child by id in a fixed order and wraps each gift slot in its
 * own GiftCountBinding. It returns a binding only when every child is found, and otherwise throws
 * NullPointerException naming the first missing id. The fields are final, so a built binding
 * always points at the same views for as long as it is held.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.SimpleAvatar;

public final class AnchorRedPacketRecordBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final SimpleAvatar avatar;
    /**
     * Each gift slot is a nested binding over an included sub-layout rather than a single view, so
     * the slot's inner views are reached through that binding.
     */
    public final GiftCountBinding giftItem1;
    public final GiftCountBinding giftItem2;
    public final GiftCountBinding giftItem3;
    public final LinearLayout llCoin;
    public final AppCompatTextView tvCoinCount;
    public final TextView tvNickname;
    public final View vCoin;

    public AnchorRedPacketRecordBinding(ConstraintLayout rootView, SimpleAvatar avatar, GiftCountBinding giftItem1, GiftCountBinding giftItem2, GiftCountBinding giftItem3, LinearLayout llCoin, AppCompatTextView tvCoinCount,
            TextView tvNickname, View vCoin) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.giftItem1 = giftItem1;
        this.giftItem2 = giftItem2;
        this.giftItem3 = giftItem3;
        this.llCoin = llCoin;
        this.tvCoinCount = tvCoinCount;
        this.tvNickname = tvNickname;
        this.vCoin = vCoin;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AnchorRedPacketRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so the root still gets layout
        // params from parent while attaching stays optional. When attachToParent is true, parent
        // must be non-null or addView fails.
        View root = inflater.inflate(LayoutIds.item_dialog_anchor_red_packet_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AnchorRedPacketRecordBinding bind(View rootView) {
        int id;
        // id is assigned before every lookup, so when a lookup returns null and control falls out
        // of this labeled block, id still names the first missing view. For example, if avatar and
        // fl_gift1 resolve but fl_gift2 does not, id equals ViewIds.fl_gift2 at the throw, and the
        // later lookups are never made.
        missingId: {
            id = ViewIds.avatar;
            SimpleAvatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = ViewIds.fl_gift1;
                View viewGift1 = ViewBindings.findChildViewById(rootView, id);
                if (viewGift1 != null) {
                    // The slot is wrapped as soon as it is found, before the remaining lookups
                    // run, so a later missing view still throws after this sub-binding has been
                    // built.
                    GiftCountBinding giftItem1 = GiftCountBinding.bind(viewGift1);
                    id = ViewIds.fl_gift2;
                    View viewGift2 = ViewBindings.findChildViewById(rootView, id);
                    if (viewGift2 != null) {
                        GiftCountBinding giftItem2 = GiftCountBinding.bind(viewGift2);
                        id = ViewIds.fl_gift3;
                        View viewGift3 = ViewBindings.findChildViewById(rootView, id);
                        if (viewGift3 != null) {
                            GiftCountBinding giftItem3 = GiftCountBinding.bind(viewGift3);
                            id = ViewIds.ll_coin;
                            LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
                            if (llCoin != null) {
                                id = ViewIds.tv_coin_count;
                                AppCompatTextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
                                if (tvCoinCount != null) {
                                    id = ViewIds.tv_nickname;
                                    TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
                                    if (tvNickname != null) {
                                        id = ViewIds.v_coin;
                                        View vCoin = ViewBindings.findChildViewById(rootView, id);
                                        if (vCoin != null) {
                                            // rootView is cast without a check, so a root that is
                                            // not a ConstraintLayout fails with ClassCastException
                                            // rather than the missing-view error.
                                            return new AnchorRedPacketRecordBinding((ConstraintLayout) rootView, avatar, giftItem1, giftItem2, giftItem3, llCoin, tvCoinCount, tvNickname, vCoin);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after some lookup failed. The id is turned back into its
        // resource name so that the message identifies which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
