/*
 * Binds an existing LinearLayout holding a label, a title and a value text. Only bind is offered,
 * so the caller must already have inflated the view. bind finds the three children by ID in order
 * and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class ShowcaseItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView labelView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView valueView;

  public ShowcaseItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView labelView,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView valueView) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be a LinearLayout with ViewIds.tv_label, tv_title and tv_value among
   * its children's trees. Otherwise this throws a NullPointerException, or a ClassCastException
   * from the root cast.
   */
  @NonNull
  public static ShowcaseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_label;
      AppCompatTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.tv_value;
      AppCompatTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new ShowcaseItemBinding((LinearLayout) rootView, labelView, titleView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
