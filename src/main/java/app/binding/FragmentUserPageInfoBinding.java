/*
 * Declares the data binding for the user page info fragment layout, exposing two nested
 * ListItemDataBinding panels, a title text view and a spacer. Inflation goes through the data
 * binding library, which returns an instance of a concrete subclass, since this class is abstract.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import app.res.LayoutIds;

public abstract class FragmentUserPageInfoBinding extends ViewDataBinding {
  @NonNull
  public final ListItemDataBinding leftPanel;

  @NonNull
  public final ListItemDataBinding rightPanel;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Space spacer;

  /**
   * Passes the binding component, the root view and the count of observed local fields up to
   * ViewDataBinding, then stores the child references.
   */
  public FragmentUserPageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemDataBinding leftPanel, ListItemDataBinding rightPanel,
      AppCompatTextView title, Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.title = title;
    this.spacer = spacer;
  }

  @NonNull
  @SuppressWarnings("null")
  public static FragmentUserPageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default binding component so callers need not pass one.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserPageInfoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data binding library itself inflates fragment_user_page_info and handles attachToRoot,
    // returning the binding typed as this class.
    return ViewDataBinding.<FragmentUserPageInfoBinding>inflateInternal(inflater, LayoutIds.fragment_user_page_info, root, attachToRoot, component);
  }
}
