/*
 * Holds the three required children of a FrameLayout-rooted view: a container, a content text and
 * an enter text. bind resolves them from a tree the caller has already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

/** ViewBinding for a layout with a container, a content text and an enter button. */
public final class EnterPromptBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AppCompatTextView tvEnter;

  public EnterPromptBinding(
      @NonNull FrameLayout rootView,
      @NonNull FrameLayout container,
      @NonNull TextView tvContent,
      @NonNull AppCompatTextView tvEnter) {
    this.root = rootView;
    this.container = container;
    this.tvContent = tvContent;
    this.tvEnter = tvEnter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static EnterPromptBinding bind(@NonNull View rootView) {
    // Lookups run in the order container, tv_content, tv_enter and stop at the first miss, leaving
    // id on that view. So if container exists but tv_content does not, the message names
    // tv_content and tv_enter is never searched.
    int id = ViewIds.container;
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container != null) {
      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent != null) {
        id = ViewIds.tv_enter;
        AppCompatTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
        if (tvEnter != null) {
          // The root must be a FrameLayout, or this cast throws ClassCastException.
          return new EnterPromptBinding((FrameLayout) rootView, container, tvContent, tvEnter);
        }
      }
    }
    // Reached only after some lookup returned null. The NullPointerException carries the full
    // resource name of the id that failed.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
