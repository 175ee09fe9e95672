/*
 * Binds one medal level item: a RoundFrameLayout root with an icon, a gray icon and an active
 * background view. inflate creates the item layout, and bind finds the three children by id. bind
 * returns a binding with all fields set, or throws NullPointerException naming the first id not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.RoundFrameLayout;

public final class MedalLevelDetailBinding implements ViewBinding {
  @NonNull
  public final RoundFrameLayout rootView;

  @NonNull
  public final View activeBackground;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView grayIcon;

  /**
   * Parameter order is icon, grayIcon, activeBackground, which differs from the field declaration
   * order. Callers passing views positionally must follow this signature.
   */
  public MedalLevelDetailBinding(@NonNull RoundFrameLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView grayIcon,
      @NonNull View activeBackground) {
    this.rootView = rootView;
    this.icon = icon;
    this.grayIcon = grayIcon;
    this.activeBackground = activeBackground;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalLevelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_medal_detail_modal_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalLevelDetailBinding bind(@NonNull View rootView) {
    // Lookup order is iv_icon, iv_icon_gray, v_active_bg, so that is the order of precedence in
    // the message when more than one view is missing.
    int id;
    missingId: {
      id = ViewIds.iv_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.iv_icon_gray;
      AppCompatImageView grayIcon = ViewBindings.findChildViewById(rootView, id);
      if (grayIcon == null) {
        break missingId;
      }

      id = ViewIds.v_active_bg;
      View activeBackground = ViewBindings.findChildViewById(rootView, id);
      if (activeBackground == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RoundFrameLayout.
      return new MedalLevelDetailBinding((RoundFrameLayout) rootView, icon, grayIcon,
          activeBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
