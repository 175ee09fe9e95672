/*
 * Gives typed access to a LinearLayout that holds a pause/resume button and a timeout text. There
 * is no inflate, so callers pass an already inflated root to bind, which checks both children
 * before building the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class LivePauseResumeBinding implements ViewBinding {

    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatButton pauseResumeButton;
    @NonNull public final AppCompatTextView timeoutText;

    public LivePauseResumeBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatButton pauseResumeButton,
            @NonNull AppCompatTextView timeoutText
    ) {
        this.root = root;
        this.pauseResumeButton = pauseResumeButton;
        this.timeoutText = timeoutText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LivePauseResumeBinding bind(@NonNull View rootView) {
        // The button is looked up first and the timeout text second. Because id tracks the current
        // lookup, a missing btn_live_pause_resume is reported even if tv_timeout is also absent.
        int id = ViewIds.btn_live_pause_resume;
        AppCompatButton pauseResumeButton = ViewBindings.findChildViewById(rootView, id);
        if (pauseResumeButton != null) {
            id = ViewIds.tv_timeout;
            AppCompatTextView timeoutText = ViewBindings.findChildViewById(rootView, id);
            if (timeoutText != null) {
                return new LivePauseResumeBinding(
                        (LinearLayout) rootView,
                        pauseResumeButton,
                        timeoutText
                );
            }
        }
        // This is reached only when one of the two lookups returned null. getResourceName turns
        // the integer id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
