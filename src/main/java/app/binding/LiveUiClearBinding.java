/*
 * Binds the clear live UI overlay: a ConstraintLayout root holding a LinearLayout, an image view
 * and a TextView. inflate creates the views and hands them to bind. bind resolves the three ids
 * and fails with a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding helper for the clear live UI overlay layout.
 */
public final class LiveUiClearBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Resolved from id btnClearExit, a name that differs from the field's, so search by id when
     * tracing it in the layout.
     */
    @NonNull
    public final LinearLayout clearExitLayout;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final TextView clearExitText;

    public LiveUiClearBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout clearExitLayout,
            @NonNull AppCompatImageView closeButton,
            @NonNull TextView clearExitText
    ) {
        this.root = root;
        this.clearExitLayout = clearExitLayout;
        this.closeButton = closeButton;
        this.clearExitText = clearExitText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveUiClearBinding bind(@NonNull View root) {
        // Lookups run btnClearExit, btn_close, tvClearExit. id is reassigned before each one, so a
        // missing btn_close, for example, leaves id at btn_close for the error message below.
        int id = ViewIds.btnClearExit;
        LinearLayout clearExitLayout = ViewBindings.findChildViewById(root, id);
        if (clearExitLayout != null) {
            id = ViewIds.btn_close;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(root, id);
            if (closeButton != null) {
                id = ViewIds.tvClearExit;
                TextView clearExitText = ViewBindings.findChildViewById(root, id);
                if (clearExitText != null) {
                    return new LiveUiClearBinding((ConstraintLayout) root, clearExitLayout, closeButton, clearExitText);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its full
        // resource name so the message is readable.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveUiClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so inflate returns the layout root for bind.
        View layout = inflater.inflate(LayoutIds.fragment_live_ui_clear, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }
}
