/*
 * Binds the diamond wallet layout: a FrameLayout root containing the btn_recharge LinearLayout,
 * the btn_recharge_diamond_text view and a RecyclerView. inflate builds the tree from
 * LayoutIds.fragment_my_wallet_diamond and passes it to bind. bind resolves the three children,
 * throws on the first one absent, and casts the root last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WalletDiamondBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnRecharge;

  @NonNull
  public final TextView btnRechargeDiamondText;

  @NonNull
  public final RecyclerView recyclerView;

  public WalletDiamondBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnRecharge,
      @NonNull TextView btnRechargeDiamondText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.btnRechargeDiamondText = btnRechargeDiamondText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; addView below does it and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_my_wallet_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletDiamondBinding bind(@NonNull View rootView) {
    // btn_recharge is a LinearLayout, not a Button, so click listeners set through this field go
    // on a layout container.
    LinearLayout btnRecharge = ViewBindings.findChildViewById(rootView, ViewIds.btn_recharge);
    if (btnRecharge == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.btn_recharge)));
    }
    TextView btnRechargeDiamondText = ViewBindings.findChildViewById(rootView,
        ViewIds.btn_recharge_diamond_text);
    if (btnRechargeDiamondText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.btn_recharge_diamond_text)));
    }
    // The recyclerView ID also appears in MainTabPopularBinding. The lookup is confined to this
    // rootView, so only the view in this tree is found.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, ViewIds.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(ViewIds.recyclerView)));
    }
    // A root that is not a FrameLayout fails here with ClassCastException.
    return new WalletDiamondBinding((FrameLayout) rootView, btnRecharge, btnRechargeDiamondText,
        recyclerView);
  }
}
