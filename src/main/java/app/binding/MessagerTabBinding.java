/*
 * Binds the fragment_messager_tab layout: a ConstraintLayout root with a text view, two image
 * buttons, a FragmentContainerView and a nested ConstraintLayout. inflate builds the tree, adds it
 * to the parent only when asked, then hands the root to bind. bind resolves the five children in
 * order and throws naming the first absent id, otherwise builds the binding. The root and the
 * field toolbar are both ConstraintLayouts but are separate views: the root is the one bind
 * received, toolbar is found below it by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MessagerTabBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by the id appCompatTextView9; must be an AppCompatTextView or subclass.
   */
  @NonNull
  public final AppCompatTextView appCompatTextView9;

  @NonNull
  public final AppCompatImageView btnClear;

  @NonNull
  public final AppCompatImageView btnSearch;

  /**
   * Must be a FragmentContainerView or subclass.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * A ConstraintLayout found below the root by the id toolbar, never the root itself.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Stores the views without checking them; bind does the presence checks.
   */
  public MessagerTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView9, @NonNull AppCompatImageView btnClear,
      @NonNull AppCompatImageView btnSearch, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.appCompatTextView9 = appCompatTextView9;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument overload exists, so callers always pick parent and attach flag.
   */
  @NonNull
  public static MessagerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent.
    View root = inflater.inflate(LayoutIds.fragment_messager_tab, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagerTabBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the exception below can name the missing view.
    int id;
    missingId: {
      id = ViewIds.appCompatTextView9;
      // findChildViewById looks only below rootView and never matches rootView itself.
      AppCompatTextView appCompatTextView9 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView9 == null) {
        break missingId;
      }

      id = ViewIds.btn_clear;
      AppCompatImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = ViewIds.btn_search;
      AppCompatImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = ViewIds.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // Because the lookup skips rootView, the root cannot satisfy this id even though it is also
      // a ConstraintLayout.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new MessagerTabBinding((ConstraintLayout) rootView, appCompatTextView9, btnClear,
          btnSearch, fragmentContainer, toolbar);
    }
    // id holds the first failed lookup, e.g. btn_search when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
