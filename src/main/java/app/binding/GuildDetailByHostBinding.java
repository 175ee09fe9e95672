/*
 * Binds a host detail item rooted at a FrameLayout. It holds an avatar, a divider, a certified tag
 * image, detail and record layouts with a sort header, and nine TextViews for the host's nick, id,
 * income and diamond figures and living day and duration counts. inflate builds the tree and
 * passes it to bind; apart from the public constructor, these are the only ways to get an
 * instance. bind resolves fifteen children in declaration order, stops at the first one absent and
 * throws a NullPointerException with its resource name, so a returned binding has every view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.dormelor.app.widget.Avatar;

/**
 * Implements ViewBinding; getRoot here narrows its return type to the FrameLayout root.
 */
public final class GuildDetailByHostBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Avatar avatar;

    /**
     * The view under the divider id must be a MaterialDivider or a subclass, since the lookup
     * result is cast to that type.
     */
    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final AppCompatImageView certifiedTag;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final LinearLayout recordLayout;

    /**
     * Unlike ly_detail and ly_record, which bind as LinearLayout, ly_record_sort_host_header binds
     * as FrameLayout, so the layout must use that class there.
     */
    @NonNull
    public final FrameLayout recordSortHeader;

    @NonNull
    public final TextView guildIncomeText;

    @NonNull
    public final TextView hostEffectDiamondText;

    @NonNull
    public final TextView hostIdText;

    @NonNull
    public final TextView hostLuckyDiamondText;

    @NonNull
    public final TextView hostNickText;

    @NonNull
    public final TextView hostTotalIncomeText;

    @NonNull
    public final TextView livingTotalDayText;

    @NonNull
    public final TextView validLivingDayText;

    @NonNull
    public final TextView validLivingDurationText;

    /**
     * Copies the sixteen references as given, root first, then the children in the order bind
     * finds them. It checks nothing, so null checks happen only in bind.
     */
    public GuildDetailByHostBinding(@NonNull FrameLayout rootView, @NonNull Avatar avatar,
            @NonNull MaterialDivider divider, @NonNull AppCompatImageView certifiedTag,
            @NonNull LinearLayout detailLayout, @NonNull LinearLayout recordLayout,
            @NonNull FrameLayout recordSortHeader, @NonNull TextView guildIncomeText,
            @NonNull TextView hostEffectDiamondText, @NonNull TextView hostIdText,
            @NonNull TextView hostLuckyDiamondText, @NonNull TextView hostNickText,
            @NonNull TextView hostTotalIncomeText, @NonNull TextView livingTotalDayText,
            @NonNull TextView validLivingDayText, @NonNull TextView validLivingDurationText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.divider = divider;
        this.certifiedTag = certifiedTag;
        this.detailLayout = detailLayout;
        this.recordLayout = recordLayout;
        this.recordSortHeader = recordSortHeader;
        this.guildIncomeText = guildIncomeText;
        this.hostEffectDiamondText = hostEffectDiamondText;
        this.hostIdText = hostIdText;
        this.hostLuckyDiamondText = hostLuckyDiamondText;
        this.hostNickText = hostNickText;
        this.hostTotalIncomeText = hostTotalIncomeText;
        this.livingTotalDayText = livingTotalDayText;
        this.validLivingDayText = validLivingDayText;
        this.validLivingDurationText = validLivingDurationText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuildDetailByHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. When attachToParent is true the root is added
        // afterwards, which needs a non-null parent, and bind runs on the root either way.
        View root = inflater.inflate(app.res.LayoutIds.item_guild_detail_by_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuildDetailByHostBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = app.res.ViewIds.avatar;
            // Each typed local receives a generic result. A view of the wrong class under an id
            // throws ClassCastException at its assignment rather than being reported as missing.
            Avatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = app.res.ViewIds.divider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = app.res.ViewIds.iv_certified_tag;
            AppCompatImageView certifiedTag = ViewBindings.findChildViewById(rootView, id);
            if (certifiedTag == null) {
                break missingId;
            }

            id = app.res.ViewIds.ly_detail;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = app.res.ViewIds.ly_record;
            LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }

            id = app.res.ViewIds.ly_record_sort_host_header;
            FrameLayout recordSortHeader = ViewBindings.findChildViewById(rootView, id);
            if (recordSortHeader == null) {
                break missingId;
            }

            id = app.res.ViewIds.tv_guild_total_income;
            TextView guildIncomeText = ViewBindings.findChildViewById(rootView, id);
            if (guildIncomeText == null) {
                break missingId;
            }

            id = app.res.ViewIds.tv_host_effect_gift_diamond;
            TextView hostEffectDiamondText = ViewBindings.findChildViewById(rootView, id);
            if (hostEffectDiamondText == null) {
                break missingId;
            }

            id = app.res.ViewIds.tv_host_id;
            TextView hostIdText = ViewBindings.findChildViewById(rootView, id);
            if (hostIdText == null) {
                break missingId;
            }

            id = app.res.ViewIds.tv_host_lucky_gift_diamond;
            TextView hostLuckyDiamondText = ViewBindings.findChildViewById(rootView, id);
            if (hostLuckyDiamondText == null) {
                break missingId;
            }

            id = app.res.ViewIds.tv_host_nick;
            TextView hostNickText = ViewBindings.findChildViewById(rootView, id);
            if (hostNickText == null) {
                break missingId;
            }

            id = app.res.ViewIds.tv_host_total_income;
            TextView hostTotalIncomeText = ViewBindings.findChildViewById(rootView, id);
            if (hostTotalIncomeText == null) {
                break missingId;
            }

            id = app.res.ViewIds.tv_living_total_day_cnt;
            TextView livingTotalDayText = ViewBindings.findChildViewById(rootView, id);
            if (livingTotalDayText == null) {
                break missingId;
            }

            id = app.res.ViewIds.tv_valid_living_day_cnt;
            TextView validLivingDayText = ViewBindings.findChildViewById(rootView, id);
            if (validLivingDayText == null) {
                break missingId;
            }

            id = app.res.ViewIds.tv_valid_living_total_duration;
            TextView validLivingDurationText = ViewBindings.findChildViewById(rootView, id);
            if (validLivingDurationText == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all fifteen lookups succeed, so a wrong root
            // type surfaces as ClassCastException, not as a missing-id message.
            return new GuildDetailByHostBinding((FrameLayout) rootView, avatar, divider,
                    certifiedTag, detailLayout, recordLayout, recordSortHeader, guildIncomeText,
                    hostEffectDiamondText, hostIdText, hostLuckyDiamondText, hostNickText,
                    hostTotalIncomeText, livingTotalDayText, validLivingDayText,
                    validLivingDurationText);
        }
        // Example: if tv_host_nick is absent, the ten lookups before it succeed and id holds
        // tv_host_nick, so the message names it. The four text views after it are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
