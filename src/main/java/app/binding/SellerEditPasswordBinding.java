/*
 * Binds the seller password edit fragment: a LinearLayout root with a back image, a confirm
 * button, and three LinearLayout rows, each paired with an AppCompatEditText. inflate builds the
 * tree and hands it to bind. bind resolves all eight children by id and throws with the resource
 * name of the first one absent, so every field of a returned instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * A view binding class for the layout
 * {@code res/layout/fragment_seller_edit_password.xml}.
 */
public final class SellerEditPasswordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatButton confirmButton;

    /**
     * A row and its input are separate fields found by separate ids: the rows through ly_* ids and
     * the inputs through tv_* ids.
     */
    @NonNull
    public final LinearLayout againNewPwdLayout;

    @NonNull
    public final LinearLayout newPwdLayout;

    @NonNull
    public final LinearLayout originPwdLayout;

    /**
     * Found through the tv_* ids and cast by the generic lookup to AppCompatEditText, so a view of
     * another class under those ids fails with ClassCastException.
     */
    @NonNull
    public final AppCompatEditText againNewPwdInput;

    @NonNull
    public final AppCompatEditText newPwdInput;

    @NonNull
    public final AppCompatEditText originPwdInput;

    /**
     * Parameter order matches the order in which bind finds the views; the three inputs come after
     * the three rows.
     */
    public SellerEditPasswordBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView backButton,
            @NonNull AppCompatButton confirmButton,
            @NonNull LinearLayout againNewPwdLayout,
            @NonNull LinearLayout newPwdLayout,
            @NonNull LinearLayout originPwdLayout,
            @NonNull AppCompatEditText againNewPwdInput,
            @NonNull AppCompatEditText newPwdInput,
            @NonNull AppCompatEditText originPwdInput) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.againNewPwdLayout = againNewPwdLayout;
        this.newPwdLayout = newPwdLayout;
        this.originPwdLayout = originPwdLayout;
        this.againNewPwdInput = againNewPwdInput;
        this.newPwdInput = newPwdInput;
        this.originPwdInput = originPwdInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SellerEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params. Attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_seller_edit_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellerEditPasswordBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by resource name.
        int id;
        // Every break lands after this block with id holding the failed lookup; the return inside
        // is the only path that skips the exception.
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

            // Rows are checked before inputs. If ly_again_new_pwd and tv_origin_pwd were both
            // absent, the message would name ly_again_new_pwd.
            id = ViewIds.ly_again_new_pwd;
            LinearLayout againNewPwdLayout = ViewBindings.findChildViewById(rootView, id);
            if (againNewPwdLayout == null) {
                break missingId;
            }

            id = ViewIds.ly_new_pwd;
            LinearLayout newPwdLayout = ViewBindings.findChildViewById(rootView, id);
            if (newPwdLayout == null) {
                break missingId;
            }

            id = ViewIds.ly_origin_pwd;
            LinearLayout originPwdLayout = ViewBindings.findChildViewById(rootView, id);
            if (originPwdLayout == null) {
                break missingId;
            }

            id = ViewIds.tv_again_new_pwd;
            AppCompatEditText againNewPwdInput = ViewBindings.findChildViewById(rootView, id);
            if (againNewPwdInput == null) {
                break missingId;
            }

            id = ViewIds.tv_new_pwd;
            AppCompatEditText newPwdInput = ViewBindings.findChildViewById(rootView, id);
            if (newPwdInput == null) {
                break missingId;
            }

            id = ViewIds.tv_origin_pwd;
            AppCompatEditText originPwdInput = ViewBindings.findChildViewById(rootView, id);
            if (originPwdInput == null) {
                break missingId;
            }

            // The cast to LinearLayout follows all eight lookups, so a missing child is reported
            // before a wrong root type.
            return new SellerEditPasswordBinding((LinearLayout) rootView, backButton, confirmButton,
                    againNewPwdLayout, newPwdLayout, originPwdLayout, againNewPwdInput, newPwdInput,
                    originPwdInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
