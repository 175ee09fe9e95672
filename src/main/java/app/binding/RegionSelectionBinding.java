/*
 * Binds the region selection screen layout, giving typed references to its app bar, back and
 * search-cancel controls, coordinator container, search text field, a frame layout, scroll view,
 * list and search bar container. Either inflate overload runs bind on the new root, and bind can
 * also be called on a view inflated elsewhere. bind checks nine children in a fixed order and
 * throws a NullPointerException naming the first id it cannot resolve, so a constructed binding
 * has every reference non-null. The root must be a FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

public final class RegionSelectionBinding implements ViewBinding {
@NonNull
public final FrameLayout root;

@NonNull
public final AppBarLayout appBarLayout;

@NonNull
public final AppCompatImageView btnBack;

@NonNull
public final AppCompatTextView btnSearchCancel;

@NonNull
public final CoordinatorLayout container;

/**
 * Bound from ViewIds.edit_text.
 */
@NonNull
public final EditText editText;

/**
 * Bound from ViewIds.frameLayout2.
 */
@NonNull
public final FrameLayout frameLayout;

@NonNull
public final NestedScrollView nestedScrollView;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final ConstraintLayout searchBarContainer;

public RegionSelectionBinding(@NonNull FrameLayout root, @NonNull AppBarLayout appBarLayout,
    @NonNull AppCompatImageView btnBack, @NonNull AppCompatTextView btnSearchCancel,
    @NonNull CoordinatorLayout container, @NonNull EditText editText,
    @NonNull FrameLayout frameLayout, @NonNull NestedScrollView nestedScrollView,
    @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout searchBarContainer) {
  this.root = root;
  this.appBarLayout = appBarLayout;
  this.btnBack = btnBack;
  this.btnSearchCancel = btnSearchCancel;
  this.container = container;
  this.editText = editText;
  this.frameLayout = frameLayout;
  this.nestedScrollView = nestedScrollView;
  this.recyclerView = recyclerView;
  this.searchBarContainer = searchBarContainer;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return root;
}

@NonNull
public static RegionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates without a parent, so the root gets no parent layout params and is left detached for
  // the caller to place.
  return inflate(inflater, null, false);
}

@NonNull
public static RegionSelectionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false keeps the return value as the inflated root rather than parent; parent, when
  // given, only provides layout params here.
  View root = inflater.inflate(LayoutIds.activity_login_region_selection, parent, false);
  if (attachToParent) {
    // Needs a non-null parent when attachToParent is true.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static RegionSelectionBinding bind(@NonNull View rootView) {
  int id;
  // Any null lookup breaks out of this block and skips construction. id is assigned before each
  // lookup, so the later getResourceName call reports the view that was missing. For example, if
  // btn_back is absent, appbar_layout is found first and the message still ends with btn_back's
  // resource name.
  missingId: {
    id = ViewIds.appbar_layout;
    AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
    if (appBarLayout == null) {
      break missingId;
    }

    id = ViewIds.btn_back;
    AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack == null) {
      break missingId;
    }

    id = ViewIds.btn_search_cancel;
    AppCompatTextView btnSearchCancel = ViewBindings.findChildViewById(rootView, id);
    if (btnSearchCancel == null) {
      break missingId;
    }

    id = ViewIds.container;
    CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      break missingId;
    }

    id = ViewIds.edit_text;
    EditText editText = ViewBindings.findChildViewById(rootView, id);
    if (editText == null) {
      break missingId;
    }

    id = ViewIds.frameLayout2;
    FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
    if (frameLayout == null) {
      break missingId;
    }

    id = ViewIds.nested_scroll_view;
    NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
    if (nestedScrollView == null) {
      break missingId;
    }

    id = ViewIds.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      break missingId;
    }

    id = ViewIds.search_bar_container;
    ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
    if (searchBarContainer == null) {
      break missingId;
    }

    // The cast requires the layout root to be a FrameLayout.
    return new RegionSelectionBinding((FrameLayout) rootView, appBarLayout, btnBack, btnSearchCancel,
        container, editText, frameLayout, nestedScrollView, recyclerView, searchBarContainer);
  }
  // Turns the numeric id into its resource name so the error is readable.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
