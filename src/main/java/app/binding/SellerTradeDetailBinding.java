/*
 * Binds the seller trade detail screen: a back button, header, icon and detail panel, plus six
 * text views for the payee and payer names and shown ids, the trade amount and the trade time.
 * inflate builds the screen layout, adds it to a parent only when asked, and passes the root to
 * bind. bind checks the ten children one after another. It returns a binding holding all of them
 * or throws, naming the first id that had no view. Instances keep no state beyond these final
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class SellerTradeDetailBinding implements ViewBinding {

    /**
     * Outermost ConstraintLayout, the same object bind received; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final LinearLayout lyDetail;

    @NonNull
    public final AppCompatTextView tvPayeeNickname;

    @NonNull
    public final AppCompatTextView tvPayeeShowId;

    @NonNull
    public final AppCompatTextView tvPayerNickname;

    @NonNull
    public final AppCompatTextView tvPayerShowId;

    @NonNull
    public final AppCompatTextView tvTradeAmount;

    @NonNull
    public final AppCompatTextView tvTradeTime;

    /**
     * Six of the parameters share the AppCompatTextView type, so swapping two of them in a call
     * compiles but binds the wrong text view; keep arguments in this order.
     */
    public SellerTradeDetailBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView btnBack, @NonNull FrameLayout header,
            @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout lyDetail,
            @NonNull AppCompatTextView tvPayeeNickname, @NonNull AppCompatTextView tvPayeeShowId,
            @NonNull AppCompatTextView tvPayerNickname, @NonNull AppCompatTextView tvPayerShowId,
            @NonNull AppCompatTextView tvTradeAmount, @NonNull AppCompatTextView tvTradeTime) {
        this.root = root;
        this.btnBack = btnBack;
        this.header = header;
        this.ivIcon = ivIcon;
        this.lyDetail = lyDetail;
        this.tvPayeeNickname = tvPayeeNickname;
        this.tvPayeeShowId = tvPayeeShowId;
        this.tvPayerNickname = tvPayerNickname;
        this.tvPayerShowId = tvPayerShowId;
        this.tvTradeAmount = tvTradeAmount;
        this.tvTradeTime = tvTradeTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SellerTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached; the
        // caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellerTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_seller_trade_detail, parent, false);
        // addView is called on the parent directly, so attachToParent true needs a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellerTradeDetailBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each check breaks out early, leaving id at the view that was missing, and
        // the lines after the block run only in that case.
        missingId: {
            id = ViewIds.btn_back;
            AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ViewIds.header;
            FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds.iv_icon;
            AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = ViewIds.ly_detail;
            LinearLayout lyDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lyDetail == null) {
                break missingId;
            }

            // Payee and payer fields are looked up separately by their own ids; for example, if
            // tv_payee_showId is missing, the payee nickname lookup still succeeds first and the
            // error names tv_payee_showId.
            id = ViewIds.tv_payee_nickname;
            AppCompatTextView tvPayeeNickname = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayeeNickname == null) {
                break missingId;
            }

            id = ViewIds.tv_payee_showId;
            AppCompatTextView tvPayeeShowId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayeeShowId == null) {
                break missingId;
            }

            id = ViewIds.tv_payer_nickname;
            AppCompatTextView tvPayerNickname = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayerNickname == null) {
                break missingId;
            }

            id = ViewIds.tv_payer_showId;
            AppCompatTextView tvPayerShowId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayerShowId == null) {
                break missingId;
            }

            id = ViewIds.tv_trade_amount;
            AppCompatTextView tvTradeAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradeAmount == null) {
                break missingId;
            }

            id = ViewIds.tv_trade_time;
            AppCompatTextView tvTradeTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradeTime == null) {
                break missingId;
            }

            // Argument order must match the constructor; the root cast throws ClassCastException
            // if the layout's top view is not a ConstraintLayout.
            return new SellerTradeDetailBinding((ConstraintLayout) rootView, btnBack, header,
                    ivIcon, lyDetail, tvPayeeNickname, tvPayeeShowId, tvPayerNickname,
                    tvPayerShowId, tvTradeAmount, tvTradeTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException whose message is the fixed prefix joined with the full
        // resource name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
