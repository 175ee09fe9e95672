/*
 * Binds the activity_seller_manage_center layout, a ConstraintLayout screen, to ten typed final
 * fields: several LinearLayouts, a back image, a header, status and navigation bar holders, and a
 * switch. inflate builds the tree and passes it to bind. bind can also take a tree made elsewhere,
 * as long as its root is a ConstraintLayout. Lookups run in a fixed order and stop at the first
 * missing id, which is named in the thrown exception, so a returned instance never holds a null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.NavBarHolder;
import com.dormelor.app.widget.StatusBarHolder;

public final class SellerManageCenterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout btnAssistantAccount;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final LinearLayout btnEditPwd;

    /**
     * btnNeedPwd and switchNeedPwd are separate views, and bind requires both. Nothing here links
     * clicks on the container to the switch state; that wiring belongs to callers.
     */
    @NonNull
    public final LinearLayout btnNeedPwd;

    @NonNull
    public final LinearLayout btnRule;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final LinearLayout lyAssistant;

    @NonNull
    public final NavBarHolder navBarHolder;

    @NonNull
    public final StatusBarHolder statusBarHolder;

    @NonNull
    public final SwitchCompat switchNeedPwd;

    /**
     * Stores references as given, with no checks, so callers outside bind must supply non-null
     * views in this exact order.
     */
    public SellerManageCenterBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout btnAssistantAccount, @NonNull AppCompatImageView btnBack,
            @NonNull LinearLayout btnEditPwd, @NonNull LinearLayout btnNeedPwd,
            @NonNull LinearLayout btnRule, @NonNull FrameLayout header,
            @NonNull LinearLayout lyAssistant, @NonNull NavBarHolder navBarHolder,
            @NonNull StatusBarHolder statusBarHolder, @NonNull SwitchCompat switchNeedPwd) {
        this.root = root;
        this.btnAssistantAccount = btnAssistantAccount;
        this.btnBack = btnBack;
        this.btnEditPwd = btnEditPwd;
        this.btnNeedPwd = btnNeedPwd;
        this.btnRule = btnRule;
        this.header = header;
        this.lyAssistant = lyAssistant;
        this.navBarHolder = navBarHolder;
        this.statusBarHolder = statusBarHolder;
        this.switchNeedPwd = switchNeedPwd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SellerManageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout params are ignored; use the three-argument form to
        // keep them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellerManageCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached with parent supplying layout params, so bind always gets the layout
        // root. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(LayoutIds.activity_seller_manage_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellerManageCenterBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // Each lookup breaks out of this block at the first missing child; reaching the return
        // means all ten ids were found.
        missingId: {
            id = ViewIds.btn_assistant_account;
            LinearLayout btnAssistantAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnAssistantAccount == null) {
                break missingId;
            }

            id = ViewIds.btn_back;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ViewIds.btn_edit_pwd;
            LinearLayout btnEditPwd = ViewBindings.findChildViewById(rootView, id);
            if (btnEditPwd == null) {
                break missingId;
            }

            id = ViewIds.btn_need_pwd;
            LinearLayout btnNeedPwd = ViewBindings.findChildViewById(rootView, id);
            if (btnNeedPwd == null) {
                break missingId;
            }

            id = ViewIds.btn_rule;
            LinearLayout btnRule = ViewBindings.findChildViewById(rootView, id);
            if (btnRule == null) {
                break missingId;
            }

            id = ViewIds.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds.ly_assistant;
            LinearLayout lyAssistant = ViewBindings.findChildViewById(rootView, id);
            if (lyAssistant == null) {
                break missingId;
            }

            id = ViewIds.navBarHolder;
            NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (navBarHolder == null) {
                break missingId;
            }

            id = ViewIds.statusBarHolder;
            StatusBarHolder statusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHolder == null) {
                break missingId;
            }

            id = ViewIds.switch_need_pwd;
            SwitchCompat switchNeedPwd = ViewBindings.findChildViewById(rootView, id);
            if (switchNeedPwd == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout top element. Arguments follow the constructor's
            // order, which matches field order.
            return new SellerManageCenterBinding((ConstraintLayout) rootView, btnAssistantAccount,
                    btnBack, btnEditPwd, btnNeedPwd, btnRule, header, lyAssistant, navBarHolder,
                    statusBarHolder, switchNeedPwd);
        }
        // If btn_rule is the first view missing, the message ends in :id/btn_rule. The exception
        // type is NullPointerException, not a resource exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
