/*
 * Binds the simple select-setting activity layout. inflate builds the tree from its resource, and
 * bind finds the back button, save text view, header, list and title, storing them with the
 * ConstraintLayout root in final fields. Lookups stop at the first absent view, which the
 * NullPointerException message names.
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

public final class SimpleSelectSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    /**
     * bind accepts a TextView or any subclass for btn_save, so the layout may declare a styled
     * text view here.
     */
    @NonNull
    public final TextView btnSave;

    @NonNull
    public final FrameLayout header;

    /**
     * Only the view is bound here; this class sets no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTitle;

    public SimpleSelectSettingBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull AppCompatImageView btnBack, @NonNull TextView btnSave,
                                      @NonNull FrameLayout header, @NonNull RecyclerView recyclerView,
                                      @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.header = header;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleSelectSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleSelectSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the new root, which bind
        // needs, instead of parent.
        @NonNull View root = inflater.inflate(LayoutIds.activity_setting_simple_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleSelectSettingBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress and is left at the first null result; when recyclerView
        // is missing, for example, the message names recyclerView and tv_title is never checked.
        missingId: {
            id = ViewIds.btn_back;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = ViewIds.btn_save;
                TextView btnSave = ViewBindings.findChildViewById(rootView, id);
                if (btnSave != null) {
                    id = ViewIds.header;
                    FrameLayout header = ViewBindings.findChildViewById(rootView, id);
                    if (header != null) {
                        id = ViewIds.recyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = ViewIds.tv_title;
                            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                return new SimpleSelectSettingBinding((ConstraintLayout) rootView, btnBack, btnSave,
                                        header, recyclerView, tvTitle);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break, so every successful bind returns before this line.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
