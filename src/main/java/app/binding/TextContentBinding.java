/*
 * Binds a FrameLayout that holds one TextView, tvContent. Only bind is provided, so the caller
 * must supply a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class TextContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  public TextContentBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextContentBinding bind(@NonNull View rootView) {
    int id = ViewIds.tv_content;
    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup there is no labeled block, so the missing id's resource name is built
    // and thrown directly, before the root is cast.
    if (tvContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new TextContentBinding((FrameLayout) rootView, tvContent);
  }
}
