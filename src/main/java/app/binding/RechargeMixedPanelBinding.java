/*
 * Binds the mixed recharge panel layout, whose root is a LinearLayout, to typed fields for its
 * nine child views. These include the amount text and its container, btnHelp, a country flag and
 * country-select row, lyExchange, a channel RecyclerView, a title and a ViewPager2. inflate
 * creates the views and passes the root to bind. bind finds the nine children in a fixed order and
 * either returns the filled binding or throws naming the first id it did not find. No nested
 * bindings are used, so every field is a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RechargeMixedPanelBinding implements ViewBinding {
  /**
   * The root passed to bind, kept as a LinearLayout; getRoot returns this same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout amountCon;

  @NonNull
  public final LinearLayout btnHelp;

  @NonNull
  public final AppCompatImageView ivCountryFlag;

  @NonNull
  public final LinearLayout lyCountrySelect;

  @NonNull
  public final LinearLayout lyExchange;

  @NonNull
  public final RecyclerView recyclerViewChannel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewpager;

  public RechargeMixedPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout amountCon, @NonNull LinearLayout btnHelp,
      @NonNull AppCompatImageView ivCountryFlag, @NonNull LinearLayout lyCountrySelect,
      @NonNull LinearLayout lyExchange, @NonNull RecyclerView recyclerViewChannel,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountCon = amountCon;
    this.btnHelp = btnHelp;
    this.ivCountryFlag = ivCountryFlag;
    this.lyCountrySelect = lyCountrySelect;
    this.lyExchange = lyExchange;
    this.recyclerViewChannel = recyclerViewChannel;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeMixedPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so this returns the inflated LinearLayout rather than the
    // parent; the parent only shapes layout params.
    View root = inflater.inflate(LayoutIds.fragment_recharge_mixed_panel, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // child is looked up.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failure still leaves the root added to the parent.
    return bind(root);
  }

  @NonNull
  public static RechargeMixedPanelBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // Each failed lookup breaks to the lines after this block, skipping the return, with id left
    // at the id being searched.
    missingId: {
      // This order decides what is reported: with both amount and viewpager missing, the message
      // names amount because it is checked first.
      id = ViewIds.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = ViewIds.amount_con;
      LinearLayout amountCon = ViewBindings.findChildViewById(rootView, id);
      if (amountCon == null) {
        break missingId;
      }

      id = ViewIds.btn_help;
      LinearLayout btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = ViewIds.iv_country_flag;
      AppCompatImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = ViewIds.ly_country_select;
      LinearLayout lyCountrySelect = ViewBindings.findChildViewById(rootView, id);
      if (lyCountrySelect == null) {
        break missingId;
      }

      id = ViewIds.ly_exchange;
      LinearLayout lyExchange = ViewBindings.findChildViewById(rootView, id);
      if (lyExchange == null) {
        break missingId;
      }

      id = ViewIds.recyclerView_channel;
      // The view with this id must be a RecyclerView; another class fails with ClassCastException
      // at this assignment instead of yielding null.
      RecyclerView recyclerViewChannel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChannel == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout (or subclass), or this cast throws ClassCastException even
      // though all nine children were found.
      return new RechargeMixedPanelBinding((LinearLayout) rootView, amount, amountCon, btnHelp,
          ivCountryFlag, lyCountrySelect, lyExchange, recyclerViewChannel, tvTitle, viewpager);
    }
    // If only tv_title is missing, the eight lookups before it succeed, id ends as
    // ViewIds.tv_title, and the message ends in :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
