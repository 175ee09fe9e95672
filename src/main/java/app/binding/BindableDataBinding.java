/*
 * Abstract ViewDataBinding base that adds four public @Bindable fields: a drawable, two strings
 * and a boxed Integer that can hold null. Its constructor only passes its three arguments on to
 * ViewDataBinding.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BindableDataBinding extends ViewDataBinding {
    
    @Bindable
    public Drawable icon;
    
    @Bindable
    public String title;
    
    @Bindable
    public String subtitle;
    
    @Bindable
    public Integer count;
    
    public BindableDataBinding(
        Object bindingComponent,
        View root,
        int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
