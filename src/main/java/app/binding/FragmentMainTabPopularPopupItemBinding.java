/*
 * Gives typed access to the fragment_main_tab_popular_popup_item layout: two ImageViews and a
 * TextView under a ConstraintLayout root. inflate loads the layout and passes it to bind. bind
 * resolves the three children in order, or throws with the name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentMainTabPopularPopupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An ImageView filled from ViewIds.checkbox, so any checked state is drawn as an image, not held
   * by a CheckBox widget.
   */
  @NonNull
  public final ImageView checkboxView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  public FragmentMainTabPopularPopupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkboxView, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkboxView = checkboxView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTabPopularPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; when attachToParent is true the root is added on the next line,
    // so parent must be non-null in that case.
    View root = inflater.inflate(LayoutIds.fragment_main_tab_popular_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTabPopularPopupItemBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so after a break it is checkbox, iv_icon or tv_name, whichever
    // failed first.
    int id;
    missingId: {
      id = ViewIds.checkbox;
      ImageView checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root other than ConstraintLayout makes
      // this cast throw ClassCastException.
      return new FragmentMainTabPopularPopupItemBinding((ConstraintLayout) rootView, checkboxView,
              ivIcon, tvName);
    }
    // For example, if only tv_name is missing, the two image lookups succeed and the message names
    // tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
