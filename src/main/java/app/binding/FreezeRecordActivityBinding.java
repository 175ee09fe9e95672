/*
 * Gives typed access to the freeze record screen layout: a ConstraintLayout root with back and
 * help image buttons, an Empty view, a header FrameLayout, an unavailable layout with its text,
 * and a RecyclerView. Both inflate overloads build the tree from LayoutIds.activity_freeze_record
 * and pass its root to bind. bind looks up all seven children in a fixed order and returns a
 * binding only if every one is present; otherwise it throws with the first missing id's resource
 * name. The constructor sets every field once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Empty;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FreezeRecordActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final Empty emptyView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final LinearLayout unavailableLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView unavailableText;

  public FreezeRecordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView helpButton,
      @NonNull Empty emptyView, @NonNull FrameLayout header,
      @NonNull LinearLayout unavailableLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView unavailableText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.helpButton = helpButton;
    this.emptyView = emptyView;
    this.header = header;
    this.unavailableLayout = unavailableLayout;
    this.recyclerView = recyclerView;
    this.unavailableText = unavailableText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static FreezeRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. Without a parent, the root's layout_ attributes
    // are not turned into layout parameters, so whatever container receives the root decides its
    // size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreezeRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the inflated root; with true it would
    // return the parent, which bind must not receive.
    View root = inflater.inflate(LayoutIds.activity_freeze_record, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreezeRecordActivityBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw below can report which lookup broke out.
    int id;
    // The order of lookups decides which id is reported: if both ly_unavailable_fruit and
    // recycler_view are missing, the loop-free chain stops at ly_unavailable_fruit and only that
    // name appears in the message.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.btn_help;
      AppCompatImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      Empty emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.ly_unavailable_fruit;
      LinearLayout unavailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (unavailableLayout == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_fruit_unavailable;
      TextView unavailableText = ViewBindings.findChildViewById(rootView, id);
      if (unavailableText == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's root to be that type; otherwise a
      // ClassCastException is thrown.
      return new FreezeRecordActivityBinding((ConstraintLayout) rootView, backButton, helpButton,
          emptyView, header, unavailableLayout, recyclerView, unavailableText);
    }
    // Only reached after a break; id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
