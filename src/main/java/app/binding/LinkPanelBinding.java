/*
 * Wraps an already inflated panel layout holding two link buttons, each with its own label, and a
 * RecyclerView, and gives typed access to each. bind is the only entry point, so callers inflate
 * or include the layout themselves and pass its root in. bind finds the five children in a fixed
 * order and either builds the holder or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class LinkPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLinkBig;

  @NonNull
  public final TextView btnLinkBigText;

  @NonNull
  public final LinearLayout btnLinkSmall;

  @NonNull
  public final TextView btnLinkSmallText;

  @NonNull
  public final RecyclerView recyclerView;

  public LinkPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLinkBig,
      @NonNull TextView btnLinkBigText, @NonNull LinearLayout btnLinkSmall,
      @NonNull TextView btnLinkSmallText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnLinkBig = btnLinkBig;
    this.btnLinkBigText = btnLinkBigText;
    this.btnLinkSmall = btnLinkSmall;
    this.btnLinkSmallText = btnLinkSmallText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // A full pass returns from inside the block. The first null lookup breaks out with id holding
    // the failed id, so the remaining ids are never checked.
    missingId: {
      id = ViewIds.btn_link_big;
      LinearLayout btnLinkBig = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkBig == null) {
        break missingId;
      }

      id = ViewIds.btn_link_big_text;
      TextView btnLinkBigText = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkBigText == null) {
        break missingId;
      }

      id = ViewIds.btn_link_small;
      LinearLayout btnLinkSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkSmall == null) {
        break missingId;
      }

      id = ViewIds.btn_link_small_text;
      TextView btnLinkSmallText = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkSmallText == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException here and not earlier.
      return new LinkPanelBinding((LinearLayout) rootView, btnLinkBig, btnLinkBigText, btnLinkSmall,
          btnLinkSmallText, recyclerView);
    }
    // Example: if btn_link_big and btn_link_big_text are found but btn_link_small is not, id holds
    // ViewIds.btn_link_small, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
