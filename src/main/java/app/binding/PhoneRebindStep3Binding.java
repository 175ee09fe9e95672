/*
 * Inflates and binds a LinearLayout-rooted screen with six required children: an image back
 * button, a confirm button, a code entry field and three text views. Both inflate overloads lead
 * to bind. bind resolves the six ids in order and throws a NullPointerException naming the first
 * absent one; otherwise it casts the root and stores every view in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PhoneRebindStep3Binding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatEditText codeEdit;

    @NonNull
    public final AppCompatTextView resendText;

    @NonNull
    public final AppCompatTextView timeoutText;

    @NonNull
    public final AppCompatTextView titleText;

    public PhoneRebindStep3Binding(@NonNull LinearLayout root,
            @NonNull AppCompatImageView backButton,
            @NonNull AppCompatButton confirmButton,
            @NonNull AppCompatEditText codeEdit,
            @NonNull AppCompatTextView resendText,
            @NonNull AppCompatTextView timeoutText,
            @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.codeEdit = codeEdit;
        this.resendText = resendText;
        this.timeoutText = timeoutText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Uses a null parent and false, so the root is neither attached nor given layout params from a
     * parent.
     */
    @NonNull
    public static PhoneRebindStep3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneRebindStep3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value as this layout's LinearLayout root; with true,
        // LayoutInflater would return parent and the cast in bind could fail. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.activity_phone_rebind_step_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout under which all six ids can be found.
     */
    @NonNull
    public static PhoneRebindStep3Binding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = ViewIds.btn_back;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds.btn_confirm;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ViewIds.et_code;
            // The assignment casts the found view to AppCompatEditText, so a plain view with this
            // id raises ClassCastException rather than reaching the error path.
            AppCompatEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
            if (codeEdit == null) {
                break missingId;
            }

            id = ViewIds.tv_resend;
            AppCompatTextView resendText = ViewBindings.findChildViewById(rootView, id);
            if (resendText == null) {
                break missingId;
            }

            // Example: if tv_timeout is missing but the four earlier ids exist, id equals
            // ViewIds.tv_timeout at the break and tv_title is never looked up.
            id = ViewIds.tv_timeout;
            AppCompatTextView timeoutText = ViewBindings.findChildViewById(rootView, id);
            if (timeoutText == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            LinearLayout root = (LinearLayout) rootView;

            return new PhoneRebindStep3Binding(root, backButton, confirmButton, codeEdit,
                    resendText, timeoutText, titleText);
        }
        // Turns the numeric id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
