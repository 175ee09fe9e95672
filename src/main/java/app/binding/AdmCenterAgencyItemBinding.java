/*
 * Gives typed access to the agency item layout: a LinearLayout root holding three RecyclerViews
 * and three tab text views. inflate builds the view tree from LayoutIds.item_adm_center_agency and
 * passes its root to bind. bind looks up each child by id in a fixed order, then either returns a
 * binding that holds all six views or throws with the name of the first id it could not find. The
 * constructor sets every field once, so a binding keeps pointing at the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AdmCenterAgencyItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView allList;

  @NonNull
  public final RecyclerView completedList;

  @NonNull
  public final RecyclerView uncompletedList;

  @NonNull
  public final AppCompatTextView tabAll;

  @NonNull
  public final AppCompatTextView tabCompleted;

  @NonNull
  public final AppCompatTextView tabUncompleted;

  public AdmCenterAgencyItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView allList, @NonNull RecyclerView completedList,
      @NonNull RecyclerView uncompletedList, @NonNull AppCompatTextView tabAll,
      @NonNull AppCompatTextView tabCompleted, @NonNull AppCompatTextView tabUncompleted) {
    this.rootView = rootView;
    this.allList = allList;
    this.completedList = completedList;
    this.uncompletedList = uncompletedList;
    this.tabAll = tabAll;
    this.tabCompleted = tabCompleted;
    this.tabUncompleted = tabUncompleted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as its concrete LinearLayout type, which is narrower than the View the
    // interface requires.
    return rootView;
  }

  @NonNull
  public static AdmCenterAgencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, LayoutInflater would return
    // the parent rather than the new root, and bind would then search the wrong view. The parent
    // is still passed so the root gets layout parameters suited to it.
    View root = inflater.inflate(LayoutIds.item_adm_center_agency, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmCenterAgencyItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step sets id before its lookup and breaks to the throw on null. For example, if
    // tv_tab_completed is absent, the checks for tv_tab_uncompleted never run and the message
    // names tv_tab_completed.
    missingId: {
      id = ViewIds.recyclerViewAll;
      RecyclerView allList = ViewBindings.findChildViewById(rootView, id);
      if (allList == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewCompleted;
      RecyclerView completedList = ViewBindings.findChildViewById(rootView, id);
      if (completedList == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewUncompleted;
      RecyclerView uncompletedList = ViewBindings.findChildViewById(rootView, id);
      if (uncompletedList == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_all;
      AppCompatTextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_completed;
      AppCompatTextView tabCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tabCompleted == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_uncompleted;
      AppCompatTextView tabUncompleted = ViewBindings.findChildViewById(rootView, id);
      if (tabUncompleted == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type gives a
      // ClassCastException here.
      return new AdmCenterAgencyItemBinding((LinearLayout) rootView, allList, completedList,
          uncompletedList, tabAll, tabCompleted, tabUncompleted);
    }
    // Reached only through a break; turns the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
