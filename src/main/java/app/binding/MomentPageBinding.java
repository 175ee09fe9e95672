/*
 * Binds the moment page activity layout: a ConstraintLayout root with a back button, a header, a
 * bottom action area and a ViewPager2. The single-argument inflate delegates to the three-argument
 * one with no parent, which inflates and passes the root to bind. bind resolves the four ids in
 * order and constructs the binding only when all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MomentPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final FrameLayout bottomActionLayout;

  @NonNull
  public final ViewPager2 viewPage;

  public MomentPageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView btnBack, @NonNull FrameLayout header,
      @NonNull FrameLayout bottomActionLayout, @NonNull ViewPager2 viewPage) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.header = header;
    this.bottomActionLayout = bottomActionLayout;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MomentPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is created without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards, so the view bound below is the
    // layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_moment_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPageBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by its resource name.
    int id;
    // With header missing, the block breaks after the second lookup and the message names header;
    // layout_bottom_action and viewPage are then never checked.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The field bottomActionLayout is filled from the layout_bottom_action id.
      id = ViewIds.layout_bottom_action;
      FrameLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = ViewIds.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new MomentPageBinding((ConstraintLayout) rootView, btnBack, header, bottomActionLayout,
          viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
