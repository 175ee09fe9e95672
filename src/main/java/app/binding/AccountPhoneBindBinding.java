/*
 * Binds the views of an account phone screen into public final fields: inflate builds the tree
 * from its layout and hands the root to bind, which finds five required children by ID and throws
 * naming the first absent one; getRoot returns the same view bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for activity_account_phone_bind.xml
 */
public final class AccountPhoneBindBinding implements ViewBinding {
    /**
     * bind casts the view it is given to ConstraintLayout, so a root of any other class throws
     * ClassCastException before this field is set.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatImageView backButton;
    @NonNull public final FrameLayout editPasswordButton;
    @NonNull public final FrameLayout editPhoneButton;
    @NonNull public final FrameLayout header;
    @NonNull public final AppCompatTextView phoneNumberText;

    public AccountPhoneBindBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull AppCompatImageView backButton,
                                   @NonNull FrameLayout editPasswordButton,
                                   @NonNull FrameLayout editPhoneButton,
                                   @NonNull FrameLayout header,
                                   @NonNull AppCompatTextView phoneNumberText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.editPasswordButton = editPasswordButton;
        this.editPhoneButton = editPhoneButton;
        this.header = header;
        this.phoneNumberText = phoneNumberText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootLayout; }

    @NonNull
    public static AccountPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container; use the
        // three-argument form when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflated root itself is returned for
        // bind while the parent only supplies its layout params.
        View root = inflater.inflate(LayoutIds.activity_account_phone_bind, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AccountPhoneBindBinding bind(@NonNull View view) {
        int id;
        id = ViewIds.btn_back;
        AppCompatImageView backButton = ViewBindings.findChildViewById(view, id);
        // id is reassigned before each lookup so the exception names the exact ID that missed;
        // with several absent, only the first in this order is reported.
        if (backButton == null) throw missingId(view, id);
        id = ViewIds.btn_edit_password;
        FrameLayout editPasswordButton = ViewBindings.findChildViewById(view, id);
        if (editPasswordButton == null) throw missingId(view, id);
        id = ViewIds.btn_edit_phone;
        FrameLayout editPhoneButton = ViewBindings.findChildViewById(view, id);
        if (editPhoneButton == null) throw missingId(view, id);
        id = ViewIds.header;
        FrameLayout header = ViewBindings.findChildViewById(view, id);
        if (header == null) throw missingId(view, id);
        id = ViewIds.tv_phone_number;
        AppCompatTextView phoneNumberText = ViewBindings.findChildViewById(view, id);
        if (phoneNumberText == null) throw missingId(view, id);
        return new AccountPhoneBindBinding((ConstraintLayout) view, backButton, editPasswordButton, editPhoneButton, header, phoneNumberText);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        // getResourceName yields the package:type/entry name for the message, and throws
        // Resources.NotFoundException for an ID unknown to these resources.
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
