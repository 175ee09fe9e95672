/*
 * Holds typed references to the views of the item_seller_trade_record_header layout: a
 * ConstraintLayout root with two text views. inflate builds the layout detached, attaches it only
 * on request, and calls bind. bind requires both children and throws naming the first one it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class TradeRecordHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final TextView totalTransferCoin;

  public TradeRecordHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView date, @NonNull TextView totalTransferCoin) {
    this.rootView = rootView;
    this.date = date;
    this.totalTransferCoin = totalTransferCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching keeps its layout params but returns the header root for
    // bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_seller_trade_record_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeRecordHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Checks tv_date before tv_total_transfer_coin, so a layout missing both reports tv_date.
    missingId: {
      // date is found through ViewIds.tv_date; there is no id called date.
      id = ViewIds.tv_date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ViewIds.tv_total_transfer_coin;
      TextView totalTransferCoin = ViewBindings.findChildViewById(rootView, id);
      if (totalTransferCoin == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only when both lookups succeeded, and another root
      // type throws ClassCastException.
      return new TradeRecordHeaderBinding((ConstraintLayout) rootView, date, totalTransferCoin);
    }
    // Converts the id of the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
