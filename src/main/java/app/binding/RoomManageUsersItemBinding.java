/*
 * Binds one row of the room user-management list: a ConstraintLayout root with a SimpleAvatar, an
 * action button, a ReverseMeasureOrderLinearLayout and four text views. bind resolves all seven
 * children in one nested chain, then wraps the root. inflate produces the row and delegates to
 * bind, so both paths share the same checks and failure message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.ReverseMeasureOrderLinearLayout;
import com.dormelor.app.widget.SimpleAvatar;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class RoomManageUsersItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SimpleAvatar avatar;
    @NonNull
    public final AppCompatButton btnAction;
    /**
     * Resolved from ViewIds.ll_line1, so the field name and the resource name differ; look for
     * ll_line1 in the layout when tracing this view.
     */
    @NonNull
    public final ReverseMeasureOrderLinearLayout lineLayout;
    @NonNull
    public final AppCompatTextView tvLine2;
    @NonNull
    public final AppCompatTextView tvLine3;
    @NonNull
    public final AppCompatTextView tvNickname;
    @NonNull
    public final AppCompatTextView tvTag;

    public RoomManageUsersItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull SimpleAvatar avatar,
            @NonNull AppCompatButton btnAction,
            @NonNull ReverseMeasureOrderLinearLayout lineLayout,
            @NonNull AppCompatTextView tvLine2,
            @NonNull AppCompatTextView tvLine3,
            @NonNull AppCompatTextView tvNickname,
            @NonNull AppCompatTextView tvTag) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.btnAction = btnAction;
        this.lineLayout = lineLayout;
        this.tvLine2 = tvLine2;
        this.tvLine3 = tvLine3;
        this.tvNickname = tvNickname;
        this.tvTag = tvTag;
    }

    @NonNull
    public static RoomManageUsersItemBinding bind(@NonNull View rootView) {
        // Each lookup is scoped to the rootView passed in, so an ID such as avatar that other
        // layouts also use resolves only within this row.
        int id = ViewIds.avatar;
        SimpleAvatar avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = ViewIds.btn_action;
            AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction != null) {
                // The view under ll_line1 is assigned as a ReverseMeasureOrderLinearLayout; a
                // different class there throws ClassCastException rather than yielding null.
                id = ViewIds.ll_line1;
                ReverseMeasureOrderLinearLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
                if (lineLayout != null) {
                    id = ViewIds.tv_line2;
                    AppCompatTextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
                    if (tvLine2 != null) {
                        id = ViewIds.tv_line3;
                        AppCompatTextView tvLine3 = ViewBindings.findChildViewById(rootView, id);
                        if (tvLine3 != null) {
                            id = ViewIds.tv_nickname;
                            AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
                            if (tvNickname != null) {
                                id = ViewIds.tv_tag;
                                AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
                                if (tvTag != null) {
                                    // All seven children were found; the root cast to
                                    // ConstraintLayout is the final check.
                                    return new RoomManageUsersItemBinding((ConstraintLayout) rootView, avatar, btnAction, lineLayout, tvLine2, tvLine3, tvNickname, tvTag);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first absent view is reported. For example, if tv_line3 and tv_tag are both
        // absent, the message names tv_line3, because the chain stops before tv_tag is searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RoomManageUsersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached; adding it happens next, and only when requested.
        View root = inflater.inflate(LayoutIds.fragment_room_manage_users_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
