/*
 * Binds the full-size empty state item: a FrameLayout root wrapping one Empty widget. With a
 * single child, bind skips the labeled block and checks the lookup directly. It throws with the
 * id's resource name when the Empty view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Empty;

/**
 * A view binding class for the layout {@code res/layout/item_guild_data_center_empty_full.xml}.
 */
public final class GuildDataCenterEmptyBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Empty emptyView;

    public GuildDataCenterEmptyBinding2(@NonNull FrameLayout rootView, @NonNull Empty emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuildDataCenterEmptyBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so the root keeps layout params from parent.
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(LayoutIds.item_guild_data_center_empty_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuildDataCenterEmptyBinding2 bind(@NonNull View rootView) {
        int id = ViewIds.empty_view;
        Empty emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to FrameLayout after the child check, so a missing Empty view is
        // reported first.
        return new GuildDataCenterEmptyBinding2((FrameLayout) rootView, emptyView);
    }
}
