/*
 * Binds the views of a custom recharge panel into public final fields, including ten buttons bound
 * to btn_keyboard_0 through btn_keyboard_9. inflate creates the panel from its layout and passes
 * the root to bind, which looks up twenty-two required children by ID and throws on the first one
 * it cannot find; the constructor then stores them along with the root. The field declaration
 * order differs from the constructor's parameter order, which bind's lookup order follows, so the
 * argument position in bind's final constructor call is what links each ID to its field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.RoundLinearLayout;

/**
 * ViewBinding for fragment_recharge_custom_panel.xml
 */
public final class RechargeCustomPanelBinding implements ViewBinding {
    /**
     * Root of the panel; bind casts its argument to LinearLayout, so a panel layout with another
     * root class makes bind throw ClassCastException.
     */
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final LinearLayout chargeContent;
    /**
     * key0 through key9 are bound to btn_keyboard_0 through btn_keyboard_9 in matching order, so
     * keyN holds the button with ID btn_keyboard_N; a swap in bind's call would not be caught by
     * the compiler since all ten share one type.
     */
    @NonNull public final AppCompatButton key0;
    @NonNull public final AppCompatButton key1;
    @NonNull public final AppCompatButton key2;
    @NonNull public final AppCompatButton key3;
    @NonNull public final AppCompatButton key4;
    @NonNull public final AppCompatButton key5;
    @NonNull public final AppCompatButton key6;
    @NonNull public final AppCompatButton key7;
    @NonNull public final AppCompatButton key8;
    @NonNull public final AppCompatButton key9;
    @NonNull public final TextView diamondLabel;
    @NonNull public final RoundLinearLayout diamondInput;
    @NonNull public final TextView diamondText;
    /**
     * Looked up separately from keyboardDelete; the lookup finds it anywhere below the root, not
     * necessarily inside that container.
     */
    @NonNull public final ImageView keyboardDeleteIcon;
    @NonNull public final LinearLayout keyboardDelete;
    @NonNull public final TextView placeholderText;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final LinearLayout rechargeButton;
    @NonNull public final LinearLayout rechargeDiamondButton;
    @NonNull public final TextView rechargeDiamondText;
    @NonNull public final TextView rechargeLabel;

