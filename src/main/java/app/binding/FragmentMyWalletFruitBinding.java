/*
 * Gives typed access to the fragment_my_wallet_fruit layout, whose FrameLayout root holds two
 * AppCompatButtons, a RoundFrameLayout and two text views. inflate loads the layout and delegates
 * to bind. bind looks up the five children in a fixed order and builds the binding from them. The
 * first missing ID stops binding and is named in the exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.RoundFrameLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentMyWalletFruitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnExchange;

  @NonNull
  public final AppCompatButton btnWithdraw;

  /**
   * A RoundFrameLayout, so the ly_anchor_bill view in the layout must be of that type for this
   * field to be usable.
   */
  @NonNull
  public final RoundFrameLayout lyAnchorBill;

  /**
   * Filled from ViewIds.title; this is an AppCompatTextView, while tvFruit is a plain TextView.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView tvFruit;

  public FragmentMyWalletFruitBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnExchange, @NonNull AppCompatButton btnWithdraw,
      @NonNull RoundFrameLayout lyAnchorBill, @NonNull AppCompatTextView title,
      @NonNull TextView tvFruit) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.btnWithdraw = btnWithdraw;
    this.lyAnchorBill = lyAnchorBill;
    this.title = title;
    this.tvFruit = tvFruit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This binding has only the three-argument inflate, so callers always pass a parent or null and
   * an attach flag.
   */
  @NonNull
  public static FragmentMyWalletFruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens on the next line and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(LayoutIds.fragment_my_wallet_fruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWalletFruitBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; a break leaves the first absent ID in the order
    // btn_exchange, btn_withdraw, ly_anchor_bill, title, tvFruit.
    int id;
    missingId: {
      id = ViewIds.btn_exchange;
      AppCompatButton btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = ViewIds.btn_withdraw;
      AppCompatButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = ViewIds.ly_anchor_bill;
      RoundFrameLayout lyAnchorBill = ViewBindings.findChildViewById(rootView, id);
      if (lyAnchorBill == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Uses the camel-case ID ViewIds.tvFruit, unlike the underscore IDs above.
      id = ViewIds.tvFruit;
      TextView tvFruit = ViewBindings.findChildViewById(rootView, id);
      if (tvFruit == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new FragmentMyWalletFruitBinding((FrameLayout) rootView, btnExchange, btnWithdraw,
          lyAnchorBill, title, tvFruit);
    }
    // For example, a layout without btn_withdraw reports btn_withdraw, and the last three lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
