/*
 * Inflates one mini game list item and binds its image and three text views on a FrameLayout root.
 * The children carry fmg_ ids (fmg_image, fmg_msg1, fmg_text, fmg_title), which bind resolves in
 * that order before building the binding. The first missing one makes bind throw with that
 * resource's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.RoundImageView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class MiniGameItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * The view under fmg_image in the layout must be a RoundImageView, or the typed lookup fails
   * with ClassCastException.
   */
  @NonNull
  public final RoundImageView image;

  @NonNull
  public final AppCompatTextView msg1;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  public MiniGameItemBinding(@NonNull FrameLayout root, @NonNull RoundImageView image,
      @NonNull AppCompatTextView msg1, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.image = image;
    this.msg1 = msg1;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MiniGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root is added by hand when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_mini_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGameItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing child view.
    int id;
    missingId: {
      id = ViewIds.fmg_image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.fmg_msg1;
      AppCompatTextView msg1 = ViewBindings.findChildViewById(rootView, id);
      if (msg1 == null) {
        break missingId;
      }

      id = ViewIds.fmg_text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.fmg_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException if
      // the item's root is not a FrameLayout.
      return new MiniGameItemBinding((FrameLayout) rootView, image, msg1, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
