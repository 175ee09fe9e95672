/*
 * Inflates the gift panel tab content layout and binds its two children, an Empty view under
 * empty_view and a RecyclerView under recyclerView, onto a FrameLayout root. inflate delegates to
 * bind, which checks the ids in that order and throws an exception naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Empty;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class GiftPanelTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Empty empty;

  @NonNull
  public final RecyclerView recyclerView;

  public GiftPanelTabBinding(@NonNull FrameLayout root, @NonNull Empty empty,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.empty = empty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftPanelTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent supplies layout params; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(LayoutIds.item_gift_panel_tab_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelTabBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing child view.
    int id;
    // If empty_view is missing, recyclerView is never looked up and id still names empty_view in
    // the exception.
    missingId: {
      id = ViewIds.empty_view;
      Empty empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new GiftPanelTabBinding((FrameLayout) rootView, empty, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
