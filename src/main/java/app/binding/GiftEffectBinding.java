/*
 * Binds an already built view tree for a gift effect: a FrameLayout root with frames, several
 * image views, an ImageText for times and two plain View wings. There is no inflate here, so
 * callers inflate the layout themselves and pass its root to bind. bind resolves nine children in
 * a fixed order. It throws a NullPointerException naming the first id it cannot find, so it never
 * returns a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.ImageText;

public final class GiftEffectBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout bigFrame;

    /**
     * smallIcon is looked up under fl_small yet typed as ImageView, so that id must name an
     * ImageView or a subclass.
     */
    @NonNull
    public final ImageView smallIcon;

    @NonNull
    public final FrameLayout textFrame;

    @NonNull
    public final ImageText timesText;

    @NonNull
    public final ImageView effectIcon;

    @NonNull
    public final ImageView foregroundIcon;

    @NonNull
    public final ImageView timesIcon;

    /**
     * leftWing and rightWing are typed only as View, so any view class under iv_wing_1 and
     * iv_wing_2 satisfies bind. Callers needing image methods must cast them.
     */
    @NonNull
    public final View leftWing;

    @NonNull
    public final View rightWing;

    /**
     * Stores the references as given with no checks; only bind guarantees they are all non-null.
     */
    public GiftEffectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bigFrame,
            @NonNull ImageView smallIcon, @NonNull FrameLayout textFrame,
            @NonNull ImageText timesText, @NonNull ImageView effectIcon,
            @NonNull ImageView foregroundIcon, @NonNull ImageView timesIcon,
            @NonNull View leftWing, @NonNull View rightWing) {
        this.rootView = rootView;
        this.bigFrame = bigFrame;
        this.smallIcon = smallIcon;
        this.textFrame = textFrame;
        this.timesText = timesText;
        this.effectIcon = effectIcon;
        this.foregroundIcon = foregroundIcon;
        this.timesIcon = timesIcon;
        this.leftWing = leftWing;
        this.rightWing = rightWing;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a FrameLayout. Otherwise the cast at the end throws ClassCastException, and
     * it does so only after all nine lookups have passed.
     */
    @NonNull
    public static GiftEffectBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = app.res.ViewIds.fl_big;
            FrameLayout bigFrame = ViewBindings.findChildViewById(rootView, id);
            if (bigFrame == null) {
                break missingId;
            }

            id = app.res.ViewIds.fl_small;
            ImageView smallIcon = ViewBindings.findChildViewById(rootView, id);
            if (smallIcon == null) {
                break missingId;
            }

            id = app.res.ViewIds.fl_text;
            FrameLayout textFrame = ViewBindings.findChildViewById(rootView, id);
            if (textFrame == null) {
                break missingId;
            }

            id = app.res.ViewIds.it_times;
            ImageText timesText = ViewBindings.findChildViewById(rootView, id);
            if (timesText == null) {
                break missingId;
            }

            id = app.res.ViewIds.iv_effect;
            ImageView effectIcon = ViewBindings.findChildViewById(rootView, id);
            if (effectIcon == null) {
                break missingId;
            }

            id = app.res.ViewIds.iv_fg;
            ImageView foregroundIcon = ViewBindings.findChildViewById(rootView, id);
            if (foregroundIcon == null) {
                break missingId;
            }

            id = app.res.ViewIds.iv_times;
            ImageView timesIcon = ViewBindings.findChildViewById(rootView, id);
            if (timesIcon == null) {
                break missingId;
            }

            id = app.res.ViewIds.iv_wing_1;
            View leftWing = ViewBindings.findChildViewById(rootView, id);
            if (leftWing == null) {
                break missingId;
            }

            id = app.res.ViewIds.iv_wing_2;
            View rightWing = ViewBindings.findChildViewById(rootView, id);
            if (rightWing == null) {
                break missingId;
            }

            return new GiftEffectBinding((FrameLayout) rootView, bigFrame, smallIcon, textFrame,
                    timesText, effectIcon, foregroundIcon, timesIcon, leftWing, rightWing);
        }
        // Example: if iv_fg is absent, the lookups for fl_big through iv_effect succeed and id is
        // left at iv_fg. iv_times and both wings are then never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
