/*
 * Binds the birthday panel layout: a LinearLayout root holding a TextView, a DatePicker and a
 * SwitchCompat. inflate builds the tree and passes it to bind. bind resolves the three children by
 * id in order and throws with the resource name of the first one absent, so a returned instance
 * holds no null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * A view binding class for the layout
 * {@code res/layout/fragment_profile_edit_birthday_panel.xml}.
 */
public final class BirthdayPanelBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout only after the three children are found, so a wrong root
     * type surfaces as ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up through ViewIds.btn_sure, so this field is whichever view the layout gives that
     * id.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final SwitchCompat notShowSwitch;

    public BirthdayPanelBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView titleView,
            @NonNull DatePicker datePicker,
            @NonNull SwitchCompat notShowSwitch) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.datePicker = datePicker;
        this.notShowSwitch = notShowSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BirthdayPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent shape the layout params. Attaching is
        // done by hand below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_profile_edit_birthday_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BirthdayPanelBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by resource name.
        int id;
        // Leaving this block by break skips the return, so the lines after it run only on a failed
        // lookup, with id naming that view.
        missingId: {
            id = ViewIds.btn_sure;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.date_picker;
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = ViewIds.switch_not_show;
            SwitchCompat notShowSwitch = ViewBindings.findChildViewById(rootView, id);
            if (notShowSwitch == null) {
                break missingId;
            }

            return new BirthdayPanelBinding((LinearLayout) rootView, titleView, datePicker,
                    notShowSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
