/*
 * Binds the recharge country panel: a FrameLayout root with a divider, a RecyclerView and a title
 * TextView. inflate builds the tree and calls bind. bind finds those three views by id and returns
 * a binding only when all are present; otherwise it throws a NullPointerException that names the
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.divider.MaterialDivider;

/**
 * Binding obtained from {@code fragment_recharge_country_panel.xml}.
 */
public final class RechargeCountryPanelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    public RechargeCountryPanelBinding(@NonNull FrameLayout rootView, @NonNull MaterialDivider divider,
            @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeCountryPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only. Attaching is done by hand below, so the return value
        // is the panel root, not parent.
        View root = inflater.inflate(LayoutIds.fragment_recharge_country_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order is divider, recyclerView, tv_title. id is updated before every lookup, so a panel
     * lacking recyclerView reports recyclerView and never checks tv_title. The root must be a
     * FrameLayout for the cast in the constructor call.
     */
    @NonNull
    public static RechargeCountryPanelBinding bind(@NonNull View rootView) {
        int id = ViewIds.divider;
        MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ViewIds.tv_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new RechargeCountryPanelBinding((FrameLayout) rootView, divider, recyclerView, titleText);
                }
            }
        }
        // Turns the int id into its resource name, using rootView's resources, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
