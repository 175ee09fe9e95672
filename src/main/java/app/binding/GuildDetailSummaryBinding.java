/*
 * Holds the guild detail summary item's views: a FrameLayout root, an inner summary FrameLayout
 * and two TextViews. inflate builds the tree and defers to bind. bind finds the three children by
 * id and either returns a complete binding or throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding helper for guild detail summary item layout.
 */
public final class GuildDetailSummaryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout summaryLayout;

    @NonNull
    public final TextView summaryDate;

    @NonNull
    public final TextView summaryFruit;

    public GuildDetailSummaryBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout summaryLayout,
            @NonNull TextView summaryDate,
            @NonNull TextView summaryFruit
    ) {
        this.root = root;
        this.summaryLayout = summaryLayout;
        this.summaryDate = summaryDate;
        this.summaryFruit = summaryFruit;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The order is ly_summary, tv_summary_date, tv_summary_fruit. If ly_summary is found but
     * tv_summary_date is not, id still holds tv_summary_date when the nesting falls through, and
     * that name goes into the exception. The root cast requires a FrameLayout.
     */
    @NonNull
    public static GuildDetailSummaryBinding bind(@NonNull View root) {
        int id = ViewIds.ly_summary;
        FrameLayout summaryLayout = ViewBindings.findChildViewById(root, id);
        if (summaryLayout != null) {
            id = ViewIds.tv_summary_date;
            TextView summaryDate = ViewBindings.findChildViewById(root, id);
            if (summaryDate != null) {
                id = ViewIds.tv_summary_fruit;
                TextView summaryFruit = ViewBindings.findChildViewById(root, id);
                if (summaryFruit != null) {
                    return new GuildDetailSummaryBinding((FrameLayout) root, summaryLayout, summaryDate, summaryFruit);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GuildDetailSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. Attaching, when asked for, happens separately,
        // so bind gets the inflated root rather than parent.
        View layout = inflater.inflate(LayoutIds.item_guild_detail_summary, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }
}
