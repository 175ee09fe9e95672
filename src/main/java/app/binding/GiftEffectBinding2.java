/*
 * Gives typed access to the nine required child views of a layout whose root is a FrameLayout.
 * bind resolves them in declaration order and stops at the first missing id, throwing a
 * NullPointerException that names it. Otherwise it casts the root and passes everything to the
 * constructor, which only stores the references. There is no inflate here, so the view tree must
 * already exist.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.dormelor.app.widget.ImageText;

public final class GiftEffectBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout bigFrame;

    @NonNull
    public final ImageView smallImage;

    @NonNull
    public final FrameLayout textFrame;

    @NonNull
    public final ImageText timesText;

    @NonNull
    public final ImageView effectImage;

    @NonNull
    public final ImageView foregroundImage;

    @NonNull
    public final ImageView timesImage;

    /**
     * wing1 and wing2 are typed as plain View, so their ids accept any view class.
     */
    @NonNull
    public final View wing1;

    @NonNull
    public final View wing2;

    public GiftEffectBinding2(@NonNull FrameLayout root,
            @NonNull FrameLayout bigFrame,
            @NonNull ImageView smallImage,
            @NonNull FrameLayout textFrame,
            @NonNull ImageText timesText,
            @NonNull ImageView effectImage,
            @NonNull ImageView foregroundImage,
            @NonNull ImageView timesImage,
            @NonNull View wing1,
            @NonNull View wing2) {
        this.root = root;
        this.bigFrame = bigFrame;
        this.smallImage = smallImage;
        this.textFrame = textFrame;
        this.timesText = timesText;
        this.effectImage = effectImage;
        this.foregroundImage = foregroundImage;
        this.timesImage = timesImage;
        this.wing1 = wing1;
        this.wing2 = wing2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Every id is required, so a layout variant lacking any one of them cannot be bound.
     */
    @NonNull
    public static GiftEffectBinding2 bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = ViewIds.fl_big;
            FrameLayout bigFrame = ViewBindings.findChildViewById(rootView, id);
            if (bigFrame == null) {
                break missingId;
            }

            // fl_small is assigned to an ImageView, not a frame. The assignment casts to
            // ImageView, so a FrameLayout with this id would throw ClassCastException.
            id = ViewIds.fl_small;
            ImageView smallImage = ViewBindings.findChildViewById(rootView, id);
            if (smallImage == null) {
                break missingId;
            }

            id = ViewIds.fl_text;
            FrameLayout textFrame = ViewBindings.findChildViewById(rootView, id);
            if (textFrame == null) {
                break missingId;
            }

            id = ViewIds.it_times;
            ImageText timesText = ViewBindings.findChildViewById(rootView, id);
            if (timesText == null) {
                break missingId;
            }

            id = ViewIds.iv_effect;
            ImageView effectImage = ViewBindings.findChildViewById(rootView, id);
            if (effectImage == null) {
                break missingId;
            }

            id = ViewIds.iv_fg;
            ImageView foregroundImage = ViewBindings.findChildViewById(rootView, id);
            if (foregroundImage == null) {
                break missingId;
            }

            id = ViewIds.iv_times;
            ImageView timesImage = ViewBindings.findChildViewById(rootView, id);
            if (timesImage == null) {
                break missingId;
            }

            id = ViewIds.iv_wing_1;
            // Assigning to View does no narrowing, so only the absence of these ids ends the
            // block.
            View wing1 = ViewBindings.findChildViewById(rootView, id);
            if (wing1 == null) {
                break missingId;
            }

            id = ViewIds.iv_wing_2;
            View wing2 = ViewBindings.findChildViewById(rootView, id);
            if (wing2 == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null. rootView must be a FrameLayout
            // or the cast throws.
            FrameLayout root = (FrameLayout) rootView;

            return new GiftEffectBinding2(root, bigFrame, smallImage, textFrame, timesText,
                    effectImage, foregroundImage, timesImage, wing1, wing2);
        }
        // Example: with every child present except iv_wing_2, id holds ViewIds.iv_wing_2 here and
        // the exception message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
