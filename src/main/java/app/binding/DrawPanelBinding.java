/*
 * Wraps an already-inflated draw panel view in typed references to its seven children. There is no
 * inflate method here, so callers must build the view tree themselves and pass its root to bind.
 * bind looks up each child by id in order and throws on the first one missing. The root must be a
 * LinearLayout, since bind casts to it after all lookups succeed.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class DrawPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Field names drop the id prefixes: fl_center, iv_bg, rv_left, rv_right, tv_draw, tv_other and
   * tv_self map to center, bg, leftList, rightList, draw, other and self.
   */
  @NonNull
  public final FrameLayout center;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final RecyclerView leftList;

  @NonNull
  public final RecyclerView rightList;

  @NonNull
  public final AppCompatTextView draw;

  @NonNull
  public final AppCompatTextView other;

  @NonNull
  public final AppCompatTextView self;

  public DrawPanelBinding(@NonNull LinearLayout root, @NonNull FrameLayout center,
      @NonNull AppCompatImageView bg, @NonNull RecyclerView leftList,
      @NonNull RecyclerView rightList, @NonNull AppCompatTextView draw,
      @NonNull AppCompatTextView other, @NonNull AppCompatTextView self) {
    this.root = root;
    this.center = center;
    this.bg = bg;
    this.leftList = leftList;
    this.rightList = rightList;
    this.draw = draw;
    this.other = other;
    this.self = self;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DrawPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing child view.
    int id;
    // Example: with fl_center and iv_bg present but rv_left absent, id is left at ViewIds.rv_left
    // and the message names that resource; rv_right and the text views are not checked.
    missingId: {
      id = ViewIds.fl_center;
      FrameLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = ViewIds.iv_bg;
      AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = ViewIds.rv_left;
      RecyclerView leftList = ViewBindings.findChildViewById(rootView, id);
      if (leftList == null) {
        break missingId;
      }

      id = ViewIds.rv_right;
      RecyclerView rightList = ViewBindings.findChildViewById(rootView, id);
      if (rightList == null) {
        break missingId;
      }

      id = ViewIds.tv_draw;
      AppCompatTextView draw = ViewBindings.findChildViewById(rootView, id);
      if (draw == null) {
        break missingId;
      }

      id = ViewIds.tv_other;
      AppCompatTextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = ViewIds.tv_self;
      AppCompatTextView self = ViewBindings.findChildViewById(rootView, id);
      if (self == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root of another type throws
      // ClassCastException.
      return new DrawPanelBinding((LinearLayout) rootView, center, bg, leftList, rightList, draw,
          other, self);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
