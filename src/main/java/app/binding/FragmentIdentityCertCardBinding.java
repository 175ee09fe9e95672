/*
 * Gives typed access to the fragment_identity_cert_card layout, whose FrameLayout root holds a
 * FragmentContainerView, a LinearLayout and two AppCompatTextViews. inflate loads the layout and
 * hands it to bind. bind looks up the four children in a fixed order and builds the binding only
 * when every one is present; otherwise it throws naming the missing ID.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentIdentityCertCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the FragmentContainerView found under fragment_container_view.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final LinearLayout lyGo;

  @NonNull
  public final AppCompatTextView tvGo;

  @NonNull
  public final AppCompatTextView tvTagAdmText;

  public FragmentIdentityCertCardBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull LinearLayout lyGo,
      @NonNull AppCompatTextView tvGo, @NonNull AppCompatTextView tvTagAdmText) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.lyGo = lyGo;
    this.tvGo = tvGo;
    this.tvTagAdmText = tvTagAdmText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Single inflate overload; unlike some bindings, no parentless shortcut is offered.
   */
  @NonNull
  public static FragmentIdentityCertCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added to parent
    // below, so parent must then be non-null.
    View root = inflater.inflate(LayoutIds.fragment_identity_cert_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentityCertCardBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so on an early break it is the first missing ID in the order
    // fragment_container_view, ly_go, tv_go, tv_tag_adm_text.
    int id;
    missingId: {
      id = ViewIds.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = ViewIds.ly_go;
      LinearLayout lyGo = ViewBindings.findChildViewById(rootView, id);
      if (lyGo == null) {
        break missingId;
      }

      id = ViewIds.tv_go;
      AppCompatTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = ViewIds.tv_tag_adm_text;
      AppCompatTextView tvTagAdmText = ViewBindings.findChildViewById(rootView, id);
      if (tvTagAdmText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root must be a FrameLayout, or the
      // cast throws ClassCastException.
      return new FragmentIdentityCertCardBinding((FrameLayout) rootView, fragmentContainerView, lyGo,
          tvGo, tvTagAdmText);
    }
    // Builds the error from the resource name; for example, with ly_go absent the message names
    // ly_go and neither text view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