    /**
     * Parameters follow bind's lookup order, not field order; many share a type (ten
     * AppCompatButton, five TextView, and five LinearLayout including the root), so a reordered
     * argument list still compiles.
     */
    public RechargeCustomPanelBinding(@NonNull LinearLayout rootLayout,
                                      @NonNull AppCompatButton key0,
                                      @NonNull AppCompatButton key1,
                                      @NonNull AppCompatButton key2,
                                      @NonNull AppCompatButton key3,
                                      @NonNull AppCompatButton key4,
                                      @NonNull AppCompatButton key5,
                                      @NonNull AppCompatButton key6,
                                      @NonNull AppCompatButton key7,
                                      @NonNull AppCompatButton key8,
                                      @NonNull AppCompatButton key9,
                                      @NonNull LinearLayout keyboardDelete,
                                      @NonNull LinearLayout rechargeButton,
                                      @NonNull LinearLayout rechargeDiamondButton,
                                      @NonNull TextView rechargeDiamondText,
                                      @NonNull ImageView keyboardDeleteIcon,
                                      @NonNull LinearLayout chargeContent,
                                      @NonNull RoundLinearLayout diamondInput,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull TextView diamondText,
                                      @NonNull TextView placeholderText,
                                      @NonNull TextView diamondLabel,
                                      @NonNull TextView rechargeLabel) {
        this.rootLayout = rootLayout;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.keyboardDelete = keyboardDelete;
        this.rechargeButton = rechargeButton;
        this.rechargeDiamondButton = rechargeDiamondButton;
        this.rechargeDiamondText = rechargeDiamondText;
        this.keyboardDeleteIcon = keyboardDeleteIcon;
        this.chargeContent = chargeContent;
        this.diamondInput = diamondInput;
        this.recyclerView = recyclerView;
        this.diamondText = diamondText;
        this.placeholderText = placeholderText;
        this.diamondLabel = diamondLabel;
        this.rechargeLabel = rechargeLabel;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() { return rootLayout; }

    @NonNull
    public static RechargeCustomPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating with attachToRoot false returns the panel root itself, which bind needs to
        // cast, while the parent still supplies layout params for it.
        View root = inflater.inflate(LayoutIds.fragment_recharge_custom_panel, parent, false);
        // A true attachToParent requires a non-null parent, as addView is called on it without a
        // check.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RechargeCustomPanelBinding bind(@NonNull View view) {
        int id;
        id = ViewIds.btn_keyboard_0;
        // Each step stores the ID in id before the lookup so a miss reports that exact ID; with
        // several missing, only the first in this order is named, starting from btn_keyboard_0.
        AppCompatButton key0 = ViewBindings.findChildViewById(view, id);
        if (key0 == null) throw missingId(view, id);
        id = ViewIds.btn_keyboard_1;
        AppCompatButton key1 = ViewBindings.findChildViewById(view, id);
        if (key1 == null) throw missingId(view, id);
        id = ViewIds.btn_keyboard_2;
        AppCompatButton key2 = ViewBindings.findChildViewById(view, id);
        if (key2 == null) throw missingId(view, id);
        id = ViewIds.btn_keyboard_3;
        AppCompatButton key3 = ViewBindings.findChildViewById(view, id);
        if (key3 == null) throw missingId(view, id);
        id = ViewIds.btn_keyboard_4;
        AppCompatButton key4 = ViewBindings.findChildViewById(view, id);
        if (key4 == null) throw missingId(view, id);
        id = ViewIds.btn_keyboard_5;
        AppCompatButton key5 = ViewBindings.findChildViewById(view, id);
        if (key5 == null) throw missingId(view, id);
        id = ViewIds.btn_keyboard_6;
        AppCompatButton key6 = ViewBindings.findChildViewById(view, id);
        if (key6 == null) throw missingId(view, id);
        id = ViewIds.btn_keyboard_7;
        AppCompatButton key7 = ViewBindings.findChildViewById(view, id);
        if (key7 == null) throw missingId(view, id);
        id = ViewIds.btn_keyboard_8;
        AppCompatButton key8 = ViewBindings.findChildViewById(view, id);
        if (key8 == null) throw missingId(view, id);
        id = ViewIds.btn_keyboard_9;
        AppCompatButton key9 = ViewBindings.findChildViewById(view, id);
        if (key9 == null) throw missingId(view, id);
        id = ViewIds.btn_keyboard_del;
        LinearLayout keyboardDelete = ViewBindings.findChildViewById(view, id);
        if (keyboardDelete == null) throw missingId(view, id);
        id = ViewIds.btn_recharge;
        LinearLayout rechargeButton = ViewBindings.findChildViewById(view, id);
        if (rechargeButton == null) throw missingId(view, id);
        id = ViewIds.btn_recharge_diamond;
        LinearLayout rechargeDiamondButton = ViewBindings.findChildViewById(view, id);
        if (rechargeDiamondButton == null) throw missingId(view, id);
        id = ViewIds.btn_recharge_diamond_text;
        // A view carrying this ID but not a TextView causes a ClassCastException at this
        // assignment rather than the missing-ID exception, since the lookup's return type is
        // inferred from the variable.
        TextView rechargeDiamondText = ViewBindings.findChildViewById(view, id);
        if (rechargeDiamondText == null) throw missingId(view, id);
        id = ViewIds.iv_soft_keyboard_del;
        ImageView keyboardDeleteIcon = ViewBindings.findChildViewById(view, id);
        if (keyboardDeleteIcon == null) throw missingId(view, id);
        id = ViewIds.ly_charge_content;
        LinearLayout chargeContent = ViewBindings.findChildViewById(view, id);
        if (chargeContent == null) throw missingId(view, id);
        id = ViewIds.ly_diamond_input;
        RoundLinearLayout diamondInput = ViewBindings.findChildViewById(view, id);
        if (diamondInput == null) throw missingId(view, id);
        id = ViewIds.recyclerView;
        // Resolved like the other children; bind sets no adapter or layout manager on it.
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) throw missingId(view, id);
        id = ViewIds.text_diamond;
        TextView diamondText = ViewBindings.findChildViewById(view, id);
        if (diamondText == null) throw missingId(view, id);
        id = ViewIds.text_placeholder;
        TextView placeholderText = ViewBindings.findChildViewById(view, id);
        if (placeholderText == null) throw missingId(view, id);
        id = ViewIds.tv_diamond_label;
        TextView diamondLabel = ViewBindings.findChildViewById(view, id);
        if (diamondLabel == null) throw missingId(view, id);
        id = ViewIds.tv_recharge_label;
        TextView rechargeLabel = ViewBindings.findChildViewById(view, id);
        if (rechargeLabel == null) throw missingId(view, id);
        // Arguments are passed in constructor order, which matches this method's lookup order;
        // keeping both in step is what maps each ID to the right field.
        return new RechargeCustomPanelBinding((LinearLayout) view, key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, keyboardDelete, rechargeButton, rechargeDiamondButton, rechargeDiamondText, keyboardDeleteIcon, chargeContent, diamondInput, recyclerView, diamondText, placeholderText, diamondLabel, rechargeLabel);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        // Produces the package:type/entry name of the ID for the message; if the ID is unknown to
        // these resources, getResourceName throws Resources.NotFoundException instead.
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
