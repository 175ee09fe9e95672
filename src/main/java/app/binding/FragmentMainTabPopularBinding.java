/*
 * Binds the popular tab screen. inflate creates the layout, and bind looks up the tab-option list,
 * the feed list and the first-recharge event text. bind fails with the first missing id. The root
 * must be a ConstraintLayout. Callers get the root through getRoot and the three children through
 * final fields that never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

/**
 * Holds the views of the fragment_main_tab_popular_2 layout: tab options above the popular feed.
 */
public final class FragmentMainTabPopularBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTabOption;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvEventFirstRecharge;

  public FragmentMainTabPopularBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerViewTabOption, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvEventFirstRecharge) {
    this.rootView = rootView;
    this.recyclerViewTabOption = recyclerViewTabOption;
    this.recyclerView = recyclerView;
    this.tvEventFirstRecharge = tvEventFirstRecharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTabPopularBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which yields a detached root with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTabPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. The parent, if given, only shapes the layout
    // params, and attaching is left to the check below.
    View root = inflater.inflate(com.dormelor.app.R.layout.fragment_main_tab_popular_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTabPopularBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id left on that view. So when several are
    // absent, recycler_view_tab_option is reported ahead of recycler_view and
    // tv_event_first_recharge.
    missingId: {
      id = com.dormelor.app.R.id.recycler_view_tab_option;
      RecyclerView recyclerViewTabOption = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTabOption == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_event_first_recharge;
      AppCompatTextView tvEventFirstRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvEventFirstRecharge == null) {
        break missingId;
      }

      // Every required view is present at this point; the root cast throws ClassCastException if
      // the layout's top view is of another type.
      return new FragmentMainTabPopularBinding((ConstraintLayout) rootView, recyclerViewTabOption, recyclerView, tvEventFirstRecharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
