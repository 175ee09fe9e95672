/*
 * Binds a dialog layout with a LinearLayout root holding a close ImageView and two
 * AppCompatButtons. The one-argument inflate delegates with no parent, the three-argument inflate
 * creates the tree, and bind resolves the three children in order before building the binding. A
 * missing child stops bind with an exception naming its id, so callers never receive a binding
 * with null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class HostCertRecordingFinishBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final AppCompatButton btnReRecord;

    public HostCertRecordingFinishBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnClose, @NonNull AppCompatButton btnNext,
            @NonNull AppCompatButton btnReRecord) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.btnReRecord = btnReRecord;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostCertRecordingFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent and is not
        // attached, so the caller must place the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostCertRecordingFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_fragment_host_cert_recording_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostCertRecordingFinishBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run btn_close, btn_next, btn_re_record; if both btn_next and btn_re_record were
        // absent, only btn_next would appear in the exception because the block exits at the first
        // null.
        missingId: {
            id = ViewIds.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = ViewIds.btn_next;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = ViewIds.btn_re_record;
            AppCompatButton btnReRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnReRecord == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new HostCertRecordingFinishBinding((LinearLayout) rootView, btnClose, btnNext,
                    btnReRecord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
