/*
 * Binds activity_profile_school_edit to its ConstraintLayout root and five typed child views. Both
 * inflate overloads end in bind. bind checks each id in order and, instead of returning a partial
 * binding, throws with the resource name of the first id it cannot find.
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

public final class ProfileSchoolEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatImageView btnClear;

    /**
     * btnSave is held as a TextView, so the layout may use any TextView subclass at btn_save. A
     * view of an unrelated class fails the cast in bind.
     */
    @NonNull
    public final TextView btnSave;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final FrameLayout header;

    /**
     * Stores the five views and the root unchecked; callers that skip bind carry the null-safety
     * themselves.
     */
    public ProfileSchoolEditBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnClear,
            @NonNull TextView btnSave, @NonNull AppCompatEditText editText,
            @NonNull FrameLayout header) {
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.btnClear = btnClear;
        this.btnSave = btnSave;
        this.editText = editText;
        this.header = header;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProfileSchoolEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the caller places
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileSchoolEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so the returned view is the layout root. A true
        // attachToParent then requires a non-null parent for the addView below.
        View root = inflater.inflate(LayoutIds.activity_profile_school_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileSchoolEditBinding bind(@NonNull View rootView) {
      int id;
      // Break target for failed lookups. Since id is set before each search, after a break it
      // names the failing view. For example, with btn_back, btn_clear and btn_save present but
      // editText absent, it names ViewIds.editText.
      missingId: {
        id = ViewIds.btn_back;
        AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
          break missingId;
        }

        id = ViewIds.btn_clear;
        AppCompatImageView btnClear = ViewBindings.findChildViewById(rootView, id);
        if (btnClear == null) {
          break missingId;
        }

        id = ViewIds.btn_save;
        TextView btnSave = ViewBindings.findChildViewById(rootView, id);
        if (btnSave == null) {
          break missingId;
        }

        id = ViewIds.editText;
        AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText == null) {
          break missingId;
        }

        id = ViewIds.header;
        FrameLayout header = ViewBindings.findChildViewById(rootView, id);
        if (header == null) {
          break missingId;
        }

        // Only reached with all five children found. The cast throws ClassCastException if the
        // root is not a ConstraintLayout.
        return new ProfileSchoolEditBinding((ConstraintLayout) rootView, btnBack, btnClear,
            btnSave, editText, header);
      }
      // getResourceName converts the numeric id into its package:type/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
