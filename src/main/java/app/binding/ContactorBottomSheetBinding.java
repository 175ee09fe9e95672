/*
 * Gives typed access to a layout rooted at a NavBarFrameLayout, holding its back button and its
 * fragment container. inflate builds the view tree and passes the root to bind, and bind can also
 * be called on a root that already exists. bind finds each required child by ID and throws if one
 * is absent, so every instance has all its fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.NavBarFrameLayout;

/** ViewBinding for {@code bs_fragment_contactor} */
public final class ContactorBottomSheetBinding implements ViewBinding {
  @NonNull public final NavBarFrameLayout rootView;

  @NonNull public final AppCompatImageButton btnBack;

  @NonNull public final FragmentContainerView fragmentContainer;

  public ContactorBottomSheetBinding(@NonNull NavBarFrameLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public NavBarFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which is what bind
    // expects, rather than parent. parent still supplies layout parameters, and attaching happens
    // below.
    View root = inflater.inflate(LayoutIds.bs_fragment_contactor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactorBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break leaves id naming the first missing
    // view.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.fragment_container_view;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ContactorBottomSheetBinding((NavBarFrameLayout) rootView, btnBack,
          fragmentContainer);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
