/*
 * Wraps a layout whose root is itself a BannerView. inflate builds the layout detached, optionally
 * adds it to parent, and passes it to bind, which casts the root and keeps it as the one field
 * that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

import com.dormelor.app.widget.BannerView;

public final class BannerBinding implements ViewBinding {
    @NonNull
    public final BannerView banner;

    public BannerBinding(@NonNull BannerView banner) {
        this.banner = banner;
    }

    @Override
    @NonNull
    public BannerView getRoot() {
        return banner;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the BannerView rather than parent. parent must be
        // non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(LayoutIds.item_part_fragment_main_tab_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a BannerView throws ClassCastException here.
        BannerView banner = (BannerView) rootView;
        return new BannerBinding(banner);
    }
}
