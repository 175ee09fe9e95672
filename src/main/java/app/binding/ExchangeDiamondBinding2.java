/*
 * Binds the fragment_exchange_diamond layout, whose root is a ConstraintLayout, to eleven typed
 * child fields: buttons, an edit text, two layouts and several text views. inflate creates the
 * tree without attaching it through the inflater, optionally adds it to the parent, then delegates
 * to bind. bind resolves the children one by one in a fixed order and throws naming the first
 * missing id, otherwise it builds the binding. Fields are final, so one instance always points at
 * the same tree, and getRoot returns the root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.RoundLinearLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ExchangeDiamondBinding2 implements ViewBinding {
  /**
   * The same view bind received, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a TextView; bind assigns the lookup to a TextView variable, so the view with this
   * id must be a TextView or subclass or bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnExchangeAll;

  @NonNull
  public final AppCompatButton btnExchangeNow;

  /**
   * Found through the id ViewIds.editText; the view must be an AppCompatEditText or subclass.
   */
  @NonNull
  public final AppCompatEditText editText;

  /**
   * Must be a RoundLinearLayout or subclass, for the same typed-assignment reason as the other
   * fields.
   */
  @NonNull
  public final RoundLinearLayout lyCard;

  @NonNull
  public final LinearLayout lyUnavailableFruit;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvCanExchangeDesc;

  @NonNull
  public final TextView tvExchangeAmountTitle;

  @NonNull
  public final TextView tvFruitBalance;

  @NonNull
  public final TextView tvUnavailableFruit;

  @NonNull
  public final TextView tvUnavailableFruitTitle;

  /**
   * Assigns all twelve views without checking them; callers that skip bind must supply non-null
   * views themselves to honour the annotations.
   */
  public ExchangeDiamondBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnExchangeAll, @NonNull AppCompatButton btnExchangeNow,
      @NonNull AppCompatEditText editText, @NonNull RoundLinearLayout lyCard,
      @NonNull LinearLayout lyUnavailableFruit, @NonNull TextView tvBalanceTitle,
      @NonNull TextView tvCanExchangeDesc, @NonNull TextView tvExchangeAmountTitle,
      @NonNull TextView tvFruitBalance, @NonNull TextView tvUnavailableFruit,
      @NonNull TextView tvUnavailableFruitTitle) {
    this.rootView = rootView;
    this.btnExchangeAll = btnExchangeAll;
    this.btnExchangeNow = btnExchangeNow;
    this.editText = editText;
    this.lyCard = lyCard;
    this.lyUnavailableFruit = lyUnavailableFruit;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvCanExchangeDesc = tvCanExchangeDesc;
    this.tvExchangeAmountTitle = tvExchangeAmountTitle;
    this.tvFruitBalance = tvFruitBalance;
    this.tvUnavailableFruit = tvUnavailableFruit;
    this.tvUnavailableFruitTitle = tvUnavailableFruitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument overload exists here, so callers always pick the parent and the
   * attach flag.
   */
  @NonNull
  public static ExchangeDiamondBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root, which bind needs, instead of
    // the parent.
    View root = inflater.inflate(LayoutIds.fragment_exchange_diamond, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeDiamondBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the exception below can name the missing view.
    int id;
    missingId: {
      id = ViewIds.btn_exchange_all;
      // Lookups run in field order; each one that fails breaks out at once, so later ids are never
      // searched.
      TextView btnExchangeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeAll == null) {
        break missingId;
      }

      id = ViewIds.btn_exchange_now;
      AppCompatButton btnExchangeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeNow == null) {
        break missingId;
      }

      id = ViewIds.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The lookup result is assigned to a RoundLinearLayout variable, so a view of another type
      // with this id throws ClassCastException rather than breaking out.
      id = ViewIds.ly_card;
      RoundLinearLayout lyCard = ViewBindings.findChildViewById(rootView, id);
      if (lyCard == null) {
        break missingId;
      }

      id = ViewIds.ly_unavailable_fruit;
      LinearLayout lyUnavailableFruit = ViewBindings.findChildViewById(rootView, id);
      if (lyUnavailableFruit == null) {
        break missingId;
      }

      id = ViewIds.tv_balance_title;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_can_exchange_desc;
      TextView tvCanExchangeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCanExchangeDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_exchange_amount_title;
      TextView tvExchangeAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeAmountTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_fruit_balance;
      TextView tvFruitBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvFruitBalance == null) {
        break missingId;
      }

      id = ViewIds.tv_unavailable_fruit;
      TextView tvUnavailableFruit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableFruit == null) {
        break missingId;
      }

      id = ViewIds.tv_unavailable_fruit_title;
      TextView tvUnavailableFruitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableFruitTitle == null) {
        break missingId;
      }

      // Every local here is non-null; the cast needs the layout root to be a ConstraintLayout.
      return new ExchangeDiamondBinding2((ConstraintLayout) rootView, btnExchangeAll,
          btnExchangeNow, editText, lyCard, lyUnavailableFruit, tvBalanceTitle, tvCanExchangeDesc,
          tvExchangeAmountTitle, tvFruitBalance, tvUnavailableFruit, tvUnavailableFruitTitle);
    }
    // id still holds the id of the lookup that broke out, e.g. tv_balance_title when the first
    // five views were found; getResourceName turns it into the readable name placed in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
