/*
 * Binds a picture item rooted at a FrameLayout holding two AppCompatImageViews, a loading icon and
 * the picture itself. inflate creates the tree and passes it to bind, which finds iv_loading then
 * pic and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrendContentPicBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * loadingIcon and picture share one class, so their type cannot tell them apart. Only their
     * ids, iv_loading and pic, decide which field each fills.
     */
    @NonNull
    public final AppCompatImageView loadingIcon;

    @NonNull
    public final AppCompatImageView picture;

    public TrendContentPicBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView loadingIcon, @NonNull AppCompatImageView picture) {
        this.rootView = rootView;
        this.loadingIcon = loadingIcon;
        this.picture = picture;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrendContentPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params without attaching. The addView below runs only for a true
        // attachToParent and needs a non-null parent.
        View root = inflater.inflate(app.res.LayoutIds.fragment_trend_content_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrendContentPicBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = app.res.ViewIds.iv_loading;
            AppCompatImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon == null) {
                break missingId;
            }

            id = app.res.ViewIds.pic;
            // pic is searched only after iv_loading succeeds, so a layout lacking both reports
            // iv_loading.
            AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after both lookups
            // succeed.
            return new TrendContentPicBinding((FrameLayout) rootView, loadingIcon, picture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
