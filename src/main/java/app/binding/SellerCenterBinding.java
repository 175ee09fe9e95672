/*
 * Binds a ConstraintLayout root with twenty-five required children: two Avatar widgets, an edit
 * text, a RecyclerView, buttons, image views and text views, four LinearLayout and two FrameLayout
 * containers, a NavBarHolder and a StatusBarHolder. The constructor stores each view in a final
 * field, and inflate and its parentless overload both create the tree and call bind. bind resolves
 * the children one by one in field order and either returns a complete binding or throws with the
 * name of the first id that could not be found, so no partly filled binding reaches callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.NavBarHolder;
import com.dormelor.app.widget.StatusBarHolder;

public final class SellerCenterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * avatar and sellerAvatar share the Avatar type but come from different ids, so swapping their
     * ids in bind would compile and bind the wrong widgets.
     */
    @NonNull
    public final Avatar avatar;

    @NonNull
    public final AppCompatImageView btnBack;

    /**
     * btnManage and btnTradeRecord are typed as plain TextView, so only TextView members are
     * available through these fields whatever TextView subclass the layout uses.
     */
    @NonNull
    public final TextView btnManage;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final AppCompatButton btnToRecharge;

    @NonNull
    public final TextView btnTradeRecord;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final ImageView ivSellerTag;

    @NonNull
    public final ImageView ivTargetDel;

    @NonNull
    public final LinearLayout lySearchContactors;

    @NonNull
    public final LinearLayout lySearchRecentTrade;

    @NonNull
    public final FrameLayout lySearchResult;

    @NonNull
    public final LinearLayout lySearchUser;

    @NonNull
    public final LinearLayout lyTransferTarget;

    @NonNull
    public final NavBarHolder navBarHolder;

    @NonNull
    public final RecyclerView recyclerViewCommonAmount;

    @NonNull
    public final Avatar sellerAvatar;

    @NonNull
    public final StatusBarHolder statusBarHolder;

    @NonNull
    public final TextView tvAmountManage;

    @NonNull
    public final TextView tvAmountOk;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final AppCompatTextView tvNickname;

    @NonNull
    public final AppCompatTextView tvSellerNickname;

    @NonNull
    public final AppCompatTextView tvShowId;

    /**
     * Parameter order must match the argument order in bind; adjacent parameters of one type, such
     * as btnSubmit and btnToRecharge or tvAmountManage, tvAmountOk and tvBalance, could be swapped
     * without a compile error.
     */
    public SellerCenterBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar avatar,
            @NonNull AppCompatImageView btnBack, @NonNull TextView btnManage,
            @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnToRecharge,
            @NonNull TextView btnTradeRecord, @NonNull AppCompatEditText editText,
            @NonNull FrameLayout header, @NonNull ImageView ivSellerTag,
            @NonNull ImageView ivTargetDel, @NonNull LinearLayout lySearchContactors,
            @NonNull LinearLayout lySearchRecentTrade, @NonNull FrameLayout lySearchResult,
            @NonNull LinearLayout lySearchUser, @NonNull LinearLayout lyTransferTarget,
            @NonNull NavBarHolder navBarHolder, @NonNull RecyclerView recyclerViewCommonAmount,
            @NonNull Avatar sellerAvatar, @NonNull StatusBarHolder statusBarHolder,
            @NonNull TextView tvAmountManage, @NonNull TextView tvAmountOk,
            @NonNull TextView tvBalance, @NonNull AppCompatTextView tvNickname,
            @NonNull AppCompatTextView tvSellerNickname, @NonNull AppCompatTextView tvShowId) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnBack = btnBack;
        this.btnManage = btnManage;
        this.btnSubmit = btnSubmit;
        this.btnToRecharge = btnToRecharge;
        this.btnTradeRecord = btnTradeRecord;
        this.editText = editText;
        this.header = header;
        this.ivSellerTag = ivSellerTag;
        this.ivTargetDel = ivTargetDel;
        this.lySearchContactors = lySearchContactors;
        this.lySearchRecentTrade = lySearchRecentTrade;
        this.lySearchResult = lySearchResult;
        this.lySearchUser = lySearchUser;
        this.lyTransferTarget = lyTransferTarget;
        this.navBarHolder = navBarHolder;
        this.recyclerViewCommonAmount = recyclerViewCommonAmount;
        this.sellerAvatar = sellerAvatar;
        this.statusBarHolder = statusBarHolder;
        this.tvAmountManage = tvAmountManage;
        this.tvAmountOk = tvAmountOk;
        this.tvBalance = tvBalance;
        this.tvNickname = tvNickname;
        this.tvSellerNickname = tvSellerNickname;
        this.tvShowId = tvShowId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SellerCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless overload: nothing is attached and the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellerCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params during inflation; attaching is done below so
        // the binding always wraps the inflated ConstraintLayout, and attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.activity_seller_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellerCenterBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before every search so its value at the break is the failed lookup; for
        // example, if the first nine views are found and iv_target_del is absent, the exception
        // names iv_target_del and the remaining fifteen lookups never run.
        missingId: {
            id = ViewIds.avatar;
            Avatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.btn_back;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ViewIds.btn_manage;
            TextView btnManage = ViewBindings.findChildViewById(rootView, id);
            if (btnManage == null) {
                break missingId;
            }

            id = ViewIds.btn_submit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = ViewIds.btn_to_recharge;
            AppCompatButton btnToRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnToRecharge == null) {
                break missingId;
            }

            id = ViewIds.btn_trade_record;
            TextView btnTradeRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnTradeRecord == null) {
                break missingId;
            }

            id = ViewIds.editText;
            AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = ViewIds.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds.iv_seller_tag;
            ImageView ivSellerTag = ViewBindings.findChildViewById(rootView, id);
            if (ivSellerTag == null) {
                break missingId;
            }

            id = ViewIds.iv_target_del;
            ImageView ivTargetDel = ViewBindings.findChildViewById(rootView, id);
            if (ivTargetDel == null) {
                break missingId;
            }

            // The five container lookups from here to ly_transfer_target are required like the
            // rest, so a layout lacking any of them makes bind throw rather than leave a field
            // null.
            id = ViewIds.ly_search_contactors;
            LinearLayout lySearchContactors = ViewBindings.findChildViewById(rootView, id);
            if (lySearchContactors == null) {
                break missingId;
            }

            id = ViewIds.ly_search_recent_trade;
            LinearLayout lySearchRecentTrade = ViewBindings.findChildViewById(rootView, id);
            if (lySearchRecentTrade == null) {
                break missingId;
            }

            // ly_search_result is a FrameLayout while its neighbours are LinearLayouts;
            // findChildViewById returns the type the variable expects, so a view of another type
            // with this id fails with ClassCastException here, not with a null.
            id = ViewIds.ly_search_result;
            FrameLayout lySearchResult = ViewBindings.findChildViewById(rootView, id);
            if (lySearchResult == null) {
                break missingId;
            }

            id = ViewIds.ly_search_user;
            LinearLayout lySearchUser = ViewBindings.findChildViewById(rootView, id);
            if (lySearchUser == null) {
                break missingId;
            }

            id = ViewIds.ly_transfer_target;
            LinearLayout lyTransferTarget = ViewBindings.findChildViewById(rootView, id);
            if (lyTransferTarget == null) {
                break missingId;
            }

            // The position of navBarHolder and statusBarHolder in this sequence only affects which
            // id is reported when several views are missing.
            id = ViewIds.navBarHolder;
            NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (navBarHolder == null) {
                break missingId;
            }

            id = ViewIds.recyclerView_common_amount;
            RecyclerView recyclerViewCommonAmount = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCommonAmount == null) {
                break missingId;
            }

            // Reaching this point means seventeen views were found; a missing seller_avatar still
            // discards them all, since nothing is returned until every lookup passes.
            id = ViewIds.seller_avatar;
            Avatar sellerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (sellerAvatar == null) {
                break missingId;
            }

            id = ViewIds.statusBarHolder;
            StatusBarHolder statusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHolder == null) {
                break missingId;
            }

            // The amount and balance lookups expect plain TextView, so they also succeed if the
            // layout uses an AppCompatTextView, which is a subclass.
            id = ViewIds.tv_amount_manage;
            TextView tvAmountManage = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountManage == null) {
                break missingId;
            }

            id = ViewIds.tv_amount_ok;
            TextView tvAmountOk = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountOk == null) {
                break missingId;
            }

            id = ViewIds.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            // The last three lookups expect AppCompatTextView; a plain TextView with one of these
            // ids would fail the cast rather than return null.
            id = ViewIds.tv_nickname;
            AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = ViewIds.tv_seller_nickname;
            AppCompatTextView tvSellerNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvSellerNickname == null) {
                break missingId;
            }

            id = ViewIds.tv_showId;
            AppCompatTextView tvShowId = ViewBindings.findChildViewById(rootView, id);
            if (tvShowId == null) {
                break missingId;
            }

            // Reached only after all twenty-five lookups succeed; arguments follow the
            // constructor's parameter order and the root must be a ConstraintLayout for the cast.
            return new SellerCenterBinding((ConstraintLayout) rootView, avatar, btnBack, btnManage,
                    btnSubmit, btnToRecharge, btnTradeRecord, editText, header, ivSellerTag,
                    ivTargetDel, lySearchContactors, lySearchRecentTrade, lySearchResult,
                    lySearchUser, lyTransferTarget, navBarHolder, recyclerViewCommonAmount,
                    sellerAvatar, statusBarHolder, tvAmountManage, tvAmountOk, tvBalance,
                    tvNickname, tvSellerNickname, tvShowId);
        }
        // getResourceName maps the integer id to its full resource name, so the exception
        // identifies which view the layout lacks rather than showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
