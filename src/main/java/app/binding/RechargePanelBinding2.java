/*
 * Wraps a layout with a LinearLayout root and exposes a recharge button container, its text, a
 * coin icon and a RecyclerView. inflate builds the tree from the layout resource and hands it to
 * bind. bind finds the four children by id in order and either builds the instance or throws with
 * the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RechargePanelBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnRecharge;

    @NonNull
    public final TextView btnRechargeDiamondText;

    @NonNull
    public final AppCompatImageView ivIconCoin;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Keeps the views exactly as passed; no lookups or checks happen here.
     */
    public RechargePanelBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout btnRecharge,
            @NonNull TextView btnRechargeDiamondText, @NonNull AppCompatImageView ivIconCoin,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnRecharge = btnRecharge;
        this.btnRechargeDiamondText = btnRechargeDiamondText;
        this.ivIconCoin = ivIconCoin;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargePanelBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done below, and a true
        // attachToParent with a null parent throws there.
        View root = inflater.inflate(LayoutIds.fragment_recharge_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargePanelBinding2 bind(@NonNull View rootView) {
        // Looks up every required child; on the first missing one, throws with its resource name.
        int id;
        // Breaking out leaves id at the failed lookup: if btn_recharge is found but
        // btn_recharge_diamond_text is not, the message names btn_recharge_diamond_text and the
        // icon and list lookups are skipped.
        missingId: {
            id = ViewIds.btn_recharge;
            LinearLayout btnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnRecharge == null) {
                break missingId;
            }

            id = ViewIds.btn_recharge_diamond_text;
            TextView btnRechargeDiamondText = ViewBindings.findChildViewById(rootView, id);
            if (btnRechargeDiamondText == null) {
                break missingId;
            }

            id = ViewIds.ivIconCoin;
            AppCompatImageView ivIconCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivIconCoin == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached after all four lookups succeed; the root must be a LinearLayout or this cast
            // throws ClassCastException.
            return new RechargePanelBinding2((LinearLayout) rootView, btnRecharge, btnRechargeDiamondText, ivIconCoin,
                    recyclerView);
        }
        // Converts the failing id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
