/*
 * Binds the activity_profile_nick_edit screen, a ConstraintLayout root with a header, a back
 * button, an AppCompatEditText input, a clear button, a save text view and two further text views.
 * Callers use either inflate overload; the one-argument form supplies no parent, and both end in
 * bind. bind checks the seven children in a fixed order. When one id is absent, bind throws rather
 * than returning a partial binding, so a returned binding holds a view in each field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ProfileNickEditBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatImageView btnNickClear;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final AppCompatEditText inputNick;

    @NonNull
    public final TextView textStatisticLen;

    @NonNull
    public final TextView textTips;

    public ProfileNickEditBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView btnBack,
            @NonNull AppCompatImageView btnNickClear,
            @NonNull TextView btnSave,
            @NonNull FrameLayout header,
            @NonNull AppCompatEditText inputNick,
            @NonNull TextView textStatisticLen,
            @NonNull TextView textTips) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnNickClear = btnNickClear;
        this.btnSave = btnSave;
        this.header = header;
        this.inputNick = inputNick;
        this.textStatisticLen = textStatisticLen;
        this.textTips = textTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Equivalent to inflate(inflater, null, false): there are no layout parameters from a parent
     * and no attaching.
     */
    @NonNull
    public static ProfileNickEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileNickEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root instead of the parent,
        // because bind depends on receiving that root. Attaching with a true flag calls addView on
        // parent, so parent must then be non-null.
        View root = inflater.inflate(LayoutIds.activity_profile_nick_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileNickEditBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, once control leaves the block early, it names the
        // absent view.
        int id;
        // A missing view breaks out with its id for the error below.
        missingId: {
            id = ViewIds.btn_back;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ViewIds.btn_nick_clear;
            AppCompatImageView btnNickClear = ViewBindings.findChildViewById(rootView, id);
            if (btnNickClear == null) {
                break missingId;
            }

            // If the view with this id is not a TextView, the assignment from the generic lookup
            // throws ClassCastException rather than the missing-view error.
            id = ViewIds.btn_save;
            TextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = ViewIds.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds.input_nick;
            AppCompatEditText inputNick = ViewBindings.findChildViewById(rootView, id);
            if (inputNick == null) {
                break missingId;
            }

            id = ViewIds.text_statistic_len;
            TextView textStatisticLen = ViewBindings.findChildViewById(rootView, id);
            if (textStatisticLen == null) {
                break missingId;
            }

            id = ViewIds.text_tips;
            TextView textTips = ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            // All seven lookups have succeeded; casting the root to ConstraintLayout fails if the
            // layout root has another type.
            return new ProfileNickEditBinding((ConstraintLayout) rootView, btnBack, btnNickClear,
                    btnSave, header, inputNick, textStatisticLen, textTips);
        }
        // Reached only through a break. With btn_back and btn_nick_clear found but btn_save
        // absent, for example, the message names btn_save's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
