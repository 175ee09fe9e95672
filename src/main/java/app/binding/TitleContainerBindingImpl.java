/*
 * Data-binding implementation for a list item layout: six setters store values and mark dirty
 * bits, and executeBindings later writes only the changed values into the views. The constructor
 * collects views from the inflated root with mapBindings, passes them to ListItemDataBinding,
 * clears their tags and calls invalidateAll so the first pass writes every view. mDirtyFlags is
 * shared by the setters, hasPendingBindings and executeBindings and is read and written only
 * inside synchronized blocks on this instance. Bit 0x40 stands for a full invalidation and is part
 * of every mask that executeBindings tests.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ViewIds;

public class TitleContainerBindingImpl extends ListItemDataBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Registers title_container for slot 4 of the five-slot bindings array, which the
        // constructor then passes on as the FrameLayout argument.
        sViewsWithIds.put(ViewIds.title_container, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public TitleContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the size of the bindings array, so slots 0 to 4 are used; slot 0 becomes
        // the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public TitleContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags on each mapped view once mapping is done, so they no longer carry
        // binding markers.
        this.ivIcon.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tvCount.setTag(null);
        this.tvTitle.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any single-property bits are replaced by 0x40;
                // since every mask in executeBindings includes 0x40, the next pass rewrites all
                // bound view properties.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including the 0x40 full-invalidation bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches the id against the same numbers each setter passes to notifyPropertyChanged; an
        // unmatched id returns false and changes nothing. For ids 5 and 7 the value is unboxed to
        // int, so a null there throws a NullPointerException.
        if (1 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (2 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setPlaceholder((android.graphics.drawable.Drawable) variable);
        }
        else if (6 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            // Each setter stores its value, sets its own bit as listed in the flag mapping,
            // notifies listeners and schedules a rebind; the view itself is updated later in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setCount(int Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setPlaceholder(@Nullable android.graphics.drawable.Drawable Placeholder) {
        this.placeholder = Placeholder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setColor(int Color) {
        this.color = Color;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes reach the views only through the
        // setters.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs while this pass is
            // executing sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable icon = this.icon;
        java.lang.String title = this.title;
        int count = this.count;
        android.graphics.drawable.Drawable placeholder = this.placeholder;
        java.lang.String subtitle = this.subtitle;
        int color = this.color;

        // Each mask pairs one property bit with 0x40; for example, after only setTitle, dirtyFlags
        // is 0x2, only the 0x42 mask is non-zero, and only tvTitle's text is rewritten.
        long dirtyFlags_0x41L = dirtyFlags & 0x41L;
        long dirtyFlags_0x42L = dirtyFlags & 0x42L;
        long dirtyFlags_0x44L = dirtyFlags & 0x44L;
        long dirtyFlags_0x50L = dirtyFlags & 0x50L;
        long dirtyFlags_0x60L = dirtyFlags & 0x60L;

        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, placeholder);
        }
        if (dirtyFlags_0x41L != 0) {
            // The icon value is applied as the root view's background, while ivIcon receives the
            // placeholder drawable above.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, icon);
        }
        if (dirtyFlags_0x50L != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, subtitle);
        }
        if (dirtyFlags_0x44L != 0) {
            // tvCount takes its text from subtitle and its text color from the count value.
            this.tvCount.setTextColor(count);
        }
        if (dirtyFlags_0x42L != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if (dirtyFlags_0x60L != 0) {
            this.tvTitle.setTextColor(color);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icon
        flag 1 (0x2L): title
        flag 2 (0x4L): count
        flag 3 (0x8L): placeholder
        flag 4 (0x10L): subtitle
        flag 5 (0x20L): color
        flag 6 (0x40L): null
    flag mapping end*/
}
