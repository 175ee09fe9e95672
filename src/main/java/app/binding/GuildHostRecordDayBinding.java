/*
 * Inflates and binds a layout whose FrameLayout root holds one LinearLayout and six TextViews,
 * exposing them as final fields. inflate inflates detached, optionally adds the result to parent,
 * then hands it to bind. bind looks up the seven ids in order and either builds the binding or
 * throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuildHostRecordDayBinding implements ViewBinding {
    /**
     * This is the inflated top view, not parent, even when attachToParent adds it to a parent.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout recordLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView guildTotalIncomeText;

    @NonNull
    public final TextView hostEffectGiftDiamondText;

    @NonNull
    public final TextView hostLuckyGiftDiamondText;

    @NonNull
    public final TextView hostTotalIncomeText;

    @NonNull
    public final TextView validLivingDurationText;

    public GuildHostRecordDayBinding(@NonNull FrameLayout root,
            @NonNull LinearLayout recordLayout,
            @NonNull TextView dateText,
            @NonNull TextView guildTotalIncomeText,
            @NonNull TextView hostEffectGiftDiamondText,
            @NonNull TextView hostLuckyGiftDiamondText,
            @NonNull TextView hostTotalIncomeText,
            @NonNull TextView validLivingDurationText) {
        this.root = root;
        this.recordLayout = recordLayout;
        this.dateText = dateText;
        this.guildTotalIncomeText = guildTotalIncomeText;
        this.hostEffectGiftDiamondText = hostEffectGiftDiamondText;
        this.hostLuckyGiftDiamondText = hostLuckyGiftDiamondText;
        this.hostTotalIncomeText = hostTotalIncomeText;
        this.validLivingDurationText = validLivingDurationText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     * With false, parent may be null and only supplies layout params.
     */
    @NonNull
    public static GuildHostRecordDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate returning this layout's own root. With true, LayoutInflater
        // would return parent instead, which bind could not safely cast to FrameLayout.
        View root = inflater.inflate(LayoutIds.item_guild_detail_by_host_record_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated view goes through the same checks as one supplied from outside, so
        // a layout file missing an id fails here, at inflation time.
        return bind(root);
    }

    @NonNull
    public static GuildHostRecordDayBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = ViewIds.ly_record;
            // Lookups run in field order, and the first null breaks out with id still set to that
            // view's id.
            LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }

            id = ViewIds.tv_date;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.tv_guild_total_income;
            TextView guildTotalIncomeText = ViewBindings.findChildViewById(rootView, id);
            if (guildTotalIncomeText == null) {
                break missingId;
            }

            id = ViewIds.tv_host_effect_gift_diamond;
            TextView hostEffectGiftDiamondText = ViewBindings.findChildViewById(rootView, id);
            if (hostEffectGiftDiamondText == null) {
                break missingId;
            }

            id = ViewIds.tv_host_lucky_gift_diamond;
            TextView hostLuckyGiftDiamondText = ViewBindings.findChildViewById(rootView, id);
            if (hostLuckyGiftDiamondText == null) {
                break missingId;
            }

            id = ViewIds.tv_host_total_income;
            TextView hostTotalIncomeText = ViewBindings.findChildViewById(rootView, id);
            if (hostTotalIncomeText == null) {
                break missingId;
            }

            // Example: if only tv_valid_living_duration is absent, the six earlier lookups succeed
            // and the message names that id.
            id = ViewIds.tv_valid_living_duration;
            TextView validLivingDurationText = ViewBindings.findChildViewById(rootView, id);
            if (validLivingDurationText == null) {
                break missingId;
            }

            // Reached only after all seven children are found. A root that is not a FrameLayout
            // throws ClassCastException here.
            FrameLayout root = (FrameLayout) rootView;

            return new GuildHostRecordDayBinding(root, recordLayout, dateText,
                    guildTotalIncomeText, hostEffectGiftDiamondText, hostLuckyGiftDiamondText, hostTotalIncomeText,
                    validLivingDurationText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
