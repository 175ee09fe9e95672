/*
 * Holds the views of activity_wallet_diamond_record as final typed fields. inflate builds the tree
 * and passes its root to bind. bind searches for ten child ids in a fixed order and constructs the
 * binding only after all are found. The first missing id ends the search with a
 * NullPointerException that names it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Empty;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class WalletDiamondRecordBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final LinearLayout btnDateSelect;

    /**
     * btnDelCancel and btnDelSure are declared as TextView, so the views at those ids only need to
     * be assignable to TextView.
     */
    @NonNull
    public final TextView btnDelCancel;

    @NonNull
    public final TextView btnDelSure;

    @NonNull
    public final Empty emptyView;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final LinearLayout layoutEmptyDateSelect;

    /**
     * Filled from ViewIds.recycler_view, the snake_case id, not from an id called recyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTradeType;

    /**
     * Takes the views exactly as given, without null checks; bind is what guarantees each one is
     * present.
     */
    public WalletDiamondRecordBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView btnBack, @NonNull LinearLayout btnDateSelect,
            @NonNull TextView btnDelCancel, @NonNull TextView btnDelSure,
            @NonNull Empty emptyView, @NonNull FrameLayout header,
            @NonNull LinearLayout layoutEmptyDateSelect, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvDate, @NonNull TextView tvTradeType) {
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.btnDateSelect = btnDateSelect;
        this.btnDelCancel = btnDelCancel;
        this.btnDelSure = btnDelSure;
        this.emptyView = emptyView;
        this.header = header;
        this.layoutEmptyDateSelect = layoutEmptyDateSelect;
        this.recyclerView = recyclerView;
        this.tvDate = tvDate;
        this.tvTradeType = tvTradeType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WalletDiamondRecordBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must put getRoot() into the hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletDiamondRecordBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so the inflater returns the layout root rather than parent. When
        // attachToParent is true, the next step adds the root and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.activity_wallet_diamond_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletDiamondRecordBinding2 bind(@NonNull View rootView) {
      int id;
      // A break jumps past the return to the error code with id set to the failed lookup. The
      // order here decides which id is reported when several are missing: for example, missing
      // both tv_date and tv_trade_type reports tv_date.
      missingId: {
        id = ViewIds.btn_back;
        AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
          break missingId;
        }

        id = ViewIds.btn_date_select;
        LinearLayout btnDateSelect = ViewBindings.findChildViewById(rootView, id);
        if (btnDateSelect == null) {
          break missingId;
        }

        id = ViewIds.btn_del_cancel;
        TextView btnDelCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnDelCancel == null) {
          break missingId;
        }

        id = ViewIds.btn_del_sure;
        TextView btnDelSure = ViewBindings.findChildViewById(rootView, id);
        if (btnDelSure == null) {
          break missingId;
        }

        id = ViewIds.empty_view;
        Empty emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
          break missingId;
        }

        id = ViewIds.header;
        FrameLayout header = ViewBindings.findChildViewById(rootView, id);
        if (header == null) {
          break missingId;
        }

        id = ViewIds.layout_empty_date_select;
        LinearLayout layoutEmptyDateSelect = ViewBindings.findChildViewById(rootView, id);
        if (layoutEmptyDateSelect == null) {
          break missingId;
        }

        id = ViewIds.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        id = ViewIds.tv_date;
        TextView tvDate = ViewBindings.findChildViewById(rootView, id);
        if (tvDate == null) {
          break missingId;
        }

        id = ViewIds.tv_trade_type;
        TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
        if (tvTradeType == null) {
          break missingId;
        }

        // The root cast throws ClassCastException if rootView is not a ConstraintLayout, such as
        // when bind is given a subview.
        return new WalletDiamondRecordBinding2((ConstraintLayout) rootView, btnBack, btnDateSelect,
            btnDelCancel, btnDelSure, emptyView, header, layoutEmptyDateSelect, recyclerView,
            tvDate, tvTradeType);
      }
      // Resources.getResourceName throws Resources.NotFoundException instead if id is unknown to
      // rootView's resources.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
