/*
 * Binds item_wallet_diamond_record_header, a ConstraintLayout row with a date text and two further
 * text views. inflate creates the row and hands it to bind. bind resolves tv_date, tv_expands and
 * tv_income in that order and throws, naming the first one not found.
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

// item_wallet_diamond_record_header 布局
public final class WalletDiamondRecordHeaderBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView dateText;
    /**
     * expandsText and incomeText are plain TextView while dateText is AppCompatTextView, so the
     * lookups in bind cast to different declared types.
     */
    @NonNull public final TextView expandsText;
    @NonNull public final TextView incomeText;

    public WalletDiamondRecordHeaderBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView dateText,
            @NonNull TextView expandsText,
            @NonNull TextView incomeText
    ) {
        this.root = root;
        this.dateText = dateText;
        this.expandsText = expandsText;
        this.incomeText = incomeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WalletDiamondRecordHeaderBinding inflate(
            @NonNull LayoutInflater source,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        int view = LayoutIds.item_wallet_diamond_record_header;
        // root is used here only for layout parameters. addView performs the optional attach
        // before bind runs.
        View rootView = source.inflate(view, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static WalletDiamondRecordHeaderBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so the throw below can report which child was missing.
        int id = ViewIds.tv_date;
        AppCompatTextView dateText = ViewBindings.findChildViewById(view, id);
        if (dateText != null) {
            id = ViewIds.tv_expands;
            TextView expandsText = ViewBindings.findChildViewById(view, id);
            if (expandsText != null) {
                id = ViewIds.tv_income;
                TextView incomeText = ViewBindings.findChildViewById(view, id);
                if (incomeText != null) {
                    // The root cast to ConstraintLayout comes after all three children are found,
                    // so a different root type throws ClassCastException at this point.
                    return new WalletDiamondRecordHeaderBinding(
                            (ConstraintLayout) view,
                            dateText,
                            expandsText,
                            incomeText
                    );
                }
            }
        }
        // Example: if tv_date and tv_expands are found but tv_income is not, id is tv_income and
        // its full resource name ends the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
