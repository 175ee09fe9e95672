/*
 * Binds a layout whose FrameLayout root holds a single title text view. inflate creates the tree,
 * and bind finds the title by ID; if the title is absent, bind throws a NullPointerException that
 * names the ID.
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
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for layout item_guild_menbers_title.
 */
public final class GuildMembersTitleBinding implements ViewBinding {
  @NonNull public final FrameLayout root;

  @NonNull public final AppCompatTextView tvTitle;

  public GuildMembersTitleBinding(@NonNull FrameLayout root,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuildMembersTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent still supplies layout parameters; attaching
    // is done separately below.
    View root = inflater.inflate(LayoutIds.item_guild_menbers_title, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildMembersTitleBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when the title was found; the root must be a FrameLayout for this cast to
      // succeed.
      return new GuildMembersTitleBinding((FrameLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
