/*
 * Binds the dialog_simple_edit layout: a ConstraintLayout with a title, a subline, an edit field
 * inside a FrameLayout with a clear icon, two dividers, and cancel and confirm buttons. Both
 * inflate overloads build the tree and call bind. bind locates the nine children by id and returns
 * them together, or throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SimpleEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnConfirm;
    @NonNull
    public final AppCompatEditText et;
    @NonNull
    public final FrameLayout flEt;
    @NonNull
    public final AppCompatImageView ivClear;
    /**
     * Filled from the materialDivider2 id, while divider2 comes from materialDivider3, so the
     * field suffixes do not match the id suffixes.
     */
    @NonNull
    public final MaterialDivider divider;
    @NonNull
    public final MaterialDivider divider2;
    @NonNull
    public final AppCompatTextView tvSubline;
    @NonNull
    public final AppCompatTextView tvTitle;

    public SimpleEditBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCancel,
            @NonNull AppCompatButton btnConfirm, @NonNull AppCompatEditText et,
            @NonNull FrameLayout flEt, @NonNull AppCompatImageView ivClear,
            @NonNull MaterialDivider divider, @NonNull MaterialDivider divider2,
            @NonNull AppCompatTextView tvSubline, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.et = et;
        this.flEt = flEt;
        this.ivClear = ivClear;
        this.divider = divider;
        this.divider2 = divider2;
        this.tvSubline = tvSubline;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument form with no parent and no attach. With a null parent,
     * LayoutInflater builds no layout params for the root from its XML width and height.
     */
    @NonNull
    public static SimpleEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent given, the root gets layout params from it but is not attached here. The
        // manual add below runs only when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_simple_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleEditBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Checking stops at the first null. With et absent, btn_cancel and btn_confirm are found,
        // then id holds ViewIds.et, and the message names et while fl_et and the later ids are
        // never looked up.
        missingId: {
            id = ViewIds.btn_cancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = ViewIds.btn_confirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = ViewIds.et;
            AppCompatEditText et = ViewBindings.findChildViewById(rootView, id);
            if (et == null) {
                break missingId;
            }

            id = ViewIds.fl_et;
            FrameLayout flEt = ViewBindings.findChildViewById(rootView, id);
            if (flEt == null) {
                break missingId;
            }

            id = ViewIds.iv_clear;
            AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            // The ids materialDivider2 and materialDivider3 map to the fields divider and
            // divider2. Swapping them would swap which divider each field controls without any
            // error.
            id = ViewIds.materialDivider2;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.materialDivider3;
            MaterialDivider divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = ViewIds.tv_subline;
            AppCompatTextView tvSubline = ViewBindings.findChildViewById(rootView, id);
            if (tvSubline == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all nine children were found.
            return new SimpleEditBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, et,
                    flEt, ivClear, divider, divider2, tvSubline, tvTitle);
        }
        // Reached only by a break, so the message names the first id that failed, turned into its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
