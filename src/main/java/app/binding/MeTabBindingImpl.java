/*
 * Data-binding implementation for a tab screen whose layout includes seven copies of the
 * item_me_tab_info sub-layout. It fills each copy with fixed strings, drawables and colors taken
 * from resources. The constructor maps the layout's 19 view slots, registers the seven included
 * bindings as children, and calls invalidateAll, which sets the 0x80 dirty bit and schedules a
 * rebind. executeBindings then clears the bits under the lock, pushes the resource values into
 * every included binding when 0x80 was set, and runs each child's pending bindings. Field changes
 * reported through onFieldChange set bits 0x1 to 0x40, which only mark bindings as pending.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.res.ColorIds;
import app.res.Drawables;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

public class MeTabBindingImpl extends MeInfoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are container views. Each setIncludes call records which included layouts
        // sit inside that container and which slot each one fills, so slots 6 to 12 hold the seven
        // included bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[] {"item_me_tab_info"}, new int[] {6}, new int[] {LayoutIds.item_me_tab_info});
        sIncludes.setIncludes(2, new String[] {"item_me_tab_info"}, new int[] {7}, new int[] {LayoutIds.item_me_tab_info});
        sIncludes.setIncludes(3, new String[] {"item_me_tab_info"}, new int[] {8}, new int[] {LayoutIds.item_me_tab_info});
        // Container 4 holds two included copies, which fill slots 9 and 10. Container 5 likewise
        // fills slots 11 and 12.
        sIncludes.setIncludes(4, new String[] {"item_me_tab_info", "item_me_tab_info"}, new int[] {9, 10}, new int[] {LayoutIds.item_me_tab_info, LayoutIds.item_me_tab_info});
        sIncludes.setIncludes(5, new String[] {"item_me_tab_info", "item_me_tab_info"}, new int[] {11, 12}, new int[] {LayoutIds.item_me_tab_info, LayoutIds.item_me_tab_info});
        // Maps view ids that carry no expressions to their slots, filling 13 to 18. Together with
        // slot 0 for the root and slots 1 to 12, this covers all 19 entries that mapBindings
        // fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.ly_adm_center, 13);
        sViewsWithIds.put(ViewIds.header_adm_center, 14);
        sViewsWithIds.put(ViewIds.spacer_my_guild, 15);
        sViewsWithIds.put(ViewIds.header_my_guild, 16);
        sViewsWithIds.put(ViewIds.spacer, 17);
        sViewsWithIds.put(ViewIds.header_1, 18);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Slot 0, the scroll-view root, and slot 5, the fifth container, are kept here because they
     * are not among the arguments passed to the superclass constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView5;

    public MeTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 19-entry array indexed as sIncludes and
        // sViewsWithIds describe. The second constructor then casts each slot to its expected
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public MeTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 matches the seven local fields that onFieldChange handles. The included bindings
        // are passed from slots 6, 11, 9, 10, 12, 8 and 7, in that order rather than slot order,
        // so reordering these arguments changes which superclass parameter each one fills.
        super(bindingComponent, root, 7
            , (app.binding.ListItemDataBinding) bindings[6]
            , (app.binding.ListItemDataBinding) bindings[11]
            , (app.binding.ListItemDataBinding) bindings[9]
            , (app.binding.ListItemDataBinding) bindings[10]
            , (app.binding.ListItemDataBinding) bindings[12]
            , (app.binding.ListItemDataBinding) bindings[8]
            , (app.binding.ListItemDataBinding) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.legacy.widget.Space) bindings[17]
            , (androidx.legacy.widget.Space) bindings[15]
            );
        // Registering each included binding as contained ties it to this parent binding, so the
        // children rebind and follow the lifecycle together with it.
        setContainedBinding(this.includedItem1);
        setContainedBinding(this.includedItem2);
        setContainedBinding(this.includedItem3);
        setContainedBinding(this.includedItem4);
        setContainedBinding(this.includedItem5);
        setContainedBinding(this.includedItem6);
        setContainedBinding(this.includedItem7);
        // Clears the tags that mapBindings used to locate these views, now that each view has been
        // resolved into a field.
        this.frameFirst.setTag(null);
        this.frameSecond.setTag(null);
        this.frameThird.setTag(null);
        this.constraintRoot.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag stores this binding on the root view so it can be found from the view later.
        // invalidateAll comes last, so the first rebind sees every field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned here rather than or-ed, so any pending per-field bits are
                // dropped and only 0x80 remains. That bit makes executeBindings push every
                // resource value again. The starting value of all ones, for example, becomes 0x80
                // after construction.
                mDirtyFlags = 0x80L;
        }
        // Each included binding is invalidated too, so its own values are rebound on the next
        // pass. The order 1, 7, 6, 3, 4, 2, 5 is the same in every method that visits the
        // children.
        includedItem1.invalidateAll();
        includedItem7.invalidateAll();
        includedItem6.invalidateAll();
        includedItem3.invalidateAll();
        includedItem4.invalidateAll();
        includedItem2.invalidateAll();
        includedItem5.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are read under the same lock that the writers use. Any nonzero bit,
            // including the per-field bits 0x1 to 0x40, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked only once the own flags are clear, and the first child with pending
        // work ends the scan.
        if (includedItem1.hasPendingBindings()) {
            return true;
        }
        if (includedItem7.hasPendingBindings()) {
            return true;
        }
        if (includedItem6.hasPendingBindings()) {
            return true;
        }
        if (includedItem3.hasPendingBindings()) {
            return true;
        }
        if (includedItem4.hasPendingBindings()) {
            return true;
        }
        if (includedItem2.hasPendingBindings()) {
            return true;
        }
        if (includedItem5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variableId as accepted and stores nothing; executeBindings reads only
        // resources.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The superclass records the owner first, then the same owner is passed to each included
        // binding, so all seven children observe with one owner.
        super.setLifecycleOwner(lifecycleOwner);
        includedItem1.setLifecycleOwner(lifecycleOwner);
        includedItem7.setLifecycleOwner(lifecycleOwner);
        includedItem6.setLifecycleOwner(lifecycleOwner);
        includedItem3.setLifecycleOwner(lifecycleOwner);
        includedItem4.setLifecycleOwner(lifecycleOwner);
        includedItem2.setLifecycleOwner(lifecycleOwner);
        includedItem5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 6 selects the handler that sets the matching bit. Any other id falls
        // through and returns false with the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onTabInfo0Changed((app.binding.ListItemDataBinding) object, fieldId);
            case 1 :
                return onTabInfo1Changed((app.binding.ListItemDataBinding) object, fieldId);
            case 2 :
                return onTabInfo2Changed((app.binding.ListItemDataBinding) object, fieldId);
            case 3 :
                return onTabInfo3Changed((app.binding.ListItemDataBinding) object, fieldId);
            case 4 :
                return onTabInfo4Changed((app.binding.ListItemDataBinding) object, fieldId);
            case 5 :
                return onTabInfo5Changed((app.binding.ListItemDataBinding) object, fieldId);
            case 6 :
                return onTabInfo6Changed((app.binding.ListItemDataBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the field dirty, here by setting bit 0x1. Any other fieldId returns
     * false without touching the flags. The handlers below differ only in their bit, which doubles
     * from 0x2 for field 1 up to 0x40 for field 6.
     */
    public final boolean onTabInfo0Changed(app.binding.ListItemDataBinding tabInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The or keeps bits already set by other fields or by invalidateAll; for
                    // example, 0x80 | 0x1 gives 0x81.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTabInfo1Changed(app.binding.ListItemDataBinding tabInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTabInfo2Changed(app.binding.ListItemDataBinding tabInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTabInfo3Changed(app.binding.ListItemDataBinding tabInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTabInfo4Changed(app.binding.ListItemDataBinding tabInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTabInfo5Changed(app.binding.ListItemDataBinding tabInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTabInfo6Changed(app.binding.ListItemDataBinding tabInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step, so a change reported while the
        // bindings run sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x80, set by invalidateAll, triggers the resource assignments. A pass started
        // by bits 0x1 to 0x40 alone skips them and only runs the children below.
        if ((dirtyFlags & 0x80L) != 0) {

            // Each included item gets a subtitle string, a placeholder drawable, the text_normal
            // and text_normal_50 color ints through setCount and setColor, and an icon drawable.
            // All of them are resolved against the root's resources and context at bind time.
            this.includedItem1.setSubtitle(getRoot().getResources().getString(StringIds.adm_data));
            this.includedItem1.setPlaceholder(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), Drawables.ic_data_chart));
            this.includedItem1.setCount(getColorFromResource(getRoot(), ColorIds.text_normal));
            this.includedItem1.setColor(getColorFromResource(getRoot(), ColorIds.text_normal_50));
            this.includedItem1.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), Drawables.bg_item_me_tab_info_adm));
            this.includedItem2.setSubtitle(getRoot().getResources().getString(StringIds.anchor_center));
            this.includedItem2.setPlaceholder(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), Drawables.ic_camera_video));
            this.includedItem2.setCount(getColorFromResource(getRoot(), ColorIds.text_normal));
            this.includedItem2.setColor(getColorFromResource(getRoot(), ColorIds.text_normal_50));
            this.includedItem2.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), Drawables.bg_item_me_tab_info_anchor_center));
            this.includedItem3.setSubtitle(getRoot().getResources().getString(StringIds.my_guild_data));
            this.includedItem3.setPlaceholder(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), Drawables.ic_data_rise));
            this.includedItem3.setCount(getColorFromResource(getRoot(), ColorIds.text_normal));
            this.includedItem3.setColor(getColorFromResource(getRoot(), ColorIds.text_normal_50));
            this.includedItem3.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), Drawables.bg_item_me_tab_info_agency_data));
            this.includedItem4.setSubtitle(getRoot().getResources().getString(StringIds.my_guild_member));
            this.includedItem4.setPlaceholder(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), Drawables.ic_user_member));
            this.includedItem4.setCount(getColorFromResource(getRoot(), ColorIds.text_normal));
            this.includedItem4.setColor(getColorFromResource(getRoot(), ColorIds.text_normal_50));
            this.includedItem4.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), Drawables.bg_item_me_tab_info_agency_member));
            this.includedItem5.setSubtitle(getRoot().getResources().getString(StringIds.income_bill));
            this.includedItem5.setPlaceholder(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), Drawables.ic_page_bill));
            this.includedItem5.setCount(getColorFromResource(getRoot(), ColorIds.text_normal));
            this.includedItem5.setColor(getColorFromResource(getRoot(), ColorIds.text_normal_50));
            this.includedItem5.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), Drawables.bg_item_me_tab_info_income_bill));
            this.includedItem6.setSubtitle(getRoot().getResources().getString(StringIds.invite_agency));
            // includedItem6 is the only included item that is also given a title.
            this.includedItem6.setTitle(getRoot().getResources().getString(StringIds.invite_agency_for_reward));
            this.includedItem6.setPlaceholder(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), Drawables.ic_mcn));
            this.includedItem6.setCount(getColorFromResource(getRoot(), ColorIds.text_normal));
            this.includedItem6.setColor(getColorFromResource(getRoot(), ColorIds.text_normal_50));
            this.includedItem6.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), Drawables.bg_item_me_tab_info_seller));
            this.includedItem7.setSubtitle(getRoot().getResources().getString(StringIds.seller_center));
            this.includedItem7.setPlaceholder(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), Drawables.icon_seller_center));
            this.includedItem7.setCount(getColorFromResource(getRoot(), ColorIds.text_normal));
            this.includedItem7.setColor(getColorFromResource(getRoot(), ColorIds.text_normal_50));
            this.includedItem7.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), Drawables.bg_item_me_tab_info_seller));
        }
        // Children are executed on every pass, whether or not 0x80 was set, so values assigned
        // above reach their views during this pass rather than waiting for each child's own
        // scheduled rebind.
        executeBindingsOn(includedItem1);
        executeBindingsOn(includedItem7);
        executeBindingsOn(includedItem6);
        executeBindingsOn(includedItem3);
        executeBindingsOn(includedItem4);
        executeBindingsOn(includedItem2);
        executeBindingsOn(includedItem5);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): local field 0
        flag 1 (0x2L): local field 1
        flag 2 (0x4L): local field 2
        flag 3 (0x8L): local field 3
        flag 4 (0x10L): local field 4
        flag 5 (0x20L): local field 5
        flag 6 (0x40L): local field 6
        flag 7 (0x80L): null
    flag mapping end*/
}
