/*
 * Holds typed references to the ten required child views of the activity_share_user_page layout,
 * whose root is a ConstraintLayout rather than a LinearLayout. Both inflate overloads build the
 * tree and pass its root to bind. bind checks each id in order and returns the binding, or throws
 * naming the first id with no view. Every field, the WebView included, is fixed at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.RoundFrameLayout;

public final class ShareUserPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * The view found at fl_bottom must be a RoundFrameLayout; otherwise the typed assignment in bind
   * fails with ClassCastException. The same holds for each typed lookup.
   */
  @NonNull
  public final RoundFrameLayout flBottom;

  @NonNull
  public final FrameLayout flCopy;

  @NonNull
  public final FrameLayout flInternalUsers;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final HorizontalScrollView horizontalScrollView2;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so a view of any class at v_holder satisfies the lookup.
   */
  @NonNull
  public final View vHolder;

  @NonNull
  public final WebView webView;

  public ShareUserPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull RoundFrameLayout flBottom,
      @NonNull FrameLayout flCopy, @NonNull FrameLayout flInternalUsers,
      @NonNull FrameLayout flSave, @NonNull HorizontalScrollView horizontalScrollView2,
      @NonNull LinearLayout titleContainer, @NonNull AppCompatTextView tvTitle, @NonNull View vHolder,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flBottom = flBottom;
    this.flCopy = flCopy;
    this.flInternalUsers = flInternalUsers;
    this.flSave = flSave;
    this.horizontalScrollView2 = horizontalScrollView2;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
    this.vHolder = vHolder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareUserPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from the
    // layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView below is called on it directly.
    // inflate itself never attaches, so the root, not parent, reaches bind.
    View root = inflater.inflate(LayoutIds.activity_share_user_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareUserPageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // For example, if ViewIds.webView is the only id with no view, all nine earlier lookups
    // succeed and id is left at ViewIds.webView. The exception then names that id.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.fl_bottom;
      RoundFrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = ViewIds.fl_copy;
      FrameLayout flCopy = ViewBindings.findChildViewById(rootView, id);
      if (flCopy == null) {
        break missingId;
      }

      id = ViewIds.fl_internal_users;
      FrameLayout flInternalUsers = ViewBindings.findChildViewById(rootView, id);
      if (flInternalUsers == null) {
        break missingId;
      }

      id = ViewIds.fl_save;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = ViewIds.horizontal_scroll_view_2;
      HorizontalScrollView horizontalScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView2 == null) {
        break missingId;
      }

      id = ViewIds.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_holder;
      View vHolder = ViewBindings.findChildViewById(rootView, id);
      if (vHolder == null) {
        break missingId;
      }

      id = ViewIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; titleContainer is a LinearLayout child,
      // not the root.
      return new ShareUserPageBinding((ConstraintLayout) rootView, btnBack, flBottom, flCopy,
          flInternalUsers, flSave, horizontalScrollView2, titleContainer, tvTitle, vHolder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
