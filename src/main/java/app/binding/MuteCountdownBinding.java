/*
 * Holds typed references to five children of an existing FrameLayout-rooted view: a mute checkbox,
 * a progress bar and three text views. There is no inflate method, so the caller must already hold
 * the view tree and pass its root to bind. bind resolves the children by id and throws on the
 * first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.dormelor.app.widget.LinearProgressBar;

public final class MuteCountdownBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Looked up under cb_mute, not an id matching this field's name.
     */
    @NonNull
    public final AppCompatCheckBox muteCheckBox;

    @NonNull
    public final LinearProgressBar progress;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final AppCompatTextView tvLeft;

    @NonNull
    public final AppCompatTextView tvRight;

    public MuteCountdownBinding(@NonNull FrameLayout root, @NonNull AppCompatCheckBox muteCheckBox,
            @NonNull LinearProgressBar progress, @NonNull TextView tvCountdown,
            @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvRight) {
        this.root = root;
        this.muteCheckBox = muteCheckBox;
        this.progress = progress;
        this.tvCountdown = tvCountdown;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * rootView must be the FrameLayout at the top of the tree; bind casts it to FrameLayout when
     * it builds the binding, and any other type throws ClassCastException.
     */
    @NonNull
    public static MuteCountdownBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // The first failed lookup breaks out with id still set to that view, so lookups run in a
        // fixed order and only the earliest missing id is reported.
        missingId: {
            id = ViewIds.cb_mute;
            AppCompatCheckBox muteCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (muteCheckBox == null) {
                break missingId;
            }

            id = ViewIds.progress;
            LinearProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = ViewIds.tv_countdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = ViewIds.tv_left;
            AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = ViewIds.tv_right;
            AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            return new MuteCountdownBinding((FrameLayout) rootView, muteCheckBox, progress,
                    tvCountdown, tvLeft, tvRight);
        }
        // If cb_mute and progress are found but tv_countdown is not, the message ends in
        // :id/tv_countdown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
