/*
 * Binds the views of the fragment_anchor_sticker_config layout: inflate loads the layout and hands
 * its root to bind, which looks up a TabLayout and a ViewPager2 by id and stores them with the
 * root in one holder whose fields are final. If either view is missing, bind fails fast with a
 * NullPointerException that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for the fragment_anchor_sticker_config layout.
 */
public final class AnchorStickerConfigBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public AnchorStickerConfigBinding(
            @NonNull LinearLayout rootView,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnchorStickerConfigBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the layout's own root rather than
        // the parent, while parent still supplies layout params; when attachToParent is true the
        // root is added by hand below, so parent must then be non-null.
        View root = inflater.inflate(LayoutIds.fragment_anchor_sticker_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnchorStickerConfigBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so a break leaves it on the first missing view; for example,
        // with the tab layout found and the pager absent it holds view_pager and the throw below
        // names that id.
        missingId: {
            id = ViewIds.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = ViewIds.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            return new AnchorStickerConfigBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
