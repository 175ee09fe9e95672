/*
 * Binds the views of a trend action panel into public final fields: inflate builds the panel from
 * its layout and passes the root to bind, which finds six required LinearLayout children by ID and
 * throws naming the first absent one. All six share one type, so the argument order in bind's
 * constructor call alone decides which ID lands in which field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for fragment_trend_share_panel.xml
 */
public final class TrendSharePanelBinding implements ViewBinding {
    /**
     * Holds the view bind received, cast to FrameLayout; a panel root of any other class makes
     * bind throw ClassCastException.
     */
    @NonNull public final FrameLayout rootLayout;
    @NonNull public final LinearLayout deleteButton;
    @NonNull public final LinearLayout editButton;
    @NonNull public final LinearLayout settingButton;
    @NonNull public final LinearLayout shareButton;
    @NonNull public final LinearLayout topButton;
    /**
     * Bound from btn_unTop, the last ID bind checks.
     */
    @NonNull public final LinearLayout unTopButton;

    public TrendSharePanelBinding(@NonNull FrameLayout rootLayout,
                                  @NonNull LinearLayout deleteButton,
                                  @NonNull LinearLayout editButton,
                                  @NonNull LinearLayout settingButton,
                                  @NonNull LinearLayout shareButton,
                                  @NonNull LinearLayout topButton,
                                  @NonNull LinearLayout unTopButton) {
        this.rootLayout = rootLayout;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.settingButton = settingButton;
        this.shareButton = shareButton;
        this.topButton = topButton;
        this.unTopButton = unTopButton;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() { return rootLayout; }

    @NonNull
    public static TrendSharePanelBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is false so the inflated panel root itself is returned for bind, with the
        // parent only supplying its layout params.
        View root = inflater.inflate(LayoutIds.fragment_trend_share_panel, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TrendSharePanelBinding bind(@NonNull View view) {
        int id;
        id = ViewIds.btn_del;
        LinearLayout deleteButton = ViewBindings.findChildViewById(view, id);
        if (deleteButton == null) throw missingId(view, id);
        id = ViewIds.btn_edit;
        LinearLayout editButton = ViewBindings.findChildViewById(view, id);
        if (editButton == null) throw missingId(view, id);
        id = ViewIds.btn_setting;
        LinearLayout settingButton = ViewBindings.findChildViewById(view, id);
        if (settingButton == null) throw missingId(view, id);
        id = ViewIds.btn_share;
        LinearLayout shareButton = ViewBindings.findChildViewById(view, id);
        if (shareButton == null) throw missingId(view, id);
        id = ViewIds.btn_top;
        LinearLayout topButton = ViewBindings.findChildViewById(view, id);
        if (topButton == null) throw missingId(view, id);
        id = ViewIds.btn_unTop;
        // Lookups run in this order and stop at the first miss, so with several IDs absent only
        // the earliest, starting at btn_del, is reported.
        LinearLayout unTopButton = ViewBindings.findChildViewById(view, id);
        if (unTopButton == null) throw missingId(view, id);
        return new TrendSharePanelBinding((FrameLayout) view, deleteButton, editButton, settingButton, shareButton, topButton, unTopButton);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        // Turns the ID into its resource name for the message; an ID unknown to these resources
        // makes getResourceName throw Resources.NotFoundException instead.
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
