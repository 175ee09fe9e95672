/*
 * Binds the item_guild_detail_by_date layout, whose root is a FrameLayout holding a divider, three
 * containers and seven text views. inflate creates the layout and passes it to bind. bind looks up
 * the eleven children in a fixed order and raises a NullPointerException naming the first id it
 * cannot find. Several field names differ from the ids used to find them, so the mapping in bind,
 * not the field name, tells which layout id each field is tied to.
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

import com.google.android.material.divider.MaterialDivider;

public final class ItemGuildDetailByDateBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Typed as the Material library's MaterialDivider. A divider id on a plain View would fail the
     * assignment in bind with ClassCastException.
     */
    @NonNull
    public final MaterialDivider divider;
    /**
     * Named layoutDetail but found through the ly_detail id. Renaming the id in the layout
     * requires changing that lookup.
     */
    @NonNull
    public final LinearLayout layoutDetail;
    /**
     * Named layoutRecord and found through the ly_record id.
     */
    @NonNull
    public final LinearLayout layoutRecord;
    /**
     * Named layoutRecordSortDateHeader and found through the ly_record_sort_date_header id. It is
     * a FrameLayout, unlike the two LinearLayout containers.
     */
    @NonNull
    public final FrameLayout layoutRecordSortDateHeader;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvGuildTotalIncome;
    @NonNull
    public final TextView tvHostEffectGiftDiamond;
    @NonNull
    public final TextView tvHostLuckyGiftDiamond;
    @NonNull
    public final TextView tvHostTotalIncome;
    @NonNull
    public final TextView tvLivingHostCnt;
    @NonNull
    public final TextView tvValidLivingCnt;

    public ItemGuildDetailByDateBinding(
            @NonNull FrameLayout root, 
            @NonNull MaterialDivider divider, 
            @NonNull LinearLayout layoutDetail, 
            @NonNull LinearLayout layoutRecord, 
            @NonNull FrameLayout layoutRecordSortDateHeader, 
            @NonNull TextView tvDate, 
            @NonNull TextView tvGuildTotalIncome, 
            @NonNull TextView tvHostEffectGiftDiamond, 
            @NonNull TextView tvHostLuckyGiftDiamond, 
            @NonNull TextView tvHostTotalIncome, 
            @NonNull TextView tvLivingHostCnt, 
            @NonNull TextView tvValidLivingCnt) {
        this.root = root;
        this.divider = divider;
        this.layoutDetail = layoutDetail;
        this.layoutRecord = layoutRecord;
        this.layoutRecordSortDateHeader = layoutRecordSortDateHeader;
        this.tvDate = tvDate;
        this.tvGuildTotalIncome = tvGuildTotalIncome;
        this.tvHostEffectGiftDiamond = tvHostEffectGiftDiamond;
        this.tvHostLuckyGiftDiamond = tvHostLuckyGiftDiamond;
        this.tvHostTotalIncome = tvHostTotalIncome;
        this.tvLivingHostCnt = tvLivingHostCnt;
        this.tvValidLivingCnt = tvValidLivingCnt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Eleven lookups run in field order. Each one sets id before searching, so a null result
     * breaks out with id naming the failing view. For example, if divider and ly_detail are found
     * but ly_record is not, the message names ly_record and the later text views are never looked
     * up.
     */
    @NonNull
    public static ItemGuildDetailByDateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.divider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The ly_ prefix in the id and the layout prefix in the field name refer to the same
            // view.
            id = ViewIds.ly_detail;
            LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetail == null) {
                break missingId;
            }

            id = ViewIds.ly_record;
            LinearLayout layoutRecord = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecord == null) {
                break missingId;
            }

            id = ViewIds.ly_record_sort_date_header;
            FrameLayout layoutRecordSortDateHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecordSortDateHeader == null) {
                break missingId;
            }

            id = ViewIds.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = ViewIds.tv_guild_total_income;
            TextView tvGuildTotalIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvGuildTotalIncome == null) {
                break missingId;
            }

            // The four host and guild income views are looked up one by one like the others. Any
            // of them missing stops bind just as a missing container would.
            id = ViewIds.tv_host_effect_gift_diamond;
            TextView tvHostEffectGiftDiamond = ViewBindings.findChildViewById(rootView, id);
            if (tvHostEffectGiftDiamond == null) {
                break missingId;
            }

            id = ViewIds.tv_host_lucky_gift_diamond;
            TextView tvHostLuckyGiftDiamond = ViewBindings.findChildViewById(rootView, id);
            if (tvHostLuckyGiftDiamond == null) {
                break missingId;
            }

            id = ViewIds.tv_host_total_income;
            TextView tvHostTotalIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvHostTotalIncome == null) {
                break missingId;
            }

            id = ViewIds.tv_living_host_cnt;
            TextView tvLivingHostCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvLivingHostCnt == null) {
                break missingId;
            }

            id = ViewIds.tv_valid_living_cnt;
            TextView tvValidLivingCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvValidLivingCnt == null) {
                break missingId;
            }

            // The root cast comes after every child lookup. A root that is not a FrameLayout
            // throws ClassCastException here, not a NullPointerException.
            return new ItemGuildDetailByDateBinding(
                    (FrameLayout) rootView,
                    divider,
                    layoutDetail,
                    layoutRecord,
                    layoutRecordSortDateHeader,
                    tvDate,
                    tvGuildTotalIncome,
                    tvHostEffectGiftDiamond,
                    tvHostLuckyGiftDiamond,
                    tvHostTotalIncome,
                    tvLivingHostCnt,
                    tvValidLivingCnt
            );
        }
        // Reached only through a break, with id holding the failed lookup's resource id, which
        // getResourceName turns into a name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemGuildDetailByDateBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean addToParent
    ) {
        // attachToRoot is false so the item's own FrameLayout is returned. The parent only
        // contributes layout params, and addToParent true requires a non-null parent.
        View item = inflater.inflate(LayoutIds.item_guild_detail_by_date, parent, false);
        if (addToParent) {
            parent.addView(item);
        }
        return bind(item);
    }
}
