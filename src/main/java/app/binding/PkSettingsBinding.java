/*
 * Gives typed access to a settings layout rooted at a LinearLayout, holding a back button, three
 * setting rows, a switch and two text views. inflate builds the view tree, optionally attaches it
 * to parent, and hands the root to bind. bind checks the seven children in a fixed order and
 * either returns an instance with every field non-null or throws naming the first child it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding for {@code fragment_pk_settings} */
public final class PkSettingsBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final AppCompatImageButton backButton;

  @NonNull public final FrameLayout acceptPkLayout;

  @NonNull public final FrameLayout blockPkLayout;

  @NonNull public final FrameLayout pkDurationLayout;

  @NonNull public final SwitchCompat acceptPkSwitch;

  @NonNull public final AppCompatTextView pkBlockCountText;

  @NonNull public final AppCompatTextView pkDurationText;

  public PkSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull FrameLayout acceptPkLayout,
      @NonNull FrameLayout blockPkLayout, @NonNull FrameLayout pkDurationLayout,
      @NonNull SwitchCompat acceptPkSwitch, @NonNull AppCompatTextView pkBlockCountText,
      @NonNull AppCompatTextView pkDurationText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.acceptPkLayout = acceptPkLayout;
    this.blockPkLayout = blockPkLayout;
    this.pkDurationLayout = pkDurationLayout;
    this.acceptPkSwitch = acceptPkSwitch;
    this.pkBlockCountText = pkBlockCountText;
    this.pkDurationText = pkDurationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from parent while
    // still returning the root itself for bind.
    View root = inflater.inflate(LayoutIds.fragment_pk_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each null result breaks out with id still holding the ID just searched, so
    // the message below names the first missing view.
    missingId: {
      // The search covers only rootView's own hierarchy, so this lookup finds the btn_back inside
      // this layout.
      id = ViewIds.btn_back;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.fl_accept_pk;
      FrameLayout acceptPkLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptPkLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_block_pk;
      FrameLayout blockPkLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockPkLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_pk_duration;
      FrameLayout pkDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkDurationLayout == null) {
        break missingId;
      }

      id = ViewIds.switch_accept_pk;
      SwitchCompat acceptPkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (acceptPkSwitch == null) {
        break missingId;
      }

      id = ViewIds.tv_pk_block_count;
      AppCompatTextView pkBlockCountText = ViewBindings.findChildViewById(rootView, id);
      if (pkBlockCountText == null) {
        break missingId;
      }

      id = ViewIds.tv_pk_duration;
      AppCompatTextView pkDurationText = ViewBindings.findChildViewById(rootView, id);
      if (pkDurationText == null) {
        break missingId;
      }

      // Arguments are matched by position, and several share a type, such as the three FrameLayout
      // rows and the two text views. Reordering them would compile but would misassign the fields.
      return new PkSettingsBinding((LinearLayout) rootView, backButton, acceptPkLayout,
          blockPkLayout, pkDurationLayout, acceptPkSwitch, pkBlockCountText, pkDurationText);
    }
    // Example: a layout lacking the duration text passes six lookups, then breaks with id equal to
    // ViewIds.tv_pk_duration, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
