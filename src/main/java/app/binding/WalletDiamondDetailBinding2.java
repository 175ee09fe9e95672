/*
 * Binds the activity_wallet_diamond_detail screen, which has a ConstraintLayout root with a
 * header, a back button, an Avatar, a LinearLayout btnGoUserInfo, an info layout, a RecyclerView
 * and four text views. inflate, with or without a parent, turns the layout into views and hands
 * the root to bind. bind resolves the ten children in a fixed order. It either returns a binding
 * with every field filled or throws a NullPointerException naming the first absent id. All fields
 * are final, so a binding never changes which views it refers to.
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

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;

public final class WalletDiamondDetailBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final LinearLayout btnGoUserInfo;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final LinearLayout layoutInfo;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvGiftCntTitle;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvRemark;

    /**
     * Assigns the eleven views directly with no null checks; going through bind ensures each one
     * is non-null.
     */
    public WalletDiamondDetailBinding2(@NonNull ConstraintLayout root,
            @NonNull Avatar avatar,
            @NonNull AppCompatImageView btnBack,
            @NonNull LinearLayout btnGoUserInfo,
            @NonNull FrameLayout header,
            @NonNull LinearLayout layoutInfo,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView tvAmount,
            @NonNull TextView tvGiftCntTitle,
            @NonNull TextView tvNickname,
            @NonNull TextView tvRemark) {
        this.root = root;
        this.avatar = avatar;
        this.btnBack = btnBack;
        this.btnGoUserInfo = btnGoUserInfo;
        this.header = header;
        this.layoutInfo = layoutInfo;
        this.recyclerView = recyclerView;
        this.tvAmount = tvAmount;
        this.tvGiftCntTitle = tvGiftCntTitle;
        this.tvNickname = tvNickname;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shortcut with a null parent and no attaching; the caller places the returned root itself.
     */
    @NonNull
    public static WalletDiamondDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletDiamondDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never delegated to the inflater, so the view returned here is the layout
        // root that bind expects. The parent, if given, only supplies layout parameters.
        View root = inflater.inflate(LayoutIds.activity_wallet_diamond_detail, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true and calls addView directly, so parent must be
            // non-null on this path.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletDiamondDetailBinding2 bind(@NonNull View rootView) {
        // Holds the id being resolved; it is the only state carried from a failed lookup to the
        // error path.
        int id;
        // A missing view breaks out with its id for the error below.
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

            id = ViewIds.btn_go_user_info;
            LinearLayout btnGoUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnGoUserInfo == null) {
                break missingId;
            }

            id = ViewIds.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds.layout_info;
            LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            // Uses ViewIds.recycler_view, whereas LiveMomentBinding looks up ViewIds.recyclerView
            // for its list.
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = ViewIds.tv_gift_cnt_title;
            TextView tvGiftCntTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftCntTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = ViewIds.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The root cast throws
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new WalletDiamondDetailBinding2((ConstraintLayout) rootView, avatar, btnBack,
                    btnGoUserInfo, header, layoutInfo, recyclerView, tvAmount, tvGiftCntTitle,
                    tvNickname, tvRemark);
        }
        // id is the last value assigned; for example, it is ViewIds.tv_amount if every view before
        // it was found and that one was not. getResourceName turns it into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
