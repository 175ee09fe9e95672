/*
 * Declares the data-binding holder for the fragment_me_info layout: seven included list items,
 * each with its own ListItemDataBinding, plus three title text views, three frames, two spaces, a
 * content LinearLayout and a ConstraintLayout. The class is abstract, so it cannot be created with
 * new; the inflate methods here return instances from ViewDataBinding.inflateInternal. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * stores each view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import app.res.LayoutIds;

public abstract class MeInfoBinding extends ViewDataBinding {
  @NonNull
  public final ListItemDataBinding includedItem1;

  @NonNull
  public final ListItemDataBinding includedItem2;

  @NonNull
  public final ListItemDataBinding includedItem3;

  @NonNull
  public final ListItemDataBinding includedItem4;

  @NonNull
  public final ListItemDataBinding includedItem5;

  @NonNull
  public final ListItemDataBinding includedItem6;

  @NonNull
  public final ListItemDataBinding includedItem7;

  @NonNull
  public final AppCompatTextView titleFirst;

  @NonNull
  public final AppCompatTextView titleSecond;

  @NonNull
  public final AppCompatTextView titleThird;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final FrameLayout frameThird;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final Space spaceFirst;

  @NonNull
  public final Space spaceSecond;

  public MeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemDataBinding includedItem1, ListItemDataBinding includedItem2,
      ListItemDataBinding includedItem3, ListItemDataBinding includedItem4,
      ListItemDataBinding includedItem5, ListItemDataBinding includedItem6,
      ListItemDataBinding includedItem7, AppCompatTextView titleFirst,
      AppCompatTextView titleSecond, AppCompatTextView titleThird, LinearLayout contentLayout,
      FrameLayout frameFirst, FrameLayout frameSecond, FrameLayout frameThird,
      ConstraintLayout constraintRoot, Space spaceFirst, Space spaceSecond) {
    // The base ViewDataBinding takes the component, root and local field count first; the
    // seventeen view fields below are then set once, as all of them are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.includedItem1 = includedItem1;
    this.includedItem2 = includedItem2;
    this.includedItem3 = includedItem3;
    this.includedItem4 = includedItem4;
    this.includedItem5 = includedItem5;
    this.includedItem6 = includedItem6;
    this.includedItem7 = includedItem7;
    this.titleFirst = titleFirst;
    this.titleSecond = titleSecond;
    this.titleThird = titleThird;
    this.contentLayout = contentLayout;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.frameThird = frameThird;
    this.constraintRoot = constraintRoot;
    this.spaceFirst = spaceFirst;
    this.spaceSecond = spaceSecond;
  }

  @NonNull
  public static MeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component from DataBindingUtil.getDefaultComponent(), the one registered
    // app-wide (null when none is), and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_me_info into root, attaching it when attachToRoot is true,
    // and returns the binding; the explicit type argument fixes the generic return as
    // MeInfoBinding.
    return ViewDataBinding.<MeInfoBinding>inflateInternal(inflater, LayoutIds.fragment_me_info, root, attachToRoot, component);
  }
}
