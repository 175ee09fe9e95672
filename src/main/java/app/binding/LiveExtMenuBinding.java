/*
 * Gives typed access to a menu layout rooted at a LinearLayout, holding seven option rows and one
 * image view. inflate builds the tree from the layout resource, optionally attaches it, and passes
 * the root to bind. bind looks up the eight children in field order and either returns a fully
 * populated instance or throws naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding for {@code fragment_live_ext_menu} */
public final class LiveExtMenuBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final FrameLayout clearLayout;

  @NonNull public final FrameLayout liveConfigLayout;

  @NonNull public final FrameLayout manageLayout;

  @NonNull public final FrameLayout reportLayout;

  @NonNull public final FrameLayout shareLayout;

  @NonNull public final FrameLayout tasksLayout;

  @NonNull public final FrameLayout translateLayout;

  @NonNull public final AppCompatImageView luckDrawImage;

  public LiveExtMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout clearLayout,
      @NonNull FrameLayout liveConfigLayout, @NonNull FrameLayout manageLayout,
      @NonNull FrameLayout reportLayout, @NonNull FrameLayout shareLayout,
      @NonNull FrameLayout tasksLayout, @NonNull FrameLayout translateLayout,
      @NonNull AppCompatImageView luckDrawImage) {
    this.rootView = rootView;
    this.clearLayout = clearLayout;
    this.liveConfigLayout = liveConfigLayout;
    this.manageLayout = manageLayout;
    this.reportLayout = reportLayout;
    this.shareLayout = shareLayout;
    this.tasksLayout = tasksLayout;
    this.translateLayout = translateLayout;
    this.luckDrawImage = luckDrawImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveExtMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets parent supply layout parameters while still
    // returning the layout root for bind.
    View root = inflater.inflate(LayoutIds.fragment_live_ext_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveExtMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it holding the ID of
    // the first missing view. Any views after it are not searched.
    missingId: {
      id = ViewIds.fl_clear;
      FrameLayout clearLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_live_config;
      FrameLayout liveConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveConfigLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_manage;
      FrameLayout manageLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_report;
      FrameLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_share;
      FrameLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_tasks;
      FrameLayout tasksLayout = ViewBindings.findChildViewById(rootView, id);
      if (tasksLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_translate;
      FrameLayout translateLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_luck_draw;
      AppCompatImageView luckDrawImage = ViewBindings.findChildViewById(rootView, id);
      if (luckDrawImage == null) {
        break missingId;
      }

      // Arguments are matched by position. Seven of them share the FrameLayout type, so swapping
      // two would still compile but would assign the wrong rows to the fields.
      return new LiveExtMenuBinding((LinearLayout) rootView, clearLayout, liveConfigLayout,
          manageLayout, reportLayout, shareLayout, tasksLayout, translateLayout, luckDrawImage);
    }
    // Example: if every row is present but the luck-draw image is not, id equals
    // ViewIds.iv_luck_draw here, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
