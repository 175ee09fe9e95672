/*
 * Gives typed access to the large mini game list item: a FrameLayout root with a RoundImageView
 * and three text views, whose ids all start with fmg_. inflate builds the item from
 * LayoutIds.item_mini_game_list_big and passes the root to bind. bind finds image, msg1, text and
 * title in that order, returning a full binding or throwing with the first missing id's name.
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

public final class MiniGameListBigBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final AppCompatTextView msg1;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  public MiniGameListBigBinding(@NonNull FrameLayout rootView, @NonNull RoundImageView image,
      @NonNull AppCompatTextView msg1, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.msg1 = msg1;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static MiniGameListBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the item root; with true the parent would be
    // returned. The parent only supplies layout parameters.
    View root = inflater.inflate(LayoutIds.item_mini_game_list_big, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGameListBigBinding bind(@NonNull View rootView) {
    // Defined outside the block so it still holds the failing id after a break.
    int id;
    // Each step records its id before the lookup; the first null skips the remaining steps and
    // goes straight to the throw.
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

      // The root must be a FrameLayout for this cast to succeed.
      return new MiniGameListBigBinding((FrameLayout) rootView, image, msg1, text, title);
    }
    // Only runs after a break; reports the id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
