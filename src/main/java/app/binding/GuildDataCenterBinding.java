/*
 * Binds the data center screen layout: inflate builds it, and bind resolves the back button,
 * policy text, header and RecyclerView under a ConstraintLayout root. The lookups are chained, so
 * the first view not found aborts the bind with a NullPointerException naming that view's
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuildDataCenterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final TextView guildPolicy;
    @NonNull
    public final FrameLayout header;
    @NonNull
    public final RecyclerView recyclerView;

    public GuildDataCenterBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView backButton,
            @NonNull TextView guildPolicy,
            @NonNull FrameLayout header,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.guildPolicy = guildPolicy;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static GuildDataCenterBinding bind(@NonNull View rootView) {
        // The order matters for error reporting: id is overwritten before each lookup, so after
        // the chain falls through it names the view that failed. If btn_back is absent, none of
        // the other three are searched.
        int id = ViewIds.btn_back;
        AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = ViewIds.btn_guild_policy;
            TextView guildPolicy = ViewBindings.findChildViewById(rootView, id);
            if (guildPolicy != null) {
                id = ViewIds.header;
                FrameLayout header = ViewBindings.findChildViewById(rootView, id);
                if (header != null) {
                    id = ViewIds.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // The cast throws ClassCastException if the inflated or supplied root is
                        // not a ConstraintLayout.
                        return new GuildDataCenterBinding((ConstraintLayout) rootView, backButton, guildPolicy, header, recyclerView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GuildDataCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload for a root placed in no parent. Without a parent, the inflater has no container
        // from which to build layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuildDataCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_guild_data_center, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent. Adding happens before bind, so a
            // failed bind still leaves the root attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
