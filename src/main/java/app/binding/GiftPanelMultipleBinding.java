/*
 * Binds the multiple-gift panel dialog layout, whose root is a LinearLayout, to typed fields for
 * its select-all checkbox, list, title and toolbar. inflate creates the view tree and hands it to
 * bind, which resolves each child by id before anything is constructed. The fields are final, so
 * one binding stays tied to one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.ReverseMeasureOrderLinearLayout;

public final class GiftPanelMultipleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ReverseMeasureOrderLinearLayout toolbar;

  public GiftPanelMultipleBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatCheckBox selectAllCheckBox, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView title, @NonNull ReverseMeasureOrderLinearLayout toolbar) {
    this.rootLayout = rootLayout;
    this.selectAllCheckBox = selectAllCheckBox;
    this.recyclerView = recyclerView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout's own root rather than the
   * parent, while a non-null parent still supplies layout params; when attachToParent is true the
   * root is added afterwards, so parent must then be non-null because addView is called on it.
   */
  @NonNull
  public static GiftPanelMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_gift_panel_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the four children in a fixed order: select-all, list, title, toolbar. If both title
   * and toolbar were absent, the exception would name only the title id, since the lookup stops at
   * the first null.
   */
  @NonNull
  public static GiftPanelMultipleBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.cb_select_all;
      AppCompatCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      ReverseMeasureOrderLinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new GiftPanelMultipleBinding((LinearLayout) rootView, selectAllCheckBox, recyclerView,
          title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
