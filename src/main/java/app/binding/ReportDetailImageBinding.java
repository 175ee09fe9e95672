/*
 * Binds one image tile of a report detail: a CardView root containing a delete button and an
 * ImageView. bind checks that both children exist before wrapping the root, and inflate feeds it a
 * newly inflated tile.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ReportDetailImageBinding implements ViewBinding {
    /**
     * This field is named rootView and holds the CardView; it is separate from the rootView
     * parameter of the static bind.
     */
    @NonNull
    public final CardView rootView;
    @NonNull
    public final AppCompatImageButton btnDel;
    @NonNull
    public final ImageView image;

    public ReportDetailImageBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageButton btnDel,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.btnDel = btnDel;
        this.image = image;
    }

    @NonNull
    public static ReportDetailImageBinding bind(@NonNull View rootView) {
        // If btn_del is absent, id stays at ViewIds.btn_del and iv is never looked up.
        int id = ViewIds.btn_del;
        AppCompatImageButton btnDel = ViewBindings.findChildViewById(rootView, id);
        if (btnDel != null) {
            id = ViewIds.iv;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                // The root must be a CardView, or this cast throws ClassCastException.
                return new ReportDetailImageBinding((CardView) rootView, btnDel, image);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ReportDetailImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; a non-null parent is still used for the root's layout
        // params and is required if attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_report_deail_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
