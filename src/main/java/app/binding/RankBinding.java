/*
 * Gives typed access to a ranking page under a FrameLayout root: three numbered slots, each with
 * an avatar, a foreground image, coin and nickname texts, a container and a VIP badge, plus daily
 * and weekly radio buttons, a spacer, a NestedScrollView and a RecyclerView. inflate produces the
 * page unattached, adds it when asked and defers to bind. bind resolves all 23 children by id in a
 * fixed order, and the first one absent aborts the whole binding with an error naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar2;

public final class RankBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Slot views come in sets keyed by the digit; slot 1 gathers avatar1, avatar1Foreground, coin1,
   * nickname1, top1Container and vipBadge1, and within this class the digit is the only link
   * between views of one slot.
   */
  @NonNull
  public final Avatar2 avatar1;

  @NonNull
  public final AppCompatImageView avatar1Foreground;

  @NonNull
  public final Avatar2 avatar2;

  @NonNull
  public final AppCompatImageView avatar2Foreground;

  @NonNull
  public final Avatar2 avatar3;

  @NonNull
  public final AppCompatImageView avatar3Foreground;

  /**
   * The daily button is an AppCompatRadioButton while the weekly one is a plain RadioButton,
   * matching the types each id is bound with; code treating both alike should use the RadioButton
   * type.
   */
  @NonNull
  public final AppCompatRadioButton btnRankDaily;

  @NonNull
  public final RadioButton btnRankWeekly;

  @NonNull
  public final AppCompatTextView coin1;

  @NonNull
  public final AppCompatTextView coin2;

  @NonNull
  public final AppCompatTextView coin3;

  @NonNull
  public final AppCompatTextView nickname1;

  @NonNull
  public final AppCompatTextView nickname2;

  @NonNull
  public final AppCompatTextView nickname3;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * spacer is the androidx.legacy Space, not android.widget.Space, and the assignment in bind
   * throws ClassCastException if the view found under that id is of another type.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final FrameLayout top1Container;

  @NonNull
  public final FrameLayout top2Container;

  @NonNull
  public final FrameLayout top3Container;

  @NonNull
  public final ImageView vipBadge1;

  @NonNull
  public final ImageView vipBadge2;

  @NonNull
  public final ImageView vipBadge3;

  /**
   * Takes all 24 views positionally; many share a type, such as the six AppCompatTextView coin and
   * nickname views and the three FrameLayout containers, so a swapped argument compiles and only
   * shows as the wrong view on screen.
   */
  public RankBinding(@NonNull FrameLayout rootView, @NonNull Avatar2 avatar1,
      @NonNull AppCompatImageView avatar1Foreground, @NonNull Avatar2 avatar2,
      @NonNull AppCompatImageView avatar2Foreground, @NonNull Avatar2 avatar3,
      @NonNull AppCompatImageView avatar3Foreground, @NonNull AppCompatRadioButton btnRankDaily,
      @NonNull RadioButton btnRankWeekly, @NonNull AppCompatTextView coin1,
      @NonNull AppCompatTextView coin2, @NonNull AppCompatTextView coin3,
      @NonNull AppCompatTextView nickname1, @NonNull AppCompatTextView nickname2,
      @NonNull AppCompatTextView nickname3, @NonNull RecyclerView recyclerView,
      @NonNull Space spacer, @NonNull NestedScrollView sv, @NonNull FrameLayout top1Container,
      @NonNull FrameLayout top2Container, @NonNull FrameLayout top3Container,
      @NonNull ImageView vipBadge1, @NonNull ImageView vipBadge2, @NonNull ImageView vipBadge3) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar1Foreground = avatar1Foreground;
    this.avatar2 = avatar2;
    this.avatar2Foreground = avatar2Foreground;
    this.avatar3 = avatar3;
    this.avatar3Foreground = avatar3Foreground;
    this.btnRankDaily = btnRankDaily;
    this.btnRankWeekly = btnRankWeekly;
    this.coin1 = coin1;
    this.coin2 = coin2;
    this.coin3 = coin3;
    this.nickname1 = nickname1;
    this.nickname2 = nickname2;
    this.nickname3 = nickname3;
    this.recyclerView = recyclerView;
    this.spacer = spacer;
    this.sv = sv;
    this.top1Container = top1Container;
    this.top2Container = top2Container;
    this.top3Container = top3Container;
    this.vipBadge1 = vipBadge1;
    this.vipBadge2 = vipBadge2;
    this.vipBadge3 = vipBadge3;
  }

  /**
   * Returns the same FrameLayout that bind cast, so getRoot and rootView are always the same
   * object.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false so the returned view is the page's own FrameLayout, which bind
    // then casts; attaching during inflation would return the parent instead.
    View root = inflater.inflate(LayoutIds.fragment_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Lookups follow the constructor's order, and each one overwrites id before its null check, so
    // id is always the id of the view just searched for.
    missingId: {
      id = ViewIds.avatar_1;
      Avatar2 avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = ViewIds.avatar_1_foreground;
      AppCompatImageView avatar1Foreground = ViewBindings.findChildViewById(rootView, id);
      if (avatar1Foreground == null) {
        break missingId;
      }

      id = ViewIds.avatar_2;
      Avatar2 avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = ViewIds.avatar_2_foreground;
      AppCompatImageView avatar2Foreground = ViewBindings.findChildViewById(rootView, id);
      if (avatar2Foreground == null) {
        break missingId;
      }

      id = ViewIds.avatar_3;
      Avatar2 avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = ViewIds.avatar_3_foreground;
      AppCompatImageView avatar3Foreground = ViewBindings.findChildViewById(rootView, id);
      if (avatar3Foreground == null) {
        break missingId;
      }

      id = ViewIds.btn_rank_daily;
      AppCompatRadioButton btnRankDaily = ViewBindings.findChildViewById(rootView, id);
      if (btnRankDaily == null) {
        break missingId;
      }

      id = ViewIds.btn_rank_weekly;
      RadioButton btnRankWeekly = ViewBindings.findChildViewById(rootView, id);
      if (btnRankWeekly == null) {
        break missingId;
      }

      id = ViewIds.coin_1;
      AppCompatTextView coin1 = ViewBindings.findChildViewById(rootView, id);
      if (coin1 == null) {
        break missingId;
      }

      id = ViewIds.coin_2;
      AppCompatTextView coin2 = ViewBindings.findChildViewById(rootView, id);
      if (coin2 == null) {
        break missingId;
      }

      id = ViewIds.coin_3;
      AppCompatTextView coin3 = ViewBindings.findChildViewById(rootView, id);
      if (coin3 == null) {
        break missingId;
      }

      id = ViewIds.nickname_1;
      AppCompatTextView nickname1 = ViewBindings.findChildViewById(rootView, id);
      if (nickname1 == null) {
        break missingId;
      }

      id = ViewIds.nickname_2;
      AppCompatTextView nickname2 = ViewBindings.findChildViewById(rootView, id);
      if (nickname2 == null) {
        break missingId;
      }

      id = ViewIds.nickname_3;
      AppCompatTextView nickname3 = ViewBindings.findChildViewById(rootView, id);
      if (nickname3 == null) {
        break missingId;
      }

      // Example: if every slot view and both radio buttons resolve but recycler_view does not, the
      // block is left with id set to recycler_view, and spacer through vip_badge_3 are never
      // searched.
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = ViewIds.top_1_container;
      FrameLayout top1Container = ViewBindings.findChildViewById(rootView, id);
      if (top1Container == null) {
        break missingId;
      }

      id = ViewIds.top_2_container;
      FrameLayout top2Container = ViewBindings.findChildViewById(rootView, id);
      if (top2Container == null) {
        break missingId;
      }

      id = ViewIds.top_3_container;
      FrameLayout top3Container = ViewBindings.findChildViewById(rootView, id);
      if (top3Container == null) {
        break missingId;
      }

      // The three badges are typed as plain ImageView, unlike the AppCompatImageView foregrounds,
      // so only ImageView methods are reachable on them through this binding.
      id = ViewIds.vip_badge_1;
      ImageView vipBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge1 == null) {
        break missingId;
      }

      id = ViewIds.vip_badge_2;
      ImageView vipBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge2 == null) {
        break missingId;
      }

      id = ViewIds.vip_badge_3;
      ImageView vipBadge3 = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge3 == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; a different root type throws ClassCastException here
      // even when all 23 children were found.
      return new RankBinding((FrameLayout) rootView, avatar1, avatar1Foreground, avatar2,
          avatar2Foreground, avatar3, avatar3Foreground, btnRankDaily, btnRankWeekly, coin1, coin2,
          coin3, nickname1, nickname2, nickname3, recyclerView, spacer, sv, top1Container,
          top2Container, top3Container, vipBadge1, vipBadge2, vipBadge3);
    }
    // The name is resolved only on failure, so a successful bind does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
