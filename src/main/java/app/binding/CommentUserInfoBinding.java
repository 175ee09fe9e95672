/*
 * Binds a comment's user row from a view that is already inflated. bind finds the nickname text
 * and three label badge images under the root, and fails if any of them is missing. Callers must
 * pass in the root of the included layout themselves. The binding keeps the views so callers can
 * set them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

/**
 * Binds an included item_comment_nick view (nickname and label badges of a comment's user); bind only.
 */
public final class CommentUserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textNick;

  @NonNull
  public final AppCompatImageView labelType1Badge;

  @NonNull
  public final AppCompatImageView labelType2Badge;

  @NonNull
  public final AppCompatImageView labelType4Badge;

  public CommentUserInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textNick, @NonNull AppCompatImageView labelType1Badge, @NonNull AppCompatImageView labelType2Badge, @NonNull AppCompatImageView labelType4Badge) {
    this.rootView = rootView;
    this.textNick = textNick;
    this.labelType1Badge = labelType1Badge;
    this.labelType2Badge = labelType2Badge;
    this.labelType4Badge = labelType4Badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups check the nickname first, then badges 1, 2 and 4. A null at any step breaks to the
    // throw, with id set to that view's id.
    missingId: {
      id = ViewIds.text_nick;
      AppCompatTextView textNick = ViewBindings.findChildViewById(rootView, id);
      if (textNick == null) {
        break missingId;
      }

      id = com.dormelor.app.R.id.label_type_1_badge;
      AppCompatImageView labelType1Badge = ViewBindings.findChildViewById(rootView, id);
      if (labelType1Badge == null) {
        break missingId;
      }

      id = com.dormelor.app.R.id.label_type_2_badge;
      AppCompatImageView labelType2Badge = ViewBindings.findChildViewById(rootView, id);
      if (labelType2Badge == null) {
        break missingId;
      }

      id = com.dormelor.app.R.id.label_type_4_badge;
      AppCompatImageView labelType4Badge = ViewBindings.findChildViewById(rootView, id);
      if (labelType4Badge == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException before any binding
      // is made.
      return new CommentUserInfoBinding((LinearLayout) rootView, textNick, labelType1Badge, labelType2Badge, labelType4Badge);
    }
    // This is reached only through a break; the thrown message ends with the resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
