/*
 * Data binding for a layout with a NestedScrollView and a ConstraintLayout content area that
 * includes item_me_tab_info twice, plus a Space and a header TextView. The static tables tell
 * mapBindings which of six slots each include or view fills. The constructor hands those slots to
 * the parent class and registers the two includes as contained bindings. Pending work is tracked
 * in mDirtyFlags under this object's lock. executeBindings takes and clears the flags, applies
 * fixed strings, drawables and colors to the panels when the resource bit is set, and then runs
 * each panel's own pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.res.ColorIds;
import app.res.Drawables;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

public class MeTabInfoBinding
  extends FragmentUserPageInfoBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // There are six slots in all. Slots 0 and 1 are the scroll view and the content layout, 2 and
    // 3 are the two item_me_tab_info includes inside slot 1, 4 is spacer and 5 is header_1. The
    // constructor reads bindings[] at these same indexes.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    final String[] includeLayoutFiles = {"item_me_tab_info", "item_me_tab_info"};
    final int[] includeIds = {2, 3};
    final int[] includeLayouts = {LayoutIds.item_me_tab_info, LayoutIds.item_me_tab_info};
    sIncludes.setIncludes(1, 
    includeLayoutFiles, includeIds, includeLayouts);
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.spacer, 4);
    sViewsWithIds.put(ViewIds.header_1, 5);
  }
  // views
  @NonNull
  public final NestedScrollView nestedScrollView;
  @NonNull
  public final ConstraintLayout contentLayout;

  public MeTabInfoBinding( @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * The 2 passed up is the number of observed local fields. Field 0 is leftPanel and field 1 is
   * rightPanel, matching onFieldChange.
   */
  public MeTabInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (app.binding.ListItemDataBinding) bindings[3]
        , (app.binding.ListItemDataBinding) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.legacy.widget.Space) bindings[4]
        );
    // Registering the panels as contained bindings links them to this binding, so their rebind
    // requests pass through it.
    setContainedBinding(this.leftPanel);
    setContainedBinding(this.rightPanel);
    this.nestedScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.nestedScrollView.setTag(null);
    this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is the resource pass. Bits 0x1 and 0x2 come from onChangeLeftPanel and
      // onChangeRightPanel.
      mDirtyFlags = 0x4L;
    }
    // The flags are assigned rather than ORed, so any earlier 0x1 or 0x2 bits are dropped. Both
    // panels are invalidated too, so the next pass redoes their bindings.
    rightPanel.invalidateAll();
    leftPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (rightPanel.hasPendingBindings()) {
        return true;
    }
    if (leftPanel.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLeftPanel((app.binding.ListItemDataBinding) object, fieldId);
      case 1 :
        return onChangeRightPanel((app.binding.ListItemDataBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeLeftPanel(app.binding.ListItemDataBinding TabInfoLeft, int fieldId) {
    // Only fieldId 0 marks the panel dirty; any other field id returns false and sets nothing. For
    // example, flags of 0x4 after invalidateAll become 0x5 here.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeRightPanel(app.binding.ListItemDataBinding TabInfoRight, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    rightPanel.setLifecycleOwner(lifecycleOwner);
    leftPanel.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Reports every variable as accepted without storing it; executeBindings reads no variable.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void executeBindings() {
    // Taking the snapshot and resetting under one lock means a change flagged during the pass
    // waits for the next pass instead of being lost. Example: flags of 0x5 are copied and the
    // field becomes 0; 0x5 & 0x4 is nonzero, so the resource block runs. With only 0x1 set, that
    // block would be skipped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // Values are resolved through the root's resources and context. leftPanel gets a subtitle
        // and a placeholder that rightPanel does not. Both panels receive the same two colors
        // through setCount and setColor.
        this.leftPanel.setSubtitle(getRoot().getResources().getString(StringIds.live_moment));
        this.leftPanel.setPlaceholder(AppCompatResources.getDrawable(getRoot().getContext(), Drawables.ic_tv_live));
        this.leftPanel.setCount(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.text_normal));
        this.leftPanel.setColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.text_normal_50));
        this.leftPanel.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), Drawables.bg_item_me_tab_info_income_bill));
        this.rightPanel.setCount(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.text_normal));
        this.rightPanel.setColor(ViewDataBinding.getColorFromResource(getRoot(), ColorIds.text_normal_50));
        this.rightPanel.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), Drawables.bg_item_me_tab_info_anchor_center));
    }
    // Runs after the resource block, so the panels apply the values just set. It runs even when
    // none of this binding's own bits were dirty.
    ViewDataBinding.executeBindingsOn(rightPanel);
    ViewDataBinding.executeBindingsOn(leftPanel);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
