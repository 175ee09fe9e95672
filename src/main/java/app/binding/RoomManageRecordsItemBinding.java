/*
 * Binds one row of the room management records list to typed fields. The row has a
 * ConstraintLayout root holding an avatar, a first-line container, second- and third-line texts, a
 * nickname and a tag. inflate builds the row from its layout and delegates to bind. bind finds the
 * six children by ID in a fixed order and builds the binding only when all are present. Otherwise
 * it raises a NullPointerException naming the first ID it could not find, so callers never receive
 * a binding with a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.ReverseMeasureOrderLinearLayout;
import com.dormelor.app.widget.SimpleAvatar;

/**
 * 房间管理记录条目布局绑定
 * Layout/fragment_room_manage_records_item
 */
public final class RoomManageRecordsItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found by the ID avatar and typed SimpleAvatar; the view in the layout must be of that type.
     */
    @NonNull
    public final SimpleAvatar avatar;

    /**
     * Unlike line2Text and line3Text, the first line is a container, a
     * ReverseMeasureOrderLinearLayout, rather than a text view, so its content is placed by the
     * caller.
     */
    @NonNull
    public final ReverseMeasureOrderLinearLayout line1Layout;

    @NonNull
    public final AppCompatTextView line2Text;

    @NonNull
    public final AppCompatTextView line3Text;

    /** 用户昵称 */
    @NonNull
    public final AppCompatTextView nicknameText;

    /** 标签 */
    @NonNull
    public final AppCompatTextView tagText;

    /**
     * Five arguments are AppCompatTextView, so bind must pass them in exactly this order to keep
     * each field on its own view.
     */
    public RoomManageRecordsItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull SimpleAvatar avatar,
            @NonNull ReverseMeasureOrderLinearLayout line1Layout,
            @NonNull AppCompatTextView line2Text,
            @NonNull AppCompatTextView line3Text,
            @NonNull AppCompatTextView nicknameText,
            @NonNull AppCompatTextView tagText) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.line1Layout = line1Layout;
        this.line2Text = line2Text;
        this.line3Text = line3Text;
        this.nicknameText = nicknameText;
        this.tagText = tagText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RoomManageRecordsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the parent gives only layout parameters, and the row is
        // added to it afterward when requested.
        View root = inflater.inflate(LayoutIds.fragment_room_manage_records_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomManageRecordsItemBinding bind(@NonNull View rootView) {

        int id;
        // Lookups go avatar, ll_line1, tv_line2, tv_line3, tv_nickname, tv_tag. If tv_line3 and
        // tv_tag are both missing, only tv_line3 is reported, since the block ends at the first
        // failure.
        missingId: {
            id = ViewIds.avatar;
            SimpleAvatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.ll_line1;
            ReverseMeasureOrderLinearLayout line1Layout = ViewBindings.findChildViewById(rootView, id);
            if (line1Layout == null) {
                break missingId;
            }

            id = ViewIds.tv_line2;
            AppCompatTextView line2Text = ViewBindings.findChildViewById(rootView, id);
            if (line2Text == null) {
                break missingId;
            }

            id = ViewIds.tv_line3;
            AppCompatTextView line3Text = ViewBindings.findChildViewById(rootView, id);
            if (line3Text == null) {
                break missingId;
            }

            // tv_nickname is also used as an ID in other layouts. Each lookup only searches under
            // this row's root, and the view found here must be an AppCompatTextView or the
            // assignment throws ClassCastException.
            id = ViewIds.tv_nickname;
            AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = ViewIds.tv_tag;
            AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            // Every field is non-null here; the root must be a ConstraintLayout for the cast.
            return new RoomManageRecordsItemBinding((ConstraintLayout) rootView, avatar, line1Layout,
                    line2Text, line3Text, nicknameText, tagText);
        }
        // The ID of the failed lookup, left in id by the break, is turned into its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
