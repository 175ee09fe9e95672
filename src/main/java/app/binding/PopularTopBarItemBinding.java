/*
 * Binds a top-bar item layout whose root is itself a TextView, so there are no child lookups.
 * inflate builds LayoutIds.fragment_main_tab_popular_top_bar_item and bind wraps the root as is.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.res.LayoutIds;

public final class PopularTopBarItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public PopularTopBarItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularTopBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_main_tab_popular_top_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularTopBarItemBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, even though the parameter is
    // annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a TextView.
    return new PopularTopBarItemBinding((TextView) rootView);
  }
}
