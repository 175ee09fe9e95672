/*
 * Binds an already inflated progress panel: a ConstraintLayout root whose tree contains a progress
 * frame, a time frame, a LinearProgressBar, a countdown text and left and right labels. bind finds
 * the six children by id in that order and returns them with the root, or throws a
 * NullPointerException naming the first one missing. No inflate method is provided, so the root
 * must be inflated elsewhere before bind is called.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.dormelor.app.widget.LinearProgressBar;

public final class ProgressPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout progressFrame;

    @NonNull
    public final FrameLayout timeFrame;

    @NonNull
    public final LinearProgressBar progress;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final AppCompatTextView leftText;

    @NonNull
    public final AppCompatTextView rightText;

    public ProgressPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout progressFrame,
            @NonNull FrameLayout timeFrame,
            @NonNull LinearProgressBar progress,
            @NonNull TextView countdownText,
            @NonNull AppCompatTextView leftText,
            @NonNull AppCompatTextView rightText
    ) {
        this.rootView = rootView;
        this.progressFrame = progressFrame;
        this.timeFrame = timeFrame;
        this.progress = progress;
        this.countdownText = countdownText;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressPanelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that could not be found.
        int id;
        // Each lookup that returns null saves its id and breaks out of this labeled block to the
        // error code below. When all six are found, the method returns from inside the block and
        // never reaches the throw.
        missingId: {
            int flProgressId = ViewIds.fl_progress;
            FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, flProgressId);
            if (progressFrame == null) {
                id = flProgressId;
                break missingId;
            }

            int flTimeId = ViewIds.fl_time;
            FrameLayout timeFrame = ViewBindings.findChildViewById(rootView, flTimeId);
            if (timeFrame == null) {
                id = flTimeId;
                break missingId;
            }

            // The progress bar is looked up only after both frames were found, so a layout missing
            // fl_time reports fl_time even if progress is also absent.
            int progressId = ViewIds.progress;
            LinearProgressBar progress = ViewBindings.findChildViewById(rootView, progressId);
            if (progress == null) {
                id = progressId;
                break missingId;
            }

            int tvCountdownId = ViewIds.tv_countdown;
            TextView countdownText = ViewBindings.findChildViewById(rootView, tvCountdownId);
            if (countdownText == null) {
                id = tvCountdownId;
                break missingId;
            }

            int tvLeftId = ViewIds.tv_left;
            AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, tvLeftId);
            if (leftText == null) {
                id = tvLeftId;
                break missingId;
            }

            int tvRightId = ViewIds.tv_right;
            AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, tvRightId);
            if (rightText == null) {
                id = tvRightId;
                break missingId;
            }

            // The root must be a ConstraintLayout; any other view type makes this cast throw
            // ClassCastException after all lookups have succeeded.
            return new ProgressPanelBinding((ConstraintLayout) rootView,  progressFrame,  timeFrame,  progress,  countdownText,  leftText,  rightText);
        }
        // getResourceName turns the stored id back into its resource name for the message. The
        // exception thrown is a NullPointerException, so code that handles a missing view has to
        // catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
