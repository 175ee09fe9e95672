/*
 * Implements FragmentMeTabBinding for the profile header layout using data binding, supplying the
 * base class with its views while declaring no bound variables of its own. A static table maps
 * each child view id to a slot in the array that ViewDataBinding.mapBindings fills from the root.
 * The second constructor casts those slots into the long argument list of the superclass
 * constructor. A single dirty-flag word, guarded by this object's lock, records whether a rebind
 * is pending: invalidateAll sets it and schedules a rebind, and executeBindings clears it without
 * touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.dormelor.app.widget.Avatar2WithRipple;
import com.dormelor.app.widget.NestedScrollHeaderContainer;
import com.dormelor.app.widget.RichTextView;
import com.dormelor.app.widget.StatusBarHolder;

import app.res.ViewIds;

public class FragmentProfileHeaderBinding extends FragmentMeTabBinding {

    /**
     * Null because this layout maps no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its index in the bindings array. Index 0 has no id entry here, yet the
     * constructor still reads bindings[0] as the NestedScrollHeaderContainer.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The values run from 1 to 45 with no gaps or duplicates, which is why mapBindings is
        // asked for 46 slots. Adding a view needs a new index, a larger slot count and a matching
        // cast in the second constructor.
        viewsWithIds.put(ViewIds.iv_background, 1);
        viewsWithIds.put(ViewIds.avatar, 2);
        viewsWithIds.put(ViewIds.ly_nick_id, 3);
        viewsWithIds.put(ViewIds.nickname, 4);
        viewsWithIds.put(ViewIds.id_text, 5);
        viewsWithIds.put(ViewIds.ly_auth_tag, 6);
        viewsWithIds.put(ViewIds.iv_tag_official, 7);
        viewsWithIds.put(ViewIds.iv_tag_seller, 8);
        viewsWithIds.put(ViewIds.iv_tag_adm, 9);
        viewsWithIds.put(ViewIds.iv_tag_certified_host, 10);
        viewsWithIds.put(ViewIds.iv_tag_star_host, 11);
        viewsWithIds.put(ViewIds.ll_main_profile, 12);
        viewsWithIds.put(ViewIds.liked_container, 13);
        viewsWithIds.put(ViewIds.liked_count, 14);
        viewsWithIds.put(ViewIds.follow_container, 15);
        viewsWithIds.put(ViewIds.follow_count, 16);
        viewsWithIds.put(ViewIds.fans_container, 17);
        viewsWithIds.put(ViewIds.fans_count, 18);
        viewsWithIds.put(ViewIds.profile_intro_hint, 19);
        viewsWithIds.put(ViewIds.profile_intro, 20);
        viewsWithIds.put(ViewIds.profile_tag_container, 21);
        viewsWithIds.put(ViewIds.tag_gender_age, 22);
        viewsWithIds.put(ViewIds.img_gender, 23);
        viewsWithIds.put(ViewIds.txt_age, 24);
        viewsWithIds.put(ViewIds.tag_area, 25);
        viewsWithIds.put(ViewIds.tag_school, 26);
        viewsWithIds.put(ViewIds.profile_tag, 27);
        viewsWithIds.put(ViewIds.btn_edit_profile, 28);
        viewsWithIds.put(ViewIds.iv_edit_profile_completeness, 29);
        viewsWithIds.put(ViewIds.btn_view_friends, 30);
        viewsWithIds.put(ViewIds.item_fragment_me_tab_header_wallet, 31);
        viewsWithIds.put(ViewIds.tv_wallet_desc, 32);
        viewsWithIds.put(ViewIds.item_fragment_me_tab_header_level, 33);
        viewsWithIds.put(ViewIds.item_fragment_me_tab_header_vip, 34);
        viewsWithIds.put(ViewIds.item_fragment_me_tab_header_medal, 35);
        viewsWithIds.put(ViewIds.item_fragment_me_tab_header_dress, 36);
        viewsWithIds.put(ViewIds.item_fragment_me_tab_header_task, 37);
        viewsWithIds.put(ViewIds.item_fragment_me_tab_header_game, 38);
        viewsWithIds.put(ViewIds.ll_games, 39);
        viewsWithIds.put(ViewIds.statusBarHolder, 40);
        viewsWithIds.put(ViewIds.btn_setting, 41);
        viewsWithIds.put(ViewIds.btn_share, 42);
        viewsWithIds.put(ViewIds.btn_back, 43);
        viewsWithIds.put(ViewIds.tab_layout, 44);
        viewsWithIds.put(ViewIds.container, 45);
    }

    /**
     * Starts with all 64 bits set. The constructor's invalidateAll call overwrites it with 0x1
     * before the object is returned.
     */
    public long dirtyFlags = -1;

    public FragmentProfileHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 46-slot array from the root and then delegates. Each slot holds the view
        // whose id maps to that index; for example, the view with id btn_back lands in slot 43,
        // which the next constructor casts to AppCompatImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, includedLayouts, viewsWithIds));
    }

    public FragmentProfileHeaderBinding(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // The argument order is set by the superclass constructor, not by slot number. Each cast
        // must therefore match both the view class in its slot and the parameter position, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0, (Avatar2WithRipple) bindings[2],
                (AppCompatImageView) bindings[43], (LinearLayout) bindings[28], (AppCompatImageView) bindings[41],
                (FrameLayout) bindings[42], (LinearLayout) bindings[30],
                (ViewPager2) bindings[45], (LinearLayout) bindings[17], (AppCompatTextView) bindings[18],
                (LinearLayout) bindings[15], (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[5], (ImageView) bindings[23], (FrameLayout) bindings[36],
                (LinearLayout) bindings[38], (FrameLayout) bindings[33], (FrameLayout) bindings[35],
                (FrameLayout) bindings[37], (FrameLayout) bindings[34], (FrameLayout) bindings[31],
                (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[29],
                (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[11], (LinearLayout) bindings[13],
                (AppCompatTextView) bindings[14], (LinearLayout) bindings[39], (LinearLayout) bindings[12],
                (FlexboxLayout) bindings[6], (LinearLayout) bindings[3], (NestedScrollHeaderContainer) bindings[0],
                (RichTextView) bindings[4], (AppCompatTextView) bindings[20],
                (LinearLayout) bindings[19], (AppCompatTextView) bindings[27], (LinearLayout) bindings[21],
                (StatusBarHolder) bindings[40], (TabLayout) bindings[44],
                (TextView) bindings[25], (LinearLayout) bindings[22],
                (TextView) bindings[26], (AppCompatTextView) bindings[32],
                (TextView) bindings[24]
        );

        this.headerContainer.setTag(null);

        // setRootTag associates this binding with the root view. invalidateAll then marks the
        // first bind as pending.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings or hasPendingBindings
        // running on another thread.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called outside the lock, it asks ViewDataBinding to schedule a pass over the pending
        // bindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Right after construction this returns true, with the flags at 0x1, and stays true
            // until executeBindings resets the word to 0.
            return dirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field-change notice never marks the bindings
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags. No view is written, because the class declares no variables or
        // expressions to bind.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
