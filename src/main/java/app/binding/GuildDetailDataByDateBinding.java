/*
 * Binds the guild detail data by date layout: a ConstraintLayout root with an image view, a
 * FrameLayout header and a RecyclerView. The one-argument inflate calls the full form with a null
 * parent and no attaching, so the root takes no layout params from a parent. The full form hands
 * the tree to bind. bind resolves each child in order and reports the first one absent by resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * A view binding class for the layout {@code res/layout/activity_guild_detail_data_by_date.xml}.
 */
public final class GuildDetailDataByDateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final FrameLayout headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public GuildDetailDataByDateBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backButton, @NonNull FrameLayout headerLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuildDetailDataByDateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, addView is never reached, so this overload
        // cannot fail on a null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuildDetailDataByDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_guild_detail_data_by_date, parent, false);
        // Only the three-argument form can reach this with a null parent, when a caller passes
        // null together with true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuildDetailDataByDateBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by resource name.
        int id;
        // Each break leaves id on the lookup that failed; the return inside the block is the only
        // way past it without the exception.
        missingId: {
            id = ViewIds.btn_back;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds.header;
            FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes after all three lookups, so a wrong root type
            // shows up only when every child exists.
            return new GuildDetailDataByDateBinding((ConstraintLayout) rootView, backButton,
                    headerLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
