/*
 * Holds typed references to the nine required child views of a layout whose root is a
 * ConstraintLayout. bind looks each child up by id in a fixed order. The first lookup that returns
 * null ends the labelled block, and the id still held at that point is turned into a resource name
 * and reported in a NullPointerException. Only when all nine are found is the root cast and the
 * binding built. With no inflate method here, callers must pass a view tree that already exists.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.dormelor.app.widget.AnimateProgressBar;
import com.dormelor.app.widget.ExpandingTextView;
import com.dormelor.app.widget.FixedSizeFrameLayout;
import com.dormelor.app.widget.FloatTextAnimationView;
import com.dormelor.app.widget.LiveDistributionItem;

public final class DistributionPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView moreButton;

    @NonNull
    public final LiveDistributionItem distributionItem;

    @NonNull
    public final ConstraintLayout fixedItem;

    @NonNull
    public final AppCompatImageView fixedItemIcon;

    @NonNull
    public final AnimateProgressBar fixedItemProgressBar;

    @NonNull
    public final ExpandingTextView fixedItemText;

    @NonNull
    public final FloatTextAnimationView floatTextAnimationView;

    @NonNull
    public final FixedSizeFrameLayout contentFrame;

    @NonNull
    public final Space space;

    public DistributionPanelBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView moreButton,
            @NonNull LiveDistributionItem distributionItem,
            @NonNull ConstraintLayout fixedItem,
            @NonNull AppCompatImageView fixedItemIcon,
            @NonNull AnimateProgressBar fixedItemProgressBar,
            @NonNull ExpandingTextView fixedItemText,
            @NonNull FloatTextAnimationView floatTextAnimationView,
            @NonNull FixedSizeFrameLayout contentFrame,
            @NonNull Space space) {
        this.root = root;
        this.moreButton = moreButton;
        this.distributionItem = distributionItem;
        this.fixedItem = fixedItem;
        this.fixedItemIcon = fixedItemIcon;
        this.fixedItemProgressBar = fixedItemProgressBar;
        this.fixedItemText = fixedItemText;
        this.floatTextAnimationView = floatTextAnimationView;
        this.contentFrame = contentFrame;
        this.space = space;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a ConstraintLayout holding all nine ids. A root of another class gives
     * ClassCastException, but only after every lookup has succeeded.
     */
    @NonNull
    public static DistributionPanelBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // Breaking out of missingId skips the return and falls through to the error path below.
        // The block is left any other way only by returning.
        missingId: {
            id = ViewIds.btn_more;
            // findChildViewById returns null when the id is not found under rootView. The result
            // is cast to the declared type on assignment, so a view with the right id but a
            // different class throws ClassCastException instead of reaching the error path.
            AppCompatTextView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            // Example: if btn_more is found but dist_item_1 is absent, id holds
            // ViewIds.dist_item_1 when the break runs, so the message names that resource and not
            // btn_more.
            id = ViewIds.dist_item_1;
            LiveDistributionItem distributionItem = ViewBindings.findChildViewById(rootView, id);
            if (distributionItem == null) {
                break missingId;
            }

            id = ViewIds.fixed_item;
            ConstraintLayout fixedItem = ViewBindings.findChildViewById(rootView, id);
            if (fixedItem == null) {
                break missingId;
            }

            id = ViewIds.fixed_item_icon;
            AppCompatImageView fixedItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (fixedItemIcon == null) {
                break missingId;
            }

            id = ViewIds.fixed_item_progressBar;
            AnimateProgressBar fixedItemProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (fixedItemProgressBar == null) {
                break missingId;
            }

            id = ViewIds.fixed_item_text;
            ExpandingTextView fixedItemText = ViewBindings.findChildViewById(rootView, id);
            if (fixedItemText == null) {
                break missingId;
            }

            id = ViewIds.floatTextAnimationView;
            FloatTextAnimationView floatTextAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (floatTextAnimationView == null) {
                break missingId;
            }

            id = ViewIds.ll;
            // The ll id is stored in the field contentFrame, typed FixedSizeFrameLayout.
            FixedSizeFrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = ViewIds.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            // The cast comes last, so a missing child is reported before a wrongly typed root.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new DistributionPanelBinding(root, moreButton, distributionItem,
                    fixedItem, fixedItemIcon, fixedItemProgressBar, fixedItemText, floatTextAnimationView, contentFrame,
                    space);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
