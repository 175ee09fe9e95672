/*
 * Gives typed access to the views of an already built view tree; bind is the only factory, so
 * callers must inflate or obtain the root themselves. bind finds nineteen required children under
 * the root in a fixed order. Three of those children, item_1 to item_3, are each wrapped at once
 * in a UserSelectItemBinding, so this binding holds nested bindings next to plain views. Once
 * every lookup succeeds, the root is cast to ConstraintLayout and all references are stored in
 * final fields. A missing child ends binding with an exception naming that child's resource.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class PersonalCenterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnPersonalCenter;

    @NonNull
    public final FrameLayout flMultiple;

    @NonNull
    public final FrameLayout flItemMore;

    @NonNull
    public final AppCompatImageView ivEnter;

    @NonNull
    public final ImageView ivMultipleSelectUser1;

    @NonNull
    public final ImageView ivMultipleSelectUser2;

    @NonNull
    public final ImageView ivMultipleSelectUser3;

    @NonNull
    public final LinearLayout llSelectMultiple;

    @NonNull
    public final LinearLayout llSelectNormal;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout testRoomVOverlay1;

    @NonNull
    public final AppCompatTextView tvMultipleSelect;

    @NonNull
    public final TextView txtLevelDesc;

    @NonNull
    public final TextView txtLevel0Desc;

    /**
     * Typed as plain View, so any view class declared under v_bg_2 satisfies the lookup.
     */
    @NonNull
    public final View vBg2;

    @NonNull
    public final ImageView imgLevel;

    /**
     * Holds a binding, not a view: the item's own children are reached through item1 instead of
     * through fields on this class, and item2 and item3 work the same way.
     */
    @NonNull
    public final UserSelectItemBinding item1;

    @NonNull
    public final UserSelectItemBinding item2;

    @NonNull
    public final UserSelectItemBinding item3;

    /**
     * Parameter order differs from the field declaration order: imgLevel and the three item
     * bindings come right after flMultiple, and txtLevel0Desc comes before txtLevelDesc. Several
     * arguments share a type, such as the three ImageView user icons, the three item bindings and
     * the two level TextViews, so a swap still compiles; the call at the end of bind must follow
     * this order.
     */
    public PersonalCenterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnPersonalCenter,
                                  @NonNull FrameLayout flMultiple, @NonNull ImageView imgLevel,
                                  @NonNull UserSelectItemBinding item1, @NonNull UserSelectItemBinding item2,
                                  @NonNull UserSelectItemBinding item3, @NonNull FrameLayout flItemMore,
                                  @NonNull AppCompatImageView ivEnter,
                                  @NonNull ImageView ivMultipleSelectUser1,
                                  @NonNull ImageView ivMultipleSelectUser2,
                                  @NonNull ImageView ivMultipleSelectUser3,
                                  @NonNull LinearLayout llSelectMultiple,
                                  @NonNull LinearLayout llSelectNormal,
                                  @NonNull ProgressBar progressBar,
                                  @NonNull FrameLayout testRoomVOverlay1,
                                  @NonNull AppCompatTextView tvMultipleSelect,
                                  @NonNull TextView txtLevel0Desc,
                                  @NonNull TextView txtLevelDesc,
                                  @NonNull View vBg2) {
        this.rootView = rootView;
        this.btnPersonalCenter = btnPersonalCenter;
        this.flMultiple = flMultiple;
        this.imgLevel = imgLevel;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.flItemMore = flItemMore;
        this.ivEnter = ivEnter;
        this.ivMultipleSelectUser1 = ivMultipleSelectUser1;
        this.ivMultipleSelectUser2 = ivMultipleSelectUser2;
        this.ivMultipleSelectUser3 = ivMultipleSelectUser3;
        this.llSelectMultiple = llSelectMultiple;
        this.llSelectNormal = llSelectNormal;
        this.progressBar = progressBar;
        this.testRoomVOverlay1 = testRoomVOverlay1;
        this.tvMultipleSelect = tvMultipleSelect;
        this.txtLevel0Desc = txtLevel0Desc;
        this.txtLevelDesc = txtLevelDesc;
        this.vBg2 = vBg2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes an existing root rather than inflating one; the same labelled-block pattern records
     * the constant of each lookup in id, so a failed lookup leaves it naming the missing view.
     */
    @NonNull
    public static PersonalCenterBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = ViewIds.btn_personal_center;
            AppCompatButton btnPersonalCenter = ViewBindings.findChildViewById(rootView, id);
            if (btnPersonalCenter == null) {
                break missingId;
            }

            id = ViewIds.fl_multiple;
            FrameLayout flMultiple = ViewBindings.findChildViewById(rootView, id);
            if (flMultiple == null) {
                break missingId;
            }

            id = ViewIds.img_level;
            ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
            if (imgLevel == null) {
                break missingId;
            }

            id = ViewIds.item_1;
            // Fetched as plain View because only its role as the root of a nested binding matters
            // here.
            View item1 = ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) {
                break missingId;
            }
            // The nested bind runs as soon as item_1 is found, before any later lookup; if it
            // throws, the lookups below are skipped and that exception propagates in place of this
            // method's missing-view message.
            UserSelectItemBinding itemBinding1 = UserSelectItemBinding.bind(item1);

            id = ViewIds.item_2;
            View item2 = ViewBindings.findChildViewById(rootView, id);
            if (item2 == null) {
                break missingId;
            }
            UserSelectItemBinding itemBinding2 = UserSelectItemBinding.bind(item2);

            id = ViewIds.item_3;
            View item3 = ViewBindings.findChildViewById(rootView, id);
            if (item3 == null) {
                break missingId;
            }
            UserSelectItemBinding itemBinding3 = UserSelectItemBinding.bind(item3);


            // The ID item_more sits after the three item IDs but is stored in flItemMore, a
            // FrameLayout, not in a nested binding.
            id = ViewIds.item_more;
            FrameLayout flItemMore = ViewBindings.findChildViewById(rootView, id);
            if (flItemMore == null) {
                break missingId;
            }

            id = ViewIds.iv_enter;
            AppCompatImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
            if (ivEnter == null) {
                break missingId;
            }

            // The three multiple-select icons are found by IDs ending _1, _2 and _3 and passed to
            // the constructor in that order; ivMultipleSelectUser1 holds the _1 view.
            id = ViewIds.iv_multiple_select_user_1;
            ImageView ivMultipleSelectUser1 = ViewBindings.findChildViewById(rootView, id);
            if (ivMultipleSelectUser1 == null) {
                break missingId;
            }

            id = ViewIds.iv_multiple_select_user_2;
            ImageView ivMultipleSelectUser2 = ViewBindings.findChildViewById(rootView, id);
            if (ivMultipleSelectUser2 == null) {
                break missingId;
            }

            id = ViewIds.iv_multiple_select_user_3;
            ImageView ivMultipleSelectUser3 = ViewBindings.findChildViewById(rootView, id);
            if (ivMultipleSelectUser3 == null) {
                break missingId;
            }

            id = ViewIds.ll_select_multiple;
            LinearLayout llSelectMultiple = ViewBindings.findChildViewById(rootView, id);
            if (llSelectMultiple == null) {
                break missingId;
            }

            id = ViewIds.ll_select_normal;
            LinearLayout llSelectNormal = ViewBindings.findChildViewById(rootView, id);
            if (llSelectNormal == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The field testRoomVOverlay1 comes from test_room_v_overlay_1; renaming either one
            // means updating this lookup.
            id = ViewIds.test_room_v_overlay_1;
            FrameLayout testRoomVOverlay1 = ViewBindings.findChildViewById(rootView, id);
            if (testRoomVOverlay1 == null) {
                break missingId;
            }

            id = ViewIds.tv_multiple_select;
            AppCompatTextView tvMultipleSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvMultipleSelect == null) {
                break missingId;
            }

            // txt_level_0_desc is looked up before txt_level_desc, and the constructor takes them
            // in that same order, the reverse of their field declarations.
            id = ViewIds.txt_level_0_desc;
            TextView txtLevel0Desc = ViewBindings.findChildViewById(rootView, id);
            if (txtLevel0Desc == null) {
                break missingId;
            }

            id = ViewIds.txt_level_desc;
            TextView txtLevelDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtLevelDesc == null) {
                break missingId;
            }

            id = ViewIds.v_bg_2;
            View vBg2 = ViewBindings.findChildViewById(rootView, id);
            if (vBg2 == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups and the three nested binds succeeded; the
            // cast throws ClassCastException if the root is not a ConstraintLayout. The three
            // nested bindings are passed here, not the raw item views.
            return new PersonalCenterBinding((ConstraintLayout) rootView, btnPersonalCenter, flMultiple,
                    imgLevel, itemBinding1, itemBinding2, itemBinding3,
                    flItemMore, ivEnter, ivMultipleSelectUser1, ivMultipleSelectUser2,
                    ivMultipleSelectUser3, llSelectMultiple, llSelectNormal, progressBar,
                    testRoomVOverlay1, tvMultipleSelect, txtLevel0Desc, txtLevelDesc, vBg2);
        }
        // For example, if item_2 is absent, the lookups through item_1 and its nested bind have
        // already run, id equals ViewIds.item_2, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
