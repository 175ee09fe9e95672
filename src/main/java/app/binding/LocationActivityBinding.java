/*
 * Binds an activity layout rooted in a ConstraintLayout to eleven final child references: a back
 * button, current-location and not-set rows with their dividers, a header, a scroll view, a
 * RecyclerView and two text views. Either inflate overload inflates the layout without attaching
 * it, adds it to the parent only on request, and passes the root to bind. bind looks up each child
 * in a fixed order. It returns the binding only when all are found, and otherwise throws with the
 * resource name of the first id that came back null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.divider.MaterialDivider;

public final class LocationActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView currentLocationButton;

  @NonNull
  public final LinearLayout notSetLayout;

  @NonNull
  public final MaterialDivider dividerCurrentLocation;

  @NonNull
  public final MaterialDivider dividerNotSet;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final LinearLayout currentLocationLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given, without lookup or validation. Prefer bind, which guarantees each
   * reference was found under the root.
   */
  public LocationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull TextView currentLocationButton,
      @NonNull LinearLayout notSetLayout, @NonNull MaterialDivider dividerCurrentLocation,
      @NonNull MaterialDivider dividerNotSet, @NonNull FrameLayout header,
      @NonNull LinearLayout currentLocationLayout, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView locationName, @NonNull TextView title) {
    this.root = rootView;
    this.backButton = backButton;
    this.currentLocationButton = currentLocationButton;
    this.notSetLayout = notSetLayout;
    this.dividerCurrentLocation = dividerCurrentLocation;
    this.dividerNotSet = dividerNotSet;
    this.header = header;
    this.currentLocationLayout = currentLocationLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.locationName = locationName;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent can still supply layout params. The root is
    // attached only by the explicit addView when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks to the throw after this block, so the return inside it runs only
    // when all eleven views exist. id is overwritten just before each lookup, so the error names
    // the first missing view in this order.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.btn_current_location;
      TextView currentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationButton == null) {
        break missingId;
      }

      id = ViewIds.btn_not_set;
      // btn_not_set is declared as a LinearLayout. findChildViewById casts its result to that
      // type, so a view of another type with this id throws ClassCastException rather than the
      // missing-view error.
      LinearLayout notSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (notSetLayout == null) {
        break missingId;
      }

      id = ViewIds.divider_current_location;
      // Both dividers use the MaterialDivider type, so the layout must use that class or a
      // subclass for these ids.
      MaterialDivider dividerCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (dividerCurrentLocation == null) {
        break missingId;
      }

      id = ViewIds.divider_not_set;
      MaterialDivider dividerNotSet = ViewBindings.findChildViewById(rootView, id);
      if (dividerNotSet == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.layout_current_location;
      LinearLayout currentLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationLayout == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Each lookup searches below rootView, not rootView itself, so the scroll view and any views
      // nested inside it can be found.
      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.text_location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = ViewIds.text_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // after every child was found.
      return new LocationActivityBinding((ConstraintLayout) rootView, backButton, currentLocationButton, notSetLayout, dividerCurrentLocation, dividerNotSet, header, currentLocationLayout, recyclerView, scrollView, locationName, title);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
