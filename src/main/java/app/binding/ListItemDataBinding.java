/*
 * Declares the data binding base for a list item showing an icon, title, count and placeholder
 * container, plus the variables the layout reads. View fields are fixed at construction, while the
 * bindable variables are changed only through the abstract setters, whose work of pushing values
 * into views is left to a concrete subclass.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemDataBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final FrameLayout flPlaceholder;

  /**
   * Each bindable field stores the last value given to its setter; the drawables and strings may
   * be null, since the setters accept null.
   */
  @Bindable
  public Drawable placeholder;

  @Bindable
  public Drawable icon;

  @Bindable
  public String title;

  @Bindable
  public String subtitle;

  /**
   * count and color are ints, so they read 0 until their setters are called.
   */
  @Bindable
  public int count;

  @Bindable
  public int color;

  /**
   * The parameters take flPlaceholder before tvCount, unlike the field order above, so callers
   * must pass the placeholder container third among the views.
   */
  public ListItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, AppCompatTextView tvTitle, FrameLayout flPlaceholder,
      AppCompatTextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.flPlaceholder = flPlaceholder;
    this.tvCount = tvCount;
  }

  /**
   * The setters are abstract; how each value is stored and shown is decided by the subclass.
   */
  public abstract void setPlaceholder(@Nullable Drawable placeholder);

  public abstract void setIcon(@Nullable Drawable icon);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setCount(int count);

  public abstract void setColor(int color);
}
