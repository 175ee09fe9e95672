/*
 * Holds typed references to the twelve views of one bill record item: a FrameLayout root plus
 * eleven children found by id. inflate builds the view tree from item_anchor_bill_record and
 * passes it to bind. bind resolves every child and fails fast with the resource name of the first
 * one that is absent, so a built instance never holds a null view. All fields are final and set
 * once in the constructor, so callers read them directly after inflate or bind returns.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * A view binding class for the layout {@code res/layout/item_anchor_bill_record.xml}.
 */
public final class AnchorBillRecordBinding implements ViewBinding {
    /**
     * bind casts the given root to FrameLayout, so a root of any other type fails with
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout dateSelectLayout;

    @NonNull
    public final LinearLayout viewDetailsLayout;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final FrameLayout recordLayout;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView incomeText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final AppCompatTextView typeNameText;

    /**
     * Stores each view as given with no checks; bind is the path that guarantees none of them is
     * null.
     */
    public AnchorBillRecordBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout dateSelectLayout, @NonNull LinearLayout viewDetailsLayout,
            @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatImageView icon,
            @NonNull FrameLayout recordLayout, @NonNull LinearLayout summaryLayout,
            @NonNull TextView amountText, @NonNull TextView dateText, @NonNull TextView incomeText,
            @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView typeNameText) {
        this.rootView = rootView;
        this.dateSelectLayout = dateSelectLayout;
        this.viewDetailsLayout = viewDetailsLayout;
        this.arrowIcon = arrowIcon;
        this.icon = icon;
        this.recordLayout = recordLayout;
        this.summaryLayout = summaryLayout;
        this.amountText = amountText;
        this.dateText = dateText;
        this.incomeText = incomeText;
        this.timeText = timeText;
        this.typeNameText = typeNameText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same root that inflate created or bind received.
        return rootView;
    }

    @NonNull
    public static AnchorBillRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. The add, when asked for, is done explicitly below, so bind
        // always receives the item's own root rather than parent.
        View root = inflater.inflate(LayoutIds.item_anchor_bill_record, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnchorBillRecordBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by resource name.
        int id;
        // A successful run returns from inside this labeled block. The code after the block
        // therefore runs only after a break, with id still holding the lookup that failed.
        missingId: {
            // The order of lookups decides which name is reported. For example, if both iv_icon
            // and tv_amount were absent, the message would name iv_icon because its check comes
            // first.
            id = ViewIds.btn_date_select;
            LinearLayout dateSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateSelectLayout == null) {
                break missingId;
            }

            id = ViewIds.btn_view_details;
            LinearLayout viewDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewDetailsLayout == null) {
                break missingId;
            }

            id = ViewIds.iv_arrow;
            AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.layout_record;
            FrameLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }

            id = ViewIds.layout_summary;
            LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = ViewIds.tv_amount;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = ViewIds.tv_date;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.tv_income;
            TextView incomeText = ViewBindings.findChildViewById(rootView, id);
            if (incomeText == null) {
                break missingId;
            }

            id = ViewIds.tv_time;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ViewIds.tv_type_name;
            AppCompatTextView typeNameText = ViewBindings.findChildViewById(rootView, id);
            if (typeNameText == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a missing child is
            // reported before a wrong root type.
            return new AnchorBillRecordBinding((FrameLayout) rootView, dateSelectLayout,
                    viewDetailsLayout, arrowIcon, icon, recordLayout, summaryLayout, amountText,
                    dateText, incomeText, timeText, typeNameText);
        }
        // getResourceName gives the id in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
