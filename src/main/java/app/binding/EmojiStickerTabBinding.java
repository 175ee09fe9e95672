/*
 * Wraps a layout whose root is a RoundFrameLayout and exposes its single TabLayout child: inflate
 * builds the tree from the layout resource and hands it to bind, which looks up the tab layout and
 * builds the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dormelor.app.widget.RoundFrameLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class EmojiStickerTabBinding implements ViewBinding {
    @NonNull
    public final RoundFrameLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    public EmojiStickerTabBinding(@NonNull RoundFrameLayout rootView, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public RoundFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmojiStickerTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params but attaches manually below; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(LayoutIds.emoji_sticker_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiStickerTabBinding bind(@NonNull View rootView) {
        int id = ViewIds.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        // With only one required child there is no labeled block; the id is read straight into the
        // error message.
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException if the root is some other view type.
        return new EmojiStickerTabBinding((RoundFrameLayout) rootView, tabLayout);
    }
}
