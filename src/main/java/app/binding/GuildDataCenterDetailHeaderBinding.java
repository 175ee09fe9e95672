/*
 * Binds the header row of the data center detail list: a LinearLayout root holding a date
 * selector, a date label and two sort labels. Only the three-argument inflate exists, so callers
 * either pass a parent or pass null with attachToParent false. bind can also wrap a header view
 * that was already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuildDataCenterDetailHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout dateSelect;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView sortByDate;
    @NonNull
    public final TextView sortByHost;

    public GuildDataCenterDetailHeaderBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout dateSelect,
            @NonNull TextView date,
            @NonNull TextView sortByDate,
            @NonNull TextView sortByHost) {
        this.rootLayout = rootLayout;
        this.dateSelect = dateSelect;
        this.date = date;
        this.sortByDate = sortByDate;
        this.sortByHost = sortByHost;
    }

    @NonNull
    public static GuildDataCenterDetailHeaderBinding bind(@NonNull View rootView) {
        // The four lookups run in sequence. If btn_date_select is absent, for example, the chain
        // stops at once and the exception names that ID.
        int id = ViewIds.btn_date_select;
        LinearLayout dateSelect = ViewBindings.findChildViewById(rootView, id);
        if (dateSelect != null) {
            id = ViewIds.tv_date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date != null) {
                id = ViewIds.tv_sort_by_date;
                TextView sortByDate = ViewBindings.findChildViewById(rootView, id);
                if (sortByDate != null) {
                    id = ViewIds.tv_sort_by_host;
                    TextView sortByHost = ViewBindings.findChildViewById(rootView, id);
                    if (sortByHost != null) {
                        // The root is cast to LinearLayout, the same class as the dateSelect
                        // child, so a mismatched layout fails here with ClassCastException.
                        return new GuildDataCenterDetailHeaderBinding((LinearLayout) rootView, dateSelect, date, sortByDate, sortByHost);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GuildDataCenterDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added by hand only when asked, so bind always receives the
        // header root itself.
        View root = inflater.inflate(LayoutIds.item_guild_data_center_detail_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
