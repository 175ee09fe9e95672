/*
 * Wraps a choice panel of four tappable text views (cancel, female, male and not shown) under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind resolves the four
 * views in a fixed order and either returns a fully populated holder or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentProfileEditGenderPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnGenderFemale;

  @NonNull
  public final TextView btnGenderMale;

  @NonNull
  public final TextView btnGenderNotShow;

  public FragmentProfileEditGenderPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnGenderFemale,
      @NonNull TextView btnGenderMale, @NonNull TextView btnGenderNotShow) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGenderFemale = btnGenderFemale;
    this.btnGenderMale = btnGenderMale;
    this.btnGenderNotShow = btnGenderNotShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditGenderPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets its root; a given parent still supplies
    // that root's layout params.
    View root = inflater.inflate(LayoutIds.fragment_profile_edit_gender_panel, parent, false);
    if (attachToParent) {
      // This call runs only when attachToParent is true, and it needs a non-null parent then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditGenderPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // If both btn_cancel and btn_gender_male are missing, the message names btn_cancel, since it
    // is looked up first and the block exits at the first null.
    missingId: {
      id = ViewIds.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btn_gender_female;
      TextView btnGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnGenderFemale == null) {
        break missingId;
      }

      id = ViewIds.btn_gender_male;
      TextView btnGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (btnGenderMale == null) {
        break missingId;
      }

      id = ViewIds.btn_gender_not_show;
      TextView btnGenderNotShow = ViewBindings.findChildViewById(rootView, id);
      if (btnGenderNotShow == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentProfileEditGenderPanelBinding((LinearLayout) rootView, btnCancel,
          btnGenderFemale, btnGenderMale, btnGenderNotShow);
    }
    // The message carries the id's resource name from getResourceName, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
