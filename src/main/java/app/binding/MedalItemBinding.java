/*
 * Gives typed access to a medal cell whose root is a RoundFrameLayout holding an icon, name and
 * description text, and a second RoundFrameLayout, vActive. inflate creates the cell and hands it
 * to bind. bind looks up these four children and builds the binding only when every one is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.RoundFrameLayout;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class MedalItemBinding implements ViewBinding {
  @NonNull
  public final RoundFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RoundFrameLayout vActive;

  public MedalItemBinding(@NonNull RoundFrameLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull RoundFrameLayout vActive) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.vActive = vActive;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only sets up layout params, and the optional
    // addView below attaches. That path requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_medals_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves the missing id ready for the message.
      // With tv_desc and v_active both gone, tv_desc is reported.
      id = ViewIds.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.v_active;
      // vActive is found by id under the root, not by being the root, even though both share the
      // RoundFrameLayout type.
      RoundFrameLayout vActive = ViewBindings.findChildViewById(rootView, id);
      if (vActive == null) {
        break missingId;
      }

      // This runs only when all four children exist. The root must be a RoundFrameLayout for the
      // cast to succeed.
      return new MedalItemBinding((RoundFrameLayout) rootView, ivIcon, tvDesc, tvName, vActive);
    }
    // The id is converted to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
