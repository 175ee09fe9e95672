/*
 * Gives typed access to every view the gift-panel layout needs, including two regions that are
 * wrapped in their own binding classes. inflate builds the layout and passes its root to bind.
 * bind looks up twenty views by id in a fixed order and wraps the gift_panel_select_cnt and header
 * views in ModifyCountContainerBinding and PersonalCenterBinding. It then either returns the
 * finished object or throws, naming the first id it could not find. All fields are final and set
 * once in the constructor.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.FixedEndTabLayout;
import com.dormelor.app.widget.NavBarHolder;

/**
 * Only the three-argument inflate exists here, so every caller must state a parent, which may be
 * null, and whether to attach.
 */
public final class GiftPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnLock;

  @NonNull
  public final AppCompatButton btnReload;

  @NonNull
  public final FrameLayout btnSend;

  @NonNull
  public final LinearLayout btnSetSendCnt;

  @NonNull
  public final LinearLayout footer;

  /**
   * Holds the nested binding built from the gift_panel_select_cnt view, not the view itself, so
   * its inner views are reached through this object.
   */
  @NonNull
  public final ModifyCountContainerBinding giftPanelSelectCnt;

  /**
   * Holds the PersonalCenterBinding that bind built from the view with id header, rather than that
   * view.
   */
  @NonNull
  public final PersonalCenterBinding header;

  @NonNull
  public final ImageView ivEventFirstRecharge;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final LinearLayout luckyRoomContainer;

  @NonNull
  public final TextView luckyRoomDiamonds;

  @NonNull
  public final TextView myDiamonds;

  @NonNull
  public final NavBarHolder navBarHolder;

  @NonNull
  public final ConstraintLayout rightSendCon;

  @NonNull
  public final FrameLayout selectCntCon;

  @NonNull
  public final FixedEndTabLayout tabLayout;

  @NonNull
  public final ViewPager2 tabViewpager;

  @NonNull
  public final TextView tvRechargeText;

  @NonNull
  public final TextView txtSendCnt;

  @NonNull
  public final LinearLayout walletCon;

  /**
   * Takes the two nested regions as bindings already built, so code that calls this directly must
   * bind those regions first.
   */
  public GiftPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnLock, @NonNull AppCompatButton btnReload,
      @NonNull FrameLayout btnSend, @NonNull LinearLayout btnSetSendCnt,
      @NonNull LinearLayout footer, @NonNull ModifyCountContainerBinding giftPanelSelectCnt,
      @NonNull PersonalCenterBinding header, @NonNull ImageView ivEventFirstRecharge,
      @NonNull AppCompatImageView ivLoading, @NonNull LinearLayout luckyRoomContainer,
      @NonNull TextView luckyRoomDiamonds, @NonNull TextView myDiamonds,
      @NonNull NavBarHolder navBarHolder, @NonNull ConstraintLayout rightSendCon,
      @NonNull FrameLayout selectCntCon, @NonNull FixedEndTabLayout tabLayout,
      @NonNull ViewPager2 tabViewpager, @NonNull TextView tvRechargeText,
      @NonNull TextView txtSendCnt, @NonNull LinearLayout walletCon) {
    this.rootView = rootView;
    this.btnLock = btnLock;
    this.btnReload = btnReload;
    this.btnSend = btnSend;
    this.btnSetSendCnt = btnSetSendCnt;
    this.footer = footer;
    this.giftPanelSelectCnt = giftPanelSelectCnt;
    this.header = header;
    this.ivEventFirstRecharge = ivEventFirstRecharge;
    this.ivLoading = ivLoading;
    this.luckyRoomContainer = luckyRoomContainer;
    this.luckyRoomDiamonds = luckyRoomDiamonds;
    this.myDiamonds = myDiamonds;
    this.navBarHolder = navBarHolder;
    this.rightSendCon = rightSendCon;
    this.selectCntCon = selectCntCon;
    this.tabLayout = tabLayout;
    this.tabViewpager = tabViewpager;
    this.tvRechargeText = tvRechargeText;
    this.txtSendCnt = txtSendCnt;
    this.walletCon = walletCon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when requested; the parent only supplies layout params,
    // which keeps the return value the inflated root instead of the parent.
    View root = inflater.inflate(LayoutIds.fragment_gift_panel, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // Every break below jumps past the return to the lines after this block, with id left at the
    // id whose lookup just failed.
    missingId: {
      id = ViewIds.btn_lock;
      AppCompatImageButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = ViewIds.btn_reload;
      AppCompatButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = ViewIds.btn_send;
      FrameLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = ViewIds.btn_set_send_cnt;
      LinearLayout btnSetSendCnt = ViewBindings.findChildViewById(rootView, id);
      if (btnSetSendCnt == null) {
        break missingId;
      }

      id = ViewIds.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.gift_panel_select_cnt;
      // Found as a plain View with no class check here, because only the nested binding made from
      // it is stored.
      View giftPanelSelectCnt = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelSelectCnt == null) {
        break missingId;
      }
      // The nested bind only runs after the null check, so it never receives null; anything it
      // throws is not caught here and leaves this method without the missing-id message below.
      ModifyCountContainerBinding binding_giftPanelSelectCnt = ModifyCountContainerBinding.bind(giftPanelSelectCnt);

      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so this work is already done
      // even if a later view is missing and the whole bind throws.
      PersonalCenterBinding binding_header = PersonalCenterBinding.bind(header);

      id = ViewIds.iv_event_first_recharge;
      ImageView ivEventFirstRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivEventFirstRecharge == null) {
        break missingId;
      }

      id = ViewIds.iv_loading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = ViewIds.luckyRoomContainer;
      LinearLayout luckyRoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (luckyRoomContainer == null) {
        break missingId;
      }

      id = ViewIds.luckyRoom_diamonds;
      TextView luckyRoomDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (luckyRoomDiamonds == null) {
        break missingId;
      }

      id = ViewIds.my_diamonds;
      TextView myDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (myDiamonds == null) {
        break missingId;
      }

      id = ViewIds.nav_bar_holder;
      // NavBarHolder is a custom class; a view with nav_bar_holder but another class fails with
      // ClassCastException at this assignment.
      NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (navBarHolder == null) {
        break missingId;
      }

      id = ViewIds.rightSendCon;
      ConstraintLayout rightSendCon = ViewBindings.findChildViewById(rootView, id);
      if (rightSendCon == null) {
        break missingId;
      }

      id = ViewIds.select_cnt_con;
      FrameLayout selectCntCon = ViewBindings.findChildViewById(rootView, id);
      if (selectCntCon == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      FixedEndTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tab_viewpager;
      ViewPager2 tabViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewpager == null) {
        break missingId;
      }

      id = ViewIds.tv_recharge_text;
      TextView tvRechargeText = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeText == null) {
        break missingId;
      }

      id = ViewIds.txt_send_cnt;
      TextView txtSendCnt = ViewBindings.findChildViewById(rootView, id);
      if (txtSendCnt == null) {
        break missingId;
      }

      id = ViewIds.wallet_con;
      LinearLayout walletCon = ViewBindings.findChildViewById(rootView, id);
      if (walletCon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout (or subclass), or this cast throws ClassCastException
      // even though every child was found.
      return new GiftPanelBinding((ConstraintLayout) rootView, btnLock, btnReload, btnSend,
          btnSetSendCnt, footer, binding_giftPanelSelectCnt, binding_header, ivEventFirstRecharge,
          ivLoading, luckyRoomContainer, luckyRoomDiamonds, myDiamonds, navBarHolder, rightSendCon,
          selectCntCon, tabLayout, tabViewpager, tvRechargeText, txtSendCnt, walletCon);
    }
    // If wallet_con is the only missing view, all earlier lookups succeed, id ends as
    // ViewIds.wallet_con and the message ends in :id/wallet_con.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
