/*
 * Gives typed access to a gift packet cell rooted in a FrameLayout, which holds a nested
 * RecyclerView of gifts, a coin text and a background view. inflate builds the cell and passes it
 * to bind. bind finds the three children and throws, naming the first missing id, if any is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class RedPacketGiftItemBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewGifts;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final View viewBg;

  public RedPacketGiftItemBinding2(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewGifts, @NonNull TextView tvCoin, @NonNull View viewBg) {
    this.rootView = rootView;
    this.recyclerViewGifts = recyclerViewGifts;
    this.tvCoin = tvCoin;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketGiftItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and addView below attaches
    // on request. In that case parent must not be null.
    View root = inflater.inflate(LayoutIds.item_redpacket_config_gift_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketGiftItemBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Since id is set before each lookup, the id that failed is the one left after a break. If
      // recyclerViewGifts is missing, the later views are not looked up.
      id = ViewIds.recyclerViewGifts;
      RecyclerView recyclerViewGifts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGifts == null) {
        break missingId;
      }

      id = ViewIds.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = ViewIds.view_bg;
      // Typed as plain View, so any view type carrying this id satisfies the lookup.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only with all three children found. The root must be a FrameLayout.
      return new RedPacketGiftItemBinding2((FrameLayout) rootView, recyclerViewGifts, tvCoin,
          viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
