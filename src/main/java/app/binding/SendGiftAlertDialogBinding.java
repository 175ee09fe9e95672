/*
 * Binds the dialog_multiple_user_send_gift_alert layout, whose root is a CardView holding a
 * confirm button, a checkbox, a FlexboxLayout and title and subtitle text views. inflate builds
 * the card and bind resolves the five children by id, returning one holder with final fields or
 * throwing for the first id not found. getRoot returns the root typed as CardView, so callers can
 * use card methods without a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for the dialog_multiple_user_send_gift_alert layout.
 */
public final class SendGiftAlertDialogBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    public SendGiftAlertDialogBinding(
            @NonNull CardView rootView,
            @NonNull AppCompatButton btnConfirm,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull FlexboxLayout flexboxLayout,
            @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.checkBox = checkBox;
        this.flexboxLayout = flexboxLayout;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SendGiftAlertDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached so the card root itself is returned; if attachToParent
        // is true it is then added to parent, which must not be null in that case.
        View root = inflater.inflate(LayoutIds.dialog_multiple_user_send_gift_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendGiftAlertDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.btn_confirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // The field is named checkBox while the resource id is checkbox, and the flexbox id
            // maps to flexboxLayout; only the id matters for the lookup.
            id = ViewIds.checkbox;
            // The generic find casts to AppCompatCheckBox on assignment, so a view of another
            // class under this id throws ClassCastException instead of taking the break.
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = ViewIds.flexbox;
            FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexboxLayout == null) {
                break missingId;
            }
            id = ViewIds.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new SendGiftAlertDialogBinding((CardView) rootView, btnConfirm, checkBox,
                    flexboxLayout, tvSubtitle, tvTitle);
        }
        // Reached only through a break, with id on the missing view; getResourceName turns it into
        // the full resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
