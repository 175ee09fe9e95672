/*
 * Binds the mini game dialog layout, whose root is a NavBarFrameLayout, with no child views to
 * look up. Both fields point at the same root object, so rootAlias and getRoot return the same
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

import com.dormelor.app.widget.NavBarFrameLayout;

public final class MiniGameDialogBinding implements ViewBinding {
  @NonNull
  public final NavBarFrameLayout rootLayout;

  @NonNull
  public final NavBarFrameLayout rootAlias;

  public MiniGameDialogBinding(@NonNull NavBarFrameLayout rootLayout,
      @NonNull NavBarFrameLayout rootAlias) {
    this.rootLayout = rootLayout;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public NavBarFrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MiniGameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bs_mini_game_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGameDialogBinding bind(@NonNull View rootView) {
  // The only failure check is on rootView itself, so the message names the parameter rather than a
  // resource id.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }


    // Casting throws ClassCastException if the root is another view type.
    return new MiniGameDialogBinding((NavBarFrameLayout) rootView, (NavBarFrameLayout)rootView);
  }

}
