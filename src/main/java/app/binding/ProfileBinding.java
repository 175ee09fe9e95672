/*
 * Data-binding class for the user page layout that fills ActivityUserPageBinding's view fields
 * from a 40-slot array. The static table maps each child view id to a slot; mapBindings walks the
 * inflated tree with that table and returns the array, and the three-argument constructor casts
 * each slot into the superclass constructor. executeBindings applies no values and only clears the
 * dirty flag. So the flag just records whether a rebind is pending: invalidateAll sets it and
 * schedules a rebind, and executeBindings resets it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.dormelor.app.widget.Avatar2WithRipple;
import com.dormelor.app.widget.NestedScrollHeaderContainer;
import com.dormelor.app.widget.RichTextView;
import app.res.ViewIds;

public class ProfileBinding extends ActivityUserPageBinding {

    /**
     * Null, so mapBindings is given no included-layout information.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps a view id to its slot in the array built by mapBindings. Slots run from 1 to 39; slot 0
     * is not listed here.
     */
    @Nullable
    public static final SparseIntArray viewIdsToIndex;

    static {
        includedLayouts = null;
        // Slot numbers must match the indices read in the three-argument constructor. For example,
        // avatar is put at 2 here and read as bindings[2] there.
        viewIdsToIndex = new SparseIntArray();
        viewIdsToIndex.put(ViewIds.iv_background, 1);
        viewIdsToIndex.put(ViewIds.avatar, 2);
        viewIdsToIndex.put(ViewIds.ly_nick_id, 3);
        viewIdsToIndex.put(ViewIds.nickname, 4);
        viewIdsToIndex.put(ViewIds.id_text, 5);
        viewIdsToIndex.put(ViewIds.ly_auth_tag, 6);
        viewIdsToIndex.put(ViewIds.iv_tag_seller, 7);
        viewIdsToIndex.put(ViewIds.iv_tag_adm, 8);
        viewIdsToIndex.put(ViewIds.iv_tag_official, 9);
        viewIdsToIndex.put(ViewIds.iv_tag_certified_host, 10);
        viewIdsToIndex.put(ViewIds.iv_tag_star_host, 11);
        viewIdsToIndex.put(ViewIds.liked_container, 12);
        viewIdsToIndex.put(ViewIds.liked_count, 13);
        viewIdsToIndex.put(ViewIds.follow_container, 14);
        viewIdsToIndex.put(ViewIds.follow_count, 15);
        viewIdsToIndex.put(ViewIds.fans_container, 16);
        viewIdsToIndex.put(ViewIds.fans_count, 17);
        viewIdsToIndex.put(ViewIds.profile_intro, 18);
        viewIdsToIndex.put(ViewIds.profile_tag_container, 19);
        viewIdsToIndex.put(ViewIds.tag_gender_age, 20);
        viewIdsToIndex.put(ViewIds.img_gender, 21);
        viewIdsToIndex.put(ViewIds.txt_age, 22);
        viewIdsToIndex.put(ViewIds.tag_area, 23);
        viewIdsToIndex.put(ViewIds.tag_school, 24);
        viewIdsToIndex.put(ViewIds.btn_follow, 25);
        viewIdsToIndex.put(ViewIds.tv_follow, 26);
        viewIdsToIndex.put(ViewIds.btn_send_msg, 27);
        viewIdsToIndex.put(ViewIds.ly_profile_medals, 28);
        viewIdsToIndex.put(ViewIds.tv_medals_count, 29);
        viewIdsToIndex.put(ViewIds.tv_medals_more, 30);
        viewIdsToIndex.put(ViewIds.recyclerView_medals, 31);
        viewIdsToIndex.put(ViewIds.btn_back, 32);
        viewIdsToIndex.put(ViewIds.btn_menu, 33);
        viewIdsToIndex.put(ViewIds.tab_layout, 34);
        viewIdsToIndex.put(ViewIds.divider, 35);
        viewIdsToIndex.put(ViewIds.container, 36);
        viewIdsToIndex.put(ViewIds.empty_view, 37);
        viewIdsToIndex.put(ViewIds.tvEmptyViewTitle, 38);
        viewIdsToIndex.put(ViewIds.tvEmptyViewTip, 39);
    }

    /**
     * Flag bits for pending rebind work: 0 means nothing is pending. The constructor starts it at
     * -1, and invalidateAll then replaces that with 1.
     */
    public long dirtyFlags;

    public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the array size, one slot for each index 0 to 39 used by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, includedLayouts, viewIdsToIndex));
    }

    @Override
    public void executeBindings() {
        // Takes this object's lock, as hasPendingBindings and invalidateAll do, so a clear here
        // and a set there cannot interleave on the flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind means hasPendingBindings reports true until
            // executeBindings runs and clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so no observed field change marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any id and value, without storing the value.
        return true;
    }

    /**
     * Receives the array from mapBindings. Each cast reads one slot, so a slot that mapBindings
     * left empty becomes a null argument rather than an error.
     */
    public ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow ActivityUserPageBinding's parameter order and the slot table above. For
        // example, bindings[2] is the avatar and bindings[32] is btn_back. A wrong index fails
        // here with ClassCastException, or silently binds the wrong view if the types match.
        super(bindingComponent, root, 0,
                (Avatar2WithRipple) bindings[2],
                (AppCompatImageView) bindings[32],
                (LinearLayout) bindings[25],
                (AppCompatImageView) bindings[33],
                (LinearLayout) bindings[27],
                (ViewPager2) bindings[36],
                (View) bindings[35],
                (LinearLayout) bindings[37],
                (LinearLayout) bindings[16],
                (AppCompatTextView) bindings[17],
                (LinearLayout) bindings[14],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[5],
                (ImageView) bindings[21],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[11],
                (LinearLayout) bindings[12],
                (AppCompatTextView) bindings[13],
                (FlexboxLayout) bindings[6],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[28],
                (NestedScrollHeaderContainer) bindings[0],
                (RichTextView) bindings[4],
                (AppCompatTextView) bindings[18],
                (LinearLayout) bindings[19],
                (RecyclerView) bindings[31],
                (TabLayout) bindings[34],
                (TextView) bindings[23],
                (LinearLayout) bindings[20],
                (TextView) bindings[24],
                (AppCompatTextView) bindings[39],
                (AppCompatTextView) bindings[38],
                (AppCompatTextView) bindings[26],
                (AppCompatTextView) bindings[29],
                (AppCompatTextView) bindings[30],
                (TextView) bindings[22]);
        // Starts with every bit set; invalidateAll then overwrites this with 1 and schedules the
        // first rebind.
        this.dirtyFlags = -1;
        // Clears the tag on scrollHeader, an inherited field, before setRootTag tags the root so
        // the binding can be found from it.
        scrollHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
