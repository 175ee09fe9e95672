/*
 * Holds typed references to the LinearLayout root and five child views of
 * LayoutIds.fragment_recharge_mixed_testroom_panel. inflate builds the tree and passes it to bind,
 * which finds each child by id. bind constructs the binding only once all five are found, so its
 * fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding class for the {@code fragment_recharge_mixed_testroom_panel} layout.
 */
public final class RechargePanelBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so this layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final RecyclerView recyclerChannel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public RechargePanelBinding(@NonNull LinearLayout root, @NonNull TextView amount,
      @NonNull LinearLayout amountContainer, @NonNull RecyclerView recyclerChannel,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.amount = amount;
    this.amountContainer = amountContainer;
    this.recyclerChannel = recyclerChannel;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RechargePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; the parent only shapes the root's
    // layout params, and the addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_recharge_mixed_testroom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargePanelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the first missing id; if amount and
    // viewpager were both absent, amount would be reported.
    missingId: {
      id = ViewIds.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = ViewIds.amount_con;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = ViewIds.recyclerView_channel;
      RecyclerView recyclerChannel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChannel == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new RechargePanelBinding((LinearLayout) rootView, amount, amountContainer,
          recyclerChannel, tvTitle, viewPager);
    }
    // getResourceName maps the int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
