/*
 * Builds typed references for the LayoutIds.fragment_live_hour_ranks_hour_child layout. inflate
 * creates the tree detached, optionally adds it to the parent, and passes the root to bind. bind
 * resolves five ids in order. One of them, me_item, is wrapped by calling RankItemBinding2.bind
 * before the later lookups run. The first missing id becomes a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Empty;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for LayoutIds.fragment_live_hour_ranks_hour_child. The class name does not match the
 * layout name, so find it by the layout when editing.
 */
public final class LiveHourRanksHourChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Empty emptyView;

  /**
   * Typed as RankItemBinding2 rather than a View, so callers reach that item's views through this
   * object.
   */
  @NonNull
  public final RankItemBinding2 meItem;

  @NonNull
  public final CardView meItemCardView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the arguments unchecked; only bind ensures that none is null.
   */
  public LiveHourRanksHourChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull Empty emptyView, @NonNull RankItemBinding2 meItem,
      @NonNull CardView meItemCardView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.background = background;
    this.emptyView = emptyView;
    this.meItem = meItem;
    this.meItemCardView = meItemCardView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveHourRanksHourChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root LayoutParams and still returns the
    // root itself. Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_live_hour_ranks_hour_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveHourRanksHourChildBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go bg, empty_view, me_item, me_item_cardView, recyclerView. If bg and empty_view
      // are found but me_item is not, the exception names me_item and the nested bind never runs.
      id = ViewIds.bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      Empty emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.me_item;
      View meItem = ViewBindings.findChildViewById(rootView, id);
      if (meItem == null) {
        break missingId;
      }
      // Whatever RankItemBinding2.bind throws propagates from this line, and the lookups after it
      // do not run.
      RankItemBinding2 binding_meItem = RankItemBinding2.bind(meItem);

      id = ViewIds.me_item_cardView;
      CardView meItemCardView = ViewBindings.findChildViewById(rootView, id);
      if (meItemCardView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The meItem field holds the nested binding, not the View found at ViewIds.me_item.
      return new LiveHourRanksHourChildBinding((ConstraintLayout) rootView, background, emptyView,
          binding_meItem, meItemCardView, recyclerView);
    }
    // id holds the id whose lookup returned null when control falls out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
