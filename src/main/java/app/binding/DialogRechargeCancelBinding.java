/*
 * Wraps the recharge-cancel dialog layout in an object whose final fields hold its root and
 * thirteen child views, so callers reach each view without doing their own lookups. Both inflate
 * overloads end in bind, and a caller may also pass an already inflated root straight to bind.
 * bind looks up each required id in a fixed order and either builds the binding or throws, naming
 * the first id it could not find. The constructor only stores what bind found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DialogRechargeCancelBinding implements ViewBinding {
    /**
     * Root of the layout and the value getRoot returns. bind fills it by casting the view it was
     * given, so that view must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final LinearLayout flContent;

    @NonNull
    public final AppCompatImageView ivGift;

    @NonNull
    public final AppCompatImageView ivMinigame;

    @NonNull
    public final MaterialDivider materialDivider2;

    @NonNull
    public final MaterialDivider materialDivider3;

    @NonNull
    public final MaterialDivider materialDivider5;

    /**
     * Holds the ConstraintLayout whose id is tv_message, not a text view. bind looks it up under
     * that id.
     */
    @NonNull
    public final ConstraintLayout tvMessageContainer;

    @NonNull
    public final AppCompatTextView tvMessage1;

    @NonNull
    public final AppCompatTextView tvMessage2;

    @NonNull
    public final AppCompatTextView tvMessageTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Stores the views exactly as passed, with no checks of its own. Calling bind is what
     * guarantees that none of them is null.
     */
    public DialogRechargeCancelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
            @NonNull LinearLayout flContent, @NonNull AppCompatImageView ivGift,
            @NonNull AppCompatImageView ivMinigame, @NonNull MaterialDivider materialDivider2,
            @NonNull MaterialDivider materialDivider3, @NonNull MaterialDivider materialDivider5,
            @NonNull ConstraintLayout tvMessageContainer, @NonNull AppCompatTextView tvMessage1,
            @NonNull AppCompatTextView tvMessage2, @NonNull AppCompatTextView tvMessageTitle,
            @NonNull AppCompatTextView tvTitle) {
        this.constraintLayout = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.flContent = flContent;
        this.ivGift = ivGift;
        this.ivMinigame = ivMinigame;
        this.materialDivider2 = materialDivider2;
        this.materialDivider3 = materialDivider3;
        this.materialDivider5 = materialDivider5;
        this.tvMessageContainer = tvMessageContainer;
        this.tvMessage1 = tvMessage1;
        this.tvMessage2 = tvMessage2;
        this.tvMessageTitle = tvMessageTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return constraintLayout;
    }

    /**
     * Passes a null parent and no attaching. The root therefore gets no layout params from a
     * parent and is returned detached.
     */
    @NonNull
    public static DialogRechargeCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRechargeCancelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is wanted. The parent, if any, only
        // supplies layout params, and the explicit addView below does the attaching. This way bind
        // receives the layout's own root rather than the parent that inflate would return when
        // attaching.
        View root = inflater.inflate(LayoutIds.dialog_recharge_cancel, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's ConstraintLayout root. A root of another type fails with a
     * ClassCastException at the cast in the final constructor call, and only after every lookup
     * has succeeded.
     */
    @NonNull
    public static DialogRechargeCancelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each lookup assigns id before searching, so when a check breaks out of the labelled
        // block, id still names the view that was not found. For example, if btn_cancel and
        // btn_confirm exist but fl_content does not, id equals ViewIds.fl_content when control
        // reaches the throw.
        missingId: {
            id = ViewIds.btn_cancel;
            // findChildViewById searches the descendants of rootView for the id and returns null
            // when there is none, rather than throwing. That null return is what each check below
            // relies on.
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = ViewIds.btn_confirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = ViewIds.fl_content;
            LinearLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = ViewIds.iv_gift;
            AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = ViewIds.iv_minigame;
            AppCompatImageView ivMinigame = ViewBindings.findChildViewById(rootView, id);
            if (ivMinigame == null) {
                break missingId;
            }

            id = ViewIds.materialDivider2;
            MaterialDivider materialDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (materialDivider2 == null) {
                break missingId;
            }

            id = ViewIds.materialDivider3;
            MaterialDivider materialDivider3 = ViewBindings.findChildViewById(rootView, id);
            if (materialDivider3 == null) {
                break missingId;
            }

            id = ViewIds.materialDivider5;
            MaterialDivider materialDivider5 = ViewBindings.findChildViewById(rootView, id);
            if (materialDivider5 == null) {
                break missingId;
            }

            id = ViewIds.tv_message;
            ConstraintLayout tvMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageContainer == null) {
                break missingId;
            }

            id = ViewIds.tv_message_1;
            AppCompatTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage1 == null) {
                break missingId;
            }

            id = ViewIds.tv_message_2;
            AppCompatTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage2 == null) {
                break missingId;
            }

            id = ViewIds.tv_message_title;
            AppCompatTextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned a view, which is why every field can
            // be marked NonNull.
            return new DialogRechargeCancelBinding((ConstraintLayout) rootView, btnCancel,
                    btnConfirm, flContent, ivGift, ivMinigame, materialDivider2, materialDivider3,
                    materialDivider5, tvMessageContainer, tvMessage1, tvMessage2, tvMessageTitle,
                    tvTitle);
        }
        // Turns the numeric id back into its full package:type/entry resource name for the
        // message. getResourceName itself throws Resources.NotFoundException if these resources do
        // not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a layout that lacks a required view as a NullPointerException at bind time,
        // rather than leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
