/*
 * Binds a small dialog layout with a FrameLayout root and a single required AppCompatTextView.
 * Callers can inflate without a parent through the one-argument overload, or pass a parent and
 * choose whether to attach. Both routes end in bind, which fails with the missing id's resource
 * name if the text view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RechargeProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    public RechargeProgressBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the addView branch never runs
        // on this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_recharge_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeProgressBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // With one lookup the block has a single exit, so any error raised here always names
        // tvTitle.
        missingId: {
            id = ViewIds.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new RechargeProgressBinding((FrameLayout) rootView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
