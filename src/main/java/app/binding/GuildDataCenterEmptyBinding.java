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
 * Handles for item_guild_data_center_detail_empty, whose only required child is the Empty view.
 */
public final class GuildDataCenterEmptyBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final Empty       emptyView;


    public GuildDataCenterEmptyBinding(
        @NonNull FrameLayout rootView,
        @NonNull Empty       emptyView
    )
    {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }


    @NonNull
    @Override
    public FrameLayout getRoot()
    {
        return rootView;
    }


    /**
     * Inflates an instance of this binding using the provided {@code inflater}.
     *
     * @param inflater The layout inflater that should be used to inflate this binding.
     * @param root     The ViewGroup whose layout parameters are used for the inflated view.
     *                 The inflated view is added to it only when {@code attachToRoot} is
     *                 {@code true}.
     * @param attachToRoot Whether to add the inflated {@linkplain #getRoot() root} View to
     *                     {@code root}; {@code root} must then not be {@code null}.
     */
    @NonNull
    public static GuildDataCenterEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup     root,
                                                      boolean                 attachToRoot)
    {
        // Inflated detached so the return value is this layout's root; root only supplies
        // LayoutParams.
        View view = inflater.inflate(LayoutIds.item_guild_data_center_detail_empty,
                                     root, false);

        // A null root with attachToRoot true throws NullPointerException at addView.
        if (attachToRoot)
        {
            root.addView(view);
        }

        return bind(view);
    }


    /**
     * Binds the child views of an already inflated layout; throws if a required child
     * is missing.
     */
    @NonNull
    public static GuildDataCenterEmptyBinding bind(@NonNull View view)
    {
        // With a single lookup there is nothing to break out of, so id is final and the throw sits
        // inline.
        final int id;

        id = ViewIds.empty_view;
        Empty emptyView = ViewBindings.findChildViewById(view, id);

        if (emptyView == null)
        {
            // The message ends with the id's package:id/name form. An unknown id makes
            // getResourceName throw Resources.NotFoundException first.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new GuildDataCenterEmptyBinding((FrameLayout) view, 
                                               emptyView);
    }
}
