/*
 * Binds a ConstraintLayout root holding a FragmentContainerView and a tab section, which is
 * wrapped in a nested BadgeContainerBinding. The one-argument inflate delegates with no parent and
 * no attaching. The three-argument form inflates, optionally attaches, and then calls bind, which
 * resolves the two ids and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final BadgeContainerBinding llTab;

  public MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container, @NonNull BadgeContainerBinding llTab) {
    this.rootView = rootView;
    this.container = container;
    this.llTab = llTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the layout file are not applied. false is
    // required here, since there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.ll_tab;
      View llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }
      // The tab section is passed to the nested binding's own bind. If that throws, the exception
      // propagates and no MainActivityBinding is built.
      BadgeContainerBinding llTabBinding = BadgeContainerBinding.bind(llTab);

      return new MainActivityBinding((ConstraintLayout) rootView, container, llTabBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
