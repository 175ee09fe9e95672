/*
 * Binds the in-app review guide dialog layout: inflate builds the tree and passes its root to
 * bind. bind finds three buttons and two rounded containers by id and stores them with the
 * ConstraintLayout root. Binding fails with a NullPointerException naming the first absent view,
 * and a root of another type fails the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.RoundFrameLayout;
import com.dormelor.app.widget.RoundLinearLayout;

public final class InAppReviewGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnNeverAskAgain;

    @NonNull
    public final AppCompatButton btnNotNow;

    @NonNull
    public final AppCompatButton btnRateApp;

    /**
     * RoundFrameLayout and RoundLinearLayout are custom widgets; the layout must declare these
     * exact classes or subclasses, or the typed assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final RoundFrameLayout flIcon;

    @NonNull
    public final RoundLinearLayout llMain;

    public InAppReviewGuideBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatButton btnNeverAskAgain,
                                   @NonNull AppCompatButton btnNotNow,
                                   @NonNull AppCompatButton btnRateApp,
                                   @NonNull RoundFrameLayout flIcon,
                                   @NonNull RoundLinearLayout llMain) {
        this.rootView = rootView;
        this.btnNeverAskAgain = btnNeverAskAgain;
        this.btnNotNow = btnNotNow;
        this.btnRateApp = btnRateApp;
        this.flIcon = flIcon;
        this.llMain = llMain;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static InAppReviewGuideBinding inflate(@androidx.annotation.NonNull
                                                   LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view; parent is still used to build
        // its layout params, and addView below attaches it only on request.
        @androidx.annotation.NonNull View root = inflater.inflate(LayoutIds.dialog_in_app_review_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static InAppReviewGuideBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each step overwrites id before its lookup, so when the block breaks id names the first
        // missing view; if fl_icon is missing, the ll_main lookup never runs and the message names
        // fl_icon.
        missingId: {
            id = ViewIds.btn_never_ask_again;
            AppCompatButton btnNeverAskAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnNeverAskAgain != null) {
                id = ViewIds.btn_not_now;
                AppCompatButton btnNotNow = ViewBindings.findChildViewById(rootView, id);
                if (btnNotNow != null) {
                    // The field btnRateApp is filled from the view with id btn_rate_kako, so
                    // renaming either side requires updating this line.
                    id = ViewIds.btn_rate_kako;
                    AppCompatButton btnRateApp = ViewBindings.findChildViewById(rootView, id);
                    if (btnRateApp != null) {
                        id = ViewIds.fl_icon;
                        RoundFrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
                        if (flIcon != null) {
                            id = ViewIds.ll_main;
                            RoundLinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
                            if (llMain != null) {
                                return new InAppReviewGuideBinding((ConstraintLayout) rootView, btnNeverAskAgain,
                                        btnNotNow, btnRateApp, flIcon, llMain);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the integer id to its resource name so the message is readable.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
