/*
 * Data-binding class for a card with a FrameLayout root, an image view and two text views. Four
 * nullable variables (tint colour, icon drawable, title and subtitle) are set through setters or
 * setVariable. Each setter stores its value, raises its own bit in mDirtyFlags under a lock,
 * notifies listeners and requests a rebind. executeBindings later takes and clears those flags and
 * pushes only the changed values onto the views, while invalidateAll sets bit 0x10 to push all of
 * them.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TintedCardBinding extends BindableDataBinding {  @Nullable public static final ViewDataBinding.IncludedLayouts INCLUDES = null;  @Nullable public static final SparseIntArray  sViewsWithIds = null;

  /**
   * Bits are 0x1 tint, 0x2 icon, 0x4 title, 0x8 subtitle and 0x10 everything. The -1 start value
   * is replaced by 0x10 when the constructor calls invalidateAll.
   */
  public long               mDirtyFlags = -1L;

  @NonNull public final      FrameLayout root;

  @NonNull public final      AppCompatImageView icon2;

  @NonNull public final      AppCompatTextView title2;

  @NonNull public final      AppCompatTextView subtitle2;

  public TintedCardBinding(@Nullable DataBindingComponent bindingInterface, @NonNull View root) {
    // mapBindings collects the layout's four views into an array indexed 0 to 3 for the second
    // constructor.
    this(bindingInterface, root,
        mapBindings(
                  bindingInterface, root, 4, INCLUDES, sViewsWithIds));
  }
  
  public TintedCardBinding(DataBindingComponent bindingInterface, View root, Object[] bindings) {
    super(bindingInterface, root, 0);
    this.root           = (FrameLayout)bindings[0];
    // Each tag is cleared after its view is captured, and setRootTag then links this binding to
    // the root view.
    this.root.setTag(null);
    this.icon2          = (AppCompatImageView)bindings[1];
    this.icon2.setTag(null);
    this.title2         = (AppCompatTextView)bindings[2];
    this.title2.setTag(null);
    this.subtitle2      = (AppCompatTextView)bindings[3];
    this.subtitle2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setTintColor(@Nullable Integer tintColor) {
    // The value goes into the inherited field count, which executeBindings reads as the tint
    // colour.
    this.count = tintColor;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // The ids passed to notifyPropertyChanged match those accepted by setVariable: 4 tint, 3 icon,
    // 6 title, 8 subtitle.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setIcon(@Nullable Drawable icon) {
    this.icon = icon;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized(this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  public void setSubtitle(@Nullable String subtitle) {
    this.subtitle = subtitle;
    synchronized(this) {
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change callback never triggers a rebind.
    return false;    
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and reset under the same lock the setters use, so a setter that runs
      // after this point marks a new pass instead of being lost.
      dirtyFlags         = this.mDirtyFlags;
      this.mDirtyFlags   = 0L;
    }

    Integer      tintColor   = this.count;
    Drawable     icon        = this.icon;
    String       title       = this.title;
    String       subtitle    = this.subtitle;
    
    // Bit 0x10 forces a full rebind; the lower bits mark single changed variables.
    boolean bTmp0   = (dirtyFlags & 0x11L) != 0;
    // For example, after setTitle alone the flags are 0x4. This test passes, while 0x4 & 0x12 and
    // 0x4 & 0x18 are zero, so only title2 is updated.
    boolean bTmp1   = (dirtyFlags & 0x14L) != 0;
    boolean bTmp2   = (dirtyFlags & 0x18L) != 0;

    if((dirtyFlags & 0x12L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.icon2,icon);
    }
    // Tint is applied only on API 21 or later; below that the colour is stored but never reaches
    // icon2.
    if(bTmp0 && (getBuildSdkInt() >= 21)) {
      this.icon2.setImageTintList(Converters.convertColorToColorStateList(tintColor));
    }
    if(bTmp1) {
      TextViewBindingAdapter.setText(this.title2,title);
    }
    if(bTmp2) {
      TextViewBindingAdapter.setText(this.subtitle2,subtitle);
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      if(4 == variableId) {
        this.setTintColor((Integer) variable);
        return variableSet;
      }
      if(3 == variableId) {
        this.setIcon((Drawable) variable);
        return variableSet;
      }
      if(6 == variableId) {
        this.setTitle((String) variable);
        return variableSet;
      }
      if(8 == variableId) {
        this.setSubtitle((String) variable);
        return variableSet;
      }

    // Unknown ids leave the binding untouched and return false to the caller.
    variableSet = false;
    return variableSet;
  }
}
