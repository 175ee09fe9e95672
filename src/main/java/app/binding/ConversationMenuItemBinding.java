/*
 * Binds one conversation menu entry from an existing view. bind requires an icon and a title under
 * the root, which must be a FrameLayout, and returns a binding that holds all three.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

/**
 * Binds an included item_dialog_conversation_menu view (icon and title of one conversation menu entry); bind only.
 */
public final class ConversationMenuItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  public ConversationMenuItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the title, so if both are missing the error names the icon's id.
    missingId: {
      id = ViewIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only when both lookups returned a view; a root that is not a FrameLayout
      // fails this cast.
      return new ConversationMenuItemBinding((FrameLayout) rootView, icon, title);
    }
    // Builds the error from the last id assigned above, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
